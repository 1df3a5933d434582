package com.bratanor.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.bratanor.app.StartApp;
import com.bratanor.app.activity.MainView;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.activity.StoresView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendStandIn;

/** The drawer menu: its items, built for the centre from the stand-in, open their screens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuFragmentTest {

    @After
    public void tearDown() {
        StartApp.closeAll();
    }

    private final BackendStandIn backend = ContentBackend.getBackend();

    @Test
    public void drawerListsTheCentresMenuAndOpensItsScreens() {
        MainView main = (MainView) StartApp.run(backend);
        DrawerMenuFragment drawer = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerMenuFragment) drawer = (DrawerMenuFragment) fragment;
        }
        List<String> texts = new ArrayList<>();
        for (DrawerListItem item : drawer.menuAdapter.items) texts.add(item.getText());
        System.out.println("Drawer: " + texts);
        assertEquals(16, texts.size());
        // the centre's plain links in their order (the loyalty link is not a menu link), the languages last
        assertEquals(Arrays.asList("Parking", "Gift cards"), texts.subList(7, 9));
        assertEquals(Arrays.asList("English", "Svenska"), texts.subList(14, 16));

        ListView list = drawer.getView().findViewById(R.id.drawer_list);
        list.performItemClick(null, texts.indexOf(main.getString(R.string.menu_stores)), 0);
        assertEquals(StoresView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the centre's local links open their page in the web view
        list.performItemClick(null, texts.indexOf("Parking"), 0);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(GenericWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/pages/parking.html", link.getStringExtra("url"));
    }
}
