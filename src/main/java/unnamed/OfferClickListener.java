/*
 * Click listener that starts a prepared intent from the fragment. All three accepted branch values
 * do exactly the same thing, so the branch only rules out other values, and any value outside 0 to
 * 2 throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bratanor.lannorio.fragment.CityconLatestFragment;

public final class OfferClickListener implements View.OnClickListener {
    public final int branch;
    public final Object fragment;
    /**
     * Held as Object and cast to Intent on each click, so the same intent instance is started
     * every time.
     */
    public final Object intent;

    public OfferClickListener(int branch, Object fragment, Object intent) {
        this.branch = branch;
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The branch value chooses no different action here; it only decides whether the default
        // case throws.
        int action = this.branch;

        switch (action){
            case 0:
                ((CityconLatestFragment) this.fragment).startActivity((Intent) this.intent);
                break;
            case 1:
                ((CityconLatestFragment) this.fragment).startActivity((Intent) this.intent);
                break;
            case 2:
                ((CityconLatestFragment) this.fragment).startActivity((Intent) this.intent);
                break;
            default:
                throw null;
        }
    }
}
