/*
 * Routes banner and super saver taps to app screens or browsers according to an action-type
 * string. onBannerClick sends deep links to handleDeepLinks and app web links to the in-app web
 * view. Every other type goes to a Chrome custom tab, which falls back to the web view when no
 * activity can open it. isValidSuperSaverLink reports whether an action's fields are usable, and
 * onSuperSaverItemClick turns its type, link and brand fields into Navigator calls. The object
 * holds no state, so each method works only from its arguments and the given Activity.
 */
package com.galtatia.supersaver

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.galtatia.R
import com.galtatia.activities.GaltatiaWebViewActivity
import com.galtatia.models.CctBanner
import com.galtatia.models.outlet.Membership
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Navigator
import java.util.Locale

object LinksHandler {

    /**
     * Returns true as soon as any membership id equals brandId; a null list or no match gives
     * false.
     */
    fun isValidBrandId(memberships: List<Membership>?, brandId: Int): Boolean {
        memberships?.forEach {
            if (it.id == brandId) {
                return true
            }
        }
        return false
    }

    /**
     * A non-numeric id, a null list and a missing id all return 0, the same as a match on the
     * first item. For example, id "7" in categories with ids [3, 7] gives 1, while "9" gives -1
     * from indexOfFirst, which is raised to 0.
     */
    fun getCategoryIndexById(categoryList: List<SCategory>?, id: String): Int {
        val idInt = id.toIntOrNull() ?: return 0
        val index = categoryList?.indexOfFirst { it.id == idInt } ?: return 0
        return index.coerceAtLeast(0)
    }

    /**
     * Returns the code of the first category whose path matches, ignoring case, or "" when the
     * list is null or nothing matches.
     */
    fun getCategoryCode(sitemapCategories: List<SCategory>?, categoryPath: String): String {
        sitemapCategories?.forEach { category ->
            if (category.path.equals(categoryPath, ignoreCase = true)) {
                return category.code
            }
        }
        return ""
    }

    fun onBannerClick(activity: Activity, banner: CctBanner) {
        val actionType = banner.action_type
        val actionUrl = banner.action_url
        val actionTitle = banner.action_title

        // A missing type or URL makes the tap do nothing; a null title is allowed and passed on.
        if (actionType.isNullOrEmpty() || actionUrl.isNullOrEmpty()) {
            return
        }

        // Matching is exact and case-sensitive here, so "Deep_Link" falls to the else branch;
        // WEB_LINK and any unknown type both open a Chrome tab.
        when (actionType) {
            LinksConstants.DEEP_LINK -> {
                handleDeepLinks(activity, actionUrl)
            }
            LinksConstants.APP_WEB_LINK -> {
                openGaltatiaWebView(activity, actionUrl, actionTitle)
            }
            LinksConstants.WEB_LINK -> {
                openUrlInChromeTab(activity, actionUrl, actionTitle)
            }
            else -> {
                openUrlInChromeTab(activity, actionUrl, actionTitle)
            }
        }
    }

    fun isValidSuperSaverLink(action: SuperSaverAction): Boolean {
        if (action.at.isNullOrEmpty()) {
            return false
        }

        when {
            // Unlike onBannerClick, these comparisons ignore case. A deep link needs a non-empty
            // al; the three brand-based types need a br that parses to a number other than 19. Any
            // other type returns false.
            action.at.equals(LinksConstants.DEEP_LINK, ignoreCase = true) -> {
                return !action.al.isNullOrEmpty()
            }
            action.at.equals(LinksConstants.PRODUCT_LINK,
                ignoreCase = true) || action.at.equals(LinksConstants.CATEGORY_LINK,
                ignoreCase = true) || action.at.equals(
                LinksConstants.SCROLL_TO_PRODUCT,
                ignoreCase = true
            ) -> {
                // Brand 19 is not accepted as a super saver link target
                return !action.br.isNullOrEmpty() && action.br.toInt() != 19

            }
        }
        return false
    }

    fun onSuperSaverItemClick(
        activity: Activity,
        product: SProduct?,
        action: SuperSaverAction,
        flashOnly: Boolean = false
    ) {
        // Lowercasing with Locale.ROOT makes the match case-insensitive, in line with
        // isValidSuperSaverLink; an unrecognised type does nothing.
        when (action.at.lowercase(Locale.ROOT)) {
            LinksConstants.PRODUCT_LINK -> {
                product ?: return
                // The product screen opens only for a non-default, active product that is open or
                // available for preorder and not sold out. Any other product, for example an
                // active but sold-out one, opens its category instead.
                if (!product.isDflt && (product.isActive && (product.isPreorder_available || product.isOpen) && (!product.isSold_out))) {
                    Navigator.activityProductCustomize(
                        activity,
                        product,
                        false,
                        "LandingPage",
                        "",
                        flashOnly
                    )
                } else {
                    Navigator.openCategoryNavigatorForPrimary(
                        activity,
                        product.c_id,
                        setSuperSaverFlagForCategory(),
                        getBrandIdForSuperSaver(action.br)
                    )
                }
            }
            LinksConstants.CATEGORY_LINK -> {
                // For a category link, al is read as the category id, and a non-numeric al makes
                // toInt throw.
                Navigator.openCategoryNavigatorForPrimary(
                    activity,
                    action.al.toInt(),
                    setSuperSaverFlagForCategory(),
                    getBrandIdForSuperSaver(action.br)
                )
            }

            LinksConstants.SCROLL_TO_PRODUCT -> {
                product ?: return
                // Opens the product's category and passes the product id along; a null product
                // does nothing.
                Navigator.openCategoryNavigatorForPrimaryUsingProductId(
                    activity,
                    product.c_id,
                    setSuperSaverFlagForCategory(),
                    getBrandIdForSuperSaver(action.br),
                    product.id
                )
            }
        }
    }

