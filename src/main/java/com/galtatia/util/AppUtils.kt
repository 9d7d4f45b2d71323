/*
 * Starts the New Relic agent using a token from the first line of an asset properties file; a
 * missing file or a line without "=" leaves it unstarted.
 */
package com.galtatia.util

import android.content.Context
import com.newrelic.agent.android.NewRelic
import java.io.IOException
import java.nio.charset.StandardCharsets

object AppUtils {
    fun initializeNewRelic(context: Context) {
        try {
            val fileName = "newrelic.properties"
            context.assets.open(fileName)
                .bufferedReader(StandardCharsets.UTF_8)
                .use {
                    // For "token=abc=d", the split gives ["token","abc","d"], so only "abc" is
                    // used.
                    val keyValues = it.readLine().orEmpty().split("=".toRegex())
                    NewRelic.withApplicationToken(keyValues[1]).start(context)
                }
        } catch (e: IOException) {
            //Do nothing
        } catch (e: IndexOutOfBoundsException) {
            //Do nothing
        }
    }
}
