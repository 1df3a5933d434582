/*
 * Binds one store row to a swipeable list item that shows the store's name, floor, logo, a
 * shortcut indicator and three action buttons, each button with its icon. A StoreRow goes in
 * through setStore or setVariable. That call sets a dirty bit and asks for a rebind. The rebind
 * runs executeBindings, which reads the row once and pushes text, visibility, image and click
 * listeners into the views. The three listener fields are shared across rebinds: each is created
 * once and then re-pointed at whichever row is bound, so a recycled item does not allocate new
 * listeners.
 */
package com.bratanor.hyperinutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;
import com.bratanor.hyperinutils.adapter.StoreRow;

/**
 * Concrete binding for the store list item; the view fields and mStore are declared in
 * StoreListItemBinding, and this class fills and updates them.
 */
public class StoreListItemBindingImpl extends StoreListItemBinding  {

    /**
     * Maps four view ids to slots 11 to 14 of the bindings array, so mapBindings finds those views
     * by their id rather than by a binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 11);
        sViewsWithIds.put(R.id.front, 12);
        sViewsWithIds.put(R.id.logo_container, 13);
        sViewsWithIds.put(R.id.icon_container, 14);
    }
    // views
    @NonNull
    public final SwipeLayout mboundView0;
    // listeners
    public OnClickListenerImpl lunchClickListener;
    /**
     * Each listener field starts null and is created on the first bind with a non-null store.
     * Every later bind reuses it with setValue, so there is one instance per binding.
     */
    public OnClickListenerImpl1 couponClickListener;
    public OnClickListenerImpl2 offerClickListener;

