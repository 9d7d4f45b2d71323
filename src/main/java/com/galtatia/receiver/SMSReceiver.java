/*
 * Receives incoming SMS broadcasts and decodes each PDU into a message. When the sender contains
 * one of two substrings, it rebroadcasts the body and sender within this app's package. A
 * per-instance flag limits forwarding to one message, and any failure is logged and reported to
 * Crashlytics instead of being thrown.
 */
package com.galtatia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.util.LogUtils;

public class SMSReceiver extends BroadcastReceiver {

    final SmsManager sms = SmsManager.getDefault();



    /**
     * Cleared after the first forward. It belongs to the receiver instance, so a newly created
     * receiver forwards again.
     */
    private boolean once = true;


    @Override
    public void onReceive(Context context, Intent intent) {

        final BaseBundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                // If the extras lack "pdus", pdusObj is null and reading its length throws; the
                // catch below logs that.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String senderNum = currentMessage.getDisplayOriginatingAddress();
                    String message = currentMessage.getDisplayMessageBody();

                    LogUtils.debug("MSG RCVD", senderNum);
                    // forward only the first message from a matching sender
                    if ((senderNum.toLowerCase().contains("boxeht")||senderNum.toLowerCase().contains("boxetr")) && once) {
                        // Setting the package keeps this broadcast within this app.
                        Intent myIntent = new Intent("SmsMessage.intent.MAIN");
                        myIntent.setPackage(context.getPackageName());
                        myIntent.putExtra("getMessage", message);
                        myIntent.putExtra("getSenderName", senderNum);
                        once=false;
                        context.sendBroadcast(myIntent);
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.error("SmsReceiver", "Exception smsReceiver " , e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }



    }

}
