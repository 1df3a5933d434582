/*
 * Abstract Android data-binding class for the citycon_latest_view layout, holding final references
 * to a banner image, a nested scroll view, and two parallel sections, events and offers. Each
 * section has a container, a header, a progress bar inside its own container, a show-all text, an
 * empty-state text, a guideline and two view-stub slots. The binding also carries four bindable
 * variables: a LatestItems value for events and one for offers, plus a Boolean fetched flag for
 * each. Each getter returns its stored field, and the setters are abstract for a subclass to
 * implement. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component to those that take one.
 */
package com.bratanor.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bratanor.lannorio.R;
import com.bratanor.hyperinutils.data.LatestItems;

public abstract class CityconLatestViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final Guideline eventGuideline;

  @NonNull
  public final RelativeLayout eventsContainer;

  @NonNull
  public final RelativeLayout eventsContainerHeader;

  @NonNull
  public final ProgressBar eventsProgressBar;

  @NonNull
  public final RelativeLayout eventsProgressContainer;

  @NonNull
  public final TextView eventsShowAll;

  /**
   * A ViewStubProxy wraps a ViewStub; the view it stands for, and that view's binding if any,
   * exist only after the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy firstEventViewStub;

  @NonNull
  public final ViewStubProxy firstOfferViewStub;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noEventView;

  @NonNull
  public final TextView noOfferView;

  @NonNull
  public final Guideline offerGuideline;

  @NonNull
  public final RelativeLayout offersContainer;

  @NonNull
  public final RelativeLayout offersContainerHeader;

  @NonNull
  public final ProgressBar offersProgressBar;

  @NonNull
  public final RelativeLayout offersProgressBarContainer;

  @NonNull
  public final TextView offersShowAll;

  @NonNull
  public final ViewStubProxy secondEventViewStub;

  @NonNull
  public final ViewStubProxy secondOfferViewStub;

  /**
   * A boxed Boolean, so null (not yet set) is distinct from false; the getter returns null until
   * setEventsDataFetched stores a value.
   */
  @Bindable
  public Boolean mEventsDataFetched;

  /**
   * Events and offers share the LatestItems type but are held and set separately.
   */
  @Bindable
  public LatestItems mLatestEvents;

  @Bindable
  public LatestItems mLatestOffers;

  @Bindable
  public Boolean mOffersDataFetched;

  /**
   * The view arguments are stored positionally, so a subclass must pass them in exactly this
   * order; the fields are final once assigned.
   */
  public CityconLatestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImg, Guideline eventGuideline, RelativeLayout eventsContainer,
      RelativeLayout eventsContainerHeader, ProgressBar eventsProgressBar,
      RelativeLayout eventsProgressContainer, TextView eventsShowAll, ViewStubProxy firstEventViewStub,
      ViewStubProxy firstOfferViewStub, NestedScrollView nestedScrollView, TextView noEventView,
      TextView noOfferView, Guideline offerGuideline, RelativeLayout offersContainer,
      RelativeLayout offersContainerHeader, ProgressBar offersProgressBar,
      RelativeLayout offersProgressBarContainer, TextView offersShowAll,
      ViewStubProxy secondEventViewStub, ViewStubProxy secondOfferViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImg = bannerImg;
    this.eventGuideline = eventGuideline;
    this.eventsContainer = eventsContainer;
    this.eventsContainerHeader = eventsContainerHeader;
    this.eventsProgressBar = eventsProgressBar;
    this.eventsProgressContainer = eventsProgressContainer;
    this.eventsShowAll = eventsShowAll;
    this.firstEventViewStub = firstEventViewStub;
    this.firstOfferViewStub = firstOfferViewStub;
    this.nestedScrollView = nestedScrollView;
    this.noEventView = noEventView;
    this.noOfferView = noOfferView;
    this.offerGuideline = offerGuideline;
    this.offersContainer = offersContainer;
    this.offersContainerHeader = offersContainerHeader;
    this.offersProgressBar = offersProgressBar;
    this.offersProgressBarContainer = offersProgressBarContainer;
    this.offersShowAll = offersShowAll;
    this.secondEventViewStub = secondEventViewStub;
    this.secondOfferViewStub = secondOfferViewStub;
  }

  /**
   * Each of the four setters is abstract; a subclass must store the value in the matching m-field
   * for its getter to return it.
   */
  public abstract void setEventsDataFetched(@Nullable Boolean eventsDataFetched);

  @Nullable
  public Boolean getEventsDataFetched() {
    return mEventsDataFetched;
  }

  public abstract void setLatestEvents(@Nullable LatestItems latestEvents);

  @Nullable
  public LatestItems getLatestEvents() {
    return mLatestEvents;
  }

  public abstract void setLatestOffers(@Nullable LatestItems latestOffers);

  @Nullable
  public LatestItems getLatestOffers() {
    return mLatestOffers;
  }

  public abstract void setOffersDataFetched(@Nullable Boolean offersDataFetched);

  @Nullable
  public Boolean getOffersDataFetched() {
    return mOffersDataFetched;
  }

  /**
   * Delegates to the component-taking overload with the default component; with attachToRoot
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static CityconLatestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CityconLatestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconLatestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.citycon_latest_view and returns the binding created for it.
    return ViewDataBinding.<CityconLatestViewBinding>inflateInternal(inflater, R.layout.citycon_latest_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CityconLatestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is neither parented nor given parent
    // layout parameters.
    return ViewDataBinding.<CityconLatestViewBinding>inflateInternal(inflater, R.layout.citycon_latest_view, null, false, component);
  }

  public static CityconLatestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconLatestViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from R.layout.citycon_latest_view, narrowed to this
    // class.
    return (CityconLatestViewBinding)bind(component, view, R.layout.citycon_latest_view);
  }
}
