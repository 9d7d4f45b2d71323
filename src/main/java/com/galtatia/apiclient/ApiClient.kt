/*
 * Builds and caches the Retrofit instance behind the API services, and fits every OkHttp client it
 * builds with interceptors that run in a fixed order: query tagging, session-token handling,
 * duplicate-call throttling, then logging. The session interceptor adds the bearer token and reads
 * the response's meta code. On 498 it refreshes the token, on 401 it registers the device again,
 * and then it resends the request once. Device registration tries App Check tokens in up to three
 * modes, and the refresh and registration calls each run under their own mutex on the IO
 * dispatcher. requestCache is shared by the throttling and session interceptors; the session
 * interceptor clears a URL's entry before its retry.
 */
package com.galtatia.apiclient

import android.widget.Toast
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.firebase.appcheck.ktx.appCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.galtatia.Box8Application
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.session.SessionHelper
import com.galtatia.session.SessionService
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

/**
 * Director class for generating and services with Retrofit instance
 * Also maintains unsigned device token
 */
internal object ApiClient {
  private const val TAG = "ApiClient OkHttp"
  /**
   * Shared instance used by create. It is rebuilt whenever create is asked for a different base
   * URL, and all access happens inside create's synchronized block.
   */
  private var retrofit: Retrofit? = null

  /**
   * Built during object initialisation on a Retrofit and client of its own, so a token renewal
   * never waits for a slot of the shared client's dispatcher held by the calls waiting for it.
   */
  private val sessionService = getSessionService()

  /**
   * Read and write timeout in milliseconds for each client that getClient builds.
   */
  private const val API_TIMEOUT = 2000L
  /**
   * Window in milliseconds during which an identical request is refused. It is also the delay
   * before that request's cache entry is removed.
   */
  private const val API_THROTTLE_OFFSET = 1_000L

  /**
   * The key is the URL after urlInterceptor has appended its query, because that interceptor runs
   * before the duplicate check.
   */
  internal val requestCache = ConcurrentHashMap<String, Triple<Long, String?, String?>>() // url -> Triple(expireTime, sessionId, requestBody)

  /**
   * Refreshes run one at a time app-wide, and so do registrations; two locks, because a refresh
   * the server refuses registers while it holds the first.
   */
  private val refreshLock = Mutex()
  private val registerLock = Mutex()

  /**
   * Returns a service proxy. If the base URL changes between calls, the whole Retrofit and its
   * client are rebuilt, so create(A), create(B), create(A) builds three instances.
   */
  fun <T> create(
      service: Class<T>,
      baseUrl: String = Constants.ENDPOINT_BASE_URL,
  ): T =
      synchronized(this) {
        if (retrofit?.baseUrl()?.toString() != baseUrl) {
          retrofit = initializeRetrofit(baseUrl)
        }

        // Never null here, because the branch above assigns it under the same lock.
        retrofit!!.create(service)
      }

  /**
   * Each call builds a fresh client through getClient. The lenient Gson accepts loosely formed
   * JSON, and the special-float setting lets NaN and Infinity be written instead of throwing.
   */
  private fun initializeRetrofit(baseUrl: String): Retrofit {
    val gson =
        GsonBuilder()
            .serializeSpecialFloatingPointValues()
  .setLenient()
            .create()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(getClient())
        .build()
  }

  /**
   * The order of the interceptors matters. The session interceptor wraps the duplicate check, so
   * its retry is checked again, and the logger sees the request after the Authorization header has
   * been added.
   */
  private fun getClient(): OkHttpClient =
      OkHttpClient.Builder()
          .readTimeout(API_TIMEOUT, TimeUnit.MILLISECONDS)
          .writeTimeout(API_TIMEOUT, TimeUnit.MILLISECONDS)
          .addInterceptor(urlInterceptor())
          .addInterceptor(sessionInterceptor())
          .addInterceptor(duplicateInterceptor())
          .addInterceptor(httpLoggingInterceptor())
          .build()

  /**
   * Uses the accounts base URL and its own client, as the field comment above describes.
   */
  private fun getSessionService(): SessionService =
      initializeRetrofit(Constants.ENDPOINT_ACCOUNTS_BASE_URL).create(
          SessionService::class.java,
      )

