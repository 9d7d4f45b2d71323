/*
 * Under Robolectric, creates a SplashActivity and then checks the chat bot id that
 * Util.getChatBotId reads through the application context, so the screen's creation has to come
 * before the lookup.
 */
package com.galtatia.util

import com.galtatia.launcher.SplashActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatBotIdTest {
    @Test
    fun chatBotIdFollowsTheRemoteConfigDefaultsThatScreensSet() {
        // every screen sets the remote-config defaults from res/xml when it is created
        Robolectric.buildActivity(SplashActivity::class.java).create()
        // single_bot defaults to true: the first bot of ymchat.properties
        assertEquals("x0000000000000", Util.getChatBotId(WeakReference(RuntimeEnvironment.getApplication())))
    }
}
