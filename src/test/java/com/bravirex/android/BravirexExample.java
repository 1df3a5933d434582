package com.bravirex.android;

import android.app.Application;
import android.content.Context;

import com.bravirex.iql.IqlResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.bravirex.ProfileServerStandIn;

/**
 * The SDK's example (README): starts BravirexAPI against the profile server stand-in, tracks an
 * event, sets an attribute, syncs, runs an IQL query over the profile and prints what it saw.
 * Run: mvn -B -o test -Dtest=BravirexExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BravirexExample {

    @Test
    public void run() throws Exception {
        ProfileServerStandIn server = ProfileServerStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
        BravirexAPI api = BravirexAPI.getInstance(context,
                new BravirexConfig("visitor-1", "mall", server.bucketUrl(), "example-key", "example-company"));
        api.addApiListener(results::add);

        Map<String, Object> purchase = new HashMap<>();
        purchase.put("store", "Shoes & Co");
        purchase.put("sum", 59);
        api.trackEvent("Purchase", purchase);
        api.setAttribute("favouriteStore", "Shoes & Co");
        api.sync(SyncStrategy.ONLY_PULL);
        for (Integer code; (code = results.poll(5, TimeUnit.SECONDS)) != null; ) {
            System.out.println("result code " + code);
            if (code == InnoNames.SYNC_SUCCESS) break;
        }
        System.out.println("server keeps: " + server.profile("visitor-1"));

        BlockingQueue<IqlResult> iql = new LinkedBlockingQueue<>();
        String query = "COLLECT_APP(\"" + context.getPackageName() + "\").SECTION(\"mall\").EVENT(\"Purchase\").EVENT_FIELD(\"sum\").GT(50)";
        api.executeIQL(query, iql::add, false);
        IqlResult result = iql.poll(5, TimeUnit.SECONDS);
        System.out.println("IQL " + query + " -> found " + result.isFound() + ", events " + result.getEventCount());

        api.suspendBackgroundSync();
        api.clear();
        server.stop();
    }
}
