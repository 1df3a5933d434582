package com.bratanor.cityconlogin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.cityconlogin.databinding.CityconLoginRequestLayoutBindingImpl;
import com.bratanor.cityconlogin.databinding.CityconLoginVerificationRequestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the login module's layout resource ids and view tags to their binding classes, and
 * delegates other modules' layouts through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CITYCONLOGINREQUESTLAYOUT = 1;

  private static final int LAYOUT_CITYCONLOGINVERIFICATIONREQUEST = 2;

  /**
   * Maps R.layout ids to the small local constants used in the switches; 0 means this mapper does
   * not own the layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_login_request_layout, LAYOUT_CITYCONLOGINREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_login_verification_request, LAYOUT_CITYCONLOGINVERIFICATIONREQUEST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.commonuser.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CITYCONLOGINREQUESTLAYOUT: {
          if ("layout/citycon_login_request_layout_0".equals(tag)) {
            return new CityconLoginRequestLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for citycon_login_request_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONLOGINVERIFICATIONREQUEST: {
          if ("layout/citycon_login_verification_request_0".equals(tag)) {
            return new CityconLoginVerificationRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for citycon_login_verification_request is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callToActionHandler");
      sKeys.put(2, "callToActionItem");
      sKeys.put(3, "cityconInfoItem");
      sKeys.put(4, "cityconMemberExtraItem");
      sKeys.put(5, "componentItem");
      sKeys.put(6, "divider");
      sKeys.put(7, "eventsDataFetched");
      sKeys.put(8, "handler");
      sKeys.put(9, "headerItem");
      sKeys.put(10, "info");
      sKeys.put(11, "latestEvents");
      sKeys.put(12, "latestItem");
      sKeys.put(13, "latestOffers");
      sKeys.put(14, "menuItem");
      sKeys.put(15, "offersDataFetched");
      sKeys.put(16, "separator");
      sKeys.put(17, "store");
      sKeys.put(18, "textCaptionDataItem");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "viewmodel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/citycon_login_request_layout_0", R.layout.citycon_login_request_layout);
      sKeys.put("layout/citycon_login_verification_request_0", R.layout.citycon_login_verification_request);
    }
  }
}
