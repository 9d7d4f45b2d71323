/*
 * Bottom sheet with three buttons, all routed through one click handler. Create it with
 * newInstance; onCreate applies the sheet theme, then onCreateView inflates the layout and wires
 * the buttons. Continue and close only dismiss the sheet, while "use another card" first calls
 * onAddAnotherCard on the listener and then dismisses.
 */
package com.galtatia.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R
import com.galtatia.util.CustomTextView

/**
 * Create through newInstance, which sets the listener; the no-arg constructor lets the system recreate the sheet.
 */
class NonTokenizableCardBottomsheet constructor() : BottomSheetDialogFragment(),
    View.OnClickListener {
    companion object {
        @JvmField
        val TAG: String = NonTokenizableCardBottomsheet::class.java.simpleName

        // use another card builder
        fun newInstance(listener: KnowMoreFragmentListener): NonTokenizableCardBottomsheet {
            val bottomsheet = NonTokenizableCardBottomsheet()
            // The listener lives only in a field, not in arguments, so a fragment the system
            // recreates has it unset; onClick then falls back to the parent fragment.
            bottomsheet.knowMoreFragmentListener = listener
            return bottomsheet
        }
    }
    /**
     * Read only after an isInitialized check, since a recreated sheet has no listener set.
     */
    private lateinit var knowMoreFragmentListener: KnowMoreFragmentListener
    /**
     * These four views are set in onCreateView, and onClick compares the clicked view to them by
     * reference.
     */
    private lateinit var fragmentView: View
    private lateinit var continueButton: CustomTextView
    private lateinit var useAnotherCardButton: CustomTextView
    private lateinit var nonTokenizableCloseButton: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.layout_non_tokenizable_cards_bottomsheet, container, false)
        continueButton = fragmentView.findViewById(R.id.continue_button)
        useAnotherCardButton  = fragmentView.findViewById(R.id.use_another_card_button)
        nonTokenizableCloseButton  = fragmentView.findViewById(R.id.non_tokenizable_close_button)
        nonTokenizableCloseButton.setOnClickListener(this)
        continueButton.setOnClickListener(this)
        useAnotherCardButton.setOnClickListener(this)
        return fragmentView

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    override fun onClick(v: View) {
        if (v == continueButton) {
            dismiss()
        } else if (v == nonTokenizableCloseButton) {
            dismiss()
        } else if (v == useAnotherCardButton) {
            (if (this::knowMoreFragmentListener.isInitialized) knowMoreFragmentListener
                else parentFragment as? KnowMoreFragmentListener)?.onAddAnotherCard()
            // The sheet dismisses even when neither a field listener nor a parent fragment
            // listener exists.
            dismiss()
        }
    }


    /**
     * Implemented by the caller; its single callback fires only from the "use another card"
     * button.
     */
    interface KnowMoreFragmentListener {
        fun onAddAnotherCard()
    }
}
