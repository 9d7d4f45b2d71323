/*
 * Shows attached feedback images as thumbnails, each with a remove icon. The list given to the
 * constructor, or later to setDataset, is held by reference as imageAndKeyList and drives both the
 * item count and the bindings. Tapping a remove icon notifies the RecyclerView and hands the
 * matching FeedbackImage to AttachedImagesListener.
 */
package com.galtatia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.FeedbackImage

class AttachedImagesAdapter(val imageList: ArrayList<FeedbackImage>,
                            val listener: AttachedImagesListener
) : RecyclerView.Adapter<AttachedImagesAdapter.AttachedImagesViewHolder>() {

    /**
     * Starts empty, but init replaces it with imageList, so the adapter shows the constructor's
     * list.
     */
    private var imageAndKeyList = arrayListOf<FeedbackImage>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): AttachedImagesViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_attached_images_item, parent, false)
        return AttachedImagesViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachedImagesViewHolder, position: Int) {
        holder.attached_image.setImageBitmap(imageAndKeyList[position].image)
        holder.cross_icon.setOnClickListener {

            // Uses the position captured at bind time. It signals the removal and the shift of
            // later rows, then passes the image at that position to the listener.
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, imageAndKeyList.size)

            val feedbackImageData = imageAndKeyList[position]
            listener.onRemoveAttachedImage(feedbackImageData)
        }
    }

    override fun getItemCount(): Int {
       return imageAndKeyList.size
    }

    fun setDataset(imageList: ArrayList<FeedbackImage>) {
        // Swaps the list reference without calling any notify method, so the caller must refresh
        // the view.
        imageAndKeyList = imageList
    }


    inner class AttachedImagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val cross_icon: ImageView = itemView.findViewById(R.id.remove_image_icon)
        val attached_image: ImageView = itemView.findViewById(R.id.attached_image_thumbnail)

    }

    init {
        imageAndKeyList = imageList
    }


    interface AttachedImagesListener{
        fun onRemoveAttachedImage(feedbackImageData: FeedbackImage)
    }
}
