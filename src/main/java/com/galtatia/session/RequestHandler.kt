/*
 * Builds the app's Retrofit services on an OkHttp client whose interceptors, in the order added,
 * append the app and UTM query to each URL, attach the bearer token and renew it, refuse a repeat
 * of the same call within a second, and log. Token renewal goes through sessionService.
 * refreshAuthToken trades the current token for a new one and falls back to getNewAuthToken, which
 * registers the device, on a 401. Both write to SessionHelper.sessionToken, which the session
 * interceptor reads before each send and again before its single retry. requestCache is shared by
 * the duplicate interceptor and the session interceptor, which drops an entry so its retry is not
 * refused.
 */
package com.galtatia.session

import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.util.Constants
import com.galtatia.util.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RequestHandler {

    private const val TAG = "RequestHandler OkHttp"

    /**
     * The Retrofit behind create; it is rebuilt whenever a different base URL is asked for.
     */
    private var retrofit: Retrofit? = null
    /**
     * Read and write timeout of every client built here, in milliseconds.
     */
    private const val API_TIMEOUT = 2000L
    /**
     * How long, in milliseconds, an identical request is refused after the last one was let
     * through.
     */
    private const val API_THROTTLE_OFFSET = 1000L
    /**
     * Built while the object is first created, on a Retrofit and client of its own, so a token
     * renewal never waits for a slot of the shared client's dispatcher held by the calls waiting
     * for it.
     */
    private val sessionService = getSessionService()
    /**
     * Keyed by the full request URL, query included; the value is (time in millis until which
     * repeats are refused, session id from the Authorization header, request body as UTF-8).
     */
    private val requestCache = ConcurrentHashMap<String, Triple<Long, String?, String?>>()
    /**
     * Refreshes run one at a time app-wide, and so do registrations; two locks, because a refresh
     * the server refuses registers while it holds the first.
     */
    private val refreshLock = Mutex()
    private val registerLock = Mutex()

    /**
     * Creates a web service interface
     */
    fun <T> create(
        service: Class<T>,
        baseUrl: String = Constants.ENDPOINT_BASE_URL
    ): T {
        // Guards the check and rebuild of retrofit against concurrent callers. Alternating between
        // two base URLs rebuilds on every call, and services made earlier keep the Retrofit they
        // were made with.
        synchronized(this) {
            if (retrofit?.baseUrl()?.toString() != baseUrl) retrofit = initializeRetrofit(baseUrl)
            // retrofit is non-null here, because the line above assigns it whenever its base URL
            // differs from the one asked for, which includes when it is null.
            return retrofit!!.create(service)
        }
    }

    private fun initializeRetrofit(baseUrl: String): Retrofit {
        // Lenient parsing accepts loosely formed JSON, and special floats such as NaN are written
        // instead of making serialization throw.
        val gson = GsonBuilder().serializeSpecialFloatingPointValues().setLenient().create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getClient())
            .build()
    }

    private fun getClient(): OkHttpClient {
        // Application interceptors run in the order added, so the URL already carries its query
        // when the session and duplicate interceptors see it, and cache keys include it.
        return OkHttpClient.Builder()
            .readTimeout(API_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(API_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(urlInterceptor())
            .addInterceptor(sessionInterceptor())
            .addInterceptor(duplicateInterceptor())
            .addInterceptor(httpLoggingInterceptor())
            .build()
    }

    private fun getSessionService(): SessionService {
        return initializeRetrofit(Constants.ENDPOINT_ACCOUNTS_BASE_URL).create(
            SessionService::class.java
        )
    }

    /**
     * Adds the app query with '&' or '?' depending on whether a query already exists, then the UTM
     * part if there is one. For example, "/menu" becomes
     * "/menu?platform=android&origin=eatclub&ver=120".
     */
    private fun updateUrl(requestURL: String): String {
        val urlString = StringBuilder(requestURL)
        urlString.append(if (requestURL.contains('?')) '&' else '?')
        urlString.append(getAppQuery())
        val utmQuery = getUtmQuery()
        if (utmQuery.isNotBlank()) urlString.append("&$utmQuery")
        return urlString.toString()
    }

    /**
     * Keeps only the three UTM keys, in a fixed order, from Constants.UTM_QUERY. Pairs without
     * exactly one '=' are dropped, and a repeated key keeps its last value. For example,
     * "utm_medium=m&x=1&utm_source=s" gives "utm_source=s&utm_medium=m".
     */
    private fun getUtmQuery(): String {
        val utm = Constants.UTM_QUERY
        if (utm.isNullOrBlank()) return ""
        val utmKeys = listOf("utm_source", "utm_medium", "utm_campaign")
        // Turn query into a map
        val appQueryMap = utm.split("&")
            .map { it.split("=") }
            .filter { it.size == 2 }
            .map { it.first() to it.last() }
            .toMap()
        // Turn map into query string
        return utmKeys.mapNotNull { key -> appQueryMap[key]?.let { "$key=$it" } }
            .joinToString("&")
    }

    private fun getAppQuery() = mapOf(
        "platform" to "android",
        "origin" to "eatclub",
        "ver" to "120"
    ).map { "${it.key}=${it.value}" }.joinToString("&")

    /**
     * This function will help update the request object's
     * header with the latest auth token
     */
    private fun updateRequestAuthToken(originalRequest: Request): Request {
        // Without a token the request is sent with whatever Authorization header it already had.
        val token = SessionHelper.sessionToken ?: return originalRequest
        return originalRequest.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }

    /**
     * Checks whether user re-authentication is required
     * by peeking into the response.
     * Returns a pair of boolean and meta code (Int)
     * first: true if re-authentication required
     * second: response meta code
     */
    private fun isReauthenticationRequired(response: Response): Pair<Boolean, Int> {
        // Default result: no re-authentication, meta code 0. It is also returned for non-JSON
        // bodies and for bodies without a meta code.
        val canAuthenticate = Pair(false, 0)
        var responseString: String? = null
        return try {
            responseString =
                response.peekBody(Long.MAX_VALUE)
                    .string() // Used instead of string() which throws java.lang.IllegalStateException: Closed
            val responseObj = JsonParser.parseString(responseString).asJsonObject
            val meta = Gson().fromJson(
                responseObj["meta"],
                Meta::class.java
            )
            meta?.code?.let {
                // Only these two meta codes trigger renewal. The session interceptor refreshes on
                // 498 and registers on 401.
                if (it == 401 || it == 498) {
                    Pair(true, it)
                } else canAuthenticate
            } ?: canAuthenticate
        } catch (e: Exception) {
            // A parse failure is logged with the raw body and treated as no re-authentication, so
            // the original response reaches the caller.
            Events.apiExceptionHandling(
                e,
                "reauthentication ${response.request.url}",
                responseString
            )
            canAuthenticate
        }
    }

    /**
     * Gets a new session token and updates it in SessionHelper
     * We first try with a Firebase App Check token, then with a force refreshed one
     * and finally without one, moving on only while the API answers 406
     */
    suspend fun getNewAuthToken() {
        // Registrations are serialized, but each waiting caller still makes its own request once
        // it gets the lock, because no check is made for a token set meanwhile.
        registerLock.withLock { withContext(Dispatchers.IO) {
            var networkResponse : String? = null
            try {
                val apiCallStates = listOf(
                    Pair(true, false),
                    Pair(true, true),
                    Pair(false, false)
                )
                // Stops at the first answer whose meta code is not 406. If all three answer 406,
                // the last one is used. A failed call gives null, which getMetaCode maps to -1, so
                // the loop stops there too.
                for ((useAppCheckValue, forceRefreshValue) in apiCallStates) {
                    networkResponse = makeNewAuthRequest(useAppCheckValue, forceRefreshValue)
                    if (getMetaCode(networkResponse) != 406) break // Break if there's no 406 error
                }

                // A null or non-JSON response throws here and ends in the catch below, leaving the
                // session token unchanged.
                val responseObj = JsonParser.parseString(networkResponse).asJsonObject
                val meta = Gson().fromJson(responseObj["meta"], Meta::class.java)
                if (meta != null && meta.code == 200) {
                    // On 200 the token is replaced by unsigned_auth_token; if that field is
                    // absent, the token becomes null.
                    SessionHelper.sessionToken = responseObj["unsigned_auth_token"]?.asString
                } else {
                    Events.appCheckTokenFailure(
                        SessionHelper.getDeviceId(), "final_api_log",
                        responseObj["meta"].toString()
                    )
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e,
                    "device/register",
                    networkResponse.toString()
                )
            }
        } }
    }

    /**
     * Returns the meta code of a JSON reply, or -1 after reporting to Crashlytics when parsing
     * fails.
     */
    private fun getMetaCode(response: String?) : Int {
        return try {
            val responseObj = JsonParser.parseString(response).asJsonObject
            val meta = Gson().fromJson(responseObj["meta"], Meta::class.java)
            meta.code
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            -1
        }
    }

    private suspend fun makeNewAuthRequest(
        useAppCheck: Boolean,
        forceRefresh: Boolean
    ) : String? {
        var networkResponse : String? = null

        val deviceId = SessionHelper.getDeviceId()
        // The third attempt sends no App Check token at all, so the server sees the request
        // without one.
        val appCheckTokenStatePair = if (!useAppCheck) Pair(null, null)
        else getAppCheckToken(forceRefresh)

        try {
            val response = sessionService.getNewAuthToken(
                deviceId = deviceId,
                brandId = 19,
                fcmToken = SessionHelper.getFcmToken(),
                firebaseAppCheckToken = appCheckTokenStatePair.first,
                appCheckBackendLog = appCheckTokenStatePair.second
            )
            // A non-2xx reply still yields its error body, so the caller can read its meta code,
            // such as 406.
            networkResponse = if (response.isSuccessful) response.body()?.toString()
            else response.errorBody()?.string()
        } catch (e: Exception) {
            Events.appCheckTokenFailure(deviceId, "api_log", e.message)
        }

        // Whenever no App Check token went out, either by choice or because fetching one failed,
        // the server reply (null if the call threw) is logged as well.
        if (appCheckTokenStatePair.first == null) {
            Events.appCheckTokenFailure(deviceId, "api_log", networkResponse)
        }

        return networkResponse
    }

    private suspend fun getAppCheckToken(forceRefresh : Boolean) : Pair<String?, String?> {
        // Wraps the callback-based App Check task in a coroutine. The second element of the pair
        // is a status text for the server log: "success", the failure message, or "expired | "
        // followed by the status of a forced retry.
        return suspendCancellableCoroutine { continuation ->
            val deviceId = SessionHelper.getDeviceId()
            Firebase.appCheck.getAppCheckToken(forceRefresh)
                .addOnSuccessListener { tokenResponse ->
                    if (tokenResponse.token.isBlank()) {
                        // A blank token is only logged; it is still returned below as a success.
                        Events.appCheckTokenFailure(
                            deviceId = deviceId,
                            action = "success_log",
                            message = "Empty token received"
                        )
                    }
                    // Refresh only if the token has expired
                    if (!forceRefresh && tokenResponse.expireTimeMillis <= System.currentTimeMillis()) {
                        Events.appCheckTokenFailure(
                            deviceId = deviceId,
                            action = "expired_log",
                            message = tokenResponse.token
                        )
                        // An expired token triggers one forced fetch in the caller's context. A
                        // forced fetch never takes this branch, so the recursion goes at most one
                        // level deep.
                        continuation.context.let { coroutineContext ->
                            continuation.invokeOnCancellation {}
                            CoroutineScope(coroutineContext).launch {
                                val tokenStatePair = getAppCheckToken(true)
                                if (continuation.isActive) continuation.resume(Pair(tokenStatePair.first, "expired | ${tokenStatePair.second}"))
                            }
                        }
                    } else {
                        // The isActive checks keep a cancelled or already-resumed continuation
                        // from being resumed again.
                        if (continuation.isActive) continuation.resume(Pair(tokenResponse.token, "success"))
                    }
                }
                .addOnFailureListener { e ->
                    val message = e.message?.replace("\n", " | ")?.replace("\r", " | ")?.take(1000) ?: "Unknown error message"
                    Events.appCheckTokenFailure(
                        deviceId = deviceId,
                        action = "failure_log",
                        message = message
                    )
                    if (continuation.isActive) continuation.resume(Pair(null, message))
                }
        }
    }

    suspend fun refreshAuthToken() {
        // Holds refreshLock and may take registerLock inside it on a 401. getNewAuthToken never
        // takes refreshLock, so the two are always taken in that order.
        refreshLock.withLock { withContext(Dispatchers.IO) {
            var networkResponse : String? = null
            try {
                val headerMap = SessionHelper.getHeaderMap()
                // to get new token from refresh token the token header should be the old one
                (SessionHelper.sessionToken)?.let {
                    // Overrides any Authorization entry from SessionHelper's header map with the
                    // current token.
                    headerMap["Authorization"] = "Bearer $it"
                }
                val response = sessionService.refreshAuthToken(headerMap)

                networkResponse = if (response.isSuccessful) response.body()?.toString()
                else response.errorBody()?.string()

                val responseObj = JsonParser.parseString(networkResponse).asJsonObject
                val meta = Gson().fromJson(
                    responseObj["meta"],
                    Meta::class.java
                )
                // A missing meta makes meta.code throw, and the exception is logged by the catch
                // below. Codes other than 200 and 401 leave the token as it was.
                when (meta.code) {
                    200 -> {
                        val token = responseObj["auth_token"].asString
                        SessionHelper.sessionToken = token
                    }
                    401 -> getNewAuthToken()
                    else -> return@withContext
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e,
                    "customers/get_refresh_token",
                    networkResponse
                )
            }
        } }
    }

    private fun getThrottledResponse(chain: Interceptor.Chain) : Response {
        // Used when a call is refused as a repeat. Callers get HTTP 200 with a body of the form
        // {"meta":{...}} and must check meta.code, which is 429, to tell it apart.
        val meta = Meta()
        meta.code = 429
        meta.status = "OK"
        meta.message = "Duplicate API call prevented"
        meta.error = true
        meta.version = "translation missing: en.v1"
        meta.copyright = "translation missing: en.copyright"

        val metaAsJsonObject = Gson().toJsonTree(meta).asJsonObject
        val mainJsonObject = JsonObject().apply { add("meta", metaAsJsonObject) }
        val responseString = Gson().toJson(mainJsonObject)

        // Falls back to HTTP_2 when the chain has no connection, as in an application interceptor.
        return Response.Builder()
            .protocol(chain.connection()?.protocol() ?: Protocol.HTTP_2)
            .request(chain.request())
            .body(responseString.toResponseBody("application/json".toMediaType()))
            .code(200)
            .message("Duplicate API call prevented")
            .build()
    }

    // region: Interceptors

    private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        // JSON lines are pretty-printed; everything else is logged as it comes.
        val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
            if (message.startsWith('{') || message.startsWith('[')) {
                LogUtils.debug(TAG, formatJsonWithGson(message))
            } else {
                LogUtils.debug(TAG, message)
            }
        }

        // At level NONE the interceptor passes nothing to the logger above, so the level has to be
        // raised for any output.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    private fun formatJsonWithGson(json: String): String {
        return try {
            val jsonElement = JsonParser.parseString(json)
            val gson = GsonBuilder().setPrettyPrinting().create()
            gson.toJson(jsonElement)
        } catch (e: JsonSyntaxException) {
            // If the input is not a valid JSON, return the original string
            json
        }
    }

    /**
     * One lock over requestCache makes the look-up and the store a single step across threads.
     * Example: a call at t=5000 stores an expiry of 6000, and the same URL, session id and body at
     * 5400 is refused. At 6100 it goes through, because the entry has been removed or has expired.
     */
    private fun duplicateInterceptor() = Interceptor { chain ->
        runBlocking(Dispatchers.Default) {
            synchronized(requestCache) {
                val request = chain.request()
                val key = request.url.toString()
                val currentTime = System.currentTimeMillis()
                // The session id comes from the token, so a retry with a renewed token can still
                // match the first send's entry.
                val sessionId = SessionHelper.getSessionId(request.header("Authorization"))
                val buffer = Buffer()
                // Copies the body into a buffer to compare it; a request without a body compares
                // as the empty string.
                request.body?.writeTo(buffer)
                val body = buffer.readUtf8()

                val throttleDetails = requestCache[key]
                if (throttleDetails != null) {
                    val (expireTime, cachedSessionId, cachedBody) = throttleDetails
                    if (currentTime < expireTime && sessionId == cachedSessionId && body == cachedBody) {
                        Events.apiThrottled(key)
                        return@runBlocking getThrottledResponse(chain)
                    }
                }

                // Update the request cache with the current request's details
                requestCache[key] = Triple(currentTime + API_THROTTLE_OFFSET, sessionId, body)

                // Schedule the cache entry for removal after the timeout period
                CoroutineScope(Dispatchers.Default).launch {
                    // Removal one offset later keeps the map from growing with one-off URLs.
                    delay(API_THROTTLE_OFFSET)
                    requestCache.remove(key)
                }

            }
            // Runs outside the lock, so the network call does not hold up other requests.
            return@runBlocking chain.proceed(chain.request())
        }
    }

    private fun sessionInterceptor() = Interceptor { chain ->
        runBlocking(Dispatchers.IO) {
            // Locks this call's own scope, so calls pass here side by side; a call that waits for
            // a new token waits for any renewal already running (refreshLock, registerLock).
            synchronized(this) {
                // Sends once with the current token, then renews and sends once more if the meta
                // code asks for it; there is no second retry.
                var request = chain.request()
                request = updateRequestAuthToken(request)
                var response = chain.proceed(request)

                val authState = isReauthenticationRequired(response)
                if (authState.first) {
                    // The first response has to be closed before the chain can proceed again.
                    response.close()
                    runBlocking(Dispatchers.IO) {
                        if (authState.second == 498) refreshAuthToken()
                        else getNewAuthToken()
                        // A refreshed token keeps its session id, so the first send's throttle
                        // entry is dropped, or the retry would be refused as a repeat of it.
                        requestCache.remove(request.url.toString())
                        // Starts again from the chain's own request so the new token replaces the
                        // old header. If renewal failed, the retry goes out with the token
                        // unchanged.
                        request = updateRequestAuthToken(chain.request())
                        response = chain.proceed(request)
                    }

                }
                return@runBlocking response
            }
        }
    }

    /**
     * Runs first, so every later interceptor and requestCache see the URL with the app and UTM
     * query appended.
     */
    private fun urlInterceptor() = Interceptor { chain ->
        val originalUrl = chain.request().url.toString()
        val updatedUrl = updateUrl(originalUrl)
        val updatedRequest = chain.request().newBuilder()
            .url(updatedUrl)
            .build()
        chain.proceed(updatedRequest)
    }

    // endregion
}
