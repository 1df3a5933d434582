package com.bratanor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bratanor.app.StartApp;
import com.bratanor.calveLin.activity.MobileBenefitsView;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.activity.EventsView;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.activity.OffersView;
import com.bratanor.hyperinutils.activity.LunchView;
import com.bratanor.hyperinutils.activity.StoresView;
import com.bratanor.hyperinutils.fragment.FooterButtonFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The front page: main buttons, footers, the banner from the mobile images and the count badges. */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

    @After
    public void tearDown() {
        StartApp.closeAll();
    }

    private final BackendStandIn backend = ContentBackend.getBackend();

    @Test
    public void frontPageShowsButtonsFootersBannerAndBadges() {
        MainView main = (MainView) StartApp.run(backend);

        assertEquals(main.getString(com.bratanor.app.R.string.menu_stores), main.mFirstBtn.textView.getText().toString());
        assertEquals(StoresView.class, main.mFirstBtn.destinationClass);
        assertEquals(OffersView.class, main.mSecondBtn.destinationClass);
        assertEquals(EventsView.class, main.mFooterButton1.destinationClass);
        // the community proxy serves the member's coupons: the third footer is mobile benefits; lunch is on (isLunchVisible)
        assertEquals(MobileBenefitsView.class, main.mFooterButton3.destinationClass);
        assertEquals(LunchView.class, main.mFooterButton4.destinationClass);
        // on a first run every published news item (3) and every current offer (3) is new
        assertEquals("3", main.mFooterButton1.badgeView.getText().toString());
        assertEquals(View.VISIBLE, main.mFooterButton1.badgeView.getVisibility());
        assertEquals("3", main.mSecondBtn.badgeView.getText().toString());
        assertEquals(View.VISIBLE, main.mSecondBtn.badgeView.getVisibility());

        // each footer button shows its own picture (one grey square stood for all four)
        java.util.Set<Object> pictures = new java.util.HashSet<>();
        for (com.bratanor.hyperinutils.fragment.FooterButtonFragment footer : java.util.Arrays.asList(
                main.mFooterButton1, main.mFooterButton2, main.mFooterButton3, main.mFooterButton4)) {
            pictures.add(footer.imageView.getDrawable().getConstantState());
        }
        assertEquals(4, pictures.size());

        main.mFirstBtn.getView().performClick();
        assertEquals(StoresView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the banner is the first active banner image; its link opens in the in-app web view
        assertTrue(main.mBackgroundBanner.performClick());
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(GenericWebViewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/pages/membership.html", banner.getStringExtra("url"));
    }

    @Test
    public void aFooterButtonBuiltWithArgumentsShowsItsPictureAndBadge() {
        MainView main = (MainView) StartApp.run(backend);
        FooterButtonFragment footer = new FooterButtonFragment.Builder().footerImageId(com.bratanor.app.R.drawable.events_btn)
                .destinationClass(EventsView.class).badgeNumber(2).build();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, footer).commitNow();

        assertEquals(main.mFooterButton1.imageView.getDrawable().getConstantState(), footer.imageView.getDrawable().getConstantState());
        assertEquals("2", footer.badgeView.getText().toString());
        assertEquals(View.VISIBLE, footer.badgeView.getVisibility());
    }

    @Test
    public void aToolbarWithACentredLogoShowsTheBackIcon() {
        MainView main = (MainView) StartApp.run(backend);
        main.initToolbar(null, true, true);

        BitmapDrawable back = (BitmapDrawable) main.getResources().getDrawable(com.bratanor.app.R.drawable.back_icon);
        assertTrue(main.mToolbar.getNavigationIcon() instanceof BitmapDrawable);
        assertEquals(back.getBitmap().getWidth(), ((BitmapDrawable) main.mToolbar.getNavigationIcon()).getBitmap().getWidth());
    }
}
