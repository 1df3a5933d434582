package com.bravirex.android;

import android.app.Application;
import android.os.Build;

import com.bravirex.android.model.Attribute;
import com.bravirex.android.model.Event;
import com.bravirex.android.model.Profile;
import com.bravirex.iql.IqlResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.bravirex.ProfileServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BravirexAPITest {

    private final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private ProfileServerStandIn server;
    private BravirexAPI api;
    private String app;

    @Before
    public void startServer() throws Exception {
        server = ProfileServerStandIn.start();
        app = RuntimeEnvironment.getApplication().getPackageName();
    }

    @After
    public void stop() {
        api.suspendBackgroundSync();
        api.clear();
        server.stop();
    }

    private void startApi(String profileId) {
        api = BravirexAPI.getInstance(RuntimeEnvironment.getApplication(),
                new BravirexConfig(profileId, "mall", server.bucketUrl(), "key", "company"));
        api.addApiListener(results::add);
    }

    private void await(int code) throws InterruptedException {
        for (Integer result; (result = results.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (result == code) return;
        }
        fail("no result " + code);
    }

    private Profile localProfile() {
        return api.analyticHandler.profileManager.profileContainer.profile;
    }

    private String seed(String id, String session, String event) {
        return "{\"id\":\"" + id + "\",\"sessions\":[{\"id\":\"" + session + "\",\"collectApp\":\"" + app + "\",\"section\":\"web\","
                + "\"data\":{},\"events\":[{\"id\":\"e0\",\"definitionId\":\"" + event + "\",\"data\":{}}]}],"
                + "\"attributes\":[{\"collectApp\":\"" + app + "\",\"section\":\"web\",\"data\":{\"tier\":\"silver\"}}]}";
    }

    @Test
    public void tracksEventsAndErrors() throws Exception {
        startApi("u1");
        api.trackEvent("Purchase", Collections.singletonMap("sum", 59));
        await(InnoNames.SEND);
        api.trackError(new IllegalStateException("card declined")); // kept for the next push window
        CountDownLatch handled = new CountDownLatch(1);
        api.getAttributes(app, "mall", attribute -> handled.countDown());
        handled.await(10, TimeUnit.SECONDS);

        JsonObject sent = server.profile("u1").getAsJsonArray("sessions").get(0).getAsJsonObject();
        assertEquals(1, sent.getAsJsonArray("events").size());
        assertEquals(59, sent.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("data").get("sum").getAsInt());
        List<Event> events = localProfile().sessions.get(0).events;
        assertEquals("Error", events.get(1).definitionId);
        assertEquals("java.lang.IllegalStateException: card declined", events.get(1).data.get("ErrorMsg"));
    }

    @Test
    public void setsAttributesAndSessionData() throws Exception {
        startApi("u2");
        api.setDefaultSessionData(new int[]{InnoNames.DEVICE_MODEL});
        api.setSessionData("screen", "home");
        api.setAttribute("tier", "gold"); // sent at once, whatever the push window
        await(InnoNames.SEND);
        await(InnoNames.SEND);
        BlockingQueue<Attribute> attributes = new LinkedBlockingQueue<>();
        api.getAttributes(app, "mall", attributes::add);

        JsonObject stored = server.profile("u2");
        assertEquals("gold", stored.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonObject("data").get("tier").getAsString());
        JsonObject sessionData = stored.getAsJsonArray("sessions").get(0).getAsJsonObject().getAsJsonObject("data");
        assertEquals("home", sessionData.get("screen").getAsString());
        assertEquals(Build.MODEL, sessionData.get("deviceModel").getAsString());
        assertEquals("gold", attributes.poll(10, TimeUnit.SECONDS).getDataByName("tier"));
    }

    @Test
    public void syncsPullAndPushWithinFrequencyLimits() throws Exception {
        server.put(JsonParser.parseString(seed("u3", "s0", "Visit")).getAsJsonObject());
        startApi("u3");
        api.sync(SyncStrategy.ONLY_PULL);
        await(InnoNames.SYNC_SUCCESS);
        assertEquals("s0", localProfile().sessions.get(0).id);
        assertEquals("silver", localProfile().getAttribute(app, "web").getDataByName("tier"));
        api.sync(SyncStrategy.ONLY_PULL);
        await(InnoNames.SYNC_FAIL); // pull window not over

        api.trackEvent("Visit", Collections.singletonMap("floor", 2));
        await(InnoNames.SEND);
        api.trackEvent("Visit", Collections.singletonMap("floor", 3));
        api.sync(SyncStrategy.ONLY_PUSH);
        await(InnoNames.SEND_FAIL); // push window not over
        JsonObject sent = server.profile("u3").getAsJsonArray("sessions").get(1).getAsJsonObject();
        assertEquals(1, sent.getAsJsonArray("events").size());
    }

    @Test
    public void reportsCodeZeroWhenTheServerIsUnreachable() throws Exception {
        ProfileServerStandIn closed = ProfileServerStandIn.start();
        String bucket = closed.bucketUrl();
        closed.stop();
        api = BravirexAPI.getInstance(RuntimeEnvironment.getApplication(), new BravirexConfig("u6", "mall", bucket, "key", "company"));
        api.addApiListener(results::add);
        api.sync(SyncStrategy.ONLY_PULL);
        await(0);
    }

    @Test
    public void mergesTemporaryProfileIntoCanonical() throws Exception {
        server.put(JsonParser.parseString(seed("anon", "s-anon", "Browse")).getAsJsonObject());
        startApi("user");
        api.setTemporaryProfileID("anon");
        api.mergeProfile();
        await(InnoNames.PROFILE_MERGED);

        assertNull(server.profile("anon"));
        assertEquals("s-anon", server.profile("user").getAsJsonArray("sessions").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("user", api.analyticHandler.profileConfig.getTempProfileId());
    }

    @Test
    public void runsIqlOverTheProfile() throws Exception {
        startApi("u5");
        api.trackEvent("Purchase", Collections.singletonMap("sum", 59));
        await(InnoNames.SEND);
        BlockingQueue<IqlResult> iql = new LinkedBlockingQueue<>();
        api.executeIQL("COLLECT_APP(\"" + app + "\").SECTION(\"mall\").EVENT(\"Purchase\").EVENT_FIELD(\"sum\").GT(50)", iql::add, false);
        IqlResult result = iql.poll(10, TimeUnit.SECONDS);
        assertTrue(result.isFound());
        assertEquals(1, result.getEventCount());
    }
}
