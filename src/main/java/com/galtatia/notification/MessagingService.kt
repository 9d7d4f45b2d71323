/*
 * Firebase Cloud Messaging hooks for token refresh and incoming messages. Both overrides only
 * defer to the base class.
 */
package com.galtatia.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

    }
}
