/*
 * On each broadcast received, reads a stored flag and, when it is set, posts a high-importance
 * notification that opens SplashActivity when tapped, then resets the flag. Whatever the flag, the
 * method ends by sending a local ACTION_AUTO_REFRESH broadcast so in-app listeners can reload.
 */
package com.galtatia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galtatia.launcher.SplashActivity;
import com.galtatia.session.DataStoreController;
import com.galtatia.util.LogUtils;

public class OutletOpenAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = LogUtils.makeLogTag(OutletOpenAlarmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mainActivityIntent = new Intent(context, SplashActivity.class);
        // Request code 0 with FLAG_IMMUTABLE; recent Android versions refuse to create a
        // PendingIntent without a mutability flag.
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(context, 0,
                mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);
        DataStoreController dataStoreController = DataStoreController.INSTANCE;
        // Read synchronously because the receiver's work has to be done before onReceive returns.
        Boolean shouldShowOutletOpenNotification = dataStoreController.shouldShowOutletOpenNotificationSync();
        if (shouldShowOutletOpenNotification) {
            // The channel id is built from the lowercased channel-name string resource, so
            // changing that string makes notifications go to a new channel.
            String channelId = "com.galtatia.eatclub." + context.getString(R.string.notification_transactional_channel_name).toLowerCase();
            NotificationCompat.Builder notification =
                    new NotificationCompat.Builder(context,channelId)
                            .setSmallIcon(R.drawable.icon)
                            .setColor(context.getResources().getColor(R.color.splash_bg_color))
                            .setContentTitle(context.getString(R.string.outlet_open_title_msg))
                            .setContentText(context.getString(R.string.outlet_open_notif_msg));
            notification.setContentIntent(pendingActivityIntent);
            notification.setDefaults(Notification.DEFAULT_SOUND);
            notification.setAutoCancel(true);

            String channelName = context.getString(R.string.notification_transactional_channel_name);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Re-creating a channel whose id already exists keeps the importance the user may have
            // changed; only its name can be updated.
            NotificationChannel mChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
            if (mNotificationManager != null) {
                // Fixed id 1, so a new notification replaces one still showing from an earlier
                // broadcast.
                mNotificationManager.notify(1, notification.build());
            }
            // Resets the stored value by passing null, only after the notification has been
            // posted.
            dataStoreController.setShowOutletOpenNotificationSync(null);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_AUTO_REFRESH"));
    }
}
