/*
 * Handles incoming SMS broadcasts: it rebuilds each message from the PDUs in the intent, joins
 * their bodies with newlines, and when the sender matches SMS_SOURCE passes the text to
 * LpSmsParser. A value that passes the format check is rebroadcast inside the app under
 * LpSmsParser.SMS_RECEIVED, with the code under OTP_VALUE.
 */
package com.fenrorio.lazypay.sms_parsing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.belretia.sdk.logger.CitrusLogger;

public class LpSmsReceiver extends BroadcastReceiver {

    private static final String SMS_BUNDLE = "pdus";
    private static final String SMS_SOURCE = "-CITRUS";

    public void onReceive(Context context, Intent intent) {
        Bundle intentExtras = intent.getExtras();
        String smsString = "";
        boolean fromCitrus = false;

        if (intentExtras != null) {
            /* Get Messages contained in the intent */
            Object[] sms_bundle = (Object[]) intentExtras.get(SMS_BUNDLE);
            if (sms_bundle != null) {
                /* Generate SMS object from bundle to get the incoming message */
                int smsCount = sms_bundle.length;
                SmsMessage[] smsMessage = new SmsMessage[smsCount];

                CitrusLogger.d("On Received Call "+smsCount);

                StringBuilder smsBuilder = new StringBuilder();
                for (int i = 0; i < smsCount; i++) {
                    try {
                        // From API 23 the PDU is decoded with the format extra from the intent;
                        // older versions use the single-argument createFromPdu.
                        if(Build.VERSION.SDK_INT >= 23) {
                            String format = intentExtras.getString("format");
                            smsMessage[i] = SmsMessage.createFromPdu((byte[]) sms_bundle[i],format);
                        } else {
                            smsMessage[i] = SmsMessage.createFromPdu((byte[]) sms_bundle[i]);
                        }
                        // This is overwritten for each part, so the sender of the last decoded
                        // part decides; a part that throws keeps the previous value and adds no
                        // text.
                        fromCitrus = smsMessage[i].getOriginatingAddress().contains(SMS_SOURCE);
                        smsBuilder.append(smsMessage[i].getMessageBody());
                        smsBuilder.append("\n");
                    } catch (Exception e) {
                        CitrusLogger.e("Exception",e);
                    }
                    // This is refreshed after every part, so text decoded before a failing part is
                    // still kept.
                    smsString = smsBuilder.toString();
                }
            }
            if(fromCitrus && !TextUtils.isEmpty(smsString)) {
                CitrusLogger.d("Sms String length : "+smsString.length());
                String msgValue = LpSmsParser.extractRegistrationOTP(context,smsString);

                // Only forward values that look like an OTP
                boolean fromLazyPay = LpSmsParser.isCorrectFormat(msgValue);
                if (fromLazyPay) {
                    Intent smsIntent = new Intent(LpSmsParser.SMS_RECEIVED);
                    // Limiting the broadcast to this package means only this app's receivers get
                    // the code.
                    smsIntent.setPackage(context.getPackageName());
                    smsIntent.putExtra(LpSmsParser.OTP_VALUE,msgValue);
                    context.sendBroadcast(smsIntent);
                }
            }
        }
    }
}