    public StoreListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, which covers slots 0 through 14; every index read
        // in the private constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private StoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and hands the views to the parent in the order its
        // constructor declares; swapping two arguments would wire the wrong view to a field.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (Button) bindings[1]
            , (ImageView) bindings[7]
            , (Button) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[13]
            , (Button) bindings[3]
            , (ImageView) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[10]
            );
        // Clears the tags the mapping step read from these views.
        this.benefitsBtn.setTag(null);
        this.benefitsIcon.setTag(null);
        this.couponsBtn.setTag(null);
        this.couponsIcon.setTag(null);
        this.floor.setTag(null);
        this.logo.setTag(null);
        this.lunchBtn.setTag(null);
        this.lunchIcon.setTag(null);
        // Slot 0 is the root SwipeLayout; it is not a parent field, so it is stored here for the
        // swipe adapter.
        this.mboundView0 = (SwipeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.shortcutIndicator.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view even before a
        // store is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full refresh and bit 0x1 is set by setStore. executeBindings tests
            // the mask 0x3, so either bit triggers the same complete pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the store variable id is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.store == variableId) {
            setStore((StoreRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(@Nullable StoreRow Store) {
        // The field is written before the dirty bit is set, so the rebind that requestRebind
        // schedules sees the new row.
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasOffers = false;
        String storeFloor = null;
        boolean hasCoupons = false;
        String logoURL = null;
        StoreRow store = mStore;
        String storeName = null;
        boolean hasShortcut = false;
        boolean swipeEnabled = false;
        boolean hasLunch = false;
        OnClickListenerImpl storeOnClickLunchAndroidViewViewAndroidViewView = null;
        OnClickListenerImpl1 storeOnClickCouponAndroidViewViewAndroidViewView = null;
        OnClickListenerImpl2 storeOnClickOfferAndroidViewViewAndroidViewView = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // For a null store every local keeps its default: false hides all buttons and
                // icons, null clears the texts and the logo URL, and null listeners remove the
                // click handlers.
                if (store != null) {
                    // read store.hasOffers
                    hasOffers = store.getHasOffers();
                    // read store.floorName
                    storeFloor = store.getFloorName();
                    // read store.hasCoupons
                    hasCoupons = store.getHasCoupons();
                    // read store.logoURL
                    logoURL = store.getLogoURL();
                    // read store.storeName
                    storeName = store.getStoreName();
                    // read store.hasShortcuts
                    hasShortcut = store.getHasShortcuts();
                    // Swiping is allowed only for rows with shortcuts; the same flag drives the
                    // shortcut indicator below.
                    swipeEnabled = hasShortcut;
                    // read store.hasLunchMenu
                    hasLunch = store.getHasLunchMenu();

                    // read store::onClickLunch(android.view.View)
                    storeOnClickLunchAndroidViewViewAndroidViewView = (((lunchClickListener == null) ? (lunchClickListener = new OnClickListenerImpl()) : lunchClickListener).setValue(store));
                    // read store::onClickCoupon(android.view.View)
                    storeOnClickCouponAndroidViewViewAndroidViewView = (((couponClickListener == null) ? (couponClickListener = new OnClickListenerImpl1()) : couponClickListener).setValue(store));
                    // read store::onClickOffer(android.view.View)
                    storeOnClickOfferAndroidViewViewAndroidViewView = (((offerClickListener == null) ? (offerClickListener = new OnClickListenerImpl2()) : offerClickListener).setValue(store));
                }
        }
        // Writes all views together in one pass; any dirty bit repaints the whole item rather than
        // single properties.
        if ((dirtyFlags & 0x3L) != 0) {

            this.benefitsBtn.setOnClickListener(storeOnClickOfferAndroidViewViewAndroidViewView);
            // goneUnless hides a button together with its icon, so offers, coupons and lunch each
            // show or disappear as a pair.
            BratanorBindingAdaptersKt.goneUnless(this.benefitsBtn, hasOffers);
            BratanorBindingAdaptersKt.goneUnless(this.benefitsIcon, hasOffers);
            this.couponsBtn.setOnClickListener(storeOnClickCouponAndroidViewViewAndroidViewView);
            BratanorBindingAdaptersKt.goneUnless(this.couponsBtn, hasCoupons);
            BratanorBindingAdaptersKt.goneUnless(this.couponsIcon, hasCoupons);
            TextViewBindingAdapter.setText(this.floor, storeFloor);
            // The logo loads from the row's URL, with the store placeholder drawable and the
            // placeholder tint color passed as the fallback styling.
            BratanorBindingAdaptersKt.loadImage(this.logo, logoURL, AppCompatResources.getDrawable(this.logo.getContext(), R.drawable.im_store_placeholder), getColorFromResource(this.logo, R.color.placeholder_tint));
            this.lunchBtn.setOnClickListener(storeOnClickLunchAndroidViewViewAndroidViewView);
            BratanorBindingAdaptersKt.goneUnless(this.lunchBtn, hasLunch);
            BratanorBindingAdaptersKt.goneUnless(this.lunchIcon, hasLunch);
            BratanorBindingAdaptersKt.swipeEnabled(this.mboundView0, swipeEnabled);
            TextViewBindingAdapter.setText(this.name, storeName);
            // invisibleUnless is used here instead of goneUnless, so the indicator's space stays
            // in the layout when the row has no shortcuts.
            BratanorBindingAdaptersKt.invisibleUnless(this.shortcutIndicator, hasShortcut);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Row the click is forwarded to; it is replaced on each bind through setValue.
         */
        public StoreRow value;
        @Override
        public void onClick(View view) {
            // Delegates the lunch button click to the bound row.
            this.value.onClickLunch(view); 
        }

        /**
         * Returns this for a non-null row and null otherwise, so passing the result to
         * setOnClickListener drops the listener when no row is set.
         */
        public OnClickListenerImpl setValue(StoreRow value) {
            this.value = value;
            return this.value == null ? null : this;
        }

    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the coupon button click to onClickCoupon.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public StoreRow value;
        @Override
        public void onClick(View view) {
            this.value.onClickCoupon(view); 
        }

        public OnClickListenerImpl1 setValue(StoreRow value) {
            this.value = value;
            return this.value == null ? null : this;
        }

    }
    /**
     * Same pattern, forwarding the benefits button click to onClickOffer.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        public StoreRow value;
        @Override
        public void onClick(View view) {
            this.value.onClickOffer(view); 
        }

        public OnClickListenerImpl2 setValue(StoreRow value) {
            this.value = value;
            return this.value == null ? null : this;
        }

    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
