/*
 * Resolves data-binding requests for four layouts. A layout id is mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 4. The view's tag must then match that
 * layout's expected tag before the matching binding class is built. getLayoutId maps a tag back to
 * a layout id, and convertBrIdToString maps a variable id to its name through InnerBrLookup.
 * collectDependencies returns two further mappers, from the AndroidX base adapters library and
 * from com.bratanor.hyperinutils.
 */
package com.bratanor.lannorio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.lannorio.databinding.CityconInfoItemBindingImpl;
import com.bratanor.lannorio.databinding.CityconLatestItemBindingImpl;
import com.bratanor.lannorio.databinding.CityconLatestViewBindingImpl;
import com.bratanor.lannorio.databinding.CityconMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout isn't handled here.
   */
  private static final int LAYOUT_CITYCONINFOITEM = 1;

  private static final int LAYOUT_CITYCONLATESTITEM = 2;

  private static final int LAYOUT_CITYCONLATESTVIEW = 3;

  private static final int LAYOUT_CITYCONMENUITEM = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_info_item, LAYOUT_CITYCONINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_latest_item, LAYOUT_CITYCONLATESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_latest_view, LAYOUT_CITYCONLATESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_menu_item, LAYOUT_CITYCONMENUITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0 and skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must carry a tag; without one this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CITYCONINFOITEM: {
          // Only the exact tag passes: for R.layout.citycon_info_item, local number 1, the tag
          // must equal 'layout/citycon_info_item_0', and any other tag throws
          // IllegalArgumentException.
          if ("layout/citycon_info_item_0".equals(tag)) {
            return new CityconInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONLATESTITEM: {
          if ("layout/citycon_latest_item_0".equals(tag)) {
            return new CityconLatestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_latest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONLATESTVIEW: {
          if ("layout/citycon_latest_view_0".equals(tag)) {
            return new CityconLatestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_latest_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMENUITEM: {
          if ("layout/citycon_menu_item_0".equals(tag)) {
            return new CityconMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_menu_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout only views[0] is checked for a tag, and
    // the method returns null even when the tag is present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The whole tag string is the key: 'layout/citycon_menu_item_0' yields the community
    // R.layout.citycon_menu_item id, and anything else yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id with no entry in InnerBrLookup, such as 18.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The binding runtime consults these two mappers as well as this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds names for ids 0 through 17, sized for those 18 entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callToActionHandler");
      sKeys.put(2, "callToActionItem");
      sKeys.put(3, "cityconInfoItem");
      sKeys.put(4, "componentItem");
      sKeys.put(5, "divider");
      sKeys.put(6, "eventsDataFetched");
      sKeys.put(7, "handler");
      sKeys.put(8, "headerItem");
      sKeys.put(9, "info");
      sKeys.put(10, "latestEvents");
      sKeys.put(11, "latestItem");
      sKeys.put(12, "latestOffers");
      sKeys.put(13, "menuItem");
      sKeys.put(14, "offersDataFetched");
      sKeys.put(15, "separator");
      sKeys.put(16, "store");
      sKeys.put(17, "textCaptionDataItem");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are view tags of the form layout/<name>_0, one for each handled layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/citycon_info_item_0", com.bratanor.citycon.community.R.layout.citycon_info_item);
      sKeys.put("layout/citycon_latest_item_0", com.bratanor.citycon.community.R.layout.citycon_latest_item);
      sKeys.put("layout/citycon_latest_view_0", com.bratanor.citycon.community.R.layout.citycon_latest_view);
      sKeys.put("layout/citycon_menu_item_0", com.bratanor.citycon.community.R.layout.citycon_menu_item);
    }
  }
}