  private fun updateUrl(url: String): String {
    val sb = StringBuilder(url)
    sb.append(
        if (url.contains('?')) {
          '&'
        } else {
          '?'
        },
    )
    sb.append(getAppQuery())

    val utmQuery = getUtmQuery()
    if (utmQuery.isNotBlank()) {
      sb.append("&$utmQuery")
    }

    return sb.toString()
  }

  /**
   * For example, a UTM_QUERY of "utm_medium=app&utm_source=push&x=1&bad" keeps only the allowed
   * keys, in list order: "utm_source=push&utm_medium=app". Pairs without exactly one '=' are
   * dropped, and for a repeated key toMap keeps the last value.
   */
  private fun getUtmQuery(): String {
    val utmOrigin = Constants.UTM_QUERY ?: return ""
    if (utmOrigin.isBlank()) return ""
    val allowedUtmKeys = listOf("utm_source", "utm_medium", "utm_campaign")

    val params =
        utmOrigin.split("&")
            .mapNotNull { pair ->
              pair
                  .split("=")
                  .takeIf { it.size == 2 }
                  ?.let { it.first() to it.last() }
            }
            .toMap()

    return allowedUtmKeys
        .mapNotNull { key -> params[key]?.let { value -> "$key=$value" } }
        .joinToString("&")
  }

  /**
   * mapOf keeps insertion order, so this always yields "platform=android&origin=eatclub&ver=129".
   */
  private fun getAppQuery(): String {
    return mapOf(
            "platform" to "android",
            "origin" to "eatclub",
            "ver" to "129",
        )
        .entries
        .joinToString(separator = "&") { (key, value) ->
          "$key=$value"
        }
  }

  /**
   * With no stored token the request is returned unchanged. Otherwise header() replaces any
   * Authorization value already present.
   */
  private fun updateRequestAuthToken(request: Request): Request {
    val sessionToken = SessionHelper.sessionToken ?: return request

    return request.newBuilder()
        .header("Authorization", "Bearer $sessionToken")
        .build()
  }

  /**
   * Returns (true, code) only when the body's meta code is 401 or 498. Any other code, a missing
   * meta, a non-object body or any parse error gives (false, 0).
   */
  internal fun isReauthenticationRequired(response: Response): Pair<Boolean, Int> {
    var code: Number? = null
    var stringResponse: String? = null
    try {
      // peekBody reads a copy, so the caller can still hand the same response on or read it again.
      stringResponse = response.peekBody(Long.MAX_VALUE).string()
      val jsonObject = JsonParser.parseString(stringResponse).asJsonObject

      // If "meta" is absent, Gson returns null for the null element, and the null check below
      // handles it.
      val meta = Gson().fromJson(jsonObject["meta"], Meta::class.java)
      if (meta != null) {
        code =
            when (meta.code.toInt()) {
              401,
              498,
              -> meta.code
              else -> null
            }
      }
    } catch (e: Exception) {
      Events.apiExceptionHandling(
              e,
              "reauthentication ${response.request.url}",
              stringResponse,
          )

      code = null
    }

    return if (code != null) Pair(true, code.toInt()) else Pair(false, 0)
  }

  /**
   * Tries three modes in order: an App Check token, an App Check token after reinitialising, then
   * no token. It moves to the next mode only while the server answers with meta code 406, so a 406
   * followed by a 200 stops after the second call.
   */
  internal suspend fun getNewAuthToken() =
      registerLock.withLock { withContext(Dispatchers.IO) {
        var response: String? = null
        try {
          for (pair in
              listOf(
                  Pair(true, false),
                  Pair(true, true),
                  Pair(false, false),
              )) {
            response = makeNewAuthRequest(pair.first, pair.second)
            // getMetaCode returns -1 for a null or unparsable response, which also ends the loop.
            // The parsing below then throws into the catch.
            if (getMetaCode(response) != 406) break
          }

          // Parse the response string into a JsonObject
          val jsonObject = JsonParser.parseString(response).asJsonObject

          // Parse the meta object using Gson
          val meta = Gson().fromJson(jsonObject["meta"], Meta::class.java)

          // Extract the unsigned_auth_token
          val authToken = jsonObject["unsigned_auth_token"]?.asString
          // A blank or missing unsigned_auth_token leaves the stored token unchanged, logs the
          // meta, and shows the server's message.
          if (!authToken.isNullOrBlank()) {
            SessionHelper.sessionToken = authToken
          } else {
            Events.appCheckTokenFailure(
                SessionHelper.deviceId,
                "final_api_log",
                jsonObject["meta"].toString(),
            )
            Toast.makeText(
                    Box8Application.getInstance().applicationContext,
                    meta.message,
                    Toast.LENGTH_LONG,
                )
                .show()
          }
        } catch (e: Exception) {
          Events.apiExceptionHandling(e, "device/register", response.toString())
        }
      } }

