/*
 * Receives push messages, shows each as a system notification and, for one confirmation prompt,
 * sends the user's Yes or No answer back to the server. onMessage picks a path from the extras. A
 * payload carrying mp_message is shown as plain text, and any other payload is parsed with Gson
 * into a Box8Notification and routed by its code in notifyMe. Each visible kind reuses a fixed
 * notification id (1 transactional, 2 promotional, 8 for mp_message pushes), so a newer push of
 * that kind replaces the one on screen. The nested NotificationActionIntentService handles the Yes
 * and No buttons.
 */
package com.galtatia;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.fr.async.AsyncTaskListener;
import com.fr.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.gson.Gson;
import com.galtatia.activities.SplashActivity;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

/**
 * Handles GCM messages and notifications for application
 */
public class GCMIntentService extends GCMBaseIntentService implements AsyncTaskListener
{
    /**
     * Actions for the Yes and No buttons of the delivery prompt; OrderDeliveryAlarmReceiver builds
     * intents with the same literal strings, so both must stay equal.
     */
    public static final String ACTION_1 = "action_1";
    public static final String ACTION_2 = "action_2";
    private static final String TAG = GCMIntentService.class.getSimpleName();
    /**
     * Request id that onTaskComplete and noAvailableInternetConnection check before acting on a
     * result.
     */
    private static final int ASYNC_GET_SESSION_ID = 1001;

    /**
     * Last id passed to onRegistered; the same value is persisted under PREF_GCM_REGISTRATION_ID.
     */
    String registrationId;

    public GCMIntentService()
    {
        super("1018270888056");
    }

