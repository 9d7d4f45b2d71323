/*
 * Renders FAQ entries as an accordion in which at most one question is expanded, tracked by
 * lastChosenQuestionPosition. Tapping a row or its arrows updates that index and calls
 * notifyItemChanged on the old and new rows, so onBindViewHolder redraws them expanded or
 * collapsed. Entries with ui_elements also show a chat button labelled from the first element.
 * Tapping that button stores the FAQ through Util and passes its id, question and context to
 * FAQElementClickListener. The listener is taken from the parent's context, so the hosting context
 * must implement that interface.
 */
package com.galtatia.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galtatia.R
import com.galtatia.models.faq.Faq
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util
import java.lang.ref.WeakReference

class FaqAdapter(val faqList: ArrayList<Faq>) :
    RecyclerView.Adapter<FaqAdapter.DataViewHolder>() {

    /**
     * Index of the expanded row, or -1 when every row is collapsed.
     */
    private var lastChosenQuestionPosition = -1
    /**
     * Both are reassigned from the parent's context on each onCreateViewHolder call.
     */
    private lateinit var context: Context
    private lateinit var listener: FAQElementClickListener

    interface FAQElementClickListener {
        fun handleChatButtonClick(questionId: Int, questionText: String, questionContext: String)
    }

    inner class DataViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val text_ques: CustomTextView = itemView.findViewById(R.id.text_faq_ques)
        val text_ans: CustomTextView = itemView.findViewById(R.id.text_faq_ans)
        val arrow_up_icon: ImageView = itemView.findViewById(R.id.icon_arrow_up)
        val arrow_down_icon: ImageView = itemView.findViewById(R.id.icon_arrow_down)
        val chat_button: MaterialButton = itemView.findViewById(R.id.btn_support_chat)
        val layout_expanded_question: ConstraintLayout = itemView.findViewById(R.id.expanded_question_layout)

        override fun onClick(view: View?) {

            if (view == arrow_up_icon || view == arrow_down_icon || view == itemView) {
                val currentIndex = layoutPosition
                // Example: with row 2 open, tapping row 5 refreshes row 2 so it collapses, sets
                // the index to 5 and refreshes row 5. Tapping row 5 again sets -1 and collapses
                // it.
                if (currentIndex != lastChosenQuestionPosition) {
                    if (lastChosenQuestionPosition != -1) {
                        notifyItemChanged(lastChosenQuestionPosition)
                    }
                    lastChosenQuestionPosition = currentIndex
                } else {
                    lastChosenQuestionPosition = -1
                }
                notifyItemChanged(currentIndex)

            }
            else if (view == chat_button) {
                val currentItemIndex = layoutPosition
                val selectedFaqItem = faqList[currentItemIndex]

                val currentQuestion = selectedFaqItem.question
                val currentQuestionId = selectedFaqItem.id
                val currentQuestionContext = selectedFaqItem.context

                // Saves the chosen FAQ to shared preferences before the listener runs.
                Util.addFaqToHashMapStoredInSharedPrefs(WeakReference(context), selectedFaqItem)
                listener.handleChatButtonClick(currentQuestionId, currentQuestion, currentQuestionContext)
            }
        }

        init {
            itemView.setOnClickListener(this)
            arrow_up_icon?.setOnClickListener(this)
            arrow_down_icon?.setOnClickListener(this)
            chat_button?.setOnClickListener(this)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        context = parent.context
        // The cast throws ClassCastException if the host context does not implement
        // FAQElementClickListener.
        listener = context as FAQElementClickListener
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.list_item_faq_layout, parent, false)

        return DataViewHolder(mView)
    }

    override fun getItemCount(): Int {
        return faqList.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.text_ques?.text = faqList[position].question
        holder.text_ans?.text = faqList[position].answer

        //The Chat button is hidden by default and is only shown when the FAQ has UI elements.
        holder.chat_button?.visibility = GONE

        // Every visibility is set explicitly because a recycled holder keeps the previous row's
        // state.
        if (position == lastChosenQuestionPosition) {
            holder.layout_expanded_question?.visibility = VISIBLE
            holder.arrow_up_icon?.visibility = VISIBLE
            holder.arrow_down_icon?.visibility = GONE
        } else {
            holder.layout_expanded_question?.visibility = GONE
            holder.arrow_up_icon?.visibility = GONE
            holder.arrow_down_icon?.visibility = VISIBLE
        }

        // A null ui_elements counts as size 0, leaving the button hidden. Otherwise the button
        // shows the first element's label.
        if (faqList[position].ui_elements?.size?: 0 > 0) {
            holder.chat_button?.visibility = VISIBLE
            holder.chat_button?.text = faqList[position].ui_elements?.get(0)?.label
        }
    }
}
