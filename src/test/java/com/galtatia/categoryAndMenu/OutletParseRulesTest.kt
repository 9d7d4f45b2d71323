package com.galtatia.categoryAndMenu

import com.galtatia.models.outlet.Outlet
import com.galtatia.parser.ParseOutletData
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An outlet as the catalog sends it, whose main brand (19) names no product card or category layout: its images take the default shape; one that sends no customizations or categories still parses. */
@RunWith(RobolectricTestRunner::class)
class OutletParseRulesTest {
    @Test
    fun aBrandWithoutLayoutsGivesDefaultImages() {
        val sent = """{"memberships": [{"id": 19}, {"id": 7}], "products": [{"id": 1}], "product_categories": [{"id": 3}],
            "product_customization_types": [], "ct_groups": []}"""
        val outlet = ParseOutletData.getOutletFromOutletV2(Gson().fromJson(sent, Outlet::class.java), "xh", true)
        assertTrue(outlet.products[0].image.endsWith("rectangle-19x10/xh/product/1"))
        assertTrue(outlet.product_categories[0].image.endsWith("rectangle-19x10/xh/category/3"))
    }

    /** An outlet sent without customization types, their groups or categories still gives its products. */
    @Test
    fun anOutletWithoutCustomizationsOrCategoriesParses() {
        val sent = """{"memberships": [{"id": 19}], "products": [{"id": 1}]}"""
        val outlet = ParseOutletData.getOutletFromOutletV2(Gson().fromJson(sent, Outlet::class.java), "xh", true)
        assertTrue(ParseOutletData.parseData(outlet).productMap.containsKey(1))
    }
}
