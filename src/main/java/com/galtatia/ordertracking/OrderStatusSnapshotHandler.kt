/*
 * Holds one Firebase Realtime Database listener on an order's node and republishes its events as
 * LiveData for observers. initialize must run before attachValueEventListeners, because attaching
 * reads the database instance that initialize sets. Attaching with a tracking id subscribes the
 * shared listener to orders/<id>: data changes fill the snapshot stream and cancellations fill the
 * error stream. Detaching clears both streams and marks the order refresh flags as needed again.
 */
package com.galtatia.ordertracking

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.galtatia.R

/**
 * Central parking place for all the Order Status updated from the Firebase Database
 */
object OrderStatusSnapshotHandler {
    private lateinit var appContext: Context

    private lateinit var firebaseDatabase: FirebaseDatabase
    private var databaseReference: DatabaseReference? = null
    private var trackingId: String? = null
    /**
     * Both streams are written with postValue, so listener callbacks and callers on any thread can
     * update them; null means there is no current data.
     */
    private val orderStatusSnap = MutableLiveData<DataSnapshot?>()
    private val dbError = MutableLiveData<DatabaseError?>()

    /**
     * These flags are only ever set together by setRefreshOrdersRequired, and every detach sets
     * them back to true.
     */
    var refreshCustomerOrders = true
    var refreshTransactionDetails = true

    fun initialize(context: Context) {
        appContext = context
        firebaseDatabase = FirebaseDatabase.getInstance(appContext.getString(R.string.track_order_firebase_db))
    }

    fun attachValueEventListeners(trackingId: String?) {
        this.trackingId = trackingId
        // With a null id the stored id becomes null and no listener is added.
        trackingId?.let {
            databaseReference = firebaseDatabase.getReference("orders/$trackingId")
            databaseReference?.addValueEventListener(fireBaseDatabaseListener)
        }
    }

    fun removeValueEventListeners() {
        databaseReference?.removeEventListener(fireBaseDatabaseListener)
        // Clearing to null keeps observers from seeing the previous order's snapshot or error
        // after detaching.
        orderStatusSnap.postValue(null)
        dbError.postValue(null)
        setRefreshOrdersRequired(true)
    }

    fun getLiveOrderStatusSnap(): LiveData<DataSnapshot?> {
        return orderStatusSnap
    }

    fun getLiveDatabaseError(): LiveData<DatabaseError?> {
        return dbError
    }

    fun setRefreshOrdersRequired(status: Boolean) {
        refreshCustomerOrders = status
        refreshTransactionDetails = status
    }

    /**
     * The single instance is shared by attach and detach, so removeEventListener can find the same
     * object that was added.
     */
    private val fireBaseDatabaseListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            orderStatusSnap.postValue(snapshot)
        }

        override fun onCancelled(error: DatabaseError) {
            dbError.postValue(error)
        }
    }
}
