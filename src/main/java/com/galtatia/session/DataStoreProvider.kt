/*
 * Exposes the session preferences store through one function, so callers never touch the delegate
 * itself.
 */
package com.galtatia.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * preferencesDataStore keeps one instance per process for this name, whichever Context it is read
 * through.
 */
private val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "session")

/**
 * The one preferences DataStore of the app, kept by the application context.
 */
internal fun getDataStore(context: Context): DataStore<Preferences> = context.sessionDataStore
