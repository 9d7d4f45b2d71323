/*
 * Downloads referral share text with a synchronous OkHttpTask request and stores it through
 * ReferralUtil when a body arrives.
 */
package com.galtatia.referral

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.RequestMethod
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashMap

class GetReferralTextAsync {
    fun fetchReferralData(wkRef: WeakReference<Context?>) {
        var referralData: String? = null
        try {
            referralData =
                OkHttpTask.builder().setContext(wkRef.get())
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_REFERRAL_DATA))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(OkHttpTask.REQ_SYNC)
                    .setHeader(HashMap())
                    .setCallback(null)
                    .build()
                    .executeSync("")
        } catch (e: IOException) {
            // Only IOException is caught and reported here. When it occurs, referralData stays
            // null and nothing is saved.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // The weak reference is read again after the request because the context may have been
        // collected in the meantime. Saving needs both a live context and a body.
        val context = wkRef.get()
        if(context != null && referralData != null) {
            ReferralUtil.saveReferralText(context, referralData)
        }
    }
}
