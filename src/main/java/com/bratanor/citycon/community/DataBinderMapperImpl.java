/*
 * Resolves the binding class for each of this module's eleven layouts. A layout resource id is
 * mapped to a private constant through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked
 * against that layout's "layout/<name>_0" string, and the matching BindingImpl is built.
 * getLayoutId goes the other way, from tag to layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns BR ids back into names through InnerBrLookup. collectDependencies
 * returns six further mappers alongside this one. All lookup tables are filled in static
 * initializers when their class loads.
 */
package com.bratanor.citycon.community;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.databinding.BecomeOneOfUsFragmentLayoutBindingImpl;
import com.bratanor.citycon.community.databinding.CityconMemberExtraItemBindingImpl;
import com.bratanor.citycon.community.databinding.CityconMyProfileInfoFragmentBindingImpl;
import com.bratanor.citycon.community.databinding.CityconMymembershipLayoutBindingImpl;
import com.bratanor.citycon.community.databinding.CityconProfilePermissionsBindingImpl;
import com.bratanor.citycon.community.databinding.CommunityEditFragmentBindingImpl;
import com.bratanor.citycon.community.databinding.ConfirmNumberLayoutBindingImpl;
import com.bratanor.citycon.community.databinding.MarketingPermissionsActivityBindingImpl;
import com.bratanor.citycon.community.databinding.ProfileFormBindingImpl;
import com.bratanor.citycon.community.databinding.RegisterTermsOfServiceBindingImpl;
import com.bratanor.citycon.community.databinding.RegisterVerificationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * no case here applies.
   */
  private static final int LAYOUT_BECOMEONEOFUSFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_CITYCONMEMBEREXTRAITEM = 2;

  private static final int LAYOUT_CITYCONMYPROFILEINFOFRAGMENT = 3;

  private static final int LAYOUT_CITYCONMYMEMBERSHIPLAYOUT = 4;

  private static final int LAYOUT_CITYCONPROFILEPERMISSIONS = 5;

  private static final int LAYOUT_COMMUNITYEDITFRAGMENT = 6;

  private static final int LAYOUT_CONFIRMNUMBERLAYOUT = 7;

  private static final int LAYOUT_MARKETINGPERMISSIONSACTIVITY = 8;

  private static final int LAYOUT_PROFILEFORM = 9;

  private static final int LAYOUT_REGISTERTERMSOFSERVICE = 10;

  private static final int LAYOUT_REGISTERVERIFICATION = 11;

  /**
   * One entry per layout, keyed by R.layout id. Adding a layout needs a constant, an entry here, a
   * case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.become_one_of_us_fragment_layout, LAYOUT_BECOMEONEOFUSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_member_extra_item, LAYOUT_CITYCONMEMBEREXTRAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_my_profile_info_fragment, LAYOUT_CITYCONMYPROFILEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_mymembership_layout, LAYOUT_CITYCONMYMEMBERSHIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_profile_permissions, LAYOUT_CITYCONPROFILEPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_edit_fragment, LAYOUT_COMMUNITYEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_number_layout, LAYOUT_CONFIRMNUMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_permissions_activity, LAYOUT_MARKETINGPERMISSIONSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_form, LAYOUT_PROFILEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_terms_of_service, LAYOUT_REGISTERTERMSOFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_verification, LAYOUT_REGISTERVERIFICATION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; every call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.lannorio.DataBinderMapperImpl());
    result.add(new com.bratanor.cityconlogin.DataBinderMapperImpl());
    result.add(new com.bratanor.calveLin.DataBinderMapperImpl());
    result.add(new com.bratanor.commonuser.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id not in the table yields 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag must be the exact string for the layout. A null tag throws RuntimeException,
      // and any other tag throws IllegalArgumentException quoting what was received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // For example, R.layout.become_one_of_us_fragment_layout maps to 1, and a root tagged
        // "layout/become_one_of_us_fragment_layout_0" gets a
        // BecomeOneOfUsFragmentLayoutBindingImpl built from the given component and view. Every
        // case below follows the same pattern.
        case  LAYOUT_BECOMEONEOFUSFRAGMENTLAYOUT: {
          if ("layout/become_one_of_us_fragment_layout_0".equals(tag)) {
            return new BecomeOneOfUsFragmentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for become_one_of_us_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMEMBEREXTRAITEM: {
          if ("layout/citycon_member_extra_item_0".equals(tag)) {
            return new CityconMemberExtraItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for citycon_member_extra_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMYPROFILEINFOFRAGMENT: {
          if ("layout/citycon_my_profile_info_fragment_0".equals(tag)) {
            return new CityconMyProfileInfoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for citycon_my_profile_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMYMEMBERSHIPLAYOUT: {
          if ("layout/citycon_mymembership_layout_0".equals(tag)) {
            return new CityconMymembershipLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for citycon_mymembership_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONPROFILEPERMISSIONS: {
          if ("layout/citycon_profile_permissions_0".equals(tag)) {
            return new CityconProfilePermissionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for citycon_profile_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYEDITFRAGMENT: {
          if ("layout/community_edit_fragment_0".equals(tag)) {
            return new CommunityEditFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for community_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMNUMBERLAYOUT: {
          if ("layout/confirm_number_layout_0".equals(tag)) {
            return new ConfirmNumberLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for confirm_number_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETINGPERMISSIONSACTIVITY: {
          if ("layout/marketing_permissions_activity_0".equals(tag)) {
            return new MarketingPermissionsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for marketing_permissions_activity is invalid. Received: " + tag);
        }
        // R.layout.profile_form maps to 9, so only a root tagged "layout/profile_form_0" yields
        // ProfileFormBindingImpl.
        case  LAYOUT_PROFILEFORM: {
          if ("layout/profile_form_0".equals(tag)) {
            return new ProfileFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_form is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERTERMSOFSERVICE: {
          if ("layout/register_terms_of_service_0".equals(tag)) {
            return new RegisterTermsOfServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_terms_of_service is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERVERIFICATION: {
          if ("layout/register_verification_0".equals(tag)) {
            return new RegisterVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_verification is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the eleven
    // constants has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // In the multi-root overload, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends in null;
      // only a null tag changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/confirm_number_layout_0" gives R.layout.confirm_number_layout,
    // and any tag not among the eleven keys gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 20 rather than throwing. Each name
    // matches the BR constant of the same value, so 19 is "viewModel" and 20 is "viewmodel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Twenty-one names for ids 0 through 20, one per BR constant, so a change to BR needs the same
   * change here.
   */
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

  /**
   * Keys are the same tag strings that getDataBinder compares against, each valued with the
   * R.layout id of the layout that tag belongs to.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/become_one_of_us_fragment_layout_0", R.layout.become_one_of_us_fragment_layout);
      sKeys.put("layout/citycon_member_extra_item_0", R.layout.citycon_member_extra_item);
      sKeys.put("layout/citycon_my_profile_info_fragment_0", R.layout.citycon_my_profile_info_fragment);
      sKeys.put("layout/citycon_mymembership_layout_0", R.layout.citycon_mymembership_layout);
      sKeys.put("layout/citycon_profile_permissions_0", R.layout.citycon_profile_permissions);
      sKeys.put("layout/community_edit_fragment_0", R.layout.community_edit_fragment);
      sKeys.put("layout/confirm_number_layout_0", R.layout.confirm_number_layout);
      sKeys.put("layout/marketing_permissions_activity_0", R.layout.marketing_permissions_activity);
      sKeys.put("layout/profile_form_0", R.layout.profile_form);
      sKeys.put("layout/register_terms_of_service_0", R.layout.register_terms_of_service);
      sKeys.put("layout/register_verification_0", R.layout.register_verification);
    }
  }
}
