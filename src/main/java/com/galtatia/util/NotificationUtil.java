/*
 * Keeps a list of Box8Notification objects as a single Gson JSON string in AppSettings under
 * PREF_NOTIFICATION_LIST. readNotifications decodes that string. Writing and pruning both read the
 * whole list, change it in memory and store the whole list back.
 */
package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.box8Notification.Box8Notification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationUtil {

    private static final String TAG = "NotificationUtil";

    public static void writeNotification(Box8Notification box8Notification, Context context) {
        ArrayList<Box8Notification> exisitingNotifications = readNotifications(context);
        // Appends without any duplicate check, so a notification written twice is stored twice.
        exisitingNotifications.add(box8Notification);
        LogUtils.debug("Notifications", new Gson().toJson(exisitingNotifications));
        AppSettings.setValue(context, "PREF_NOTIFICATION_LIST", new Gson().toJson(exisitingNotifications));
    }

    public static ArrayList<Box8Notification> readNotifications(Context context) {

        ArrayList<Box8Notification> notifications = new ArrayList<>();
        String notificationJson = AppSettings.getValue(context, "PREF_NOTIFICATION_LIST", "");
        // When nothing has been saved, the stored default matches here, and the fresh empty list
        // is returned without calling Gson.
        if (!notificationJson.equalsIgnoreCase(""))
            notifications = new Gson().fromJson(notificationJson, new TypeToken<List<Box8Notification>>() {
            }.getType());
        LogUtils.debug("Notifications", new Gson().toJson(notifications));
        return notifications;
    }

    public static void removeOlderNotifications(Context context) {

        long todaysTime = Calendar.getInstance().getTimeInMillis();

        ArrayList<Box8Notification> exisitingNotifications = readNotifications(context);
        LogUtils.verbose(TAG, " Removing older notification");

        for (int notIdx = 0; notIdx < exisitingNotifications.size(); notIdx++) {
            // getDuration is read as seconds since the epoch, and multiplying by 1000L gives a
            // long in milliseconds, the unit of todaysTime. For example, 5 becomes 5000 and is
            // removed at once, since the current time is far larger.
            long duration = exisitingNotifications.get(notIdx).getDuration() * 1000L;
            if (todaysTime > duration) {
                LogUtils.verbose(TAG, " notofication is removed");
                exisitingNotifications.remove(notIdx);
                // stay on this index, the next entry has shifted into it
                notIdx--;
            }
        }
        LogUtils.debug("Notifications", new Gson().toJson(exisitingNotifications));
        AppSettings.setValue(context, "PREF_NOTIFICATION_LIST", new Gson().toJson(exisitingNotifications));
    }
}
