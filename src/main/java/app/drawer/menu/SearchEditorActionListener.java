/*
 * Runs a search from the drawer's search bar. When the keyboard's search action fires, the
 * keyboard is hidden and the bar's text is read. That text is passed to SearchResultView under the
 * key searchWord.
 */
package app.drawer.menu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bratanor.app.activity.SearchResultView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.percolate.caffeine.ActivityUtils;

import java.util.HashMap;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final DrawerMenuFragment fragment;

    public SearchEditorActionListener(DrawerMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled here. Other actions fall through and return false, so
        // the framework processes them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.searchBar.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The text is read as it stands, so an empty bar still launches SearchResultView with
            // an empty searchWord.
            final String searchQuery = this.fragment.searchBar.getText().toString();
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("searchWord", searchQuery);
            // The map becomes the launch parameters, so SearchResultView must read its query under
            // the key searchWord.
            ActivityUtils.launchActivity(this.fragment.getActivity(), SearchResultView.class, false, queryMap);
            return true;
        }
        return false;
    }
}