    /**
     * Copies every intent extra into a JSONObject so Gson can parse the payload. A key whose value
     * JSONObject rejects is printed and left out rather than failing the whole copy. An intent
     * with no extras makes getExtras() return null and the loop throw, which onMessage catches.
     */
    private JSONObject extrasToJSon(Intent i)
    {
        JSONObject obj = new JSONObject();
        for (String key : i.getExtras().keySet())
        {
            try
            {
                obj.put(key, i.getExtras().get(key));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Logs a Firebase analytics event for a received notification.
     *
     * @param notificationName           -Notification Name
     * @param notificationType           -Notification Type
     * @param notificationCampaignCodeId -Notification code
     */

    private void fabricNotificationEvent(String notificationName, String notificationType, String notificationCampaignCodeId)
    {
        Bundle params = new Bundle();
        params.putString("content", notificationName);
        params.putString("content_type", notificationType);
        params.putString("campaign", notificationCampaignCodeId);
        FirebaseAnalytics.getInstance(GCMIntentService.this).logEvent("campaign_details", params);

    }


    /**
     * Shows a push carrying mp_message under notification id 8. Its time is already in
     * milliseconds, set from System.currentTimeMillis() in onMessage, so unlike the other paths it
     * goes to setWhen without multiplying by 1000.
     */
    private void mixpanelNotification(Box8Notification box8Notification)
    {
        LogUtils.verbose(TAG, " When " + box8Notification.getTime());

        String notifyMessage = box8Notification.getMessage();

        String notifyTitle = box8Notification.getTitle();


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                getApplicationContext());
        mBuilder.setTicker(" : " + notifyMessage);
        mBuilder.setContentTitle(notifyTitle);
        mBuilder.setContentText(notifyMessage);
        mBuilder.setWhen(box8Notification.getTime());
        mBuilder.setSmallIcon(R.drawable.icon);
        mBuilder.setLargeIcon(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notifyMessage);
        mBuilder.setStyle(bigTextStyle);


        Intent intent = new Intent(this, SplashActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);

        stackBuilder.addNextIntent(intent);

        // Each kind of notification uses its notification id as request code, so with
        // FLAG_UPDATE_CURRENT only a newer push of the same kind replaces these extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 8, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 8 means each new push of this kind replaces the previous one instead of
        // stacking.
        mNotificationManager.notify((int) 8l, mBuilder.build());

    }

    /**
     * Routes a parsed notification by its code. TR-001 to TR-005 become transactional
     * notifications, UP-001 shows nothing, DR-001 resets the session, and every other code,
     * including an empty one, is promotional. A null code makes the string switch throw
     * NullPointerException, which the catch in onMessage absorbs.
     */
    private void notifyMe(Box8Notification box8Notification)
    {
        String code = box8Notification.getCode();
        switch (code)
        {
            case "TR-001":
            case "TR-002":
            case "TR-003":
            case "TR-004":
            case "TR-005":
                transactional(box8Notification);
                break;
            case "UP-001":
                break;
            case "DR-001":
                // Blanks the auth token and login flag, calls AppSettings.clearAllPrefs, and then
                // asks for a new token on a separate thread so this callback does not wait on it.
                LogUtils.verbose(TAG, " Clearing session ID");
                AppSettings.setValue(this, "PREF_USER_AUTH_TOKEN", "");
                AppSettings.setValue(this, "PREF_IS_USER_LOGGED_IN", "");
                AppSettings.clearAllPrefs(this);
                Thread thread = new Thread(() -> SessionUtil.getNewAuthToken(this));
                thread.start();
                break;
            default:
                promotional(box8Notification);
                break;

        }
    }

    /**
     * Shows a promotional push under notification id 2, as a big picture when photo_url downloads
     * to a bitmap and as big text otherwise. photo_url must not be null, since equalsIgnoreCase is
     * called on it. An empty URL skips the download, and a download that returns null falls back
     * to the text style.
     */
    private void promotional(Box8Notification box8Notification)
    {
        String notifyMessage = box8Notification.getMessage();
        String notifyTitle = box8Notification.getTitle();
        String imageUrl = box8Notification.getPhoto_url();
        Bitmap bitmap = null;
        if (!imageUrl.equalsIgnoreCase(""))
        {
            bitmap = AirBopImageDownloader.downloadBitmap(imageUrl);

        }
        if (bitmap == null)
        {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    getApplicationContext());
            mBuilder.setTicker(" : " + notifyMessage);
            mBuilder.setContentTitle(notifyTitle);

            mBuilder.setContentText(notifyMessage);
            // Payload times are in seconds: a time of 1700000000 becomes 1700000000000 ms for
            // setWhen.
            mBuilder.setWhen(box8Notification.getTime() * 1000L);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notifyMessage);
            mBuilder.setStyle(bigTextStyle);

            Intent intent = new Intent(this, SplashActivity.class);
            // The whole notification travels with the tap intent under the key notification.
            intent.putExtra("notification", box8Notification);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);

            stackBuilder.addNextIntent(intent);

            // Request code 2 with FLAG_UPDATE_CURRENT keeps one pending intent for promotional
            // taps, whose extras each newer promotional push overwrites.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(2, mBuilder.build());

        }
        else
        {
            // Same builder settings as the text branch and only the style differs, so a change to
            // one branch needs copying to the other.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    getApplicationContext());
            mBuilder.setTicker(" : " + notifyMessage);
            mBuilder.setContentTitle(notifyTitle);

            mBuilder.setContentText(notifyMessage);
            mBuilder.setWhen(box8Notification.getTime() * 1000L);
            mBuilder.setSmallIcon(R.drawable.icon);
            mBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(bitmap);
            mBuilder.setStyle(bigPicStyle);

            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("notification", box8Notification);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);

