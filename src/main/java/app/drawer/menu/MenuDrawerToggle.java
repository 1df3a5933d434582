/*
 * Hooks drawer open and close events for DrawerMenuFragment. Closing hides the keyboard from the
 * search bar, clears the search text and rebuilds the options menu. Opening fills the menu adapter
 * with the provider's items for the fragment's menuType and also rebuilds the options menu.
 */
package app.drawer.menu;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratanor.app.fragment.DrawerMenuFragment;

public class MenuDrawerToggle extends ActionBarDrawerToggle {

    public final DrawerMenuFragment fragment;

    public MenuDrawerToggle(DrawerMenuFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRe, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRe, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View view) {
        // The superclass call comes first so ActionBarDrawerToggle still updates its own drawer
        // indicator state.
        super.onDrawerClosed(view);

        this.fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.searchBar.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Clearing the text means the search bar is empty the next time the drawer opens.
        this.fragment.searchBar.setText(null);
        // invalidateOptionsMenu makes the activity rebuild its options menu for the new drawer
        // state.
        this.fragment.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // Menu items are requested from the provider on every open, so the current menuType
        // decides which items are added.
        this.fragment.menuAdapter.addItems(this.fragment.menuProvider.getMenuItems(this.fragment.menuType));
        this.fragment.activity.invalidateOptionsMenu();
    }
}
