/*
 * Tracks whether any network with internet capability is up, and exposes the result both as
 * LiveData and as a synchronous check. The constructor seeds the state from the active network,
 * then registers a callback for internet-capable networks. Every callback event goes through
 * update, which posts the new state.
 */
package com.galtatia.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkMonitor @Inject constructor(
    private val context: Context
) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * This is set directly in init and afterwards only through postValue, so it is never null once
     * construction finishes.
     */
    private val _isConnected = MutableLiveData<Boolean>()
    val isConnected: LiveData<Boolean> = _isConnected

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            update(true)
        }

        // Losing one matching network reports false only if no other network still has internet.
        override fun onLost(network: Network) {
            // For example, if Wi-Fi is lost while cellular still has internet capability, this
            // gives true.
            val otherConnected = connectivityManager.allNetworks.any { other ->
                other != network && connectivityManager.getNetworkCapabilities(other)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
            update(otherConnected)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val hasInternet =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            update(hasInternet)
        }
    }

    /**
     * LiveData's setValue must run on the main thread, so this class has to be constructed there.
     */
    init {
        // Check current connectivity state immediately
        val activeNetwork = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )

        val initialState = activeNetwork?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) == true

        _isConnected.value = initialState

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )
    }

    /**
     * Network callbacks run off the main thread, so the value is posted, and isCurrentlyConnected
     * can lag until the posted value is applied.
     */
    private fun update(connected: Boolean) {
        _isConnected.postValue(connected)
    }

    fun isCurrentlyConnected(): Boolean {
        return _isConnected.value == true
    }
}
