/*
 * Builds per-brand filter definitions from a filter response, then uses them to narrow a product
 * list and to draw tag chips. parseFilterResponse turns the nested "common" and brand map into
 * BrandData keyed by filter value. getSelectedFilterGroups groups the selected filters by type and
 * operator, and getFilteredProductList keeps the products whose tags, plus a diet label, satisfy
 * every group. parseDietLabel is shared by both paths, so "Veg" and "Non-Veg" keys match on both
 * sides.
 */
package com.galtatia.catalog.filters

import android.graphics.Color
import android.widget.LinearLayout
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils

object Util {


    fun parseFilterResponse(catalogFilterRes: FiltersResponse?): FilterData? {

        if (catalogFilterRes == null) return null

        val filtersUnstructured = catalogFilterRes.filterDef

        val brandFiltersData = HashMap<String, BrandData>()

        var commonFiltersData: BrandData? = null

        // For keys other than "common", the first "brand:" is removed, so "brand:x" is stored
        // under "x"; a key without it stays unchanged.
        filtersUnstructured?.forEach { (key, value) ->
            run {
                if (key == "common") {
                    commonFiltersData = getBrandData(
                            filtersUnstructured, "common"
                    )
                } else {
                    val brand = key.replaceFirst("brand:", "")
                    brandFiltersData[brand] = getBrandData(
                            filtersUnstructured, key
                    )
                }
            }
        }

        // When maxItems is absent it becomes 0, and renderTags then adds no chips because
        // childCount < 0 is never true.
        return FilterData(
                brandFiltersData,
                commonFiltersData,
                catalogFilterRes.displayTags?.items,
                catalogFilterRes?.displayTags?.maxItems ?: 0
        )
    }

    /**
     * Only types found under "common" are visited, so a type listed only under a brand is ignored.
     * For each type, the brand's own "OR" or "AND" list replaces the common one when present, and
     * its "OR+" or "AND+" list is appended.
     */
    private fun getBrandData(
            filtersUnstructured: HashMap<String, HashMap<String, HashMap<String, ArrayList<Filter>>>>,
            brand: String
    ): BrandData {
        // A value repeated across types or operators overwrites the earlier SFilter but is added
        // to order again, so order can hold duplicates.
        val filters = HashMap<String, SFilter>()
        val order = ArrayList<String>()

        val genericFilters = filtersUnstructured["common"]

        genericFilters?.forEach { (type, value) ->
            run {
                if (value == null) return@run

                //Get OR filters of this particular brand
                val selectedBranstOrFilters = ArrayList(
                        filtersUnstructured[brand]?.get(type)?.get("OR") ?: value?.get("OR")
                        ?: ArrayList())
                // "OR+" entries are appended to a copy of the chosen OR list, which may come from
                // the "common" list.
                var selectedBranstOrAndFilters=filtersUnstructured[brand]?.get(type)?.get("OR+")
                        ?:  emptyList()
                selectedBranstOrFilters.addAll(selectedBranstOrAndFilters)
                //Get AND filters of this particular brand
                val selectedBranstAndFilters = ArrayList(
                        filtersUnstructured[brand]?.get(type)?.get("AND") ?: value?.get("AND")
                        ?: ArrayList())

                var selectedBranstAndAndFilters=filtersUnstructured[brand]?.get(type)?.get("AND+")
                        ?: emptyList()
                selectedBranstAndFilters.addAll(selectedBranstAndAndFilters)

                // A HashMap has no guaranteed iteration order, so this code does not fix whether
                // OR or AND values come first in order.
                val selectedBrandFilters : Map<String,ArrayList<Filter>> = hashMapOf("OR" to selectedBranstOrFilters,"AND" to selectedBranstAndFilters)

                selectedBrandFilters.forEach { (operator, operatorFilters) ->
                    run {
                        operatorFilters.forEach {
                            if (it != null) {
                                val value = parseDietLabel(it.value)

                                // Every SFilter starts unselected; getSelectedFilterGroups reads
                                // the flag later.
                                filters[value] = SFilter(it.label, value, it.icon, operator, type, false)
                                order.add(value)
                            }
                        }
                    }
                }
            }
        }

        //Order
        return BrandData(filters, order)
    }

    // 1/true map to "Veg", 0/false to "Non-Veg"; other numbers and values become their string form
    private fun parseDietLabel(it: Any?) = when {
        // A JSON value of 1.0 and a product isVeg of true both become "Veg", so they compare
        // equal. Null falls to the last branch and yields "null".
        it == 1 || it == 1.0 || it == true -> "Veg"
        it == 0 || it == 0.0 || it == false -> "Non-Veg"
        // Other numbers are truncated by toInt, so 0.5 becomes "Non-Veg" and 2.7 becomes "2".
        it is Number -> when (val number = it.toInt()) {
            0 -> "Non-Veg"
            1 -> "Veg"
            else -> "$number"
        }

        else -> it.toString()
    }