    // Falls back to brand 19 when no brand is given
    private fun getBrandIdForSuperSaver(branchName: String?): Int {
        // A null br gives 19 and "12" gives 12; an empty or non-numeric string is not null, so it
        // reaches toInt, which throws.
        return branchName?.toInt() ?: 19
    }

    /**
     * Returns a constant true, which every category navigation in onSuperSaverItemClick passes as
     * its super saver flag.
     */
    private fun setSuperSaverFlagForCategory(): Boolean {
        return true
    }

    fun handleDeepLinks(
        activity: Activity,
        actionUrl: String
    ) {
        // Branches are tried in order and the first match wins, so a URL that contains both the
        // referral and login fragments goes to referral. A URL that matches nothing does nothing.
        // Most checks are case-insensitive substring tests against string resources.
        when {
            actionUrl.contains(
                activity.getString(R.string.link_refer),
                ignoreCase = true
            ) -> {
                Navigator.shareReferralCode(activity)
            }

            actionUrl.contains(
                activity.getString(R.string.link_deeplink_login),
                ignoreCase = true
            ) -> {
                Navigator.loginActivity(activity)
            }

            actionUrl.contains(
                activity.getString(R.string.link_offers_and_deal),
                ignoreCase = true
            ) -> {
                Navigator.offerActivity(activity)
            }
            actionUrl.contains(activity.getString(R.string.link_deeplink_play_win_repeat),
                ignoreCase = true
            ) -> {
                Navigator.playWinRepeatActivity(activity)
            }

            actionUrl.contains(activity.getString(R.string.link_deeplink_party_order),
                ignoreCase = true
            ) -> {
                Navigator.offerActivityWithExtra(activity, actionUrl)

            }

            actionUrl.contains(
                activity.getString(R.string.text_credits),
                ignoreCase = true
            ) -> {
                Navigator.moveToActivityCredits(activity)
            }

            // These literal substrings are tested before the app_site check, so any URL containing
            // "account", "membership" or "help" opens that tab even if it is otherwise the site
            // address.
            actionUrl.contains(
                "account",
                ignoreCase = true
            ) -> {
                Navigator.opeMainActivityAndClearAllStackedActivity(activity,
                    "account"
                )
            }

            actionUrl.contains(
                "membership",
                ignoreCase = true
            ) -> {
                Navigator.opeMainActivityAndClearAllStackedActivity(activity,
                    "membership"
                )
            }

            actionUrl.contains(
                "help",
                ignoreCase = true
            ) -> {
                Navigator.opeMainActivityAndClearAllStackedActivity(activity,
                    "help"
                )
            }

            // Unlike the other branches, this one requires the whole URL to equal the site string,
            // ignoring case, before it opens the home fragment.
            actionUrl.equals(
                activity.getString(R.string.app_site),
                ignoreCase = true
            ) -> {
                Navigator.opeMainActivityAndClearAllStackedActivity(
                    activity,
                    "homefragment"
                )
            }

            // Needs the category fragment and a case-sensitive "brand_id" anywhere in the URL. The
            // brand_id query value, which is null if "brand_id" appears only outside the query, is
            // passed as the category argument.
            actionUrl.contains(
                activity.getString(R.string.link_brand_specific_category),
                true
            ) && actionUrl.contains("brand_id") -> {
                val uri = Uri.parse(actionUrl)
                val categoryIdFromBrand = uri.getQueryParameter("brand_id")
                Navigator.mainActivityWithFirebaseDeepLinkAndCategory(activity,14,"0",categoryIdFromBrand,true,true)
            }

        }
    }

    /**
     * Opens URL in Chrome Custom Tabs
     */
    private fun openUrlInChromeTab(activity: Activity, url: String, title: String?) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // Pinning the package from a resource makes the intent open only that browser; when it
            // is not installed, launchUrl throws ActivityNotFoundException, which the catch turns
            // into the web view fallback.
            customTabsIntent.intent.setPackage(activity.getString(R.string.chrome_tab_path))
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            // Fallback to WebView if Chrome Custom Tabs not available
            openGaltatiaWebView(activity, url, title)
        }
    }

    /**
     * Opens URL in GaltatiaWebView
     */
    private fun openGaltatiaWebView(activity: Activity, url: String, title: String?) {
        // Passes the URL, the title (or "" when null) and the GET method as extras for
        // GaltatiaWebViewActivity.
        val intent = Intent(activity, GaltatiaWebViewActivity::class.java).apply {
            putExtra(GaltatiaWebViewActivity.LOAD_URL, url)
            putExtra(GaltatiaWebViewActivity.TITLE, title ?: "")
            putExtra(GaltatiaWebViewActivity.METHOD_TYPE, GaltatiaWebViewActivity.HTTP_METHOD_GET)
        }
        activity.startActivity(intent)
    }
}
