/*
 * Builds Android data binding objects for the layouts listed here. Given an inflated root view and
 * its R.layout id, getDataBinder turns the resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP and switches on that id. It then checks the root view's tag against
 * the expected string and constructs the matching BindingImpl. getLayoutId works in the opposite
 * direction, turning such a tag string back into an R.layout id, and convertBrIdToString turns a
 * BR id into its property name. collectDependencies supplies two more mappers. All lookup tables
 * are static, filled once in static initializers and only read afterwards by the methods here.
 */
package com.galtatia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.databinding.ActivityAsyncOrderProcessingBindingImpl;
import com.galtatia.databinding.ActivityCustomizationBindingImpl;
import com.galtatia.databinding.ActivityDeleteAccountBindingImpl;
import com.galtatia.databinding.ActivityOrderConfirmedBindingImpl;
import com.galtatia.databinding.ActivityPersonalinfoBindingImpl;
import com.galtatia.databinding.ActivityPreorderBindingImpl;
import com.galtatia.databinding.AddressFormBindingImpl;
import com.galtatia.databinding.BrandsOnBoardItemBindingImpl;
import com.galtatia.databinding.CategoryFragmentBindingImpl;
import com.galtatia.databinding.CctBannerBindingImpl;
import com.galtatia.databinding.FloatingViewLayoutBindingImpl;
import com.galtatia.databinding.FragmentChangeAddressBindingImpl;
import com.galtatia.databinding.FragmentReferAndEarnBindingImpl;
import com.galtatia.databinding.FragmentShareAndReferBottomSheetBindingImpl;
import com.galtatia.databinding.FragmentSignInBindingImpl;
import com.galtatia.databinding.FragmentStoryDisplayBindingImpl;
import com.galtatia.databinding.LayoutChatSupportBindingImpl;
import com.galtatia.databinding.LayoutCustomerAddressBindingImpl;
import com.galtatia.databinding.LayoutDeliveryOtpSectionBindingImpl;
import com.galtatia.databinding.LayoutDmSectionBindingImpl;
import com.galtatia.databinding.LayoutEarlyDeliverySectionInTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutFreebieCountBadgeIconBindingImpl;
import com.galtatia.databinding.LayoutFreebieSectionBindingImpl;
import com.galtatia.databinding.LayoutGreySeparatorOrderTrackingBindingImpl;
import com.galtatia.databinding.LayoutItemCustomizationBindingImpl;
import com.galtatia.databinding.LayoutOrderCancellationSectionBindingImpl;
import com.galtatia.databinding.LayoutOrderDetailsActivityBindingImpl;
import com.galtatia.databinding.LayoutOrderDetailsSectionBindingImpl;
import com.galtatia.databinding.LayoutOtpResendButtonsBindingImpl;
import com.galtatia.databinding.LayoutOutletAddressBindingImpl;
import com.galtatia.databinding.LayoutPlayAndWinBannerBindingImpl;
import com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBindingImpl;
import com.galtatia.databinding.LayoutPreorderSectionInTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutRateOrderSectionBindingImpl;
import com.galtatia.databinding.LayoutReferralSectionBindingImpl;
import com.galtatia.databinding.LayoutRefreshMapBindingImpl;
import com.galtatia.databinding.LayoutRefundSectionBindingImpl;
import com.galtatia.databinding.LayoutShareOptionsBottomsheetBindingImpl;
import com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBindingImpl;
import com.galtatia.databinding.LayoutSupportSectionInOrderTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutToolbarForTrackingPageBindingImpl;
import com.galtatia.databinding.LayoutTrackOrderActivityBindingImpl;
import com.galtatia.databinding.LayoutTrackOrderHeaderBindingImpl;
import com.galtatia.databinding.ListItemMembershipBindingImpl;
import com.galtatia.databinding.ListItemNetbankingOptionBindingImpl;
import com.galtatia.databinding.ListItemOrdersBindingImpl;
import com.galtatia.databinding.ListItemPastOrderBindingImpl;
import com.galtatia.databinding.ListItemRecommendedSquareBindingImpl;
import com.galtatia.databinding.LayoutFeedbackV2BindingImpl;
import com.galtatia.databinding.LayoutReferAndEarnActivityBindingImpl;
import com.galtatia.databinding.MarkerLayoutBindingImpl;
import com.galtatia.databinding.OutletSelectionBindingImpl;
import com.galtatia.databinding.ResetCartBindingImpl;
import com.galtatia.databinding.SplashActivityBindingImpl;
import com.galtatia.databinding.ViewOrderDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here must appear in four places that agree: a LAYOUT_ constant, a put in the
 * static block, a case in the single-view getDataBinder, and a tag entry in InnerLayoutIdLookup.
 * None of these links is checked by the compiler. A put with no case makes getDataBinder fall out
 * of the switch and return null. A constant with no put leaves its case unreachable. A missing tag
 * entry makes getLayoutId answer 0 for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids run densely from 1 to 55 and must stay unique and nonzero. Zero is reserved:
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTIVITYCUSTOMIZATION = 1;

  /**
   * Ids 1 to 47 follow the alphabetical order of the layout file names, and 48 to 55 do not.
   * Position in this list therefore carries no meaning. A new layout needs only a fresh positive
   * value. Java rejects duplicate case labels, so reusing a value fails at compile time once both
   * constants appear in the switch.
   */
  private static final int LAYOUT_ACTIVITYPREORDER = 2;

  private static final int LAYOUT_ADDRESSFORM = 3;

  private static final int LAYOUT_BRANDSONBOARDITEM = 4;

  private static final int LAYOUT_CATEGORYFRAGMENT = 5;

  private static final int LAYOUT_FLOATINGVIEWLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTCHANGEADDRESS = 7;

  private static final int LAYOUT_FRAGMENTREFERANDEARN = 8;

  private static final int LAYOUT_FRAGMENTSHAREANDREFERBOTTOMSHEET = 9;

  private static final int LAYOUT_FRAGMENTSIGNIN = 10;

  private static final int LAYOUT_FRAGMENTSTORYDISPLAY = 11;

  /**
   * Ids 12 to 38 form one alphabetical run of layout files whose names start with layout_. Two
   * more such layouts take 54 and 55 outside the run, so a layout's id must be found by name, not
   * by its place in the alphabet.
   */
  private static final int LAYOUT_LAYOUTCHATSUPPORT = 12;

  private static final int LAYOUT_LAYOUTCUSTOMERADDRESS = 13;

  private static final int LAYOUT_LAYOUTDELIVERYOTPSECTION = 14;

  private static final int LAYOUT_LAYOUTDMSECTION = 15;

  private static final int LAYOUT_LAYOUTEARLYDELIVERYSECTIONINTRACKINGPAGE = 16;

  private static final int LAYOUT_LAYOUTFREEBIECOUNTBADGEICON = 17;

  private static final int LAYOUT_LAYOUTFREEBIESECTION = 18;

  private static final int LAYOUT_LAYOUTGREYSEPARATORORDERTRACKING = 19;

  private static final int LAYOUT_LAYOUTITEMCUSTOMIZATION = 20;

  private static final int LAYOUT_LAYOUTORDERCANCELLATIONSECTION = 21;

  /**
   * Ids 22 and 23 belong to two layouts whose names differ only in the last word. Each switch case
   * compares the full tag, so a root inflated from one of them cannot be bound under the other's
   * id.
   */
  private static final int LAYOUT_LAYOUTORDERDETAILSACTIVITY = 22;

  private static final int LAYOUT_LAYOUTORDERDETAILSSECTION = 23;

  private static final int LAYOUT_LAYOUTOTPRESENDBUTTONS = 24;

  private static final int LAYOUT_LAYOUTOUTLETADDRESS = 25;

  private static final int LAYOUT_LAYOUTPLAYANDWINBANNER = 26;

  private static final int LAYOUT_LAYOUTPOSTDELIVERYCONFIRMATIONTEXT = 27;

  private static final int LAYOUT_LAYOUTPREORDERSECTIONINTRACKINGPAGE = 28;

  private static final int LAYOUT_LAYOUTRATEORDERSECTION = 29;

  private static final int LAYOUT_LAYOUTREFERRALSECTION = 30;

  private static final int LAYOUT_LAYOUTREFRESHMAP = 31;

  private static final int LAYOUT_LAYOUTREFUNDSECTION = 32;

  private static final int LAYOUT_LAYOUTSHAREOPTIONSBOTTOMSHEET = 33;

  private static final int LAYOUT_LAYOUTSTRIPWITHONEIMAGEANDTWOTEXTS = 34;

  private static final int LAYOUT_LAYOUTSUPPORTSECTIONINORDERTRACKINGPAGE = 35;

  private static final int LAYOUT_LAYOUTTOOLBARFORTRACKINGPAGE = 36;

  private static final int LAYOUT_LAYOUTTRACKORDERACTIVITY = 37;

  private static final int LAYOUT_LAYOUTTRACKORDERHEADER = 38;

  /**
   * Ids 39 to 42 are the list item layouts inside the alphabetical run. Another list item layout
   * has id 53, so these ids do not group layouts by kind.
   */
  private static final int LAYOUT_LISTITEMMEMBERSHIP = 39;

  private static final int LAYOUT_LISTITEMNETBANKINGOPTION = 40;

  private static final int LAYOUT_LISTITEMORDERS = 41;

  private static final int LAYOUT_LISTITEMPASTORDER = 42;

  private static final int LAYOUT_MARKERLAYOUT = 43;

  private static final int LAYOUT_OUTLETSELECTION = 44;

  private static final int LAYOUT_RESETCART = 45;

  private static final int LAYOUT_SPLASHACTIVITY = 46;

  private static final int LAYOUT_VIEWORDERDETAILS = 47;

  /**
   * Ids from 48 upward restart at the start of the alphabet, so the numbering is no longer sorted
   * by name.
   */
  private static final int LAYOUT_ACTIVITYASYNCORDERPROCESSING = 48;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 49;

  private static final int LAYOUT_ACTIVITYORDERCONFIRMED = 50;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 51;

  private static final int LAYOUT_CCTBANNER = 52;

  private static final int LAYOUT_LISTITEMRECOMMENDEDSQUARE = 53;

  private static final int LAYOUT_LAYOUTFEEDBACKV2 = 54;

  /**
   * The highest local id, 55, equals the entry count of both lookup tables. A layout added with id
   * 56 would go past the initial capacities of 55, which costs only a resize when the tables are
   * filled.
   */
  private static final int LAYOUT_LAYOUTREFERANDEARNACTIVITY = 55;

  /**
   * Translates R.layout resource ids, which are large and sparse, into the small local ids used by
   * the switch. The initial capacity of 55 equals the entry count, so filling the table in the
   * static block never grows it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put stores the local id under the generated resource id. SparseIntArray keeps its keys
    // sorted and finds them by binary search. Putting the same resource id twice would silently
    // keep the later local id, and the earlier mapping would be lost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customization, LAYOUT_ACTIVITYCUSTOMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preorder, LAYOUT_ACTIVITYPREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_form, LAYOUT_ADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brands_on_board_item, LAYOUT_BRANDSONBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment, LAYOUT_CATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_view_layout, LAYOUT_FLOATINGVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_address, LAYOUT_FRAGMENTCHANGEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_and_earn, LAYOUT_FRAGMENTREFERANDEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_and_refer_bottom_sheet, LAYOUT_FRAGMENTSHAREANDREFERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_display, LAYOUT_FRAGMENTSTORYDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_support, LAYOUT_LAYOUTCHATSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_customer_address, LAYOUT_LAYOUTCUSTOMERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_otp_section, LAYOUT_LAYOUTDELIVERYOTPSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dm_section, LAYOUT_LAYOUTDMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_early_delivery_section_in_tracking_page, LAYOUT_LAYOUTEARLYDELIVERYSECTIONINTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_freebie_count_badge_icon, LAYOUT_LAYOUTFREEBIECOUNTBADGEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_freebie_section, LAYOUT_LAYOUTFREEBIESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grey_separator_order_tracking, LAYOUT_LAYOUTGREYSEPARATORORDERTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_customization, LAYOUT_LAYOUTITEMCUSTOMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_cancellation_section, LAYOUT_LAYOUTORDERCANCELLATIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_activity, LAYOUT_LAYOUTORDERDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_section, LAYOUT_LAYOUTORDERDETAILSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_otp_resend_buttons, LAYOUT_LAYOUTOTPRESENDBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_outlet_address, LAYOUT_LAYOUTOUTLETADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_play_and_win_banner, LAYOUT_LAYOUTPLAYANDWINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_delivery_confirmation_text, LAYOUT_LAYOUTPOSTDELIVERYCONFIRMATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preorder_section_in_tracking_page, LAYOUT_LAYOUTPREORDERSECTIONINTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rate_order_section, LAYOUT_LAYOUTRATEORDERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_referral_section, LAYOUT_LAYOUTREFERRALSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_map, LAYOUT_LAYOUTREFRESHMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refund_section, LAYOUT_LAYOUTREFUNDSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_options_bottomsheet, LAYOUT_LAYOUTSHAREOPTIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_strip_with_one_image_and_two_texts, LAYOUT_LAYOUTSTRIPWITHONEIMAGEANDTWOTEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_support_section_in_order_tracking_page, LAYOUT_LAYOUTSUPPORTSECTIONINORDERTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_for_tracking_page, LAYOUT_LAYOUTTOOLBARFORTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_track_order_activity, LAYOUT_LAYOUTTRACKORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_track_order_header, LAYOUT_LAYOUTTRACKORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_membership, LAYOUT_LISTITEMMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_netbanking_option, LAYOUT_LISTITEMNETBANKINGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_orders, LAYOUT_LISTITEMORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_past_order, LAYOUT_LISTITEMPASTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marker_layout, LAYOUT_MARKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_selection, LAYOUT_OUTLETSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_cart, LAYOUT_RESETCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_details, LAYOUT_VIEWORDERDETAILS);
    // These entries are added after the alphabetical run. SparseIntArray sorts keys as they are
    // inserted, so the order of these puts has no effect on later lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_async_order_processing, LAYOUT_ACTIVITYASYNCORDERPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_confirmed, LAYOUT_ACTIVITYORDERCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalinfo, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cct_banner, LAYOUT_CCTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recommended_square, LAYOUT_LISTITEMRECOMMENDEDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feedback_v2, LAYOUT_LAYOUTFEEDBACKV2);
    // After this put the table holds 55 keys, one per constant, so every case in the switch can be
    // reached from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refer_and_earn_activity, LAYOUT_LAYOUTREFERANDEARNACTIVITY);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not one of the
   * 55 layouts listed here, so null means "not handled by this mapper". A known layout whose root
   * has a missing or mismatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A trace: R.layout.address_form yields 3 and later reaches case LAYOUT_ADDRESSFORM. Any id
    // not put in the static block yields the SparseIntArray default of 0, skips the block below
    // and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this table. An unrelated view
      // with no tag therefore gets null from this method instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException before the switch. A tag that is present
        // but wrong raises IllegalArgumentException inside its case. Callers can tell the two
        // failures apart by type.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next.
      // Each of the 55 local ids stored in the table has a case, so a positive id never leaves the
      // switch without a result or an exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMIZATION: {
          // The tag is an Object, and equals is called on the string literal. A tag of another
          // type, or a String naming another layout, compares false instead of failing with a
          // ClassCastException. For example, R.layout.activity_customization with a root tagged
          // layout/activity_preorder_0 skips the return and throws below.
          if ("layout/activity_customization_0".equals(tag)) {
            // The binding is built from the given component and root view. This mapper keeps no
            // reference to it, so every call creates a separate instance, even for the same view.
            return new ActivityCustomizationBindingImpl(component, view);
          }
          // The string concatenation calls the tag's toString, so the message shows the tag
          // actually received next to the layout that was expected. This helps find a root
          // inflated from a different file.
          throw new IllegalArgumentException("The tag for activity_customization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREORDER: {
          if ("layout/activity_preorder_0".equals(tag)) {
            return new ActivityPreorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preorder is invalid. Received: " + tag);
        }
        // A trace: layoutId R.layout.address_form maps to 3, lands here, and a root tagged
        // layout/address_form_0 yields an AddressFormBindingImpl. A root tagged
        // layout/reset_cart_0 reaches the throw instead, with that tag in the message.
        case  LAYOUT_ADDRESSFORM: {
          if ("layout/address_form_0".equals(tag)) {
            return new AddressFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_form is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDSONBOARDITEM: {
          if ("layout/brands_on_board_item_0".equals(tag)) {
            return new BrandsOnBoardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brands_on_board_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYFRAGMENT: {
          if ("layout/category_fragment_0".equals(tag)) {
            return new CategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGVIEWLAYOUT: {
          if ("layout/floating_view_layout_0".equals(tag)) {
            return new FloatingViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEADDRESS: {
          if ("layout/fragment_change_address_0".equals(tag)) {
            return new FragmentChangeAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERANDEARN: {
          if ("layout/fragment_refer_and_earn_0".equals(tag)) {
            return new FragmentReferAndEarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refer_and_earn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREANDREFERBOTTOMSHEET: {
          if ("layout/fragment_share_and_refer_bottom_sheet_0".equals(tag)) {
            return new FragmentShareAndReferBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_and_refer_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYDISPLAY: {
          if ("layout/fragment_story_display_0".equals(tag)) {
            return new FragmentStoryDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_display is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHATSUPPORT: {
          if ("layout/layout_chat_support_0".equals(tag)) {
            return new LayoutChatSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_support is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMERADDRESS: {
          if ("layout/layout_customer_address_0".equals(tag)) {
            return new LayoutCustomerAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_customer_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELIVERYOTPSECTION: {
          if ("layout/layout_delivery_otp_section_0".equals(tag)) {
            return new LayoutDeliveryOtpSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delivery_otp_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDMSECTION: {
          if ("layout/layout_dm_section_0".equals(tag)) {
            return new LayoutDmSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dm_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEARLYDELIVERYSECTIONINTRACKINGPAGE: {
          if ("layout/layout_early_delivery_section_in_tracking_page_0".equals(tag)) {
            return new LayoutEarlyDeliverySectionInTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_early_delivery_section_in_tracking_page is invalid. Received: " + tag);
        }
        // Ids 17 and 18 share the prefix layout_freebie. Each case checks its own full tag, so the
        // badge layout's tag can never pass the section layout's check, or the other way round.
        case  LAYOUT_LAYOUTFREEBIECOUNTBADGEICON: {
          if ("layout/layout_freebie_count_badge_icon_0".equals(tag)) {
            return new LayoutFreebieCountBadgeIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_freebie_count_badge_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREEBIESECTION: {
          if ("layout/layout_freebie_section_0".equals(tag)) {
            return new LayoutFreebieSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_freebie_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGREYSEPARATORORDERTRACKING: {
          if ("layout/layout_grey_separator_order_tracking_0".equals(tag)) {
            return new LayoutGreySeparatorOrderTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grey_separator_order_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCUSTOMIZATION: {
          if ("layout/layout_item_customization_0".equals(tag)) {
            return new LayoutItemCustomizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_customization is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERCANCELLATIONSECTION: {
          if ("layout/layout_order_cancellation_section_0".equals(tag)) {
            return new LayoutOrderCancellationSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_cancellation_section is invalid. Received: " + tag);
        }
        // This case and the next compare tags that differ only in their last word. Changing either
        // tag string also requires changing the matching key in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTORDERDETAILSACTIVITY: {
          if ("layout/layout_order_details_activity_0".equals(tag)) {
            return new LayoutOrderDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILSSECTION: {
          if ("layout/layout_order_details_section_0".equals(tag)) {
            return new LayoutOrderDetailsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_details_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTPRESENDBUTTONS: {
          if ("layout/layout_otp_resend_buttons_0".equals(tag)) {
            return new LayoutOtpResendButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_otp_resend_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOUTLETADDRESS: {
          if ("layout/layout_outlet_address_0".equals(tag)) {
            return new LayoutOutletAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_outlet_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYANDWINBANNER: {
          if ("layout/layout_play_and_win_banner_0".equals(tag)) {
            return new LayoutPlayAndWinBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_play_and_win_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTDELIVERYCONFIRMATIONTEXT: {
          if ("layout/layout_post_delivery_confirmation_text_0".equals(tag)) {
            return new LayoutPostDeliveryConfirmationTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_delivery_confirmation_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREORDERSECTIONINTRACKINGPAGE: {
          if ("layout/layout_preorder_section_in_tracking_page_0".equals(tag)) {
            return new LayoutPreorderSectionInTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preorder_section_in_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATEORDERSECTION: {
          if ("layout/layout_rate_order_section_0".equals(tag)) {
            return new LayoutRateOrderSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rate_order_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFERRALSECTION: {
          if ("layout/layout_referral_section_0".equals(tag)) {
            return new LayoutReferralSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_referral_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFRESHMAP: {
          if ("layout/layout_refresh_map_0".equals(tag)) {
            return new LayoutRefreshMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFUNDSECTION: {
          if ("layout/layout_refund_section_0".equals(tag)) {
            return new LayoutRefundSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refund_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREOPTIONSBOTTOMSHEET: {
          if ("layout/layout_share_options_bottomsheet_0".equals(tag)) {
            return new LayoutShareOptionsBottomsheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_options_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTRIPWITHONEIMAGEANDTWOTEXTS: {
          if ("layout/layout_strip_with_one_image_and_two_texts_0".equals(tag)) {
            return new LayoutStripWithOneImageAndTwoTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_strip_with_one_image_and_two_texts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPPORTSECTIONINORDERTRACKINGPAGE: {
          if ("layout/layout_support_section_in_order_tracking_page_0".equals(tag)) {
            return new LayoutSupportSectionInOrderTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_support_section_in_order_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARFORTRACKINGPAGE: {
          if ("layout/layout_toolbar_for_tracking_page_0".equals(tag)) {
            return new LayoutToolbarForTrackingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_for_tracking_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKORDERACTIVITY: {
          if ("layout/layout_track_order_activity_0".equals(tag)) {
            return new LayoutTrackOrderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_order_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKORDERHEADER: {
          if ("layout/layout_track_order_header_0".equals(tag)) {
            return new LayoutTrackOrderHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_order_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEMBERSHIP: {
          if ("layout/list_item_membership_0".equals(tag)) {
            return new ListItemMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNETBANKINGOPTION: {
          if ("layout/list_item_netbanking_option_0".equals(tag)) {
            return new ListItemNetbankingOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_netbanking_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERS: {
          if ("layout/list_item_orders_0".equals(tag)) {
            return new ListItemOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPASTORDER: {
          if ("layout/list_item_past_order_0".equals(tag)) {
            return new ListItemPastOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_past_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKERLAYOUT: {
          if ("layout/marker_layout_0".equals(tag)) {
            return new MarkerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for marker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTLETSELECTION: {
          if ("layout/outlet_selection_0".equals(tag)) {
            return new OutletSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for outlet_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETCART: {
          if ("layout/reset_cart_0".equals(tag)) {
            return new ResetCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERDETAILS: {
          if ("layout/view_order_details_0".equals(tag)) {
            return new ViewOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_details is invalid. Received: " + tag);
        }
        // Java dispatches a switch by value, so the position of this case among the others does
        // not affect which binding is created. Only the constant's value does.
        case  LAYOUT_ACTIVITYASYNCORDERPROCESSING: {
          if ("layout/activity_async_order_processing_0".equals(tag)) {
            return new ActivityAsyncOrderProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_async_order_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONFIRMED: {
          if ("layout/activity_order_confirmed_0".equals(tag)) {
            return new ActivityOrderConfirmedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_confirmed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if ("layout/activity_personalinfo_0".equals(tag)) {
            return new ActivityPersonalinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CCTBANNER: {
          if ("layout/cct_banner_0".equals(tag)) {
            return new CctBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cct_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECOMMENDEDSQUARE: {
          if ("layout/list_item_recommended_square_0".equals(tag)) {
            return new ListItemRecommendedSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recommended_square is invalid. Received: " + tag);
        }
        // As in every case, the literal compared here must stay identical to the key for the same
        // layout in InnerLayoutIdLookup. Otherwise getLayoutId and getDataBinder disagree about
        // which layout a view belongs to.
        case  LAYOUT_LAYOUTFEEDBACKV2: {
          if ("layout/layout_feedback_v2_0".equals(tag)) {
            return new LayoutFeedbackV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_v2 is invalid. Received: " + tag);
        }
        // This is the case for the highest local id. A new layout needs its own case with its tag
        // string and BindingImpl. Without one, a hit in the lookup table leaves the switch and the
        // method returns null.
        case  LAYOUT_LAYOUTREFERANDEARNACTIVITY: {
          if ("layout/layout_refer_and_earn_activity_0".equals(tag)) {
            return new LayoutReferAndEarnActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refer_and_earn_activity is invalid. Received: " + tag);
        }
      }
    }
    // Only a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP reaches this line, since every known
    // id returns or throws inside the switch. Null tells the caller that the layout is not one of
    // these 55 and leaves it to other mappers, such as those from collectDependencies.
    return null;
  }

  /**
   * This variant is for a layout inflated as several root views. A null or empty array returns
   * null before views[0] is read, so indexing cannot go out of bounds. For a layout in the table,
   * it checks only that the first root has a tag and throws a RuntimeException if not. Every path
   * then returns null, because no case here builds a binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The translation and the meaning of 0 are the same as in the single-view method, so an
    // unknown layout skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected. Later entries in the array are never read, even when
      // they have no tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layouts reach this return, so a multi-root inflation never gets a
    // binding from this mapper.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder. For example, layout/cct_banner_0 maps to
   * R.layout.cct_banner. A null tag returns 0 before the map is touched, so a null tag does not
   * load InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to this static field initializes the nested InnerLayoutIdLookup class. Its
    // 55-entry map is therefore built on the first getLayoutId call with a non-null tag, not when
    // this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing tmpVal directly would throw a NullPointerException for a tag missing from the map.
    // The check turns such a miss into 0, the same answer given for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its property name through InnerBrLookup, which is initialized on the first
   * call. Id 0 gives _all and id 1 gives paymentUIValues. SparseArray.get returns null for any
   * other id, and that null is returned unchanged, so callers must allow for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray keeps these two keys sorted, so the lookup is a binary search. It never throws
    // for a missing or negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: the base adapters mapper from the data binding
   * library and the mapper in the com.galtatia.ponchopayments package. Each call builds new
   * instances of both and a new list, so changing the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galtatia.ponchopayments.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id names in a nested class so the table is built only when convertBrIdToString
   * first reads it. Ids 0 and 1 are the only keys, matching the capacity of 2.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is _all, the name the data binding library uses for a change to every property at
      // once. Id 1 is the only other entry in this table.
      sKeys.put(0, "_all");
      sKeys.put(1, "paymentUIValues");
    }
  }

  /**
   * Holds the tag-to-resource map. Because this is a private nested class whose only member is
   * this static field, its initializer runs on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 55 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. This is the reverse direction:
     * from the string tag to the resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key has the form layout/<layout name>_0 and matches, character for character, the
      // literal compared in that layout's switch case. HashMap.put would replace the value for a
      // repeated key, so each tag must be distinct for the map to keep one entry per layout.
      sKeys.put("layout/activity_customization_0", R.layout.activity_customization);
      sKeys.put("layout/activity_preorder_0", R.layout.activity_preorder);
      sKeys.put("layout/address_form_0", R.layout.address_form);
      sKeys.put("layout/brands_on_board_item_0", R.layout.brands_on_board_item);
      sKeys.put("layout/category_fragment_0", R.layout.category_fragment);
      sKeys.put("layout/floating_view_layout_0", R.layout.floating_view_layout);
      sKeys.put("layout/fragment_change_address_0", R.layout.fragment_change_address);
      sKeys.put("layout/fragment_refer_and_earn_0", R.layout.fragment_refer_and_earn);
      sKeys.put("layout/fragment_share_and_refer_bottom_sheet_0", R.layout.fragment_share_and_refer_bottom_sheet);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_story_display_0", R.layout.fragment_story_display);
      sKeys.put("layout/layout_chat_support_0", R.layout.layout_chat_support);
      sKeys.put("layout/layout_customer_address_0", R.layout.layout_customer_address);
      sKeys.put("layout/layout_delivery_otp_section_0", R.layout.layout_delivery_otp_section);
      sKeys.put("layout/layout_dm_section_0", R.layout.layout_dm_section);
      sKeys.put("layout/layout_early_delivery_section_in_tracking_page_0", R.layout.layout_early_delivery_section_in_tracking_page);
      sKeys.put("layout/layout_freebie_count_badge_icon_0", R.layout.layout_freebie_count_badge_icon);
      sKeys.put("layout/layout_freebie_section_0", R.layout.layout_freebie_section);
      sKeys.put("layout/layout_grey_separator_order_tracking_0", R.layout.layout_grey_separator_order_tracking);
      sKeys.put("layout/layout_item_customization_0", R.layout.layout_item_customization);
      sKeys.put("layout/layout_order_cancellation_section_0", R.layout.layout_order_cancellation_section);
      sKeys.put("layout/layout_order_details_activity_0", R.layout.layout_order_details_activity);
      sKeys.put("layout/layout_order_details_section_0", R.layout.layout_order_details_section);
      sKeys.put("layout/layout_otp_resend_buttons_0", R.layout.layout_otp_resend_buttons);
      sKeys.put("layout/layout_outlet_address_0", R.layout.layout_outlet_address);
      sKeys.put("layout/layout_play_and_win_banner_0", R.layout.layout_play_and_win_banner);
      sKeys.put("layout/layout_post_delivery_confirmation_text_0", R.layout.layout_post_delivery_confirmation_text);
      sKeys.put("layout/layout_preorder_section_in_tracking_page_0", R.layout.layout_preorder_section_in_tracking_page);
      sKeys.put("layout/layout_rate_order_section_0", R.layout.layout_rate_order_section);
      sKeys.put("layout/layout_referral_section_0", R.layout.layout_referral_section);
      sKeys.put("layout/layout_refresh_map_0", R.layout.layout_refresh_map);
      sKeys.put("layout/layout_refund_section_0", R.layout.layout_refund_section);
      sKeys.put("layout/layout_share_options_bottomsheet_0", R.layout.layout_share_options_bottomsheet);
      sKeys.put("layout/layout_strip_with_one_image_and_two_texts_0", R.layout.layout_strip_with_one_image_and_two_texts);
      sKeys.put("layout/layout_support_section_in_order_tracking_page_0", R.layout.layout_support_section_in_order_tracking_page);
      sKeys.put("layout/layout_toolbar_for_tracking_page_0", R.layout.layout_toolbar_for_tracking_page);
      sKeys.put("layout/layout_track_order_activity_0", R.layout.layout_track_order_activity);
      sKeys.put("layout/layout_track_order_header_0", R.layout.layout_track_order_header);
      sKeys.put("layout/list_item_membership_0", R.layout.list_item_membership);
      sKeys.put("layout/list_item_netbanking_option_0", R.layout.list_item_netbanking_option);
      sKeys.put("layout/list_item_orders_0", R.layout.list_item_orders);
      sKeys.put("layout/list_item_past_order_0", R.layout.list_item_past_order);
      sKeys.put("layout/marker_layout_0", R.layout.marker_layout);
      sKeys.put("layout/outlet_selection_0", R.layout.outlet_selection);
      sKeys.put("layout/reset_cart_0", R.layout.reset_cart);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/view_order_details_0", R.layout.view_order_details);
      // As in the resource table, the insertion order here has no effect, because HashMap finds
      // keys by hash. These later entries behave exactly like those above.
      sKeys.put("layout/activity_async_order_processing_0", R.layout.activity_async_order_processing);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_order_confirmed_0", R.layout.activity_order_confirmed);
      sKeys.put("layout/activity_personalinfo_0", R.layout.activity_personalinfo);
      sKeys.put("layout/cct_banner_0", R.layout.cct_banner);
      sKeys.put("layout/list_item_recommended_square_0", R.layout.list_item_recommended_square);
      sKeys.put("layout/layout_feedback_v2_0", R.layout.layout_feedback_v2);
      // This is the 55th entry, completing the one-to-one match with INTERNAL_LAYOUT_ID_LOOKUP.
      // For each layout, getLayoutId returns the same resource id that getDataBinder accepts for
      // that tag.
      sKeys.put("layout/layout_refer_and_earn_activity_0", R.layout.layout_refer_and_earn_activity);
    }
  }
}
