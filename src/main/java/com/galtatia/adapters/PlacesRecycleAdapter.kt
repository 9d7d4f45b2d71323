/*
 * Shows place autocomplete predictions as tappable rows and reports the tapped prediction to the
 * listener. The host swaps in a new list through updateAutoCompleteData, and getItemCount,
 * getItemViewType and onBindViewHolder all read that same nullable list, so a null list shows no
 * rows. A null entry gets the footer layout, which onBindViewHolder leaves as inflated; every
 * other entry is bound as an item row with its primary and secondary text. Errors while binding or
 * clicking are sent to Crashlytics instead of being thrown.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction
import com.galtatia.util.Util

class PlacesRecycleAdapter(
    private val mListener: PlacesRecycleAdapterEventListener,
    private var predictions: ArrayList<PlacesApiAutoCompletePrediction>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Picks the layout by view type: TYPE_ITEM inflates the searched-location row, and any other
     * value, here TYPE_FOOTER, inflates the locate-from-map footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_ITEM -> {
                val viewItem = inflater.inflate(R.layout.list_item_searched_location, parent, false)
                viewHolder = ItemViewHolder(viewItem)
            }
            else -> {
                val viewFooter =
                    inflater.inflate(R.layout.layout_footer_locate_from_map, parent, false)
                viewHolder = FooterViewHolder(viewFooter)
            }
        }
        return viewHolder
    }

    /**
     * Only item rows are bound; a footer holder matches no branch and keeps its inflated content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                holder.topSpacer.visibility = View.GONE
                try {
                    var predictionTextMain: String?
                    var prediction: PlacesApiAutoCompletePrediction? = null;
                    var predictionTextSecondry = ""
                    // With a null list the prediction stays null and both texts fall back to empty
                    // strings, so the row still binds.
                    predictions?.let {
                        prediction = predictions?.get(position)
                    }
                    predictionTextMain =
                        prediction?.primaryText ?: ""

                    predictionTextSecondry =
                        prediction?.secondaryText ?: ""
                    holder.imageIcon.setImageResource(R.drawable.ic_other_0c0d0d)
                    holder.textTitle.text = predictionTextMain
                    holder.textSubtitle.text = predictionTextSecondry
                    holder.textTitle.visibility = View.VISIBLE
                    holder.textSubtitle.visibility = View.VISIBLE
                    // A row whose primary text is "home" in any letter case is hidden; the VISIBLE
                    // branch matters because holders are recycled, and one hidden earlier must be
                    // shown again when it is reused.
                    holder.itemView.visibility =
                        if (predictionTextMain.equals("home", ignoreCase = true)) View.GONE else View.VISIBLE
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // The list is read at click time with the position captured at bind, so after
                // updateAutoCompleteData it reports whatever entry now sits at that index; a
                // failed lookup is recorded, not thrown.
                holder.linearSelector.setOnClickListener {
                    try {
                        mListener.onLocationSearchedClicked(predictions?.get(position))
                    } catch (e: java.lang.Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (predictions != null) predictions!!.size else 0
    }

    /**
     * Null entries mark the footer; a null or empty list returns TYPE_ITEM, though with a count of
     * zero no row is asked for.
     */
    override fun getItemViewType(position: Int): Int {
        return if (predictions == null || predictions!!.isEmpty()) {
            TYPE_ITEM
        } else if (predictions?.get(position) == null) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Keeps the passed list reference and redraws every row, since no per-item change is worked
     * out.
     */
    fun updateAutoCompleteData(predictions: ArrayList<PlacesApiAutoCompletePrediction>?) {
        this.predictions = predictions
        notifyDataSetChanged()
    }

    interface PlacesRecycleAdapterEventListener {
        fun onLocationSearchedClicked(prediction: PlacesApiAutoCompletePrediction?)
    }

    class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageIcon: ImageView
        var textTitle: TextView
        var textSubtitle: TextView
        var linearSelector: LinearLayout
        var topSpacer: View

        init {
            textTitle = Util.genericView<View>(
                itemView,
                R.id.text_title
            ) as TextView
            textSubtitle = Util.genericView<View>(
                itemView,
                R.id.text_subtitle
            ) as TextView
            linearSelector = Util.genericView<View>(
                itemView,
                R.id.linear_selector
            ) as LinearLayout
            imageIcon = Util.genericView<View>(
                itemView,
                R.id.image_icon
            ) as ImageView
            topSpacer = Util.genericView<View>(itemView, R.id.view_top_spacer)
        }
    }

    class FooterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }
}
