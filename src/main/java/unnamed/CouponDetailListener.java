/*
 * Click listener that opens a coupon's detail view from a membership coupon view holder. It
 * reaches the fragment through the holder's this$0 field, reads the view model's coupon list, and
 * passes one coupon to _access$goToCouponDetailView. Branches 0 and 1 both pick the first coupon,
 * and branch 2 picks the second.
 */
package unnamed;

import android.view.View;

import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment;

public final class CouponDetailListener implements View.OnClickListener {
    /**
     * Maps to a coupon index: 0 or 1 give index 0 and 2 gives index 1; other values throw.
     */
    public final int branch;
    public final Object holder;

    public CouponDetailListener(int branch, Object holder) {
        this.branch = branch;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.branch) {
            case 0:

                CityconMyMembershipFragment fragment = ((CityconMyMembershipFragment.CouponViewHolder) this.holder).this$0;
                CityconMyMembershipFragment._access$goToCouponDetailView(fragment, fragment.getViewModel().getCoupons().get(0));
                break;
            case 1:

                CityconMyMembershipFragment fragment2 = ((CityconMyMembershipFragment.CouponViewHolder) this.holder).this$0;
                CityconMyMembershipFragment._access$goToCouponDetailView(fragment2, fragment2.getViewModel().getCoupons().get(0));
                break;
            case 2:

                CityconMyMembershipFragment fragment3 = ((CityconMyMembershipFragment.CouponViewHolder) this.holder).this$0;
                // Needs at least two coupons in the list when clicked, because index 1 is read
                // then and not at construction.
                CityconMyMembershipFragment._access$goToCouponDetailView(fragment3, fragment3.getViewModel().getCoupons().get(1));
                break;

            default:
                // Branch values outside 0 to 2 throw NullPointerException.
                throw null;
        }
    }
}
