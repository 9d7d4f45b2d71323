/*
 * Shows a bottom sheet that lists the products excluded from sampling, under up to two headers
 * built from string templates. onCreateView inflates the layout and binds the views and the close
 * button. It then fills the headers and attaches the product list to a vertical RecyclerView.
 * initializeViews must run first, because the later steps use the views it assigns.
 */
package com.galtatia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R
import com.galtatia.adapters.ProductsExcludedFromSamplingAdapter
import com.galtatia.util.CustomTextView

class ExcludedItemsFromSamplingBottomSheet(
        private val currentBrandName: String?,
        private val excludedBrandsList: List<String>,
        private val excludedProductsList: List<String>
) : BottomSheetDialogFragment(),
        View.OnClickListener {

    private lateinit var excludedItemsRecyclerView: RecyclerView
    private lateinit var excludedBrandsHeader: CustomTextView
    private lateinit var excludedItemsHeader: CustomTextView
    private lateinit var crossButton: ImageView
    private lateinit var fragmentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.items_excluded_from_sampling_bottomsheet_layout, container, false)
        initializeViews()
        setupBottomSheetHeaders()
        setUpExcludedItemsRecyclerview()
        return fragmentView
    }

    /**
     * The adapter receives the product list exactly as given, so an empty list gives an empty
     * RecyclerView while the item header is hidden.
     */
    private fun setUpExcludedItemsRecyclerview() {
        val adapter = ProductsExcludedFromSamplingAdapter(excludedProductsList)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        excludedItemsRecyclerView.layoutManager = layoutManager
        excludedItemsRecyclerView.adapter = adapter
    }

    private fun setupBottomSheetHeaders() {
        // The item header appears only when a brand name is present and at least one product is
        // excluded. Otherwise it is hidden.
        if (
                currentBrandName.isNullOrEmpty().not() &&
                excludedProductsList.isNotEmpty()
        ) {
            var text = getString(R.string.t_n_c_description)
            // Every "{{}}" in the template becomes the brand name, and the !! cannot throw here
            // because the check above rules out null.
            text = text.replace("{{}}",currentBrandName!!, false)
            excludedItemsHeader.text = text
        } else {
            excludedItemsHeader.visibility = View.GONE
        }
        // The brand header is set to visible explicitly, and the layout's own default visibility
        // is not relied on.
        if (excludedBrandsList.isNotEmpty()) {
            var text = getString(R.string.t_n_c_header)
            text = text.replace("{{}}",getCommaSeparatedListOfBrandNames(excludedBrandsList), false)
            excludedBrandsHeader.text = text
            excludedBrandsHeader.visibility = View.VISIBLE
        } else {
            excludedBrandsHeader.visibility = View.GONE
        }
    }

    /**
     * Joins names in English style. For ["A","B","C"] the loop runs for i=0 and i=1 and builds "A,
     * B and ", then the last name is appended to give "A, B and C". A single name gives just that
     * name, and an empty list gives "".
     */
    private fun getCommaSeparatedListOfBrandNames(list: List<String>): String {
        val builder = StringBuilder()
        if (list.isNotEmpty()) {
            for (i in 0 until list.size-1) {
                // The next-to-last name is followed by " and " instead of a comma.
                if (i == list.size-2) {
                    builder.append(list[i])
                    builder.append(" and ")
                } else {
                    builder.append(list[i])
                    builder.append(", ")
                }
            }
            // The last name always closes the string, with no separator after it.
            builder.append(list[list.size-1])
        }
        return builder.toString()
    }

    private fun initializeViews() {
        excludedItemsRecyclerView = fragmentView.findViewById(R.id.excluded_items_recyclerview)
        excludedBrandsHeader = fragmentView.findViewById(R.id.excluded_brands_header)
        excludedItemsHeader = fragmentView.findViewById(R.id.excluded_items_in_current_brand_header)
        crossButton = fragmentView.findViewById(R.id.cross_button)
        // The close button is the only view that uses this click listener.
        crossButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.cross_button -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called here, because the theme has to be set before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }
}
