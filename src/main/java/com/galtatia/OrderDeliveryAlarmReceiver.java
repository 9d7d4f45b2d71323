/*
 * Posts a one-time delivery feedback notification when a stored flag allows it, then asks local
 * listeners to refresh on every alarm. When PREF_SHOW_DELIVERY_NOTIFICATION is the string true, it
 * shows notification 21. Its Yes and No buttons send the order from the RECENT_ORDER extra to
 * GCMIntentService.NotificationActionIntentService. It then blanks the flag, so later alarms post
 * nothing until it is set again.
 */
package com.galtatia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.settings.AppSettings;
import com.galtatia.activities.SplashActivity;

public class OrderDeliveryAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        int notificationId = 21;
        // Tapping the body opens SplashActivity; an explicit mutability flag is required when
        // targeting Android 12 and above.
        PendingIntent NIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        if (AppSettings.getValue(context, "PREF_SHOW_DELIVERY_NOTIFICATION", "").equals("true"))
        {
            // The channel id is the fixed prefix plus the lowercased channel name, so a name of
            // Orders gives com.galtatia.eatclub.orders. Renaming the string resource moves
            // notifications to a new channel.
            String NOTIFICATION_CHANNEL_ID = "com.galtatia.eatclub." + context.getString(R.string.notification_transactional_channel_name).toLowerCase();

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setColor(context.getResources().getColor(R.color.splash_bg_color));
            mBuilder.setContentTitle("Delivery Feedback");
            mBuilder.setContentText("Did you receive your order?");
            mBuilder.setContentIntent(NIntent);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            mBuilder.setAutoCancel(true);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // action_1 and action_2 must match GCMIntentService.ACTION_1 and ACTION_2. The order
            // id goes in the type field, where the service reads it.
            Intent confirmIntent = new Intent(context, GCMIntentService.NotificationActionIntentService.class).setAction("action_1").setType(intent.getStringExtra("RECENT_ORDER"));
            Intent rejectIntent = new Intent(context, GCMIntentService.NotificationActionIntentService.class).setAction("action_2").setType(intent.getStringExtra("RECENT_ORDER"));
            PendingIntent confirmPendingIntent = PendingIntent.getService(context, 0, confirmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent rejectPendingIntent = PendingIntent.getService(context, 1, rejectIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // No is added before Yes, so the buttons appear in that order, the reverse of the
            // transactional prompt.
            mBuilder.addAction(R.drawable.ic_clear_black, "No", rejectPendingIntent);
            mBuilder.addAction(R.drawable.ic_done_black, "Yes", confirmPendingIntent);

            // On Android 8.0 and above the channel must exist before notify, or the notification
            // is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        context.getString(R.string.notification_transactional_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);

                if (mNotificationManager != null) mNotificationManager.createNotificationChannel(mChannel);
            }

            if (mNotificationManager != null) mNotificationManager.notify(notificationId, mBuilder.build());
            // The flag is cleared only after posting and only inside this branch, so an alarm that
            // finds it unset changes nothing.
            AppSettings.setValue(context, "PREF_SHOW_DELIVERY_NOTIFICATION", "");
        }

        // Sent on every alarm, whether or not a notification was shown.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_AUTO_REFRESH"));
    }
}
