package com.bratanor.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.adapter.DrawerListAdapter;
import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.percolate.caffeine.ViewUtils;

import java.util.ArrayList;

import app.drawer.menu.DrawerItemClickListener;
import app.drawer.menu.MenuDrawerToggle;
import app.drawer.menu.SearchEditorActionListener;

/**
 * The front page's end-side drawer: a search bar over the menu list. The menu is built by the
 * proxy for the shopping center last received through shoppingCenterListener.
 */
public class DrawerMenuFragment extends Fragment {

    public Activity activity;
    public DrawerLayout drawerLayout;
    public EditText searchBar;
    public InputMethodManager inputMethodManager;
    public DrawerListAdapter menuAdapter;
    public DefaultShoppingCenterProxy menuProvider;
    public ShoppingCenter menuType;

    /**
     * Registered by the activity before this fragment's view exists, so it keeps the center and
     * fills the menu once the adapter is there.
     */
    public ShoppingCenterListener shoppingCenterListener = new ShoppingCenterListener() {
        @Override
        public void onResponse(ShoppingCenter shoppingCenter) {
            menuType = shoppingCenter;
            if (menuAdapter != null) {
                menuAdapter.addItems(menuProvider.getMenuItems(menuType));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drawer_menu_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        menuProvider = ShoppingCenterProxy.getInstance(activity.getApplicationContext());
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        drawerLayout = activity.findViewById(R.id.drawer_layout);

        searchBar = ViewUtils.findViewById(view, R.id.drawer_search_bar);
        searchBar.setVisibility(menuProvider.isDrawerSearchBarVisible() ? View.VISIBLE : View.GONE);
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));

        menuAdapter = new DrawerListAdapter(activity, new ArrayList<>());
        ListView menuList = ViewUtils.findViewById(view, R.id.drawer_list);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(new DrawerItemClickListener(this));
        if (menuType != null) {
            menuAdapter.addItems(menuProvider.getMenuItems(menuType));
        }

        drawerLayout.addDrawerListener(new MenuDrawerToggle(this, activity, drawerLayout, null,
                R.string.menu_open, R.string.menu_close));
    }
}
