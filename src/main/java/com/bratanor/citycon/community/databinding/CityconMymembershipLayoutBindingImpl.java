package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

/**
 * Dirty bits: 0x1 couponsVisible changed, 0x2 emptyCouponViewIsVisible changed, 0x4
 * couponShowAllIsVisible changed, 0x8 latestItems changed, 0x10 viewModel replaced, 0x20 full
 * rebind. The Boolean LiveData drive the visibility of their views (VISIBLE when true, GONE
 * otherwise): couponsVisible the coupons header and container (mask 0x31), emptyCouponViewIsVisible
 * the empty view (0x32) and couponShowAllIsVisible the "see all" link (0x34). latestItems (0x38)
 * feeds its first two items to the two coupon stubs once the fragment has inflated them.
 */
public class CityconMymembershipLayoutBindingImpl extends CityconMymembershipLayoutBinding  {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 0 to 4 (root, couponsHeader, couponsContainer, couponEmptyView, couponsSeeAll)
        // are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.benefits_container, 5);
        sViewsWithIds.put(R.id.benefits_header, 6);
        sViewsWithIds.put(R.id.benefits_view, 7);
        sViewsWithIds.put(R.id.coupon_guideline, 8);
        sViewsWithIds.put(R.id.disabled_view, 9);
        sViewsWithIds.put(R.id.firstCouponViewStub, 10);
        sViewsWithIds.put(R.id.for_members_only, 11);
        sViewsWithIds.put(R.id.join, 12);
        sViewsWithIds.put(R.id.login_container, 13);
        sViewsWithIds.put(R.id.member_extra_header, 14);
        sViewsWithIds.put(R.id.member_extras, 15);
        sViewsWithIds.put(R.id.member_extras_container, 16);
        sViewsWithIds.put(R.id.parking_benefit_container, 17);
        sViewsWithIds.put(R.id.parking_benefit_header, 18);
        sViewsWithIds.put(R.id.parking_benefits_view, 19);
        sViewsWithIds.put(R.id.secondCouponViewStub, 20);
        sViewsWithIds.put(R.id.sign_in, 21);
        sViewsWithIds.put(R.id.take_in_use, 22);
        sViewsWithIds.put(R.id.view1, 23);
        sViewsWithIds.put(R.id.view_profile_container, 24);
        sViewsWithIds.put(R.id.view_profile_header, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public CityconMymembershipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private CityconMymembershipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: slot 0 couponsVisible, slot 1 emptyCouponViewIsVisible, slot 2
        // couponShowAllIsVisible, slot 3 latestItems.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.couponEmptyView.setTag(null);
        this.couponsContainer.setTag(null);
        this.couponsHeader.setTag(null);
        this.couponsSeeAll.setTag(null);
        this.firstCouponViewStub.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondCouponViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.MyMembershipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.MyMembershipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(0x1L, fieldId);
            case 1 :
                return onChangeViewModel(0x2L, fieldId);
            case 2 :
                return onChangeViewModel(0x4L, fieldId);
            case 3 :
                return onChangeViewModel(0x8L, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(long flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bratanor.citycon.community.viewmodels.MyMembershipViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCouponsVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyCouponViewIsVisible = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCouponShowAllIsVisible = null;
        int viewModelCouponsVisibleViewVISIBLEViewGONE = 0;
        int viewModelEmptyCouponViewIsVisibleViewVISIBLEViewGONE = 0;
        int viewModelCouponShowAllIsVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.bratanor.hyperinutils.models.LatestItem>> viewModelLatestItems = null;
        java.util.List<com.bratanor.hyperinutils.models.LatestItem> viewModelLatestItemsGetValue = null;
        com.bratanor.hyperinutils.models.LatestItem firstCoupon = null;
        com.bratanor.hyperinutils.models.LatestItem secondCoupon = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.couponsVisible
                        viewModelCouponsVisible = viewModel.getCouponsVisible();
                    }
                    updateLiveDataRegistration(0, viewModelCouponsVisible);

                    // read viewModel.couponsVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelCouponsVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelCouponsVisible != null ? viewModelCouponsVisible.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyCouponViewIsVisible
                        viewModelEmptyCouponViewIsVisible = viewModel.getEmptyCouponViewIsVisible();
                    }
                    updateLiveDataRegistration(1, viewModelEmptyCouponViewIsVisible);

                    viewModelEmptyCouponViewIsVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyCouponViewIsVisible != null ? viewModelEmptyCouponViewIsVisible.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.couponShowAllIsVisible
                        viewModelCouponShowAllIsVisible = viewModel.getCouponShowAllIsVisible();
                    }
                    updateLiveDataRegistration(2, viewModelCouponShowAllIsVisible);

                    viewModelCouponShowAllIsVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelCouponShowAllIsVisible != null ? viewModelCouponShowAllIsVisible.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.latestItems
                        viewModelLatestItems = viewModel.getLatestItems();
                    }
                    updateLiveDataRegistration(3, viewModelLatestItems);


                    if (viewModelLatestItems != null) {
                        // read viewModel.latestItems.getValue()
                        viewModelLatestItemsGetValue = viewModelLatestItems.getValue();
                    }
                    // A missing list or item gives null, which clears the stub's item.
                    int latestItemsCount = viewModelLatestItemsGetValue != null ? viewModelLatestItemsGetValue.size() : 0;
                    firstCoupon = latestItemsCount > 0 ? viewModelLatestItemsGetValue.get(0) : null;
                    secondCoupon = latestItemsCount > 1 ? viewModelLatestItemsGetValue.get(1) : null;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.couponEmptyView.setVisibility(viewModelEmptyCouponViewIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.couponsContainer.setVisibility(viewModelCouponsVisibleViewVISIBLEViewGONE);
            this.couponsHeader.setVisibility(viewModelCouponsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.couponsSeeAll.setVisibility(viewModelCouponShowAllIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Before inflation there is no child binding; the stub's inflation rebinds this
            // binding, which then passes the items.
            if (this.firstCouponViewStub.isInflated()) {
                this.firstCouponViewStub.getBinding().setVariable(BR.latestItem, firstCoupon);
            }
            if (this.secondCouponViewStub.isInflated()) {
                this.secondCouponViewStub.getBinding().setVariable(BR.latestItem, secondCoupon);
            }
        }
        if (firstCouponViewStub.getBinding() != null) {
            executeBindingsOn(firstCouponViewStub.getBinding());
        }
        if (secondCouponViewStub.getBinding() != null) {
            executeBindingsOn(secondCouponViewStub.getBinding());
        }
    }
}
