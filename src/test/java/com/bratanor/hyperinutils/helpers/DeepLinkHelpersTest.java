package com.bratanor.hyperinutils.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.citycon.community.activity.LoginWrapperActivity;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.activity.EventsView;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.activity.OffersView;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import stubs.backend.BackendStandIn;

/** Deep-link routing: which link opens which screen, and when the caller's own actions win. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHelpersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShoppingCenterProxyInterface proxy;

    public DeepLinkHelpersTest() {
        // the proxy builds the app's URL singleton: it must get the stand-in's address, as in every app test
        BackendStandIn backend = ContentBackend.getBackend();
        BratanorTestingFramework.setEnvironment(activity.getApplication(), backend.baseUrl(), backend.apiKey(), backend.scid());
        proxy = ShoppingCenterProxy.getInstance(activity);
    }

    private Intent open(Function0<Unit> transaction) {
        transaction.invoke();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void defaultHelperRoutesWebLinksAndTheAppsOwnHosts() {
        DefaultDeepLinkHelper helper = DefaultDeepLinkHelper.INSTANCE;

        Intent web = open(helper.createTransaction("https://example.org/christmas.html", activity, proxy, null));
        assertEquals(GenericWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/christmas.html", web.getStringExtra("url"));

        assertEquals(OffersView.class.getName(),
                open(helper.createTransaction("trekanten://offers", activity, proxy, null)).getComponent().getClassName());
        assertEquals(EventsView.class.getName(),
                open(helper.createTransaction("trekanten://news", activity, proxy, Collections.emptyMap())).getComponent().getClassName());
        // the caller's action for a known host replaces the default screen
        boolean[] ran = {false};
        Map<String, Function0<Unit>> actions = Collections.singletonMap("news", () -> { ran[0] = true; return Unit.INSTANCE; });
        helper.createTransaction("trekanten://news", activity, proxy, actions).invoke();
        assertTrue(ran[0]);
        // unknown hosts and other schemes give no transaction
        assertNull(helper.createTransaction("trekanten://stores", activity, proxy, null));
        assertNull(helper.createTransaction("otherapp://offers", activity, proxy, null));
    }

    @Test
    public void appsChainSendsTheParkingLinkThroughTheLoginWrapperAndPassesTheRestOn() {
        // the app's own chain: the parking helper sits between the coupons and the default helper
        DeepLinkIntentInterface helper = proxy.getDeepLinkComponents();

        assertEquals(LoginWrapperActivity.class.getName(),
                open(helper.createTransaction("trekanten://parking-benefit", activity, proxy, null)).getComponent().getClassName());
        assertEquals(OffersView.class.getName(),
                open(helper.createTransaction("trekanten://offers", activity, proxy, null)).getComponent().getClassName());
        assertNull(helper.createTransaction("otherapp://parking-benefit", activity, proxy, null));
        // a custom map without a parking entry: nothing to run (the default helper knows no parking host)
        Map<String, Function0<Unit>> actions = Collections.singletonMap("news", () -> Unit.INSTANCE);
        assertNull(helper.createTransaction("trekanten://parking-benefit", activity, proxy, actions));
    }
}
