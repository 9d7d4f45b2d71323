/*
 * Receives Firebase Cloud Messaging pushes, turns each into a Box8Notification, shows it as a
 * system notification and reacts to order and session codes; it also keeps the device's push token
 * and outlet topic subscription in step with the server. onMessageReceived picks one of three
 * paths by data key: chat bot, mp_message promotion, or a data map parsed by
 * getNotificationFromRemoteMessage and routed by code in notifyMe to transactional, promotional,
 * active order broadcasts or a session reset. The static FCM_TOKEN is shared by onNewToken, the
 * token fetch and delete helpers and putCustomerDevice, which sends each new token value to the
 * server once while a session is valid. subscribeOutlet first drops the stored outlet topic and
 * then subscribes to a paused outlet's topic, keeping its name in DataStoreController.
 */
package com.galtatia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.galtatia.analytics.Events;
import com.galtatia.launcher.SplashActivity;
import com.galtatia.launcher.data.ElasticSearchLoggingRepository;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.order.OrderStatus;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.session.DataStoreController;
import com.galtatia.session.SessionHelper;
import com.galtatia.util.ApiManager;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.util.Map;
import java.util.concurrent.Executors;

public class FCMMessagingService extends FirebaseMessagingService {

    private final static String TAG = FCMMessagingService.class.getSimpleName();
    /**
     * Latest known push token, shared by every instance and static helper: set by onNewToken and
     * getFcmToken, emptied by deleteFcmToken and read by putCustomerDevice, which treats an empty
     * or blank value as nothing to register.
     */
    private static String FCM_TOKEN = "";
    /**
     * One logging repository shared by the topic subscribe and unsubscribe listeners, which run on
     * their own single-thread executors rather than on this service.
     */
    private static ElasticSearchLoggingRepository kibanaRepo = new ElasticSearchLoggingRepository();

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token is stored before putCustomerDevice runs because that method reads only the
        // static field, not a parameter.
        FCM_TOKEN = token;
        putCustomerDevice(this);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            if (!remoteMessage.getData().isEmpty()) {
                Bundle extras = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
                    extras.putString(entry.getKey(), entry.getValue());
            }
            // The three branches are checked in order, so a push carrying both
            // ymAuthenticationToken and mp_message is handled only as a chat bot message.
            if (remoteMessage.getData().containsKey("ymAuthenticationToken")) {
                Box8Notification box8Notification = new Box8Notification();
                String ymAuthToken = remoteMessage.getData().get("ymAuthenticationToken");
                // The fixed CH-001 code makes getChannelId pick the transactional channel for the
                // chat bot notification and becomes the campaign value of the analytics event
                // below.
                box8Notification.setCode("CH-001");
                box8Notification.setMessage(remoteMessage.getNotification().getBody());
                box8Notification.setTitle(remoteMessage.getNotification().getTitle());
                box8Notification.setTime(System.currentTimeMillis());
                sendChatBotNotification(box8Notification, ymAuthToken);
                // The analytics content is the notification name when it is present and non-empty,
                // otherwise the title; the same rule is used in all three branches.
                String name = (box8Notification.getName() != null && !box8Notification.getName().isEmpty()) ? box8Notification.getName() : box8Notification.getTitle();
                firebaseNotificationEvent(name, box8Notification.getType(), box8Notification.getCode());
            } else if (remoteMessage.getData().containsKey("mp_message")) {
                Box8Notification box8Notification = new Box8Notification();
                box8Notification.setMessage(remoteMessage.getData().get("mp_message"));
                box8Notification.setTitle(remoteMessage.getData().get("mp_title"));
                box8Notification.setTime(System.currentTimeMillis() / 1000);
                String name = (box8Notification.getName() != null && !box8Notification.getName().isEmpty()) ? box8Notification.getName() : box8Notification.getTitle();
                firebaseNotificationEvent(name, box8Notification.getType(), box8Notification.getCode());
                // promotional passes this code to getChannelId, whose string switch needs a
                // non-null value, so the code is set before that call.
                box8Notification.setCode("PROM-NOTIFICATION");
                // promotional compares the photo URL with the empty string, so setting it to empty
                // makes it skip the image download and use the big text style.
                box8Notification.setPhoto_url("");
                promotional(box8Notification);
            } else {
                // Any data map without the two special keys, including one with no code at all,
                // goes through the parser, which falls back to a promotional code.
                Box8Notification box8Notification = getNotificationFromRemoteMessage(remoteMessage);
                LogUtils.debug("Message Received : ", "" + (new Gson().toJson(box8Notification)));
                String name = (box8Notification.getName() != null && !box8Notification.getName().isEmpty()) ? box8Notification.getName() : box8Notification.getTitle();
                firebaseNotificationEvent(name, box8Notification.getType(), box8Notification.getCode());
                // This inner try lets a failure in display or persistence be reported on its own;
                // parse errors from the line above still reach the outer catch.
                try {
                    notifyMe(box8Notification);
                    LogUtils.verbose(TAG, " Message Persistent " + box8Notification.isPersistent());
                    // Only pushes whose persistent data value parses as true are saved through
                    // NotificationUtil, after the notification has already been shown.
                    if (box8Notification.isPersistent()) {
                        NotificationUtil.writeNotification(box8Notification, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Copies known data keys onto a new Box8Notification and ignores all others; the order of
     * entries does not matter because each key sets its own field.
     */
    private Box8Notification getNotificationFromRemoteMessage(RemoteMessage remoteMessage) {
        Box8Notification notification = new Box8Notification();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            String key =  entry.getKey();
            switch (key) {
                case "tracking_id":
                    notification.setTracking_id(entry.getValue());
                    break;
                case "collapse_key":
                    notification.setCollapse_key(entry.getValue());
                    break;
                case "brand_id":
                    // Integer.parseInt and the Long.parseLong calls below throw
                    // NumberFormatException on non-numeric text, which aborts the whole message
                    // and is reported from the outer catch in onMessageReceived.
                    notification.setBrand_id(Integer.parseInt(entry.getValue()));
                    break;
                case "type":
                    notification.setType(entry.getValue());
                    break;
                case "couponcode":
                    notification.setCouponcode(entry.getValue());
                    break;
                case "image":
                    notification.setImage(entry.getValue());
                    break;
                case "persistent":
                    // Boolean.parseBoolean never throws; any value other than true in any letter
                    // case gives false.
                    notification.setPersistent(Boolean.parseBoolean(entry.getValue()));
                    break;
                case "photo_url":
                    notification.setPhoto_url(entry.getValue());
                    break;
                case "message":
                    notification.setMessage(entry.getValue());
                    break;
                case "title":
                    notification.setTitle(entry.getValue());
                    break;
                case "code":
                    notification.setCode(entry.getValue());
                    break;
                case "duration":
                    notification.setDuration(Long.parseLong(entry.getValue()));
                    break;
                case "time":
                    notification.setTime(Long.parseLong(entry.getValue()));
                    break;
                case "category_code":
                    notification.setCategory_code(entry.getValue());
                    break;
                case "category_id":
                    notification.setCategory_id(entry.getValue());
                    break;
                case "name":
                    notification.setName(entry.getValue());
            }
        }
        // A data map with no code is treated as a promotion, and the visible notification payload,
        // when present, replaces any title and message taken from the data map; for example a
        // console push with only a title and body ends up as PROM-NOTIFICATION with those texts.
        if (null == notification.getCode()) {
            notification.setCode("PROM-NOTIFICATION");
            if (remoteMessage.getNotification() != null) {
                notification.setTitle(remoteMessage.getNotification().getTitle());
                notification.setMessage(remoteMessage.getNotification().getBody());
                if (null != remoteMessage.getNotification().getImageUrl()) {
                    notification.setImage(remoteMessage.getNotification().getImageUrl().toString());
                }
            }
        }
        return notification;
    }

    /**
     * Logs one campaign_details analytics event whose content, content_type and campaign
     * parameters come from the notification's name or title, type and code.
     */
    private void firebaseNotificationEvent(String content, String contentType, String campaign) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("content_type", contentType);
        bundle.putString("campaign", campaign);
        FirebaseAnalytics.getInstance(this).logEvent("campaign_details", bundle);
    }

    public void getSessionId() {
        // Called on a separate thread from notifyMe so the token request does not run on the
        // thread delivering the push.
        SessionUtil.getNewAuthToken(this);
    }

    private void notifyMe(Box8Notification notification) {
        // The code must be non-null here because a switch on a String throws on null; the parser
        // and both special branches always set one before reaching this method or promotional.
        switch (notification.getCode()) {
            case "TR-001":
            case "TR-003":
            case "TR-004":
            case "TR-005":
                // The notification is shown before the broadcast, so an open screen receiving the
                // update already has the system notification posted.
                transactional(notification);
                notifyActiveOrder(notification);
                break;
            case "DR-001":
                LogUtils.verbose(TAG, " Clearing session ID");
                // All stored preferences are cleared first, so the new auth token fetched next is
                // obtained with an empty store.
                AppSettings.clearAllPrefs(this);
                Thread thread = new Thread(this::getSessionId);
                thread.start();
                break;
            case "TR-011":
                promotional(notification);
                notifyActiveOrder(notification);
                break;
            case "TR-002":
            // These two codes only update listening screens and post no system notification.
            case "TR-0013":
                notifyActiveOrder(notification);
                break;
            case "UP-001":
                // no action
                break;
            case "ORO-001":
                // The refresh flag is set before navigation so the main screen reloads home data
                // when it opens.
                OutletUtils.setShouldRefreshHome(true);
                Navigator.mainActivity(this);
                break;
            default:
                // Every code not listed above, including PROM-NOTIFICATION, is shown as a
                // promotion on the promotional channel.
                promotional(notification);
                break;
        }
    }

    /**
     * Sends an in-process broadcast that only receivers registered with LocalBroadcastManager in
     * this app can get.
     */
    private void notifyActiveOrder(Box8Notification notification) {
        // broadcast tracking id
        Intent newIntent = new Intent("ACTION_UPDATE_ACTIVE_ORDER");
        // For TR-011 only a cancelled flag is sent; every other code sends its code and the
        // tracking id, which may be null if the push carried none.
        if(notification.getCode().equalsIgnoreCase("TR-011")) {
            newIntent.putExtra("cancelled", true);
        } else {
            newIntent.putExtra("notification_code", notification.getCode());
            newIntent.putExtra("tracking_id", notification.getTracking_id());
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(newIntent);
    }

    /**
     * Builds and posts a high-priority order notification, first updating the cached running order
     * through activeOrderActions.
     */
    private void transactional(Box8Notification notification) {
        Bitmap photo_url_bitmap = null;

        LogUtils.verbose(TAG, " When " + notification.getTime());

        String message = notification.getMessage();

        String titleNot = notification.getTitle();
        String photo_url = notification.getPhoto_url();
        if (!photo_url.equalsIgnoreCase("")) {
            // The image is fetched synchronously on the message thread, and a null result falls
            // back to the big text style below.
            photo_url_bitmap = AirBopImageDownloader.downloadBitmap(photo_url);
        }

        // The cached order status is updated before the notification is built, so a tap that opens
        // the app sees the new state.
        activeOrderActions(notification);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), getChannelId(notification.getCode()));
        mBuilder.setTicker(" : " + message);
        mBuilder.setContentTitle(titleNot);
        mBuilder.setContentText(message);
        // The message time is multiplied by 1000, so it is read as seconds; e.g. 1700000000
        // becomes 1700000000000 ms. The ymAuthenticationToken branch stores
        // System.currentTimeMillis(), but it does not reach this method.
        mBuilder.setWhen(notification.getTime() * 1000);
        mBuilder.setSmallIcon(R.drawable.icon);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
        // All transactional codes except TR-004 share notification id 1, so each replaces the
        // last; TR-004 gets its own id 21 and is not auto-cancelled, so it stays until dismissed
        // in code or by the user.
        long notfyId = 1;
        if (notification.getCode().equalsIgnoreCase("TR-004")) {
            notfyId = 21;
            mBuilder.setAutoCancel(false);
        } else {
            mBuilder.setAutoCancel(true);
        }

        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        if (photo_url_bitmap == null) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        } else {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(photo_url_bitmap));
        }
        mBuilder.setChannelId(getChannelId(notification.getCode()));
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.putExtra("notification", notification);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        // Each kind of notification uses its notification id as request code, so with
        // FLAG_UPDATE_CURRENT only a newer push of the same kind replaces these extras.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, (int) notfyId, resultIntent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change its importance, so whichever
        // of this method and sendChatBotNotification creates the shared transactional channel
        // first sets its importance.
        NotificationChannel mChannel = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_transactional_channel_name), NotificationManager.IMPORTANCE_HIGH);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        if (mNotificationManager != null) {
            mNotificationManager.notify((int) notfyId, mBuilder.build());
        }
    }

    /**
     * Posts the chat bot message under fixed id 15 and request code 15, so a newer chat push
     * replaces both the shown notification and the token extra of the tap intent.
     */
    private void sendChatBotNotification(Box8Notification notification, String ymAuthToken) {
        Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
        // The auth token travels as an intent extra to SplashActivity, which opens when the
        // notification is tapped.
        resultIntent.putExtra("ymAuthToken", ymAuthToken);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = PendingIntent.getActivity( getApplicationContext(), 15, resultIntent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_transactional_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),getChannelId(notification.getCode()));
        mBuilder.setContentTitle(notification.getTitle())
                .setContentText(notification.getMessage())
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()))
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        mNotificationManager.notify(15, mBuilder.build());
    }
    /**
     * Shows a promotion under fixed id 2 and request code 2, so each new promotion replaces the
     * previous one; the two branches below differ only in big text versus big picture style.
     */
    private void promotional(Box8Notification notification) {
        Bitmap photo_url_bitmap;

        String message = notification.getMessage();

        String titleNot = notification.getTitle();
        String photo_url = notification.getPhoto_url();

        if (!photo_url.equalsIgnoreCase("")) {
            // A download that returns null is handled like a missing URL and falls into the
            // text-only branch.
            photo_url_bitmap = AirBopImageDownloader.downloadBitmap(photo_url);
        } else {
            photo_url_bitmap = null;
        }
        if (photo_url_bitmap == null) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),getChannelId(notification.getCode()));
            mBuilder.setTicker(" : " + message);
            mBuilder.setContentTitle(titleNot);
            mBuilder.setContentText(message);
            // Time is read as seconds here as in transactional; the mp_message branch already
            // divides the current milliseconds by 1000 to match.
            mBuilder.setWhen(notification.getTime() * 1000);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            mBuilder.setChannelId(getChannelId(notification.getCode()));
            Intent resultIntent = new Intent(this, SplashActivity.class);
            resultIntent.putExtra("notification", notification);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);
            stackBuilder.addNextIntent(resultIntent);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 2, resultIntent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_promotional_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
            if (mNotificationManager != null) {
                mNotificationManager.notify(2, mBuilder.build());
            }
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),getChannelId(notification.getCode()));
            mBuilder.setTicker(" : " + message);
            mBuilder.setContentTitle(titleNot);
            mBuilder.setContentText(message);
            mBuilder.setWhen(notification.getTime() * 1000);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(photo_url_bitmap));
            mBuilder.setChannelId(getChannelId(notification.getCode()));
            Intent resultIntent = new Intent(this, SplashActivity.class);
            resultIntent.putExtra("notification", notification);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);
            stackBuilder.addNextIntent(resultIntent);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 2, resultIntent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(getChannelId(notification.getCode()), getString(R.string.notification_promotional_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
            if (mNotificationManager != null) {
                mNotificationManager.notify(2, mBuilder.build());
            }
        }
    }

    /**
     * Updates the cached running order for dispatch and prepared codes, only when the push refers
     * to that same order.
     */
    private void activeOrderActions(Box8Notification notification) {
        String trackingId = notification.getTracking_id();
        LogUtils.verbose(TAG, "active order tracking id: " + trackingId);
        RunningOrders activeOrder = com.galtatia.util.Constants.RUNNING_ORDER;
        // Without a tracking id field, the id is taken from the first bracketed text in the
        // message, for example "Order [AB12] dispatched" gives AB12.
        if (trackingId == null || trackingId.isEmpty()) {
            String message = notification.getMessage();
            int start = message.indexOf("[");
            int end = message.indexOf("]");
            if (start > -1 && end > -1) {
                String textInsideBrackets = message.substring(start + 1, end);
                trackingId = textInsideBrackets;
            }
        }
        // The tracking ids are compared ignoring case, and any missing id, running order or order
        // object ends the method with no change.
        if (trackingId == null || trackingId.isEmpty() || activeOrder == null || activeOrder.getOrder() == null
                || !activeOrder.getOrder().getOrder_details().getTracking_id().equalsIgnoreCase(trackingId)) {
            return;
        }

        switch (notification.getCode()) {
            case "TR-003":
                LogUtils.verbose(TAG, "inside active order dispatch");
                OrderStatus orderStatus =  new OrderStatus();
                orderStatus.setStatus("dispatch");
                // Writes a new status object directly into the shared RUNNING_ORDER, which other
                // screens read from Constants.
                com.galtatia.util.Constants.RUNNING_ORDER.getOrder().setOrder_status(orderStatus);
                break;
            case "TR-002":
                OrderStatus orderStatusPrepare =  new OrderStatus();
                orderStatusPrepare.setStatus("prepared");
                com.galtatia.util.Constants.RUNNING_ORDER.getOrder().setOrder_status(orderStatusPrepare);
                break;
            default:
                break;
        }

    }

    /**
     * Listed transactional and chat bot codes map to the transactional channel id; every other
     * code, including TR-011 and PROM-NOTIFICATION, maps to an id built from the lower-cased app
     * name.
     */
    private String getChannelId(String notificationCode){
        switch (notificationCode) {
            case "TR-003":
                //Dispatch Notification
            case "TR-004":
            case "TR-001":
            case "TR-002":
                //Order prepared
            case "TR-005":
                return "com.galtatia.eatclub." + getString(R.string.notification_transactional_channel_name).toLowerCase();
            case "CH-001":
                //chat bot
                return "com.galtatia.eatclub." + getString(R.string.notification_transactional_channel_name).toLowerCase();
        }
        return "com.galtatia.eatclub."+getString(R.string.app_name).toLowerCase();
    }

    /**
     * The token arrives asynchronously, so FCM_TOKEN is still the old value when this returns, and
     * nothing is requested when the connection check fails.
     */
    public static void getFcmToken() {
        if (Util.checkConnection(Box8Application.getInstance())) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && null != task.getResult()) {
                    FCM_TOKEN = task.getResult();
                }
            });
        }
    }

    /**
     * After a successful delete the field is emptied at once so putCustomerDevice skips it, then a
     * fresh token is requested.
     */
    public static void deleteFcmToken() {
        if (Util.checkConnection(Box8Application.getInstance())) {
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    FCM_TOKEN = "";
                    getFcmToken();
                }
            });
        }
    }

    /**
     * Synchronized on the class so concurrent callers do not both send the same token; a token
     * equal to the one in the session is not sent again.
     */
    public synchronized static void putCustomerDevice(Context context) {
        
        if(null == FCM_TOKEN || FCM_TOKEN.isBlank()) {
            return;
        }
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        String storedToken = sessionHelper.getFcmToken();
        if(FCM_TOKEN.equals(storedToken)) return;
        // With no valid session nothing is stored, so the same token is tried again on the next
        // call.
        if(sessionHelper.isSessionValid()) {
            String deviceId = sessionHelper.getDeviceId();
            ApiManager.putCustomerDevice(context, FCM_TOKEN, deviceId);
            // The token is stored right after the request is made, so later calls with the same
            // token return early at the equality check.
            sessionHelper.setFcmToken(FCM_TOKEN);
        }
    }

    public static void subscribeOutlet(SOutlet outlet) {
        // First Unsubscribe already subscribed topics
        unsubscribePreviousTopic();

        // Then subscribe to current outlet when it is paused

        String outletStatus = OutletUtils.getOutletStatus(outlet);
        // Only a paused outlet gets a topic; for any other status the device ends with no outlet
        // topic once the unsubscribe completes.
        if(outletStatus.equals("Paused")) {
            subscribeTopic(outlet.getCode(), outlet.getId());
        }
    }

    private static void subscribeTopic(String outletCode, int outletId) {
        // Outlet ids of 1 or below and empty or blank codes produce no subscription.
        if (outletId <= 1) {
            return;
        }

        if (outletCode == null || outletCode.isBlank()) {
            return;
        }

        // The topic name is the outlet code joined to android with a hyphen, for example code BLR1
        // gives BLR1-android.
        String topicName = String.join("-", outletCode, "android");
        String authToken = SessionHelper.INSTANCE.getFcmToken();
        FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                .addOnCompleteListener(Executors.newSingleThreadExecutor(), task -> {
                    if (task.isSuccessful()) {
                        // The topic name is saved only on success, which is what lets
                        // unsubscribePreviousTopic remove it on the next call.
                        DataStoreController.setNotifyOutletSync(topicName);
                        kibanaRepo.logSubscriptionSync(authToken, topicName, "subscribe");
                    } else {
                        // log to debug event
                        Events.topicSubscriptionFailure(topicName,"subscribe");
                    }
                });
    }

    private static void unsubscribePreviousTopic() {
        String authToken = SessionHelper.INSTANCE.getFcmToken();
        // The stored topic is the one saved by subscribeTopic, or null after a successful
        // unsubscribe.
        String oldTopic = DataStoreController.getNotifyOutletSync();

        // No stored topic, so nothing to unsubscribe
        if (oldTopic == null) {
            return;
        }

        FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic).addOnCompleteListener(Executors.newSingleThreadExecutor(), task -> {
            if (task.isSuccessful()) {
                kibanaRepo.logSubscriptionSync(authToken, oldTopic, "unsubscribe");
                // The stored topic is cleared only on success; on failure it is kept, so the next
                // call tries to unsubscribe from it again.
                DataStoreController.setNotifyOutletSync(null);
            } else {
                Events.topicSubscriptionFailure(oldTopic, "unsubscribe");
            }
        });
    }
}