            stackBuilder.addNextIntent(intent);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(2, mBuilder.build());
        }


    }

    /**
     * Shows an order-related push under notification id 1. For TR-004 the notification stays after
     * a tap and gains Yes and No buttons that send the answer for its tracking id through
     * NotificationActionIntentService. Every other code auto-cancels and has no buttons.
     */
    private void transactional(Box8Notification box8Notification)
    {

        LogUtils.verbose(TAG, " When " + box8Notification.getTime());

        String notifyMessage = box8Notification.getMessage();

        String notifyTitle = box8Notification.getTitle();


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                getApplicationContext());
        mBuilder.setTicker(" : " + notifyMessage);
        mBuilder.setContentTitle(notifyTitle);

        mBuilder.setContentText(notifyMessage);
        mBuilder.setWhen(box8Notification.getTime() * 1000L);
        mBuilder.setSmallIcon(R.drawable.icon);
        mBuilder.setLargeIcon(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher));
        if (box8Notification.getCode().equalsIgnoreCase("TR-004"))
        {
            mBuilder.setAutoCancel(false);
        }
        else
        {
            mBuilder.setAutoCancel(true);
        }
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notifyMessage);
        mBuilder.setStyle(bigTextStyle);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("notification", box8Notification);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);

        stackBuilder.addNextIntent(intent);


        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (box8Notification.getCode().equalsIgnoreCase("TR-004"))
        {
            // The tracking id rides in the intent's type field, which the service formats into the
            // endpoint. Because type is part of intent identity, pending intents for different
            // tracking ids are kept separate.
            Intent confirmIntent = new Intent(this, NotificationActionIntentService.class).setAction(ACTION_1).setType(box8Notification.getTracking_id());
            Intent rejectIntent = new Intent(this, NotificationActionIntentService.class).setAction(ACTION_2).setType(box8Notification.getTracking_id());
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code and
            // an equal intent and makes a fresh one. Request codes 0 and 1 are also the ones
            // OrderDeliveryAlarmReceiver uses for its buttons.
            PendingIntent confirmPendingIntent = PendingIntent.getService(this, 0, confirmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent rejectPendingIntent = PendingIntent.getService(this, 1, rejectIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.addAction(R.drawable.ic_done_black, "Yes", confirmPendingIntent);
            mBuilder.addAction(R.drawable.ic_clear_black, "No", rejectPendingIntent);

        }


        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the id NotificationActionIntentService cancels once the user answers, so the
        // prompt disappears after Yes or No.
        mNotificationManager.notify((int) 1l, mBuilder.build());

    }

    /**
     * Only logs the message, and only for session-id requests.
     */
    @Override
    public void noAvailableInternetConnection(String noInternetMessage, int requestId)
    {
        if (requestId == ASYNC_GET_SESSION_ID)
        {
            LogUtils.verbose(TAG, noInternetMessage);
        }

    }

    @Override
    protected void onError(Context context, String errorId)
    {
        LogUtils.info(TAG, "Received error: " + errorId);
    }

    /**
     * Shows, logs and optionally stores one push. Errors anywhere are printed and dropped, so a
     * malformed push never reaches the caller. The inner try also means a failure in notifyMe
     * skips the persistence step.
     */
    @Override
    protected void onMessage(Context context, Intent data)
    {
        try
        {
            // An mp_message payload bypasses Gson and code routing. Only message, title and the
            // current time are set, so the analytics event gets whatever name, type and code a
            // fresh Box8Notification holds.
            if (data.getExtras().containsKey("mp_message"))
            {
                LogUtils.debug("Mixpanel Push", extrasToJSon(data).toString());
                Box8Notification box8NotificationMixpannelType = new Box8Notification();
                box8NotificationMixpannelType.setMessage(data.getExtras().getString("mp_message"));
                box8NotificationMixpannelType.setTitle(data.getExtras().getString("mp_title"));
                box8NotificationMixpannelType.setTime(System.currentTimeMillis());
                mixpanelNotification(box8NotificationMixpannelType);
                fabricNotificationEvent(box8NotificationMixpannelType.getName() == null || box8NotificationMixpannelType.getName().isEmpty() ? box8NotificationMixpannelType.getTitle() : box8NotificationMixpannelType.getName(), box8NotificationMixpannelType.getType(), box8NotificationMixpannelType.getCode());
            }
            else
            {
                // Every extra is offered to Gson, so payload keys must match the field names Gson
                // maps in Box8Notification or those values are lost.
                Box8Notification box8Notification = new Gson().fromJson(extrasToJSon(data).toString(), Box8Notification.class);
                LogUtils.debug("Message Recieved : ", "" + new Gson().toJson(box8Notification));
                // Analytics use the name when it is non-empty and the title otherwise; for example
                // a null name with title Sale logs content Sale.
                fabricNotificationEvent(box8Notification.getName() == null || box8Notification.getName().isEmpty() ? box8Notification.getTitle() : box8Notification.getName(), box8Notification.getType(), box8Notification.getCode());
                try
                {
                    notifyMe(box8Notification);
                    LogUtils.verbose(TAG, " Message Persistent " + box8Notification.isPersistent());
                    // Only persistent notifications whose brand_id is 19 are written by
                    // NotificationUtil, and the notification is already on screen by this point
                    // either way.
                    if (box8Notification.isPersistent())
                    {
                        if (box8Notification.getBrand_id() == 19)
                        {
                            NotificationUtil.writeNotification(box8Notification, this);
                        }

                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Stores the new id both in the field and in AppSettings, with PREF_GCM_REGISTRATION_STATUS
     * set to the string true rather than a boolean.
     */
    @Override
    protected void onRegistered(Context context, String regId)
    {
        LogUtils.verbose(TAG, "Device registered: regId = " + regId);

        registrationId = regId;

        AppSettings.setValue(context, "PREF_GCM_REGISTRATION_ID", regId);

        AppSettings.setValue(context, "PREF_GCM_REGISTRATION_STATUS", "true");

    }

    /**
     * For session-id responses, a JSON body with an id field becomes the stored auth token and the
     * login mode is set to temporary. A body without id changes nothing, and unparsable JSON is
     * printed and ignored.
     */
    @Override
    public void onTaskComplete(String response, int requestId)
    {
        if (requestId == ASYNC_GET_SESSION_ID)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("id"))
                {
                    AppSettings.setValue(this, "PREF_USER_AUTH_TOKEN", jsonObject.getString("id"));
                    AppSettings.setValue(this, "PREF_USER_LOGIN_MODE", "temporary");

                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only logs; nothing stored by onRegistered is cleared here.
     */
    @Override
    protected void onUnregistered(Context context, String registrationId)
    {
        LogUtils.info(TAG, "Device unregistered");

        if (!GCMRegistrar.isRegisteredOnServer(context))
        {
            LogUtils.info(TAG, "Ignoring unregister callback");
        }

    }

    /**
     * Runs the Yes and No buttons on IntentService's worker thread, where a blocking HTTP call is
     * allowed. Both actions dismiss notification 1, then POST confirmation true or false to
     * ENDPOINT_IS_ITEMS_DELIVERED, with the id from the intent's type filled in and the stored
     * auth token as Session-Id. The response is not read and failures are only printed, so an
     * answer is never retried.
     */
    public static class NotificationActionIntentService extends IntentService
    {
        public NotificationActionIntentService()
        {
            super(NotificationActionIntentService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent)
        {
            String action = intent.getAction();
            if (ACTION_1.equals(action))
            {
                // The notification is cancelled before the request, so it goes away even when the
                // POST fails.
                NotificationManagerCompat.from(this).cancel(1);
                DefaultHttpClient client = new DefaultHttpClient();
                // String.format puts intent.getType() into the endpoint pattern; a null type is
                // formatted as the text null.
                HttpPost post = new HttpPost(String.format(Constants.ENDPOINT_IS_ITEMS_DELIVERED, intent.getType()));
                try
                {
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("confirmation", "true"));
                    post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    post.setHeader("Session-Id", AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", ""));
                    FirebasePerfHttpClient.execute(client, post);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (ACTION_2.equals(action))
            {
                // Same request as ACTION_1 except that confirmation is false; setting the header
                // after the entity makes no difference.
                NotificationManagerCompat.from(this).cancel(1);
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(String.format(Constants.ENDPOINT_IS_ITEMS_DELIVERED, intent.getType()));
                try
                {
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("confirmation", "false"));
                    post.setHeader("Session-Id", AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", ""));
                    post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    FirebasePerfHttpClient.execute(client, post);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
    }


}
