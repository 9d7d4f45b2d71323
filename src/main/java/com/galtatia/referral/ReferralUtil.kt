/*
 * Stores referral sharing texts in AppSettings, reads them back and builds share intents from
 * them. saveReferralText splits a downloaded JSON document into four share texts and one video
 * content entry, and the getters read these back under the same keys.
 */
package com.galtatia.referral

import android.content.Context
import android.content.Intent
import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.HashMap
import org.json.JSONObject

class ReferralUtil {
    /**
     * Replaces every literal %s in text with code; text without %s comes back unchanged.
     */
    fun formatReferralText(text: String, code: String): String {
        return text.replace("%s", code)
    }

    companion object {
        private val keyList: Array<String> = arrayOf("title", "whatsapp", "twitter", "other")
        @JvmStatic
        fun saveReferralText(context: Context, data: String) {
            // Only JSON parsing is guarded. Bad text logs the raw data and the exception to
            // Crashlytics and saves nothing. A missing key or wrong type later in the block throws
            // from get or a cast and reaches the caller.
            runCatching {
                JSONObject(data)
            }.onFailure {
                FirebaseCrashlytics.getInstance().run {
                    log(data)
                    recordException(it)
                }
            }.getOrNull()?.let { jsonObject ->
                with(jsonObject.get("share_texts") as JSONObject) {
                    keyList.forEach {
                        AppSettings.setValue(context, it, get(it).toString())
                    }
                }
                // video_content is stored whole as its JSON text under a single key.
                val videoContent = jsonObject.get("video_content") as JSONObject
                AppSettings.setValue(context, "video_content", videoContent.toString())
            }
        }

        @JvmStatic
        fun getReferralText(context: Context): HashMap<String, String> {
            // Keys whose stored value comes back null are left out of the map.
            val shareTexts = HashMap<String, String>()
            keyList.forEach {
                AppSettings.getValue(context, it, "")?.let { data ->
                    shareTexts[it] = data
                }
            }
            return shareTexts
        }

        @JvmStatic
        fun getVideoContent(context: Context?): String {
            return AppSettings.getValue(context, "video_content", "") ?: ""
        }

        /**
         * Removes only the four share text keys; the stored video content stays.
         */
        @JvmStatic
        fun clearReferralText(context: Context) {
            keyList.forEach{
                AppSettings.clearSpecificKeyPrefs(context, it)
            }
        }

        @JvmStatic
        fun getWhatsappShareIntent(context: Context, code: String): Intent {
            // If no whatsapp text is stored, shareText stays null and EXTRA_TEXT is set to null.
            val whatsappText = getReferralText(context)["whatsapp"]
            var shareText: String? = null
            if(whatsappText != null) {
                shareText = ReferralUtil().formatReferralText(whatsappText, code)
            }

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // setPackage limits the intent to WhatsApp, and FLAG_ACTIVITY_NEW_TASK lets a
            // non-activity context start it.
            sendIntent.setPackage("com.whatsapp")
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return sendIntent
        }

        /**
         * Returns a new list on each call, mixing package names with activity class names.
         */
        @JvmStatic
        fun getAppList(): ArrayList<String> {
            return arrayListOf(
                "com.instagram.android"
                , "com.instagram.android.DirectShareHandlerActivity"
                , "com.facebook.katana"
                , "com.facebook.orca.intenthandler"
                , "org.telegram.messenger"
                , "com.google.android.apps.messaging"
                , "com.twitter.android"
                , "com.linkedin.android"
                , "com.snapchat.android"
                , "com.google.android.gm"
                , "com.truecaller"
                , "com.skype.raider"
                , "com.Slack"
            )
        }
    }
}
