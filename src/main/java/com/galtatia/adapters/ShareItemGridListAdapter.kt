/*
 * Builds a grid of share targets for a referral message and launches whichever one the user taps.
 * On construction it asks the package manager which activities can handle the send intent. It
 * keeps those listed in appList and reorders them to follow appList, adding a null entry for
 * "more" and an empty ResolveInfo for "copy to clipboard". getView draws each entry and stores its
 * position in the row's tag. onClick reads that position back, logs a click, and then calls
 * showMore, copies the intent's text, or starts the chosen activity with a Twitter, WhatsApp or
 * general message before logging the share.
 */
package com.galtatia.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.util.Constants
import com.galtatia.util.Util

import java.lang.ref.WeakReference

/**
 * When context is null the init block is skipped, so resolveInfo stays null and getCount returns
 * 0.
 */
class ShareItemGridListAdapter(
    context: Context?,
    private val sendIntent: Intent?,
    private val appList: List<String>,
    private val shareAndReferSheet: ShareAndReferSheet?,
    private val whatsappMessageBody: String?,
    private val twitterMessage: ArrayList<String?>?
) : BaseAdapter(), View.OnClickListener {

    /**
     * Called by onClick when the null "more" entry is tapped; a null sheet makes that tap do
     * nothing beyond the click log.
     */
    interface ShareAndReferSheet {
        fun showMore()
    }

    private lateinit var mContext: Context
    /**
     * Holds the raw query results until filterResolves replaces them with the ordered list, in
     * which null and an empty ResolveInfo act as markers.
     */
    private var resolveInfo: List<ResolveInfo?>? = null

    init {
        if (context != null) {
            this.mContext = context
            if (sendIntent != null) {
                resolveInfo = context.packageManager.queryIntentActivities(sendIntent, 0)
            }
            // Runs even when sendIntent is null, so the "more" and "copy to clipboard" markers
            // still appear with no app entries.
            filterResolves()
        }
    }

    // Orders the matching resolves as listed in appList; null stands for "more",
    // an empty ResolveInfo for "copy to clipboard".
    private fun filterResolves() {

        val resolvesFilterOne: ArrayList<ResolveInfo?> = ArrayList()
        val resolvesFilterTwo: ArrayList<ResolveInfo?> = ArrayList()
        if (resolveInfo != null) {
            resolveInfo!!.forEach {
                // An activity's taskAffinity defaults to its package name, so this usually
                // compares package names; a null activityInfo gives null, which a List<String>
                // never contains.
                val packageName = it?.activityInfo?.taskAffinity
                if (appList.contains(packageName)) {
                    resolvesFilterOne.add(it)
                }

            }
        }
        // Walking appList rather than the resolves makes the output order follow appList, e.g.
        // ["com.whatsapp", "more", "copy_to_clipboard"] with WhatsApp installed gives [WhatsApp
        // resolve, null, ResolveInfo()].
        appList.forEach { s ->
            if (s.equals("more", true)) {
                resolvesFilterTwo.add(null)
            }
            if (s.equals("copy_to_clipboard", true)) {
                resolvesFilterTwo.add(ResolveInfo())
            }
            // Takes only the first resolve whose package prefixes this entry and removes it, so
            // one resolve is never added twice; other activities from the same package stay for
            // later entries.
            val iterator = resolvesFilterOne.iterator()
            while (iterator.hasNext()) {
                val resolve = iterator.next()
                if (resolve != null) {
                    if (resolve.activityInfo != null) {
                        if (resolve.activityInfo.packageName != null &&
                            s.startsWith(resolve.activityInfo.packageName)
                        ) {
                            resolvesFilterTwo.add(resolve)
                            iterator.remove()
                            break
                        }
                    }
                }

            }

        }

        // Resolves that passed the first filter but matched no appList entry are dropped here.
        resolveInfo = resolvesFilterTwo

    }

    override fun getCount(): Int {
        return if (resolveInfo != null)
            resolveInfo!!.size
        else 0
    }

    override fun getItem(position: Int): ResolveInfo? {
        return if (resolveInfo != null)
            resolveInfo!![position]
        else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The row layout is inflated only when there is no recycled view, and the ViewHolder is stored
     * in its tag so reused rows skip the findViewById lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = convertView ?: LayoutInflater.from(mContext)
            .inflate(R.layout.list_item_share_app, parent, false)
        if (convertView == null) {
            view.tag = ViewHolder(view)
        } else {
            (view.tag) as ViewHolder
        }
        val viewHolder = view.tag as ViewHolder
        // The tick is hidden on every bind, so a recycled row never keeps it.
        viewHolder.imageTick.visibility = View.GONE
        val item = getItem(position)
        // Picks the icon and label by marker: null is "more", a missing activityInfo is the
        // clipboard entry, and anything else is a real app.
        val title: CharSequence = if (null == item) {
            viewHolder.imageBank
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_find_more_share
                    )
                )
            "more"
        } else {
            if (item.activityInfo == null) {
                viewHolder.imageBank.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_copy_to_clipboard_share
                    )
                )
                "Copy to clipboard"
            } else {
                viewHolder.imageBank.setImageDrawable(item.loadIcon(mContext.packageManager))
                item.loadLabel(mContext.packageManager)
            }
        }
        viewHolder.textTitle.text = title
        viewHolder.textTitle.isAllCaps = false
        // onClick reads this tag to find which entry was tapped; the listener is set on the inner
        // row, not on the grid.
        viewHolder.linearSelector.tag = position
        viewHolder.linearSelector.setOnClickListener(this)
        return view
    }

    /**
     * Caches the four views of one inflated row; the casts throw if the layout holds other view
     * types under these ids.
     */
    class ViewHolder(convertView: View) {
        var imageBank: ImageView = convertView.findViewById(R.id.image_bank) as ImageView
        var imageTick: ImageView = convertView.findViewById(R.id.image_tick) as ImageView
        var textTitle: TextView = convertView.findViewById(R.id.text_title) as TextView
        var linearSelector: RelativeLayout = convertView.findViewById(R.id.linear_selector) as RelativeLayout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.linear_selector -> {
                // The button-click event is logged for every tap, before the branch decides what
                // the tap does.
                FirebaseAnalytics.getInstance(mContext).let {
                    Util.customClickEventsAnalytics(
                        it,
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        "Refer And Earn Screen",
                        mContext.getString(R.string.invite_friend),
                        mContext.getString(R.string.share_button),
                        -1,
                        WeakReference(mContext)
                    )
                }

                // Turns the tag set in getView back into the position.
                val item = getItem(v.tag.toString().toInt())
                if (null == item) {
                    shareAndReferSheet?.showMore()
                } else {
                    if (item.activityInfo == null) {

                        // The copied text is the send intent's EXTRA_TEXT, which is null when
                        // sendIntent is null.
                        val clipboard: ClipboardManager? =
                            v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip =
                            ClipData.newPlainText(
                                "referral_text",
                                sendIntent?.getStringExtra(Intent.EXTRA_TEXT)
                            )
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                mContext,
                                "Referral message has been copied to clipboard.",
                                Toast.LENGTH_SHORT
                            ).show()
                            logReferralActivityAnalytics(v.context, "Copy to clipboard")
                        } else {
                            Toast.makeText(
                                mContext,
                                "It's a glitch at our end. Please try other sharing options.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else if (item.activityInfo != null && (item.activityInfo.packageName != null
                                && item.activityInfo.packageName.contains("twitter"))
                    ) {

                        // Twitter apps, matched by "twitter" anywhere in the package name, get
                        // index 0 of twitterMessage as the subject and index 1 as the text, so the
                        // list needs at least two entries.
                        val share = Intent()
                        share.action = Intent.ACTION_SEND
                        share.putExtra(Intent.EXTRA_TEXT, twitterMessage?.get(1))
                        share.putExtra(Intent.EXTRA_SUBJECT, twitterMessage?.get(0))
                        // Opens the target in its own document task, separate from this app's
                        // task.
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        share.type = "text/plain"
                        share.component =
                            ComponentName(item.activityInfo?.packageName!!, item.activityInfo?.name!!)
                        mContext.startActivity(share)
                        logReferralActivityAnalytics(
                            v.context,
                            item.loadLabel(v.context.packageManager).toString()
                        )

                    } else if (item.activityInfo != null && (item.activityInfo.packageName != null
                                && item.activityInfo.packageName.contains("whatsapp"))
                    ) {

                        // WhatsApp gets its own body text but reuses the subject of the shared
                        // send intent.
                        val share = Intent()
                        share.action = Intent.ACTION_SEND
                        share.putExtra(Intent.EXTRA_TEXT, whatsappMessageBody)
                        share.putExtra(
                            Intent.EXTRA_SUBJECT,
                            sendIntent?.getStringExtra(Intent.EXTRA_SUBJECT)
                        )
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        share.type = "text/plain"
                        share.component =
                            ComponentName(item.activityInfo?.packageName!!, item.activityInfo?.name!!)
                        mContext.startActivity(share)
                        logReferralActivityAnalytics(
                            v.context,
                            item.loadLabel(v.context.packageManager).toString()
                        )

                    } else {
                        // Other apps reuse sendIntent itself with its component overwritten, so
                        // each tap retargets the same intent object.
                        try {
                            sendIntent?.component =
                                ComponentName(item.activityInfo?.packageName!!, item.activityInfo?.name!!)

                            mContext.startActivity(sendIntent)
                            logReferralActivityAnalytics(
                                v.context,
                                item.loadLabel(v.context.packageManager).toString()
                            )
                        } catch (se: SecurityException) {
                            Toast.makeText(
                                mContext,
                                "Something went wrong, please try another app",
                                Toast.LENGTH_SHORT
                            ).show()
                            FirebaseCrashlytics.getInstance()
                                .recordException(se)
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new FunnelAnalytics on each call and reports which share target was used, by its
     * label or "Copy to clipboard".
     */
    private fun logReferralActivityAnalytics(context: Context, activity: String) {
        val funnelAnalytics = FunnelAnalytics()
        funnelAnalytics.eventReferralShare(WeakReference(context),
            FirebaseAnalytics.getInstance(context), activity)
    }
}
