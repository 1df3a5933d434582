/*
 * Connects this module's layouts to their binding classes for the data binding library.
 * getDataBinder translates a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching binding.
 * getLayoutId and convertBrIdToString resolve tags and variable ids back through the two nested
 * tables, and collectDependencies lists the mappers of the libraries this module builds on.
 */
package com.bratanor.commonuser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.commonuser.databinding.ReapprovalTermsOfServiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0
   * below means the layout does not belong to this module.
   */
  private static final int LAYOUT_REAPPROVALTERMSOFSERVICE = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reapproval_terms_of_service, LAYOUT_REAPPROVALTERMSOFSERVICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts this mapper does not know return null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REAPPROVALTERMSOFSERVICE: {
          // Only the exact tag layout/reapproval_terms_of_service_0 builds the binding; a view
          // with any other tag throws rather than being bound to the wrong fields.
          if ("layout/reapproval_terms_of_service_0".equals(tag)) {
            return new ReapprovalTermsOfServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reapproval_terms_of_service is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view variant returns null when there are no views; for a known layout it checks
    // only the first view's tag, and because its switch has no cases it still returns null after
    // that check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "not found" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that are not in InnerBrLookup give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Reverse table from variable ids to names, with 12 entries for ids 0 to 11.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callToActionHandler");
      sKeys.put(2, "callToActionItem");
      sKeys.put(3, "componentItem");
      sKeys.put(4, "divider");
      sKeys.put(5, "handler");
      sKeys.put(6, "headerItem");
      sKeys.put(7, "info");
      sKeys.put(8, "separator");
      sKeys.put(9, "store");
      sKeys.put(10, "textCaptionDataItem");
      sKeys.put(11, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Tag-to-layout entry, the inverse of the tag check in getDataBinder.
      sKeys.put("layout/reapproval_terms_of_service_0", R.layout.reapproval_terms_of_service);
    }
  }
}
