/*
 * Handles a tap on a category tile, acting only when the context is a MainActivity and the
 * category is saleable, and always logging the click first. With no saved outlet, it persists the
 * current outlet as JSON and then opens account deep links for subscribable categories or the
 * category navigator for the rest. With a saved outlet, a non-subscribable category is routed by
 * its super saver action type to LinksHandler or to the fragment's deep-link handler, and falls
 * back to the category navigator. It implements a function type so it can be passed straight in as
 * an onCategoryClick callback.
 */
package com.galtatia.landing.home

import android.content.Context
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.activities.MainActivity
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.viewmodels.MainActivityViewModel

/**
 * A separate class to hold the category item click logic.
 */
class CategoryClickHandler(
    private val context: Context,
    private val mainViewModel: MainActivityViewModel,
    private val stringCategoryImage: String,
    private val sOutlet: SOutlet,
    private val homeFragmentMethodCaller: HomeFragmentMethodCaller
) : (SCategory) -> Unit {

    override fun invoke(category: SCategory) {
        // Any other Context returns silently with no logging or navigation; the check also
        // smart-casts context to MainActivity for the calls below.
        if (context !is MainActivity) return

        // A non-saleable category does nothing at all, not even analytics.
        if (category.isSaleable) {
            mainViewModel.logCategoryClickEvent(category.name, stringCategoryImage)

            if (Util.getSavedOutlet(context) == null) {
                // The whole outlet is serialized with Gson under "PREF_SOUTLET", so the next tap
                // takes the saved-outlet branch.
                AppSettings.setValue(context as MainActivity?, "PREF_SOUTLET", Gson().toJson(sOutlet))
                if (category.isIs_subscribable) {
                    context.handleAccountDeepLinks(12)
                } else {
                    Navigator.openCategoryNavigatorForPrimary(context, category.id, false, 19)
                    mainViewModel.logCategoryToMenuAnalytics(sOutlet.brand_id, category.name, sOutlet.isDflt)
                }
            } else {
                if (category.isIs_subscribable) {
                    context.handleAccountDeepLinks(12)
                } else {
                    category.superSaverAction?.let { superSaverAction ->
                        if (superSaverAction.at.equals("product_link", ignoreCase = true) ||
                            superSaverAction.at.equals("category_link", ignoreCase = true)
                        ) {
                            // Product and category links both read the action's al value as an Int
                            // and use it as the key into productMap.
                            val product = sOutlet.productMap[superSaverAction.al.toInt()]
                            LinksHandler.onSuperSaverItemClick(context, product, superSaverAction, true)
                        } else if (superSaverAction.at.equals("deep_link", ignoreCase = true)) {
                            // A deep_link action hands the raw link to the fragment; any other
                            // action type runs no action but still reaches the analytics call
                            // below.
                            homeFragmentMethodCaller.handleDeepLinks(superSaverAction.al)
                        }
                    } ?: run {
                        // Used only when the category carries no super saver action.
                        Navigator.openCategoryNavigatorForPrimary(context as MainActivity, category.id, false, 19)
                    }
                    mainViewModel.logCategoryToMenuAnalytics(sOutlet.brand_id, category.name, sOutlet.isDflt)
                }
            }
        }
    }
}
