/*
 * Resolves data-binding classes for this module's layouts. layoutIndexes turns a layout resource
 * id into a local index from 1 to 8. getDataBinder checks the root view's tag against that
 * layout's "layout/<name>_0" string before it constructs the binding. LayoutIdMap does the reverse
 * lookup from tag to layout id for getLayoutId, and BrNameMap turns variable ids into names.
 * collectDependencies adds the base adapters library's mapper so that its layouts can be resolved
 * too.
 */
package com.bratanor.hyperinutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.databinding.CallToActionComponentBindingImpl;
import com.bratanor.hyperinutils.databinding.CardComponentBindingImpl;
import com.bratanor.hyperinutils.databinding.DividerComponentBindingImpl;
import com.bratanor.hyperinutils.databinding.OpeningHoursHeaderBindingImpl;
import com.bratanor.hyperinutils.databinding.StoreListEmptyBindingImpl;
import com.bratanor.hyperinutils.databinding.StoreListItemBindingImpl;
import com.bratanor.hyperinutils.databinding.StoreListSeparatorBindingImpl;
import com.bratanor.hyperinutils.databinding.TextCaptionComponentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a key that is absent, so local indexes start at 1 and 0 means
   * the layout is not one of this module's.
   */
  public static final SparseIntArray layoutIndexes;

  static {
    layoutIndexes = new SparseIntArray(8);
    layoutIndexes.put(R.layout.call_to_action_component, 1);
    layoutIndexes.put(R.layout.card_component, 2);
    layoutIndexes.put(R.layout.divider_component, 3);
    layoutIndexes.put(R.layout.opening_hours_header, 4);
    layoutIndexes.put(R.layout.store_list_empty, 5);
    layoutIndexes.put(R.layout.store_list_item, 6);
    layoutIndexes.put(R.layout.store_list_separator, 7);
    layoutIndexes.put(R.layout.text_caption_component, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the base adapters library's mapper as this mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout id that is absent from the table gives 0, which skips the switch and
    // reaches the final return null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its layout; any other tag throws
      // IllegalArgumentException with the tag it received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/call_to_action_component_0".equals(tag)) {
            return new CallToActionComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_to_action_component is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/card_component_0".equals(tag)) {
            return new CardComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_component is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/divider_component_0".equals(tag)) {
            return new DividerComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for divider_component is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/opening_hours_header_0".equals(tag)) {
            return new OpeningHoursHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for opening_hours_header is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/store_list_empty_0".equals(tag)) {
            return new StoreListEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_list_empty is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/store_list_item_0".equals(tag)) {
            return new StoreListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_list_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/store_list_separator_0".equals(tag)) {
            return new StoreListSeparatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_list_separator is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/text_caption_component_0".equals(tag)) {
            return new TextCaptionComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for text_caption_component is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in layoutIndexes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Keys are the same "layout/<name>_0" strings that getDataBinder compares against, so the two
    // methods agree on which tags are valid.
    Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent id, so for example id 11 gives null.
    String tmpVal = BrNameMap.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIndexes.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // Only the first view's tag is checked; even a known layout with a tagged first view yields
    // null, because no binding is built here from a view array.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Eleven names at ids 0 through 10, looked up by convertBrIdToString.
   */
  public static class BrNameMap {
    public static final SparseArray<String> brNames;

    static {
      brNames = new SparseArray<String>(11);
      brNames.put(0, "_all");
      brNames.put(1, "callToActionHandler");
      brNames.put(2, "callToActionItem");
      brNames.put(3, "componentItem");
      brNames.put(4, "divider");
      brNames.put(5, "handler");
      brNames.put(6, "headerItem");
      brNames.put(7, "info");
      brNames.put(8, "separator");
      brNames.put(9, "store");
      brNames.put(10, "textCaptionDataItem");
    }
  }
  /**
   * Eight tags, each mapped to the layout resource it belongs to.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutTags;

    static {
      layoutTags = new HashMap<String, Integer>(8);
      layoutTags.put("layout/call_to_action_component_0", R.layout.call_to_action_component);
      layoutTags.put("layout/card_component_0", R.layout.card_component);
      layoutTags.put("layout/divider_component_0", R.layout.divider_component);
      layoutTags.put("layout/opening_hours_header_0", R.layout.opening_hours_header);
      layoutTags.put("layout/store_list_empty_0", R.layout.store_list_empty);
      layoutTags.put("layout/store_list_item_0", R.layout.store_list_item);
      layoutTags.put("layout/store_list_separator_0", R.layout.store_list_separator);
      layoutTags.put("layout/text_caption_component_0", R.layout.text_caption_component);
    }
  }
}
