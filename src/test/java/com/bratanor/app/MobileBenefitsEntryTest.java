package com.bratanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratanor.app.activity.MainView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.bratanor.calveLin.activity.MobileBenefitsView;
import com.bratanor.hyperinutils.ContentBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Job 9: on the main screen the drawer lists "Mobile benefits" after the offers and opens the
 * coupons; the app's "mobile-benefits" deep link opens them too.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileBenefitsEntryTest {

    @After
    public void tearDown() {
        StartApp.closeAll();
    }

    @Test
    public void drawerItemAndDeepLinkOpenTheCoupons() {
        MainView main = (MainView) StartApp.run(ContentBackend.getBackend());
        DrawerMenuFragment drawer = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerMenuFragment) drawer = (DrawerMenuFragment) fragment;
        }
        int item = -1;
        StringBuilder menu = new StringBuilder();
        for (int i = 0; i < drawer.menuAdapter.getCount(); i++) {
            menu.append(drawer.menuAdapter.getItem(i).getText()).append(" | ");
            if ("Mobile benefits".equals(drawer.menuAdapter.getItem(i).getText())) item = i;
        }
        System.out.println("menu: " + menu);
        assertTrue(item > 0);
        ListView list = drawer.getView().findViewById(R.id.drawer_list);
        list.performItemClick(null, item, item);
        StartApp.settle(300);
        assertEquals(MobileBenefitsView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Function0<Unit> open = ShoppingCenterProxy.getInstance(main).getDeepLinkComponents()
                .createTransaction(main.getString(R.string.app_scheme) + "://mobile-benefits", main, ShoppingCenterProxy.getInstance(main), null);
        open.invoke();
        assertEquals(MobileBenefitsView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
