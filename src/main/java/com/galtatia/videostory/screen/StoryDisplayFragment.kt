/*
 * Plays one HLS video, whose URL comes from the fragment arguments, inside a card that the host
 * activity shows either as a small picture-in-picture window or full screen. The host must
 * implement PageViewOperator and StoryDisplayFragmentControl, and the fragment calls the latter to
 * resize or remove itself. onViewCreated builds the ExoPlayer, and its loading callback starts a
 * self-reposting runnable that keeps the time bar and timer text in step with playback. A controls
 * group fades in on touch and, only in full screen, fades out three seconds later unless the user
 * is scrubbing. Playback begins only once onResume has run and loading has finished, and each
 * button press is logged to Firebase Analytics.
 */
package com.galtatia.videostory.screen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.Box8Application
import com.galtatia.R
import com.galtatia.databinding.FragmentStoryDisplayBinding
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.videostory.customview.StoriesProgressView
import com.galtatia.videostory.utils.hide
import com.galtatia.videostory.utils.show

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Acts as the click listener for its own buttons and as a StoriesProgressView.StoriesListener,
 * where onComplete releases the player.
 */
class StoryDisplayFragment constructor() : Fragment(), View.OnClickListener, StoriesProgressView.StoriesListener {
    private lateinit var closeStory: ImageView
    private lateinit var fullScreenStory: ImageView
    private lateinit var groupStoryControls: Group
    /**
     * Rebuilt in each initializePlayer call as a plain HTTP factory, through which the HLS source
     * fetches the playlist and its segments.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Becomes true the first time the player reports that loading has stopped; until then onResume
     * keeps the player paused and leaves starting to the loading callback.
     */
    private var onVideoPrepared = false
    private lateinit var playPauseStory: ImageView
    private lateinit var videoStoryCard: CardView
    private lateinit var volumeOnOff: ImageView
    /**
     * Level saved when muting so that unmuting restores it; for example, a player at 1.0 is set to
     * 0 and later back to 1.0.
     */
    private var currentVolume = 0f
    private var fragmentControl: StoryDisplayFragmentControl? = null
    /**
     * Set on the first onResume and never cleared, so it means "resumed at least once";
     * initializePlayer and resumeCurrentStory check it before starting playback.
     */
    private var onResumeCalled = false
    private var pageViewOperator: PageViewOperator? = null
    private var simpleExoPlayer: ExoPlayer? = null
    /**
     * User-chosen play state; PAUSE here keeps resumeCurrentStory from restarting playback when
     * buffering ends.
     */
    private var storyStatus = StoryPlayStatus.PLAY
    /**
     * Starts ON, but initializePlayer clicks the volume button once, so every new player begins
     * muted.
     */
    private var storyVolume = StoryVolume.ON
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroy has cleared
     * the backing field.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentStoryDisplayBinding? = null
    private lateinit var storySeekBar: DefaultTimeBar
    private lateinit var storyTimer: TextView
    /**
     * Screen density taken in onAttach and used to turn the dp sizes in the control-resizing
     * methods into pixels.
     */
    var scale = 0f
    /**
     * True between onScrubStart and onScrubStop; while it is set, a pending auto-hide of the
     * controls does nothing.
     */
    private var isScrubbing = false

    private val currentScreen: String = "Video Plating Screen"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException unless the host activity implements PageViewOperator
        // and StoryDisplayFragmentControl.
        pageViewOperator = context as PageViewOperator
        fragmentControl = context as StoryDisplayFragmentControl
        scale = context.resources.displayMetrics.density
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoryDisplayBinding.inflate(inflater, container, false)
        // Returns false so the touch is not consumed here; a press records drag offsets and,
        // outside PIP, shows the controls, which hide again after three seconds.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The cast requires the root to sit in a FrameLayout parent; xDelta and
                        // yDelta keep the finger's distance from the view's left and top margins.
                        val lParams = view.layoutParams as FrameLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin

