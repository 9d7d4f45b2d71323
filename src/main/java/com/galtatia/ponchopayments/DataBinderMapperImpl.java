/*
 * Data binding mapper for this module: it turns a layout resource id plus a tagged root view into
 * the matching generated binding class, and maps tag strings and variable ids back to layout ids
 * and names. getDataBinder first translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into
 * a small local number, then checks the root view's tag before constructing the binding. Layouts
 * not listed here yield null, and collectDependencies gives the framework a second mapper to
 * consult.
 */
package com.galtatia.ponchopayments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.databinding.BottomLayoutBindingImpl;
import com.galtatia.ponchopayments.databinding.FragmentUnipayPaypalBottomSheetBindingImpl;
import com.galtatia.ponchopayments.databinding.TapToRetryBindingImpl;
import com.galtatia.ponchopayments.databinding.ToolbarBindingImpl;
import com.galtatia.ponchopayments.databinding.UnipayPaypalProfileBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at one because SparseIntArray.get returns zero for a missing key,
   * so zero means the layout is not handled here.
   */
  private static final int LAYOUT_NONETWORK = 1;

  private static final int LAYOUT_TOOLBARWITHBACKBUTTON = 2;

  private static final int LAYOUT_FRAGMENTUNIPAYPAYPALBOTTOMSHEET = 3;

  private static final int LAYOUT_BOTTOMLAYOUT = 4;

  private static final int LAYOUT_FRAGMENTUNIPAYPAYPALPROFILEBOTTOMSHEET = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Some layouts come from this package's R and others from com.galtatia.R; both sets must stay
    // in step with InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nonetwork, LAYOUT_NONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_back_button, LAYOUT_TOOLBARWITHBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.R.layout.fragment_unipay_paypal_bottom_sheet, LAYOUT_FRAGMENTUNIPAYPAYPALBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.R.layout.bottom_layout, LAYOUT_BOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galtatia.R.layout.fragment_unipay_paypal_profile_bottom_sheet, LAYOUT_FRAGMENTUNIPAYPAYPALPROFILEBOTTOMSHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, com.galtatia.R.layout.bottom_layout maps to 4, and a root tagged
    // layout/bottom_layout_0 then yields a BottomLayoutBindingImpl.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout with an untagged root is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout with an unexpected tag throws rather than returning null, so a mismatched
      // view is reported instead of skipped.
      switch(localizedLayoutId) {
        case  LAYOUT_NONETWORK: {
          if ("layout/nonetwork_0".equals(tag)) {
            return new TapToRetryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nonetwork is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWITHBACKBUTTON: {
          if ("layout/toolbar_with_back_button_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_with_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNIPAYPAYPALBOTTOMSHEET: {
          if ("layout/fragment_unipay_paypal_bottom_sheet_0".equals(tag)) {
            return new FragmentUnipayPaypalBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unipay_paypal_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMLAYOUT: {
          if ("layout/bottom_layout_0".equals(tag)) {
            return new BottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNIPAYPAYPALPROFILEBOTTOMSHEET: {
          if ("layout/fragment_unipay_paypal_profile_bottom_sheet_0".equals(tag)) {
            return new UnipayPaypalProfileBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unipay_paypal_profile_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing or empty array returns null before any tag is read.
      if(views == null || views.length == 0) {
        return null;
      }
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is handled as a view array, so after the tag check this method always returns
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag, like a null tag, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are listed; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned so the framework also consults the library's base adapters mapper for bindings not
    // listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "paymentUIValues");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so this lookup and
     * INTERNAL_LAYOUT_ID_LOOKUP cover the same five layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/nonetwork_0", R.layout.nonetwork);
      sKeys.put("layout/toolbar_with_back_button_0", R.layout.toolbar_with_back_button);
      sKeys.put("layout/fragment_unipay_paypal_bottom_sheet_0", com.galtatia.R.layout.fragment_unipay_paypal_bottom_sheet);
      sKeys.put("layout/bottom_layout_0", com.galtatia.R.layout.bottom_layout);
      sKeys.put("layout/fragment_unipay_paypal_profile_bottom_sheet_0", com.galtatia.R.layout.fragment_unipay_paypal_profile_bottom_sheet);
    }
  }
}
