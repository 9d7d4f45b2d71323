/*
 * Reads the Play install referrer on a fresh install and turns it into a Uri. fetchInstallReferrer
 * checks and then clears the fresh-install flag in DataStoreController. It wraps the
 * callback-based InstallReferrerClient in a suspend call, then passes the raw string to
 * handleReferrerDecode. That method URL-decodes twice before parsing.
 */
package com.galtatia.launcher.playInstallReferrer

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.galtatia.session.DataStoreController
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ReferrerManager(private val context: Context) {
    suspend fun fetchInstallReferrer(): Uri? {

        // Only an explicit false exits early, so a null flag still queries the referrer.
        if(DataStoreController.getIsFreshInstall()==false)
        {
            return null
        }

        val referrer = suspendCancellableCoroutine { cont ->
            val client = InstallReferrerClient.newBuilder(context).build()

            // Closes the client if the caller's coroutine is cancelled before a callback arrives.
            cont.invokeOnCancellation { client.endConnection() }

            client.startConnection(object : InstallReferrerStateListener {

                override fun onInstallReferrerSetupFinished(resultCode: Int) {
                    // A non-OK result code or a thrown exception both yield null instead of
                    // failing.
                    val ref = try {
                        if (resultCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            client.installReferrer.installReferrer
                        } else {
                            null
                        }
                    } catch (_: Exception) {
                        null
                    }

                    client.endConnection()
                    cont.resume(ref)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // Prevents a second resume when a disconnect follows a setup callback that
                    // already resumed.
                    if (cont.isActive) {
                        client.endConnection()
                        cont.resume(null)
                    }
                }
            })
        }
        // Cleared even when no referrer was obtained, so later calls return null at once.
        DataStoreController.setIsFreshInstall(false)
        return handleReferrerDecode(referrer)

    }

    fun handleReferrerDecode(refferer: String?):Uri?{
        if (refferer.isNullOrBlank()) return null
        try {
            val decodedString = URLDecoder.decode(refferer, StandardCharsets.UTF_8.name())

            if (decodedString.isNullOrBlank()) return null

            // Skip the 9-character prefix in front of the encoded deep link
            val referrerDeepLink=decodedString.drop(9)
            if (referrerDeepLink.isNullOrBlank()) return null

            // Second decode turns the still-encoded deep link into plain text before parsing.
            val referrerDeepLinkDecoded = URLDecoder.decode(referrerDeepLink, StandardCharsets.UTF_8.name())
            return Uri.parse(referrerDeepLinkDecoded)
        } catch (_: Exception) {

        }
        // Also reached after a decoding exception, so malformed input gives null.
        return null
    }
}