                        if (mode != VideoMode.PIP) {
                            displayStoryControlsOverlay()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        dragStoryDisplayFragment(x, y, view, event)
                    }
                }
                return false
            }
        })
        initializeViewsAndSetEvents()
        return binding.root
    }

    /**
     * Starts as PIP and changes only through the two transition methods; the auto-hide checks read
     * it.
     */
    var mode = VideoMode.PIP
        private set

    /**
     * Read from the arguments on first access and then cached; it is both the media URI and the
     * key into the application-wide counter map.
     */
    val url by lazy { arguments?.getString(EXTRA_URL) }

    private var xDelta = 0
    private var yDelta = 0

    /**
     * Sets playWhenReady directly, without checking storyStatus or onResumeCalled; does nothing
     * before a player exists.
     */
    fun setPlayExoPlayer(playWhenReady: Boolean) {
        simpleExoPlayer?.playWhenReady = playWhenReady
    }

    /**
     * Caches the binding's views in the lateinit fields; must run before initializePlayer, which
     * clicks volumeOnOff and adds a listener to storySeekBar.
     */
    private fun initializeViewsAndSetEvents() {

        fullScreenStory = binding.fullscreenStory
        groupStoryControls = binding.groupStoryControls
        videoStoryCard = binding.videoStoryCard
        storyTimer = binding.storiesTimer
        storySeekBar = binding.storiesProgressView
        playPauseStory = binding.playPauseStory
        volumeOnOff = binding.volumeOnOffStory
        closeStory = binding.closeStory

        volumeOnOff.setOnClickListener(this)
        closeStory.setOnClickListener(this)
        fullScreenStory.setOnClickListener(this)
        playPauseStory.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the player's built-in controls, since this fragment draws its own overlay and time
        // bar.
        binding.storyDisplayVideo.useController = false
        // Builds and prepares the player; in PIP the overlay is shown at once because that mode
        // has no auto-hide.
        updateStory()
        setUpUi()
        if (mode == VideoMode.PIP) {
            displayStoryControlsOverlay()
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeCalled = true
        // Before the first load finishes, the player stays paused; the loading callback later
        // calls resumeCurrentStory, which now sees onResumeCalled as true.
        if (!onVideoPrepared) {
            simpleExoPlayer?.playWhenReady = false
        } else {
            simpleExoPlayer?.playWhenReady = true
            // Moves the time bar to the player's position so that it does not show a stale value
            // until the next runnable tick.
            simpleExoPlayer?.currentPosition?.let { playBackPosition ->
                storySeekBar?.setPosition(playBackPosition)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only playWhenReady is cleared; the player keeps its position and buffer, so onResume can
        // continue from the same point.
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player together with the view it renders into.
        simpleExoPlayer?.release()
    }

    private fun updateStory() {
        // Stops any current playback before initializePlayer replaces the player.
        simpleExoPlayer?.stop()
        initializePlayer()
    }

    private fun initializePlayer() {
        // An existing player is released before a new one is built; with no context attached the
        // field stays null, and the safe calls then skip every later use.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = context?.let { ExoPlayer.Builder(it).build() }
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = context?.let { ExoPlayer.Builder(it).build() }
        }
        mediaDataSourceFactory = DefaultHttpDataSource.Factory()
        // The MIME type marks the URI as an HLS playlist, and chunkless preparation lets the HLS
        // source prepare from playlist data instead of loading media segments first.
        val mediaItem =
            MediaItem.Builder().setMimeType(MimeTypes.APPLICATION_M3U8).setUri(Uri.parse(url))
                .build()

        val mediaSource =
            HlsMediaSource.Factory(mediaDataSourceFactory).setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem)

        simpleExoPlayer?.setMediaSource(mediaSource)
        simpleExoPlayer?.prepare()
        // Starts playback only if the fragment has already been resumed; otherwise onResume or the
        // loading callback starts it.
        if (onResumeCalled) {
            simpleExoPlayer?.playWhenReady = true
        }
        binding.storyDisplayVideo.setShutterBackgroundColor(Color.BLACK)
        // FILL crops the video to cover the small card; the full-screen transition switches to
        // FIT.
        binding.storyDisplayVideo.resizeMode = RESIZE_MODE_FILL
        binding.storyDisplayVideo.player = simpleExoPlayer
        // storyVolume starts ON, so this click mutes the new player, swaps the icon and also logs
        // a sound-button analytics event.
        volumeOnOff.performClick()

        storySeekBar.addListener(object : TimeBar.OnScrubListener {
            // Seeks while the thumb moves and restarts the refresh runnable; removing pending
            // callbacks first keeps a single 500 ms chain instead of stacking a second one.
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                simpleExoPlayer?.seekTo(position)
                storySeekBar.run {
                    removeCallbacks(runnable)
                    post(runnable)
                }
            }

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isScrubbing = true
            }

            // Logs the final position in milliseconds narrowed to Int, then seeks, restarts the
            // refresh chain, clears the scrubbing flag and schedules the controls to hide.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.seek_bar_slider),
                        getString(R.string.player_view),
                        position.toInt(),
                        WeakReference(it)
                    )
                }
                simpleExoPlayer?.seekTo(position)
                storySeekBar.run {
                    removeCallbacks(runnable)
                    post(runnable)
                }
                isScrubbing = false
                storyControlsOverlayVisibiliytOff()
            }

        })
        simpleExoPlayer?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Only the spinner is hidden on error; the time bar and the play state stay as
                // they were.
                binding.storyDisplayVideoProgress.hide()
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                // While buffering, the spinner shows and playback pauses; when buffering stops,
                // the timer, the time bar's duration and its buffered position are refreshed
                // before playback resumes.
                if (isLoading) {
                    binding.storyDisplayVideoProgress.show()
                    pauseCurrentStory()
                } else {
                    binding.storyDisplayVideoProgress.hide()
                    setUpTimer()
                    storySeekBar.run {
                        removeCallbacks(runnable)
                        post(runnable)
                    }
                    storySeekBar.setEnabled(true)
                    simpleExoPlayer?.duration?.let { it1 -> storySeekBar?.setDuration(it1) }
                    simpleExoPlayer?.bufferedPosition?.let { it1 -> storySeekBar?.setBufferedPosition(it1) }
                    // Marks the video as ready so that later onResume calls resume playback
                    // directly.
                    onVideoPrepared = true
                    resumeCurrentStory()
                }
            }
        })
    }

    // Refreshes the timer and seek bar every 500 ms; restarts near the start once the end is reached
    val runnable: Runnable = object : Runnable {
        override fun run() {
            // Runs only while a player exists, and each run posts itself again, so callers remove
            // pending callbacks before posting to avoid parallel chains.
            simpleExoPlayer?.let { player ->
                val position = player.currentPosition
                setUpTimer()
                storySeekBar?.postDelayed(this, 500)
                // For example, with a 30000 ms video at position 30000 the bar shows 30000 and the
                // player jumps to 5 ms, so the story loops.
                if (simpleExoPlayer?.let { it.duration > position }!!) {
                    storySeekBar?.setPosition(position)
                } else {
                    storySeekBar?.setPosition(position)
                    simpleExoPlayer?.seekTo(5)
                }
            }
        }
    }

    /**
     * Produces text such as 01:05/02:30 from the current position and the duration.
     */
    private fun setUpTimer() {
        val spannable =
            SpannableString(getTimeInMinuteSeconds(simpleExoPlayer?.currentPosition))
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        storyTimer.text = String.format(
            "%s/%s",
            spannable,
            getTimeInMinuteSeconds(simpleExoPlayer?.duration)
        )
    }

    /**
     * Minutes do not wrap at an hour: 125000 ms gives 2 min and 125 % 60 = 5 s, so 02:05, while
     * 3725000 ms gives 62:05.
     */
    private fun getTimeInMinuteSeconds(timeMillis: Long?): String {
        val minutes = timeMillis?.let { TimeUnit.MILLISECONDS.toMinutes(it) }
        val seconds = timeMillis?.let { TimeUnit.MILLISECONDS.toSeconds(it) % 60 }
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Clears playWhenReady without changing storyStatus, so resumeCurrentStory can undo it.
     */
    private fun pauseCurrentStory() {
        simpleExoPlayer?.playWhenReady = false
    }

    /**
     * Needs both a past onResume and PLAY status, so a pause chosen by the user survives the end
     * of buffering.
     */
    private fun resumeCurrentStory() {
        if (onResumeCalled && storyStatus == StoryPlayStatus.PLAY) {
            simpleExoPlayer?.playWhenReady = true
        }
    }

    private fun setUpUi() {}

    /**
     * Acts only when the group is hidden: it fades in over 100 ms and is marked VISIBLE at the
     * end, and in full screen a three-second hide is scheduled.
     */
    private fun displayStoryControlsOverlay() {
        if (groupStoryControls.visibility != View.VISIBLE) {
            groupStoryControls.animate().setDuration(100)
                .alpha(1.0f)
                .withEndAction { groupStoryControls.visibility = View.VISIBLE }
                .start()
            if (mode != VideoMode.PIP) {
                storyControlsOverlayVisibiliytOff()
            }
        }
    }

    /**
     * Each call posts its own delayed hide, and the check runs when the delay ends, so a lost
     * activity, an active scrub or a return to PIP stops that fade.
     */
    private fun storyControlsOverlayVisibiliytOff() {
        groupStoryControls.postDelayed(
            {
                if (activity != null && !isScrubbing && mode != VideoMode.PIP) {
                    groupStoryControls.animate().setDuration(200)
                        .alpha(0.0f)
                        .withEndAction { groupStoryControls.visibility = View.GONE }
                        .start()
                }
            }, 3000
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(view: View?) {
        // Volume is compared with the cached field and the other buttons with binding views; a
        // null view matches none of them and nothing happens.
        if (view == volumeOnOff) {
            view?.context?.let {
                Util.customClickEventsAnalytics(
                    FirebaseAnalytics.getInstance(it),
                    Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    currentScreen,
                    getString(R.string.sound_button),
                    getString(R.string.player_view),
                    -1,
                    WeakReference(it)
                )
            }
            // Toggles mute; the icon shows the new state, and currentVolume holds the level to
            // restore.
            storyVolume = when (storyVolume) {
                StoryVolume.ON -> {
                    volumeOnOff.setImageDrawable(context?.getDrawable(R.drawable.ic_volume_off))
                    currentVolume = simpleExoPlayer?.volume ?: 0f
                    simpleExoPlayer?.volume = 0f
                    StoryVolume.OFF
                }
                StoryVolume.OFF -> {
                    volumeOnOff.setImageDrawable(context?.getDrawable(R.drawable.ic_volume_up))
                    simpleExoPlayer?.volume = currentVolume
                    StoryVolume.ON
                }
            }
        } else {
            when (view) {
                binding.closeStory -> {
                    view?.context?.let {
                        Util.customClickEventsAnalytics(
                            FirebaseAnalytics.getInstance(it),
                            Constants.BUTTON_CLICK_EVENT,
                            Constants.PREVIOUS_SCREEN,
                            currentScreen,
                            getString(R.string.cross_button),
                            getString(R.string.player_view),
                            -1,
                            WeakReference(it)
                        )
                    }

                    // Lowers this URL's count in the application-wide map by one, and saves both
                    // the URL and the new count to settings before the host removes the fragment.
                    val counter = Box8Application.videoPlatingCounter[url]
                    Box8Application.videoPlatingCounter[url] = counter?.minus(1)
                    AppSettings.setValue(activity, "PREF_VIDEO_PLATING_URL", url)

                    AppSettings.setValue(
                        activity, "PREF_VIDEO_PLATING_COUNTER", (counter?.minus(1)).toString()
                    )
                    destroyStoryDisplayFragment()
                }
                binding.fullscreenStory -> {
                    view?.context?.let {
                        Util.customClickEventsAnalytics(
                            FirebaseAnalytics.getInstance(it),
                            Constants.BUTTON_CLICK_EVENT,
                            Constants.PREVIOUS_SCREEN,
                            currentScreen,
                            getString(R.string.resize_button),
                            getString(R.string.player_view),
                            -1,
                            WeakReference(it)
                        )
                    }
                    // Same counter update as the close button, followed by the switch to full
                    // screen.
                    val counter = Box8Application.videoPlatingCounter[url]
                    Box8Application.videoPlatingCounter[url] = counter?.minus(1)
                    AppSettings.setValue(activity, "PREF_VIDEO_PLATING_URL", url)
                    AppSettings.setValue(
                        activity, "PREF_VIDEO_PLATING_COUNTER", (counter?.minus(1)).toString()
                    )
                    fullScreenTransitionOfStoryDisplayFragment()
                }
                binding.playPauseStory -> {
                    playOrPauseTheStory()
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun playOrPauseTheStory() {
        // Pressing in PLAY pauses the player and shows the play icon, and pressing in PAUSE plays
        // and shows the pause icon; the returned value becomes storyStatus.
        storyStatus = when (storyStatus) {
            StoryPlayStatus.PLAY -> {
                context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.play_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                simpleExoPlayer?.pause()
                playPauseStory.setImageDrawable(context?.getDrawable(R.drawable.ic_play))
                StoryPlayStatus.PAUSE
            }
            StoryPlayStatus.PAUSE -> {
                context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.pause_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                simpleExoPlayer?.play()
                playPauseStory.setImageDrawable(context?.getDrawable(R.drawable.ic_pause))
                StoryPlayStatus.PLAY
            }
        }
    }

    /**
     * Moves the full-screen button out of the controls group and puts the time bar, timer and
     * play/pause button into it, so they follow the group's fades; then the host is asked to go
     * full screen.
     */
    private fun fullScreenTransitionOfStoryDisplayFragment() {
        fullScreenStory.visibility = View.GONE
        storySeekBar.visibility = View.VISIBLE
        storyTimer.visibility = View.VISIBLE
        groupStoryControls.removeView(fullScreenStory)
        groupStoryControls.addView(storySeekBar)
        groupStoryControls.addView(storyTimer)
        fragmentControl?.fullScreen()
        // Square corners, larger controls and FIT scaling are set for the full-screen layout; FIT
        // shows the whole frame where FILL cropped it.
        videoStoryCard.radius = 0f
        mode = VideoMode.FULLSCREEN
        playPauseStory.visibility = View.VISIBLE
        groupStoryControls.addView(playPauseStory)
        increaseSizeOfControls()
        binding.storyDisplayVideo.resizeMode = RESIZE_MODE_FIT
        // Unmutes through performClick, so the icon, the stored volume and analytics match a
        // manual tap.
        if (storyVolume == StoryVolume.OFF) {
            volumeOnOff.performClick()
        }
        storyControlsOverlayVisibiliytOff()
    }

    /**
     * Converts dp to pixels with rounding: at density 2.0 the 30 dp side gives 30 * 2 + 0.5 =
     * 60.5, cut to 60 px, and the 34 dp width gives 68.5, cut to 68 px.
     */
    private fun increaseSizeOfControls() {
        val volumePadding = 30f
        val closePadding = 34f
        volumeOnOff.layoutParams.height = (volumePadding * scale + 0.5f).toInt()
        volumeOnOff.layoutParams.width = (closePadding * scale + 0.5f).toInt()
        closeStory.layoutParams.height = (volumePadding * scale + 0.5f).toInt()
        closeStory.layoutParams.width = (volumePadding * scale + 0.5f).toInt()
        volumeOnOff.requestLayout()
        closeStory.requestLayout()
    }

    private fun destroyStoryDisplayFragment() {
        fragmentControl?.destroy()
    }

    /**
     * Reverses the full-screen swap of group members and tells the host to show the small window;
     * the expand button becomes visible only if the controls are currently shown.
     */
    fun pipTransitionOfStoryDisplayFragment() {

        playPauseStory.visibility = View.GONE
        storySeekBar.visibility = View.GONE
        storyTimer.visibility = View.GONE
        groupStoryControls.removeView(storySeekBar)
        groupStoryControls.removeView(storyTimer)
        groupStoryControls.removeView(playPauseStory)
        groupStoryControls.addView(fullScreenStory)
        if (groupStoryControls.visibility == View.VISIBLE) {
            fullScreenStory.visibility = View.VISIBLE
        }
        fragmentControl?.pipScreen()
        mode = VideoMode.PIP
        decreaseSizeOfControls()
    }

    /**
     * Same dp-to-pixel rounding as increaseSizeOfControls with the smaller sizes; at density 3.0,
     * 20 dp gives 60 px and 23 dp gives 69 px.
     */
    private fun decreaseSizeOfControls() {
        val volumePadding = 20f
        val closePadding = 23f
        volumeOnOff.layoutParams.height = (volumePadding * scale + 0.5f).toInt()
        volumeOnOff.layoutParams.width = (closePadding * scale + 0.5f).toInt()
        closeStory.layoutParams.height = (volumePadding * scale + 0.5f).toInt()
        closeStory.layoutParams.width = (volumePadding * scale + 0.5f).toInt()
        volumeOnOff.requestLayout()
        closeStory.requestLayout()
    }

    override fun onNext() {
    }

    override fun onPrev() {
    }

    /**
     * Releases the player when the progress view reports completion.
     */
    override fun onComplete() {
        simpleExoPlayer?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding getter throws, so no view code may run past onDestroy.
        _binding = null
    }

    /**
     * Implemented by the host activity, as enforced in onAttach; the transition methods call
     * pipScreen and fullScreen, and the close button calls destroy.
     */
    interface StoryDisplayFragmentControl {
        fun pipScreen()

        fun fullScreen()

        fun destroy()
    }

    companion object {
        @JvmField
        val TAG: String = StoryDisplayFragment::class.java.simpleName
        /**
         * Key under which newInstance stores the URL and from which the url property reads it.
         */
        private const val EXTRA_URL = "EXTRA_URL"

        /**
         * Always create the fragment through this factory. The URL is passed in the arguments so it
         * survives recreation.
         */
        @JvmStatic
        fun newInstance(url: String): StoryDisplayFragment {
            val storyDisplayFragment = StoryDisplayFragment()
            val args = Bundle()
            args.putString(EXTRA_URL, url)
            storyDisplayFragment.arguments = args
            return storyDisplayFragment
        }
    }

    private fun dragStoryDisplayFragment(x: Int, y: Int, view: View, event: MotionEvent) {
    }

    /**
     * Display mode; full screen and PIP differ in control size, auto-hide and video scaling.
     */
    enum class VideoMode {
        FULLSCREEN, PIP
    }

    enum class StoryPlayStatus {
        PLAY, PAUSE
    }

    enum class StoryVolume {
        ON, OFF
    }
}