  /**
   * Returns the meta code, or -1 for null input, non-object JSON, a missing meta or any other
   * parse failure.
   */
  internal fun getMetaCode(response: String?): Int =
      try {
        // Parse the response string into a JsonObject
        val jsonObject = JsonParser.parseString(response).asJsonObject

        // Parse the meta object using Gson
        val meta = Gson().fromJson(jsonObject["meta"], Meta::class.java)

        meta.code
      } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        -1
      }

  /**
   * Returns the raw body text of either a success or an error response, or null when the call
   * itself throws.
   */
  internal suspend fun makeNewAuthRequest(
      shouldCallAppCheck: Boolean,
      reInitializeAppCheck: Boolean,
  ): String? {
    val deviceId = SessionHelper.deviceId

    // When App Check is skipped, both the token and the error message are sent as null.
    val (token, errorMessage) =
        when {
          !shouldCallAppCheck -> Pair(null, null)
          else -> getAppCheckToken(reInitializeAppCheck)
        }

    var response: String? = null
    try {
      val jsonObject: JsonObject? =
          sessionService
              .getNewAuthToken(
                  token,
                  errorMessage,
                  deviceId,
                  19,
                  SessionHelper.getFcmToken(),
              )
              .let { res ->
                if (res.isSuccessful) {
                  res.body()
                } else {
                  // string() consumes the error body. It is kept as response so that the caller
                  // can still read its meta code.
                  res.errorBody()?.apply { response = string() }
                  null
                }
              }

      if (jsonObject != null) response = jsonObject.toString()
    } catch (e: Exception) {
      Events.appCheckTokenFailure(deviceId, "api_log", e.message)
    }

    // Every call made without an App Check token is reported, together with whatever the server
    // answered.
    if (token == null) {
      Events.appCheckTokenFailure(deviceId, "api_log", response)
    }

    return response
  }

  /**
   * Bridges the Firebase task callbacks into a suspension. It resumes with (token, "success"), or
   * with (null, message) on failure. A blank token is logged but still returned as a success. The
   * isActive checks stop a cancelled continuation from being resumed.
   */
  internal suspend fun getAppCheckToken(reInitializeAppCheck: Boolean): Pair<String?, String?> =
      suspendCancellableCoroutine<Pair<String?, String?>> { coroutine ->
        val deviceId = SessionHelper.deviceId
        Firebase.appCheck
            .getAppCheckToken(reInitializeAppCheck)
            .addOnSuccessListener { appCheckToken ->
              if (appCheckToken.token.isBlank()) {
                Events.appCheckTokenFailure(
                    deviceId,
                    "success_log",
                    "Empty token received",
                )
              }

              // An expired token is only checked on the non-forced path, and the retry below
              // forces a refresh, so this recursion goes at most one level deep.
              if (
                  !reInitializeAppCheck &&
                      appCheckToken.expireTimeMillis <= System.currentTimeMillis()
              ) {
                Events.appCheckTokenFailure(
                    deviceId,
                    "expired_log",
                    appCheckToken.token,
                )
                coroutine.invokeOnCancellation {}
                // Runs the forced refresh in the caller's context and resumes the waiting
                // continuation with its result, prefixed with "expired | ".
                CoroutineScope(coroutine.context).launch {
                  val result = getAppCheckToken(true)
                  if (coroutine.isActive) {
                    coroutine.resume(Pair(result.first, "expired | ${result.second}"))
                  }
                }
              } else {
                if (coroutine.isActive) {
                  coroutine.resume(Pair(appCheckToken.token, "success"))
                }
              }
            }
            .addOnFailureListener { e ->
              val apiLog =
                  (e.message ?: "Unknown error message")
                      .replace("\n", " | ")
                      .replace("\r", " | ")
                      .take(1000)
              // Line breaks are replaced and the text is capped at 1000 characters before it is
              // logged and returned as the error message.
              Events.appCheckTokenFailure(deviceId, "failure_log", apiLog)
              if (coroutine.isActive) {
                coroutine.resume(Pair(null, apiLog))
              }
            }
      }

  /**
   * Sends the session headers plus the current bearer token. On meta 200 it stores auth_token, and
   * on 401 it falls through to device registration. Any other code, or any failure, leaves the
   * stored token unchanged; exceptions are reported and swallowed.
   */
  internal suspend fun refreshAuthToken() =
      refreshLock.withLock { withContext(Dispatchers.IO) {
        var response: String? = null
        try {
          val headerMap = SessionHelper.getHeaderMap()
          // Adds the bearer header only when a token exists, so a device with no token sends the
          // plain header map.
          SessionHelper.sessionToken?.let { headerMap["Authorization"] = "Bearer $it" }

          val jsonObject: JsonObject? =
              sessionService.refreshAuthToken(headerMap).let { res ->
                if (res.isSuccessful) {
                  res.body()
                } else {
                  res.errorBody()?.apply { response = string() }
                  null
                }
              }

          if (jsonObject != null) response = jsonObject.toString()

          // Parse the response string into a JsonObject
          val responseObject = JsonParser.parseString(response).asJsonObject

          // Parse the meta object using Gson
          val meta = Gson().fromJson(responseObject["meta"], Meta::class.java)

          when (meta.code) {
            200 -> {
              // Extract the new auth_token
              val newToken = responseObject["auth_token"].asString
              SessionHelper.sessionToken = newToken
            }
            401 -> getNewAuthToken()
            else -> {}
          }
        } catch (e: Exception) {
          Events.apiExceptionHandling(e, "customers/get_refresh_token", response)
        }
      } }

  /**
   * Utility function to return a response with meta code 429 for throttled API calls
   */
  internal fun getThrottledResponse(chain: Interceptor.Chain) : Response {
    // The throttled reply carries HTTP status 200, so Retrofit treats it as a success. Callers
    // must read meta code 429 in the body to detect it.
    val meta = Meta()
    meta.code = 429
    meta.status = "OK"
    meta.message = "Duplicate API call prevented"
    meta.error = true
    meta.version = "translation missing: en.v1"
    meta.copyright = "translation missing: en.copyright"

    // The body comes out as {"meta":{"code":429,…}}, matching the shape that getMetaCode and
    // isReauthenticationRequired parse.
    val metaObject = Gson().toJsonTree(meta).asJsonObject
    val responseObject = JsonObject()
    responseObject.add("meta", metaObject)

    val json = Gson().toJson(responseObject)


    // The protocol falls back to HTTP_2 when the chain has no connection, which is the case in
    // interceptors added with addInterceptor.
    return Response.Builder()
      .protocol(chain.connection()?.protocol() ?: Protocol.HTTP_2)
      .request(chain.request())
      .body(json.toResponseBody("application/json".toMediaType()))
      .code(200)
      .message("Duplicate API call prevented")
      .build()
  }

  /**
   * Bodies that start like JSON objects or arrays are pretty-printed, and other lines are logged
   * as they are.
   */
  private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
    val interceptor = HttpLoggingInterceptor { message ->
      when {
        message.startsWith('{') || message.startsWith('[') ->
            LogUtils.debug(TAG, formatJsonWithGson(message))

        else -> LogUtils.debug(TAG, message)
      }
    }

    // At level NONE the logger receives no messages, so this level must be raised for anything to
    // reach LogUtils.
    interceptor.level = HttpLoggingInterceptor.Level.NONE

    return interceptor
  }

  /**
   * Captures request bodies up to 250000 bytes and redacts the Authorization and Cookie headers in
   * what it records.
   */
  private fun chuckerInterceptor() =
      ChuckerInterceptor.Builder(Box8Application.getInstance().applicationContext)
          .collector(
              ChuckerCollector(Box8Application.getInstance().applicationContext, true),
          )
          .maxContentLength(250000L)
          .redactHeaders("Authorization", "Cookie")
          .alwaysReadResponseBody(true)
          .build()

  /**
   * Input that is not valid JSON is returned unchanged, so plain log lines pass through.
   */
  private fun formatJsonWithGson(json: String): String {
    return try {
      // Parse the input string to a JsonElement
      val parsedJson = JsonParser.parseString(json)

      // Create a Gson instance with pretty printing enabled
      val gson = GsonBuilder().setPrettyPrinting().create()

      // Format the JSON string with indentation
      gson.toJson(parsedJson)
    } catch (e: JsonSyntaxException) {
      // Handle invalid JSON input
      json
    }
  }
  /**
   * Refuses a request whose URL, session id and body all match a stored entry that has not yet
   * expired. For example, a POST at t=0 is stored with an expiry of 1000. An identical POST at
   * t=400 gets the throttled reply, and at t=1200 it proceeds.
   */
  private fun duplicateInterceptor() =
    Interceptor { chain: Interceptor.Chain ->
      runBlocking(Dispatchers.Default) {
        synchronized(requestCache) {
          val request = chain.request()
          val index = request.url.toString()
          val now = System.currentTimeMillis()

          // Extract Authorization header (if exists)
          val clientSessionId =
            SessionHelper.getSessionId(request.header("Authorization"))

          // Extract Request Body
          val requestBuffer = Buffer()
          // Writing the body into a buffer gives its text for comparison. A request without a
          // body, such as a GET, compares as an empty string.
          request.body?.writeTo(requestBuffer)
          val requestBodyString = requestBuffer.readUtf8()

          // Check if we have a cached identical request
          val cachedEntry = requestCache[index]
          if (cachedEntry != null) {
            val (expireTime, storedSessionId, storedRequestBody) = cachedEntry

            // Block if URL, SessionID, and RequestBody match within the expiration time
            if (
              now < expireTime &&
              clientSessionId == storedSessionId &&
              requestBodyString == storedRequestBody
            ) {
              // A refused request returns before the store below, so it does not extend the
              // original entry's expiry.
              Events.apiThrottled(index)
                return@runBlocking getThrottledResponse(chain)
            }
          }

          // Store response time & request details
          val expireTime = now + API_THROTTLE_OFFSET
          requestCache[index] = Triple(expireTime, clientSessionId, requestBodyString)

          // Clean up expired entries asynchronously
          CoroutineScope(Dispatchers.Default).launch {
            delay(API_THROTTLE_OFFSET)
            requestCache.remove(index) // Remove expired request
          }

        }
        // The network call happens outside the synchronized block, so the lock only covers the
        // cache check and update.
        chain.proceed(chain.request())
      }
    }




  /**
   * Sends the request with the current token. If the meta code asks for reauthentication, it gets
   * a new token and resends once, returning the second response even if that one fails again.
   */
  private fun sessionInterceptor() =
      Interceptor { chain: Interceptor.Chain ->
        runBlocking(Dispatchers.IO) {
          synchronized(this) {
            val request = updateRequestAuthToken(chain.request())
            var response = chain.proceed(request)
            val isReauthenticationRequired = isReauthenticationRequired(response)
            if (isReauthenticationRequired.first) {
              // The first response is closed because the retried response replaces it.
              response.close()
              runBlocking(Dispatchers.IO) {
                when (isReauthenticationRequired.second) {
                  // 498 leads to a token refresh, and the only other code that reaches here, 401,
                  // leads to registering the device again.
                  498 -> refreshAuthToken()
                  else -> getNewAuthToken()
                }

                // A refreshed token keeps its session id, so the first send's throttle entry is
                // dropped, or the retry would be refused as a repeat of it.
                requestCache.remove(request.url.toString())
                // chain.request() here already carries the query added by urlInterceptor, so the
                // retry is not tagged twice. updateRequestAuthToken swaps in the new token.
                response = chain.proceed(updateRequestAuthToken(chain.request()))
              }
            }

            response
          }
        }
      }

  /**
   * Rewrites each outgoing URL with the app and UTM query before the later interceptors see it.
   */
  private fun urlInterceptor() =
      Interceptor { chain: Interceptor.Chain ->
        val originalUrl = chain.request().url.toString()
        chain.proceed(chain.request().newBuilder().url(updateUrl(originalUrl)).build())
      }
}
