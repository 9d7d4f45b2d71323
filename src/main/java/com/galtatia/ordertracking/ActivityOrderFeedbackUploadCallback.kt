/*
 * Handles the OkHttp result of a feedback image upload for ActivityOrderFeedback. A failed call or
 * an unsuccessful response shows a short toast. Every outcome hides the progress view and logs an
 * analytics event naming the callback, with either the error message or the success flag.
 */
package com.galtatia.ordertracking

import android.view.View
import android.widget.Toast

import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.util.Util

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ActivityOrderFeedbackUploadCallback internal constructor(private val feedback: ActivityOrderFeedback) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // OkHttp runs this callback off the main thread, so the toast and progress changes are
        // posted to the UI thread.
        feedback.runOnUiThread {
            Util.intentCreateToast(feedback, feedback.toast, feedback.getString(R.string.image_could_not_be_uploaded), Toast.LENGTH_SHORT)
            feedback.showProgress(View.GONE)
        }

        FunnelAnalytics().eventFeedbackImageUpload(feedback.firebaseAnalytics, "onFailure()", e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            feedback.setAttachedImagesRecyclerView()
        } else {
            feedback.runOnUiThread {
                Util.intentCreateToast(feedback, feedback.toast, feedback.getString(R.string.image_could_not_be_uploaded), Toast.LENGTH_SHORT)
            }
        }

        feedback.runOnUiThread {
            feedback.showProgress(View.GONE)
        }

        FunnelAnalytics().eventFeedbackImageUpload(feedback.firebaseAnalytics, "onResponse()", response.isSuccessful.toString())

        // The response is closed on both the success and error paths, after analytics, to release
        // its body.
        response.close()
    }
}
