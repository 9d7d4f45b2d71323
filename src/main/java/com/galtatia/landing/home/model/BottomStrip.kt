/*
 * Converts a list of response-side bottom strip models into this package's BottomStrip, copying
 * header and button fields one-to-one. The only reshaping is wrapping the header's plain subtext
 * string in an AnnotatedString. The SerializedName keys let Gson read these same classes from
 * JSON.
 */
package com.galtatia.landing.home.model

import androidx.compose.ui.text.AnnotatedString
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

data class BottomStrip(
    @SerializedName("header")
    var header: Header? = null,
    @SerializedName("button")
    var button: Button? = null
) {
    companion object {
        fun parseData(bottomStripDetails: ArrayList<com.galtatia.models.bottomstrip.BottomStrip>): ArrayList<BottomStrip> {
            // Each input item yields exactly one output in the same order, so an empty list gives
            // an empty ArrayList. A null header or button stays null rather than becoming an empty
            // object.
            return ArrayList(bottomStripDetails.map {
                BottomStrip(
                    it.header?.run {
                        // Construct the header object using data from the response
                        Header(
                            text = text, subtext = subtext?.let {
                                // The text is wrapped with no spans or styles; a null subtext
                                // stays null.
                                AnnotatedString(it)
                            }, lottie = lottie
                        )
                    },
                    it.button?.run {
                        Button(
                            text = text,
                            params = params,
                            actionType = actionType,
                            actionUrl = actionUrl,
                            crossButton = crossButton
                        )
                    }
                )
            })
        }
    }

    data class Header(
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("subtext")
        var subtext: AnnotatedString? = null,
        @SerializedName("lottie")
        var lottie: String? = null
    )

    /**
     * crossButton is a nullable Boolean, so a missing value stays null rather than reading as
     * false.
     */
    data class Button(
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("params")
        var params: HashMap<String, String>? = null,
        @SerializedName("action_type")
        var actionType: String? = null,
        @SerializedName("action_url")
        var actionUrl: String? = null,
        @SerializedName("cross_button")
        var crossButton: Boolean? = null
    )
}
