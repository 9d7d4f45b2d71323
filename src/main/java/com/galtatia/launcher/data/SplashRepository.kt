/*
 * Reports a deep-link open to the link-tracking service and stores a UTM query string in
 * Constants.UTM_QUERY. trackOpen calls the service on IO. On success it stores the query part of
 * the returned link url and returns the response. On a timeout, HTTP, IO or other exception it
 * builds a DubTrackError with a fallback query, and updateData stores that query, logs it and
 * wraps it in a DubTrackFailure. Failures therefore come back as values, not exceptions.
 */
package com.galtatia.launcher.data

import android.net.Uri
import com.galtatia.analytics.Events
import com.galtatia.launcher.models.DubTrackError
import com.galtatia.launcher.models.DubTrackFailure
import com.galtatia.launcher.models.DubTrackRequest
import com.galtatia.launcher.models.DubTrackResponse
import com.galtatia.util.Constants
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SplashRepository @Inject constructor(private val api: SplashService) {

    suspend fun trackOpen(deepLink: Uri, dubDomain: String): DubTrackResponse = withContext(Dispatchers.IO) {
        val defaultUtmCampaign = deepLink.toString().removePrefix("${deepLink.scheme}://")
        val encodedDefaultUtmCampaign = URLEncoder.encode(defaultUtmCampaign, StandardCharsets.UTF_8.toString())

        // Fallback UTM query used when tracking fails
        val defaultUtmQuery = StringBuilder().apply {
            // Only one catch branch runs, so the builder gets exactly one utm_medium appended.
            append("utm_source=fallback")
            append("&utm_campaign=$encodedDefaultUtmCampaign")
        }
        try {
            val request = DubTrackRequest(deepLink.toString(), dubDomain)
            val response = api.trackOpen(request)
            val utmQuery = response.link?.url?.let { Uri.parse(it).query ?: "" } ?: ""
            Constants.UTM_QUERY = utmQuery
            response
        } catch (e: SocketTimeoutException) {
            // This catch must stay ahead of the IOException one, because SocketTimeoutException is
            // an IOException subclass and would otherwise be labelled NETWORK_ERROR.
            val error = DubTrackError(
                code = "TIMEOUT_ERROR",
                message = "Request timed out after 3 seconds",
                utmQuery = defaultUtmQuery.append("&utm_medium=low_network").toString()
            )
            updateData(error)
        } catch (e: HttpException) {
            val code = e.code()
            // Falls back to the HTTP status message when there is no error body.
            val errorBody = e.response()?.errorBody()?.string() ?: e.message()

            val error = DubTrackError(
                code = "HTTP_$code",
                message = errorBody,
                utmQuery = defaultUtmQuery.append("&utm_medium=api_failure").toString()
            )
            updateData(error)
        } catch (e: IOException) {
            val error = DubTrackError(
                code = "NETWORK_ERROR",
                message = "Network error: ${e.localizedMessage}",
                utmQuery = defaultUtmQuery.append("&utm_medium=api_failure").toString()
            )
            updateData(error)
        } catch (e: Exception) {
            val error = DubTrackError(
                code = "UNKNOWN_ERROR",
                message = e.localizedMessage ?: "Unexpected error",
                utmQuery = defaultUtmQuery.append("&utm_medium=api_failure").toString()
            )
            updateData(error)
        }
    }

    /**
     * Every failure path uses this method, so the fallback query replaces any earlier UTM_QUERY
     * before the error is logged.
     */
    private fun updateData(error: DubTrackError): DubTrackFailure{
        Constants.UTM_QUERY = error.utmQuery
        Events.dubLog(error)
        return DubTrackFailure(error)
    }
}
