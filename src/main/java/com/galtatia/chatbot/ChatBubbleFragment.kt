/*
 * Shows a floating chat icon that the user can drag, dismiss by dropping it on a dismiss area, or
 * tap to open a YMChat chatbot. newInstance packs the launch values into the arguments bundle, and
 * onCreateView copies them into fields, configures the shared YMChat instance and installs the
 * touch listener. A short tap leads to openChatBot, which reuses that configuration, adds a
 * per-open payload and starts the bot. Dismissal tells ProjectActivityViewModel to hide the bubble
 * and then animates the icon out of its parent.
 */
package com.galtatia.chatbot

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.ProjectActivityViewModel
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.session.DataStoreController
import com.galtatia.session.SessionHelper
import com.galtatia.util.Util
import com.britefen.ymchat.YMChat
import com.britefen.ymchat.YMConfig
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class ChatBubbleFragment : Hilt_ChatBubbleFragment() {
    /**
     * Offset from the finger's raw screen position to the view's position, captured on touch-down,
     * so the grab point stays under the finger; e.g. view.x 50 and rawX 80 give dX -30, so moving
     * the finger to rawX 200 places the view at x 170.
     */
    private var dX = 0f
    private var dY = 0f

    private lateinit var fragmentView: View
    private lateinit var chatIcon: ImageView
    private lateinit var dismissIcon: ConstraintLayout
    private lateinit var intersectionView: View

    private lateinit var ymChat: YMChat
    private lateinit var tracking_id: String
    private lateinit var query: String
    private lateinit var journey: String
    private var faq_id = 0
    private lateinit var ymAuthToken: String
    private lateinit var screenName: String

    private var isDragging = false
    private val projectActivityViewModel: ProjectActivityViewModel by viewModels()
    /**
     * Milliseconds, compared against eventTime minus downTime to tell a tap from a drag.
     */
    private val CLICK_THRESHOLD = 100
    /**
     * Posts the delayed show and hide of the dismiss area; ACTION_UP cancels everything pending on
     * it.
     */
    private val handler = Handler()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentView = inflater.inflate(R.layout.floating_view_layout, container, false)
        chatIcon = fragmentView.findViewById(R.id.active_chat_icon)
        dismissIcon = fragmentView.findViewById(R.id.dismiss_icon)
        intersectionView = fragmentView.findViewById(R.id.intersection_view)
        dismissIcon.visibility = View.GONE
        // When arguments are null the fields stay unset and configureChatBot is skipped, so ymChat
        // is never assigned.
        arguments?.run {
            tracking_id = getString(TRACKING_ID, "")
            query = getString(QUERY, "")
            journey = getString(JOURNEY, "")
            faq_id = getInt(FAQ_ID)
            ymAuthToken = getString(YM_AUTH_TOKEN, "")
            // Falls back to the landing screen title when the bundle has no screen name.
            screenName = getString(SCREEN_NAME, getString(R.string.title_landing_screen))

            configureChatBot()
        }
        setTouchListenerForChatBubble()
        return fragmentView
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListenerForChatBubble() {
        chatIcon.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = view.x - motionEvent.rawX
                    dY = view.y - motionEvent.rawY
                    isDragging = true
                    // The dismiss area appears only after 200 ms, so a quick tap released sooner
                    // cancels this post and never shows it.
                    handler.postDelayed({
                        dismissIcon.visibility = View.VISIBLE
                    }, 200)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                // This will remove the chat bubble if it is overlapping with the dismiss area
                    if (isViewIntersecting(view)) {
                        removeChatBubble(view)
                        handler.postDelayed({
                            dismissIcon.visibility = View.GONE
                        }, 300)
                    }
                    // A zero duration makes the view jump straight to the finger; returning false
                    // leaves the event unconsumed.
                    view.animate().x(motionEvent.rawX + dX).y(motionEvent.rawY + dY)
                        .setDuration(0).start()
                    false
                }

                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        dismissIcon.visibility = View.GONE
                        // Clears every pending post on this handler, including a dismiss area show
                        // that has not fired yet.
                        handler.removeCallbacksAndMessages(null)
                        isDragging = false
                    }
                    // This check runs after the clear above, so the 300 ms hide it posts still
                    // runs.
                    if (isViewIntersecting(view)) {
                        removeChatBubble(view)
                        handler.postDelayed({
                            dismissIcon.visibility = View.GONE
                        }, 300)
                    }
                    // Only elapsed time decides a click, not distance moved; a touch from 1000 ms
                    // to 1080 ms gives 80 < 100 and opens the chatbot even if the finger moved.
                    if (motionEvent.eventTime - motionEvent.downTime < CLICK_THRESHOLD) {
                        handleChatBubbleClick()
                    }
                    true
                }
                else -> {
                    false
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            Events.genericEvent(
                "chat_bubble_loaded", hashMapOf(
                    "screen_name" to screenName, "tracking_id" to tracking_id
                )
            )
        }
    }

    /**
     * getHitRect reports each view's bounds in its own parent's coordinates, and Rect.intersects
     * is true for any overlap of the two rectangles.
     */
    private fun isViewIntersecting(cssView: View): Boolean {
        val chatBubbleRect = Rect()
        val dismissRect = Rect()
        intersectionView.getHitRect(dismissRect)
        cssView.getHitRect(chatBubbleRect)
        return Rect.intersects(dismissRect, chatBubbleRect)
    }

    private fun removeChatBubble(view: View) {
        // The view model is only touched while the fragment is added; the dismiss event is logged
        // either way.
        if (isAdded) projectActivityViewModel.setShowChatBubbleLiveData(false)
        Events.genericEvent(
            "dismiss_chat", hashMapOf()
        )
        // Shrinks and fades the icon over 300 ms, then detaches it. The parent check matters
        // because ACTION_MOVE can call this on every move while the icon overlaps the dismiss
        // area.
        ViewCompat.animate(view).scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).withEndAction {
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }.start()
    }

    private fun handleChatBubbleClick() {
        Events.genericEvent("button_click", hashMapOf("object_name" to "chat_bubble"))
        openChatBot()
    }

    private fun configureChatBot() {
        try {
            // Sets the chatbot id and static options on the shared YMChat singleton. If any step
            // throws, the exception goes to Crashlytics, and ymChat may stay unassigned, which
            // makes openChatBot throw into its own catch.
            val id: String = Util.getChatBotId(WeakReference(context))
            ymChat = YMChat.getInstance()
            val ymConfig = YMConfig(id)
            ymChat.config = ymConfig
            ymChat.config.version = 2
            ymChat.config.enableSpeech = false
            ymChat.config.statusBarColor = R.color.status_bar_color
            ymChat.config.disableActionsOnLoad = true
            ymChat.config.deviceToken = DataStoreController.getFcmTokenSync()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun openChatBot() {
        try {
            // A new payload is built on every open, so customer details and the session token are
            // read fresh each time; a null token is sent as an empty string.
            val payloadObj = HashMap<String, Any>()
            val customer = Util.getCustomer(context)
            payloadObj["query"] = query
            payloadObj["user_name"] = customer.name
            payloadObj["email_id"] = customer.email
            payloadObj["phone_no"] = customer.phone_no
            payloadObj["tracking_id"] = tracking_id
            payloadObj["faq_id"] = faq_id
            payloadObj["auth_token"] = SessionHelper.getSessionToken() ?: ""
            payloadObj["journey"] = journey
            ymChat.config.ymAuthenticationToken = ymAuthToken
            ymChat.config.payload = payloadObj
            // The bot starts only while a context is available.
            context?.let {
                ymChat.startChatbot(it)
            }
            // When the bot closes, active chat tickets are refreshed, but only if the fragment is
            // still attached.
            ymChat.onBotClose {
                if (isAdded) projectActivityViewModel.fetchActiveChatTickets()
            }
        } catch (e: Exception) {
            e.stackTrace
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        private const val TRACKING_ID = "tracking_id"
        private const val QUERY = "query"
        private const val JOURNEY = "journey"
        private const val FAQ_ID = "faq_id"
        private const val YM_AUTH_TOKEN = "ymAuthToken"
        private const val SCREEN_NAME = "screen_name"

        @JvmField
        val TAG: String = ChatBubbleFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            tracking_id: String,
            faq_id: Int,
            query: String,
            journey: String,
            ymAuthToken: String,
            screen_name: String
        ): ChatBubbleFragment {
            // Instances should be created through newInstance; the arguments bundle carries all
            // state into onCreateView.
            val fragment = ChatBubbleFragment()
            // Keys match the companion constants that onCreateView reads back.
            val bundle = Bundle()
            bundle.putString(TRACKING_ID, tracking_id)
            bundle.putInt(FAQ_ID, faq_id)
            bundle.putString(QUERY, query)
            bundle.putString(JOURNEY, journey)
            bundle.putString(YM_AUTH_TOKEN, ymAuthToken)
            bundle.putString(SCREEN_NAME, screen_name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
