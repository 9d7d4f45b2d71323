/*
 * Gives this package's tests a signed-in session, and two ways to wait for asynchronous work while
 * Robolectric keeps the main looper paused. signIn runs its two blocking sign-in calls inside
 * offMain, which keeps idling the main looper while a worker thread waits on the network. await
 * instead polls a condition between short looper idles, for answers that arrive later through
 * LiveData or callbacks. The view model test starts the test backend and the data store before
 * calling signIn.
 */
package com.galtatia.location

import android.os.Looper
import backend.Backend
import com.galtatia.apiclient.ApiClient
import com.galtatia.networkinterface.AccountsService
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.SessionUtil
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in and waiting for the tests of this part (addresses, help, refunds, referral, notifications). */
object AddressTestSupport {
    /** The data file's customer (Asha Rao, id 1, referral code ASHA50). */
    const val PHONE = "9876543210"

    /** Signs the data file's customer in with the OTP the backend sent, through the app's sign-in service and session client. */
    fun signIn() = offMain {
        SessionHelper.validateSession()
        val service = ApiClient.create(AccountsService::class.java, Constants.ENDPOINT_ACCOUNTS_BASE_URL)
        fun send(body: HashMap<String, String>) = service.signIn(SessionUtil.getHeaders(RuntimeEnvironment.getApplication()),
            body, null, null, null, "android").execute().body()!!
        // The first call only asks for an OTP (initiate is true). The backend records that OTP, so
        // the second call can read it back through Backend.lastOtp.
        send(hashMapOf("phone_no" to PHONE, "initiate" to "true", "login_method" to "otp"))
        val answer = send(hashMapOf("phone_no" to PHONE, "otp" to Backend.lastOtp(PHONE), "login_method" to "otp"))
        // The auth_token of the verifying answer is stored as SessionHelper's session token.
        SessionHelper.sessionToken = answer["auth_token"].asString
    }

    /** Runs blocking network work off the main thread while the main looper is idled. */
    fun <T> offMain(work: () -> T): T {
        // runCatching keeps an exception thrown on the worker, so getOrThrow rethrows it on the
        // calling thread instead of losing it.
        var result: Result<T>? = null
        val call = Thread { result = runCatching(work) }.apply { start() }
        // Each round idles the looper, then waits at most 20 ms for the worker. Main-thread tasks
        // the work depends on keep running until the thread ends.
        while (call.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            call.join(20)
        }
        // One last idle runs anything the work posted just before it finished.
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    /** Idles the main looper until found gives a value (network answers arrive on other threads). */
    fun <T> await(found: () -> T?): T {
        // The limit is 20 seconds in all. Each round takes 20 ms of looper time plus 20 ms of
        // sleep, so that is roughly 500 rounds before the AssertionError.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            // idleFor also moves the looper's clock on by 20 ms, so delayed posts come due as
            // well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
