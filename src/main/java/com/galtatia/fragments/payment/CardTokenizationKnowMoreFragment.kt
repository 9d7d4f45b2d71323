/*
 * Shows a bottom sheet that explains card tokenization and closes when its close button is tapped.
 * onCreate sets the sheet theme first. onCreateView then inflates the layout and makes the
 * fragment the click listener of the close button. onClick dismisses the sheet only for that
 * button's id, and callers get an instance from newInstance and can show it under TAG.
 */
package com.galtatia.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R

class CardTokenizationKnowMoreFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var fragmentView: View
    private lateinit var closeButton: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.layout_card_tokenization_know_more_fragment, container, false)
        closeButton = fragmentView.findViewById(R.id.close_button)
        closeButton.setOnClickListener(this)
        return fragmentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.close_button) {
            dismiss()
        }
    }

    companion object {
        @JvmField
        val TAG: String = CardTokenizationKnowMoreFragment::class.java.simpleName

        fun newInstance(): CardTokenizationKnowMoreFragment = CardTokenizationKnowMoreFragment()
    }
}
