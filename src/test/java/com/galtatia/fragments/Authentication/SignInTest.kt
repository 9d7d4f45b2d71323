/*
 * Walks a new phone number through the login screen opened from the account tab. It reads the
 * hints, provokes the empty-name error, fills in the details and reaches the OTP box. A wrong code
 * is typed and refused, and then the code the test backend recorded for the number is typed and
 * accepted. The login screen is then torn down and the main screen resumed before the account tab
 * is checked.
 */
package com.galtatia.fragments.Authentication

import android.view.View
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.LoginActivity
import com.galtatia.session.SessionHelper
import com.galtatia.views.CustomEditText
import com.fr.view.widget.OtpEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * (The known number's sign-in is UserSteps.signIn.) A new number from the account tab gives a
 * name and an e-mail before any OTP is sent (each box says what it takes, no error shows until an
 * empty name is sent); a wrong OTP is refused with the backend's message, the right one signs the
 * new customer up and the account tab greets them.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun aNewNumberSignsUpAndAWrongOtpIsRefused() {
        TestBackend.start()
        val main = UserSteps.launch()
        // The account tab's view may not exist or be reachable right after launch, so the tap
        // waits for it.
        UserSteps.tap(runUntil { main.get().findViewById<View>(R.id.nav_graph_account)?.takeIf { UserSteps.reachable(it) } })
        UserSteps.tap(main.get(), "Login")
        val (_, controller) = UserSteps.open(main, LoginActivity::class.java)
        val login = controller.get()
        val phone = "9123456780"
        // field waits until the box is shown, so each call to field or hint also waits for the
        // step of the screen that shows it.
        fun field(id: Int) = runUntil { login.findViewById<CustomEditText>(id)?.takeIf { it.isShown } }
        fun hint(id: Int) = field(id).findViewById<TextInputLayout>(R.id.edit_textInput_layout).hint.toString()

        assertEquals("Mobile number", hint(R.id.edit_phone_number))
        UserSteps.type(field(R.id.edit_phone_number), phone)
        UserSteps.tap(login, "Continue")
        field(R.id.edit_phone_name)
        UserSteps.save(login, "sign_up")
        assertEquals(listOf("Name", "Email"), listOf(hint(R.id.edit_phone_name), hint(R.id.edit_email)))
        assertNull(UserSteps.shown(login, "Please enter your name"))
        UserSteps.tap(login, "Continue")
        runUntil { UserSteps.shown(login, "Please enter your name") }
        UserSteps.type(field(R.id.edit_phone_name), "Ravi Kumar")
        // No OTP is recorded for the number yet: giving the name alone sends none.
        assertEquals(null, Backend.lastOtp(phone))
        UserSteps.type(field(R.id.edit_email), "ravi.kumar@example.com")
        UserSteps.tap(login, "Continue")
        val otp = runUntil { login.findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { it.isShown } }
        runUntil { Backend.lastOtp(phone) }
        // Types a code that is sure to differ from the recorded one: 111111 if the backend's code
        // is 000000, otherwise 000000.
        UserSteps.type(otp, if (Backend.lastOtp(phone) == "000000") "111111" else "000000")
        UserSteps.tap(login, "Submit")
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("The OTP is incorrect") } }
        // After the refusal, the login screen stays open and no session exists.
        assertFalse(login.isFinishing)
        assertFalse(SessionHelper.isUserLoggedIn())

        UserSteps.type(otp, Backend.lastOtp(phone)!!)
        UserSteps.tap(login, "Submit")
        runUntil { login.isFinishing.takeIf { it } }
        // The finished login screen is stopped and destroyed before the main screen restarts and
        // resumes, as happens when one activity finishes over another.
        controller.pause().stop().destroy()
        main.restart().resume()
        assertTrue(SessionHelper.isUserLoggedIn())
        runUntil { UserSteps.find(main.get().window.decorView, "Ravi Kumar") }
    }
}
