/*
 * Binds two pairs of latest-item slots, one pair for events and one for offers, along with their
 * progress containers, to four variables set from outside. Each setter stores its value, sets its
 * own bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes
 * and clears those flags in one step and updates only the views whose bits were set. The item
 * slots are ViewStubs: before inflation only their visibility is set, and after inflation the
 * chosen LatestItem is passed to the stub's own binding, which is then flushed at the end of
 * executeBindings.
 */
package com.bratanor.lannorio.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bratanor.lannorio.BR;
import com.bratanor.lannorio.R;
import com.bratanor.hyperinutils.data.LatestItems;
import com.bratanor.hyperinutils.models.LatestItem;

import java.util.List;

public class CityconLatestViewBindingImpl extends CityconLatestViewBinding {

    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills. Slots 0, 1 and 4 are
     * absent because those views are found through their layout tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstEventViewStub, 2);
        sViewsWithIds.put(R.id.secondEventViewStub, 3);
        sViewsWithIds.put(R.id.firstOfferViewStub, 5);
        sViewsWithIds.put(R.id.secondOfferViewStub, 6);
        sViewsWithIds.put(R.id.events_container, 7);
        sViewsWithIds.put(R.id.events_container_header, 8);
        sViewsWithIds.put(R.id.events_show_all, 9);
        sViewsWithIds.put(R.id.events_progress_bar, 10);
        sViewsWithIds.put(R.id.no_event_view, 11);
        sViewsWithIds.put(R.id.event_guideline, 12);
        sViewsWithIds.put(R.id.banner_img, 13);
        sViewsWithIds.put(R.id.offers_container, 14);
        sViewsWithIds.put(R.id.offers_container_header, 15);
        sViewsWithIds.put(R.id.offers_show_all, 16);
        sViewsWithIds.put(R.id.offers_progress_bar, 17);
        sViewsWithIds.put(R.id.no_offer_view, 18);
        sViewsWithIds.put(R.id.offer_guideline, 19);
    }

    public CityconLatestViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 20 slots, one for each index from 0 to 19 used below, found in a
        // single walk of the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private CityconLatestViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so no observable objects are watched. Each ViewStub is wrapped
        // in a ViewStubProxy so that its later inflation can be tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[5])
            , (NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[6])
            );
        // Clears the tags that mapBindings used to find the tagged views, so those views carry no
        // binding markers after setup.
        this.eventsProgressContainer.setTag(null);
        // Links each stub proxy to this binding, so the child binding created on inflation has
        // this one as its container.
        this.firstEventViewStub.setContainingBinding(this);
        this.firstOfferViewStub.setContainingBinding(this);
        this.nestedScrollView.setTag(null);
        this.offersProgressBarContainer.setTag(null);
        this.secondEventViewStub.setContainingBinding(this);
        this.secondOfferViewStub.setContainingBinding(this);
        // Stores this binding on the root view, then marks everything dirty so that the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit and passes each mask in executeBindings (0x11, 0x12, 0x14,
                // 0x18), so every group is recomputed. It also replaces any earlier flags,
                // including the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. The read uses the same lock as the setters
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id not listed returns false, telling the caller the variable does not belong to this
        // layout. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.eventsDataFetched == variableId) {
            setEventsDataFetched((java.lang.Boolean) variable);
        }
        else if (BR.offersDataFetched == variableId) {
            setOffersDataFetched((java.lang.Boolean) variable);
        }
        else if (BR.latestOffers == variableId) {
            setLatestOffers((com.bratanor.hyperinutils.data.LatestItems) variable);
        }
        else if (BR.latestEvents == variableId) {
            setLatestEvents((com.bratanor.hyperinutils.data.LatestItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLatestEvents(@Nullable com.bratanor.hyperinutils.data.LatestItems LatestEvents) {
        // All four setters follow one order: store the value, OR in its bit under the lock,
        // announce the change, then schedule a rebind. Several calls made before the rebind runs
        // merge into one executeBindings pass, because the bits accumulate.
        this.mLatestEvents = LatestEvents;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.latestEvents);
        super.requestRebind();
    }
    @Override
    public void setLatestOffers(@Nullable com.bratanor.hyperinutils.data.LatestItems LatestOffers) {
        this.mLatestOffers = LatestOffers;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.latestOffers);
        super.requestRebind();
    }
    @Override
    public void setOffersDataFetched(@Nullable java.lang.Boolean OffersDataFetched) {
        this.mOffersDataFetched = OffersDataFetched;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.offersDataFetched);
        super.requestRebind();
    }
    @Override
    public void setEventsDataFetched(@Nullable java.lang.Boolean EventsDataFetched) {
        this.mEventsDataFetched = EventsDataFetched;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventsDataFetched);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed object can report a change here, so nothing triggers
        // a rebind from this path.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A setter that runs during the rest of this
        // method sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean eventsDataFetched = mEventsDataFetched;
        Boolean offersDataFetched = mOffersDataFetched;
        LatestItems latestOffers = mLatestOffers;
        LatestItems latestEvents = mLatestEvents;

        // events progress: hidden once the events are fetched
        long eventsDataFetchedDirty = dirtyFlags & 0x11L;
        // This default is only applied when the same mask is set, because the view update below
        // checks 0x11 again.
        int eventsProgressVisibility = View.VISIBLE;
        if (eventsDataFetchedDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset eventsDataFetched keeps the
            // progress container visible.
            boolean eventsFetched = ViewDataBinding.safeUnbox(eventsDataFetched);
            dirtyFlags |= eventsFetched ? 0x40L : 0x20L;
            eventsProgressVisibility = eventsFetched ? View.GONE : View.VISIBLE;
        }

        // offers progress: hidden once the offers are fetched
        long offersDataFetchedDirty = dirtyFlags & 0x12L;
        int offersProgressVisibility = View.VISIBLE;
        if (offersDataFetchedDirty != 0L) {
            // The same rule applies to offers: a null offersDataFetched counts as not fetched and
            // leaves the offers progress container VISIBLE.
            boolean offersFetched = ViewDataBinding.safeUnbox(offersDataFetched);
            dirtyFlags |= offersFetched ? 0x100000L : 0x80000L;
            offersProgressVisibility = offersFetched ? View.GONE : View.VISIBLE;
        }

        // 0x14 fires for a new latestOffers or for invalidateAll. A null holder or a null list
        // counts as zero offers.
        long latestOffersDirty = dirtyFlags & 0x14L;
        List<LatestItem> offerItems = null;
        boolean hasFirstOffer = false;
        boolean hasSecondOffer = false;
        int firstOfferVisibility = View.VISIBLE;
        int secondOfferVisibility = View.VISIBLE;
        if (latestOffersDirty != 0L) {
            if (latestOffers != null) {
                offerItems = latestOffers.getLatestItems();
            }
            // Example: a list of one offer gives offerCount 1, so hasFirstOffer is true and
            // hasSecondOffer is false. Bits 0x8000, 0x200000, 0x100 and 0x1000000 are set, the
            // first slot is VISIBLE and the second is GONE.
            int offerCount = offerItems != null ? offerItems.size() : 0;
            hasSecondOffer = offerCount > 1;
            hasFirstOffer = offerCount > 0;
            // the higher bits select which list entries are read below
            if (hasSecondOffer) {
                // 0x10000 is the bit that later allows offerItems.get(1), so index 1 is read only
                // when the list has at least two entries.
                dirtyFlags |= 0x10000L | 0x400000L;
            } else {
                dirtyFlags |= 0x8000L | 0x200000L;
            }
            if (hasFirstOffer) {
                // 0x100 later gates offerItems.get(0), so an empty list is never indexed.
                dirtyFlags |= 0x100L | 0x1000000L;
            } else {
                dirtyFlags |= 0x80L | 0x800000L;
            }
            secondOfferVisibility = hasSecondOffer ? View.VISIBLE : View.GONE;
            firstOfferVisibility = hasFirstOffer ? View.VISIBLE : View.GONE;
        }

        // Uses the same scheme as the offers: 0x4000 gates eventItems.get(0) and 0x40000 gates
        // eventItems.get(1).
        long latestEventsDirty = dirtyFlags & 0x18L;
        List<LatestItem> eventItems = null;
        boolean hasFirstEvent = false;
        boolean hasSecondEvent = false;
        int firstEventVisibility = View.VISIBLE;
        int secondEventVisibility = View.VISIBLE;
        if (latestEventsDirty != 0L) {
            if (latestEvents != null) {
                eventItems = latestEvents.getLatestItems();
            }
            // Example: with three events, eventCount is 3 and both booleans are true. Bits 0x400,
            // 0x40000, 0x1000 and 0x4000 are set, and entries 0 and 1 are read; entry 2 is never
            // shown.
            int eventCount = eventItems != null ? eventItems.size() : 0;
            hasSecondEvent = eventCount > 1;
            hasFirstEvent = eventCount > 0;
            if (hasSecondEvent) {
                dirtyFlags |= 0x400L | 0x40000L;
            } else {
                dirtyFlags |= 0x200L | 0x20000L;
            }
            if (hasFirstEvent) {
                dirtyFlags |= 0x1000L | 0x4000L;
            } else {
                dirtyFlags |= 0x800L | 0x2000L;
            }
            firstEventVisibility = hasFirstEvent ? View.VISIBLE : View.GONE;
            secondEventVisibility = hasSecondEvent ? View.VISIBLE : View.GONE;
        }

        // The gate bits are set only by the branches above in this pass, so items are read only
        // from a list recomputed now.
        LatestItem firstOffer = (dirtyFlags & 0x100L) != 0L && offerItems != null ? offerItems.get(0) : null;
        LatestItem secondEvent = (dirtyFlags & 0x40000L) != 0L && eventItems != null ? eventItems.get(1) : null;
        LatestItem firstEvent = (dirtyFlags & 0x4000L) != 0L && eventItems != null ? eventItems.get(0) : null;
        LatestItem secondOffer = (dirtyFlags & 0x10000L) != 0L && offerItems != null ? offerItems.get(1) : null;
        // An item is reset to null where its slot is empty, and both are null when offers were not
        // recomputed. Items are handed to the stubs only under this same dirty condition.
        if (latestOffersDirty != 0L) {
            if (!hasFirstOffer) {
                firstOffer = null;
            }
            if (!hasSecondOffer) {
                secondOffer = null;
            }
        } else {
            secondOffer = null;
            firstOffer = null;
        }
        if (latestEventsDirty != 0L) {
            if (!hasFirstEvent) {
                firstEvent = null;
            }
            if (!hasSecondEvent) {
                secondEvent = null;
            }
        } else {
            firstEvent = null;
            secondEvent = null;
        }

        // Each progress container changes only when its fetched flag or the all bit is set.
        if ((dirtyFlags & 0x11L) != 0L) {
            this.eventsProgressContainer.setVisibility(eventsProgressVisibility);
        }
        if (latestEventsDirty != 0L) {
            // Before inflation, only the stub's visibility can be set. A ViewStub inflates itself
            // when set to VISIBLE, so the next isInflated check can already be true and the item
            // is handed over in the same pass. A slot set to GONE stays uninflated and receives no
            // item.
            if (!this.firstEventViewStub.isInflated()) {
                this.firstEventViewStub.getViewStub().setVisibility(firstEventVisibility);
            }
            if (this.firstEventViewStub.isInflated()) {
                // After inflation, this method no longer changes the slot's visibility. It only
                // replaces the item, using null when that entry is missing from the list.
                this.firstEventViewStub.getBinding().setVariable(BR.latestItem, firstEvent);
            }
            if (!this.secondEventViewStub.isInflated()) {
                this.secondEventViewStub.getViewStub().setVisibility(secondEventVisibility);
            }
            if (this.secondEventViewStub.isInflated()) {
                this.secondEventViewStub.getBinding().setVariable(BR.latestItem, secondEvent);
            }
        }
        if (latestOffersDirty != 0L) {
            if (!this.firstOfferViewStub.isInflated()) {
                this.firstOfferViewStub.getViewStub().setVisibility(firstOfferVisibility);
            }
            if (this.firstOfferViewStub.isInflated()) {
                this.firstOfferViewStub.getBinding().setVariable(BR.latestItem, firstOffer);
            }
            if (!this.secondOfferViewStub.isInflated()) {
                this.secondOfferViewStub.getViewStub().setVisibility(secondOfferVisibility);
            }
            if (this.secondOfferViewStub.isInflated()) {
                this.secondOfferViewStub.getBinding().setVariable(BR.latestItem, secondOffer);
            }
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.offersProgressBarContainer.setVisibility(offersProgressVisibility);
        }
        // Runs any pending work in each inflated child binding now, so the stub contents update in
        // the same pass as this layout. Stubs that were never inflated have no binding and are
        // skipped.
        if (this.firstEventViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.firstEventViewStub.getBinding());
        }
        if (this.firstOfferViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.firstOfferViewStub.getBinding());
        }
        if (this.secondEventViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.secondEventViewStub.getBinding());
        }
        if (this.secondOfferViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.secondOfferViewStub.getBinding());
        }
    }

    // dirty flag: 0x1 eventsDataFetched, 0x2 offersDataFetched, 0x4 latestOffers, 0x8 latestEvents, 0x10 all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
