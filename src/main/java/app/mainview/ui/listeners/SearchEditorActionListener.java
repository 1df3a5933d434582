package app.mainview.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bratanor.app.activity.SearchResultView;

/**
 * Runs a new search on the results screen when the keyboard's search action fires.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchResultView activity;

    public SearchEditorActionListener(SearchResultView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchBar.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.searchWord = activity.searchBar.getText().toString();
            activity.performSearch();
            return true;
        }
        return false;
    }
}
