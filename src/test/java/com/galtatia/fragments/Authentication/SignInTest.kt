package com.galtatia.fragments.Authentication

import android.os.Looper
import android.view.View
import com.fr.view.widget.OtpEditText
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.activities.LoginActivity
import com.galtatia.session.SessionHelper
import com.galtatia.views.CustomEditText
import backend.Backend
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The login screen: a phone number, the OTP the backend sends to it, and the customer is signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val phone = "9876543210"

    @Before
    fun setUp() {
        TestBackend.start()
        ShadowChoreographer.setPaused(true)
        SessionHelper.sessionToken = null
    }

    @Test
    fun aKnownNumberSignsInWithTheOtpSentToIt() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CustomEditText>(R.id.edit_phone_number).setText(phone)
        login.findViewById<View>(R.id.button_continue).performClick()

        val otpField = runUntil { login.findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { Backend.lastOtp(phone) != null } }
        otpField.setText(Backend.lastOtp(phone))
        login.findViewById<View>(R.id.button_submit).performClick()

        runUntil { login.isFinishing.takeIf { it } }
        assertTrue(SessionHelper.isUserLoggedIn())
    }

    @Test
    fun aWrongOtpIsRefusedAndANewNumberSignsUp() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<CustomEditText>(R.id.edit_phone_number).setText(phone)
        login.findViewById<View>(R.id.button_continue).performClick()
        val otpField = runUntil { login.findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { Backend.lastOtp(phone) != null } }
        otpField.setText(if (Backend.lastOtp(phone) == "000000") "111111" else "000000")
        login.findViewById<View>(R.id.button_submit).performClick()
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("OTP is incorrect") } }
        assertFalse(login.isFinishing)
        assertFalse(SessionHelper.isUserLoggedIn())
        controller.pause().stop().destroy()

        val fresh = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fresh.findViewById<CustomEditText>(R.id.edit_phone_number).setText("9123456780")
        fresh.findViewById<View>(R.id.button_continue).performClick()
        // a new number gives a name and an email on the sign-up screen before any OTP is sent
        runUntil { fresh.findViewById<CustomEditText>(R.id.edit_phone_name) }.setText("Ravi Kumar")
        assertEquals(null, Backend.lastOtp("9123456780"))
        fresh.findViewById<CustomEditText>(R.id.edit_email).setText("ravi.kumar@example.com")
        fresh.findViewById<View>(R.id.button_continue).performClick()
        runUntil { fresh.findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { Backend.lastOtp("9123456780") != null } }
            .setText(Backend.lastOtp("9123456780"))
        fresh.findViewById<View>(R.id.button_submit).performClick()
        runUntil { fresh.isFinishing.takeIf { it } }
        assertTrue(SessionHelper.isUserLoggedIn())
    }

    private fun <T> runUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