    /**
     * Keeps the filterOrder entries that appear as a tag on at least one product, keeping their
     * order and duplicates; a null filterOrder gives an empty list. Diet labels are not added
     * here.
     */
    fun getApplicableFilters(filterOrder: List<String>?, catalogProducts: List<SProduct?>): ArrayList<String> {

        val tags = catalogProducts.asSequence().flatMap { it?.tags?.asSequence() ?: emptySequence() }.toSet()

        return ArrayList(filterOrder?.filter { tags.contains(it) } ?: emptyList())
    }

    /**
     * The key is "type_operator", so two selected OR filters of one type form one list. Each list
     * is non-empty, which the get(0) in getFilteredProductList relies on. The !! throws if a
     * selected filter has a null value.
     */
    fun getSelectedFilterGroups(brandFilterData: BrandData): ArrayList<ArrayList<String>> {
        val orAndGroupFilters = HashMap<String, ArrayList<String>>()
        val selectedFilters = brandFilterData.filters

        selectedFilters.forEach { (_, filter) ->
            if (filter.selected) {

                val filterKey = "${filter.type}_${filter.operator}"

                orAndGroupFilters.getOrPut(filterKey) { ArrayList() }.add(filter.value!!)
            }
        }
        return ArrayList(orAndGroupFilters.values)
    }

    /**
     * A product passes an OR group if it has any of the group's values, and an AND group only if
     * it has all of them. Once a group fails, the product stays rejected. Null products are
     * dropped. Products with null tags and all products under an empty selection are kept.
     */
    fun getFilteredProductList(
            selectedFiltersList: ArrayList<ArrayList<String>>,
            filteredData: BrandData?,
            productList: List<SProduct?>
    ): List<SProduct> {
        val newProductList = ArrayList<SProduct>()

        

        productList.forEach { product ->
            run {
                if (product == null) return@run
                var containsAllTags = true
                val productTags = product.tags

                if (productTags != null) {

                    // Works on a copy so that adding the diet label leaves the product's own tags
                    // list unchanged.
                    val combinedProductTags = productTags.toMutableList()

                    // For example, isVeg true adds "Veg", which lets a selected "Veg" filter
                    // match.
                    combinedProductTags.add(parseDietLabel(product.isVeg))

                    selectedFiltersList.forEach { list ->

                        when (filteredData?.filters?.get(list?.get(0))?.operator) {
                            "OR" -> if (containsAllTags && list.any { combinedProductTags.contains(it) }) {
                                containsAllTags = true
                            } else {
                                containsAllTags = false
                            }

                            "AND" -> if (containsAllTags && list.all { combinedProductTags.contains(it) }) {
                                containsAllTags = true
                            } else {
                                containsAllTags = false
                            }
                        }
                    }
                }

                if (containsAllTags) {
                    newProductList.add(product)
                }
            }
        }

        return newProductList
    }

    /**
     * Adds chips in data.tags order for the tags whose value is selected. If the layout is null or
     * nothing is selected, it returns before removing anything, so earlier chips stay.
     */
    fun renderTags(dietaryTagsLayout: LinearLayout?, selectedFilters: Array<String>?, data: FilterData?) {
        if (dietaryTagsLayout == null) return

        if (selectedFilters.isNullOrEmpty()) return


        dietaryTagsLayout.removeAllViews()
        // Margin 8, vertical padding 3 and radius 4, all passed through dp2px; the radius is also
        // used as horizontal padding.
        val topMargin = com.galtatia.util.Util.dp2px(dietaryTagsLayout.context, 8)
        val padding = com.galtatia.util.Util.dp2px(dietaryTagsLayout.context, 3)
        val cornerRadius = com.galtatia.util.Util.dp2px(dietaryTagsLayout.context, 4)


        data?.tags?.forEach { tag ->
            run {
                // childCount counts only the chips added since removeAllViews, so it caps the
                // chips at maxTags.
                if (dietaryTagsLayout.childCount < data.maxTags && selectedFilters.contains(tag?.value)) {

                    val textView = CustomTextView(dietaryTagsLayout.context)

                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse.
                    tag?.bgColor?.let { textView.setRoundedBackground(Color.parseColor(it), cornerRadius) }

                    textView.text = tag?.label
                    textView.setTextSize(9f)
                    textView.includeFontPadding = false
                    textView.setTextColor(Color.WHITE)
                    FontUtils.setCustomFont(dietaryTagsLayout.context, textView, "Bold")
                    textView.setPadding(cornerRadius, padding, cornerRadius, padding)

                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.topMargin = topMargin
                    // The start margin reuses the top-margin value.
                    params.marginStart = topMargin

                    dietaryTagsLayout.addView(textView, params)

                }
            }

        }

    }
}
