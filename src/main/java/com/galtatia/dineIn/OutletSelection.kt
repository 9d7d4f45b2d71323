/*
 * Presents a full-height bottom sheet where the user picks an outlet and then hands it to an
 * OutletInterface to fetch its catalog. showOutletSelection lets the caller decide whether the
 * sheet is worth showing. onCreateView builds the list through OutletAdapter, with this fragment
 * as the selection callback. The confirm button starts grey and inert, and selectedOutlet stores
 * the choice and enables it. Confirming, or tapping the parent-outlet link, calls fetchCatalog and
 * dismisses. Analytics events are logged when the list appears, on each selection, on confirm and
 * on the link.
 */
package com.galtatia.dineIn

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.databinding.OutletSelectionBinding
import com.galtatia.models.NearbyOutlet

class OutletSelection(
    private val context: Context?,
    private val outlets: ArrayList<NearbyOutlet>?,
    private val parentOutlet: NearbyOutlet?,
    private val listener: OutletInterface?
) : BottomSheetDialogFragment(), OutletAdapter.SelectOutletInterface {
    private lateinit var binding: OutletSelectionBinding
    /**
     * This is assigned only in selectedOutlet, which is also the only caller that enables the
     * confirm button, so the confirm handler never reads it unset.
     */
    private lateinit var currentOutlet: NearbyOutlet

    /**
     * The result is true if the parent is serviceable. Otherwise it is false with zero or one
     * outlet (a null list counts as zero), and otherwise true only if some outlet is serviceable.
     * Example: a closed parent and three outlets with one open give true.
     */
    fun showOutletSelection(): Boolean {
        return if (parentOutlet?.isServiceable == true)
            true else if ((outlets?.size ?: 0) <= 1)
            false else outlets?.any { it.isServiceable } == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.outlet_selection, container, false)

        defaultConfiguration()

        return binding.root
    }

    private fun defaultConfiguration() {
        binding.outletList.layoutManager = LinearLayoutManager(context)

        // Without a context, no adapter or divider is installed and the list stays empty.
        context?.let {
            outlets?.let { outlets ->
                binding.outletList.adapter = OutletAdapter(it, outlets, this)
            }

            val dividerItemDecoration = DividerItemDecoration(
                binding.outletList.context,
                DividerItemDecoration.VERTICAL
            )

            ContextCompat.getDrawable(it, R.drawable.list_divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }

            binding.outletList.addItemDecoration(dividerItemDecoration)
        }

        // Confirm stays disabled until a row is picked.
        updateConfirmButton(false)

        // The parent outlet appears as an underlined link labelled with its type_label. Tapping it
        // skips list selection and fetches the parent's catalog directly.
        parentOutlet?.let {
            binding.outsideLink.visibility = View.VISIBLE

            val content = SpannableString(it.type_label)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.outsideLink.text = content

            binding.outsideLink.setOnClickListener {
                Events.selectOutlet(parentOutlet, R.string.outside_link)
                listener?.fetchCatalog(parentOutlet)
                dismiss()
            }
        } ?: run {
            binding.outsideLink.visibility = View.GONE
        }

        // The post defers the scroll until after layout, when the child's height is known, so the
        // view opens at the bottom of its content.
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).height)
        }
    }

    private fun updateConfirmButton(isValidBtn: Boolean) {
        context?.let {
            if (isValidBtn) {
                binding.confirmButton.backgroundTintList =
                    ContextCompat.getColorStateList(it, R.color.primary_theme)
                binding.confirmButton.setOnClickListener {
                    outlets?.let { o ->
                        if (o.isNotEmpty())
                            // The second argument is true when the confirmed outlet is the first
                            // entry in the list, which is the same test selectedOutlet uses for
                            // its partner_outlet label.
                            Events.confirmOutlet(
                                currentOutlet,
                                o[0].outlet_id == currentOutlet.outlet_id
                            )
                    }
                    listener?.fetchCatalog(currentOutlet)
                    dismiss()
                }
            } else {
                binding.confirmButton.backgroundTintList =
                    ContextCompat.getColorStateList(it, R.color.colorcbced5)
                // Clearing the listener makes taps do nothing while no outlet is chosen.
                binding.confirmButton.setOnClickListener(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoTitleTheme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // This runs each time the dialog is shown. It makes the sheet non-cancelable, so it closes
        // only through this fragment's own dismiss calls.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            bottomSheetDialog.setCancelable(false)
            setupFullHeight(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The `!!` throws if the Material container id is not found in the dialog.
        val behavior = BottomSheetBehavior.from<View?>(bottomSheet!!)

        val layoutParams = bottomSheet.layoutParams
        // A MATCH_PARENT height combined with the expanded, non-draggable state keeps the sheet
        // fixed at full height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Execution continues after dismiss, so the list event below is still logged.
        if (context == null)
            dismiss()

        outlets?.let { Events.outletList(it) }
    }

    /**
     * The adapter calls this after it has already updated every isSelected flag.
     */
    override fun selectedOutlet(outlet: NearbyOutlet) {
        this.currentOutlet = outlet
        updateConfirmButton(true)

        if (outlets?.isNotEmpty() == true && outlets[0].outlet_id == outlet.outlet_id)
            Events.selectOutlet(currentOutlet, R.string.partner_outlet)
        else
            Events.selectOutlet(currentOutlet, R.string.other_outlet)
    }

    interface OutletInterface {
        fun fetchCatalog(outlet: NearbyOutlet)
    }
}
