package com.cyrarix.sdk.monitors.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyrarix.sdk.instrumentation.CyraRixOkHttp2Interceptor;
import com.cyrarix.sdk.instrumentation.CyraRixOkHttp3EventListener;
import com.cyrarix.sdk.instrumentation.CyraRixOkHttp3Interceptor;
import com.cyrarix.sdk.monitors.MonitorHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpMonitorTest {
    /** The body size from which bodies are kept back and fetched on request (no encryption key). */
    private static final int LIMIT = 200 * 1024;

    private final MockWebServer web = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    private static Buffer bytes(int size) {
        return new Buffer().write(new byte[size]);
    }

    @Test
    public void okHttp2And3CallsAreReportedAndBodiesFromTheLimitOnAreFetchedOnRequest() throws Exception {
        MonitorHarness sdk = new MonitorHarness(new HttpMonitor());
        web.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody(bytes(LIMIT - 1)));
        web.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody(bytes(LIMIT)));

        OkHttpClient okHttp3 = new OkHttpClient.Builder().addInterceptor(new CyraRixOkHttp3Interceptor())
                .eventListenerFactory(new CyraRixOkHttp3EventListener.Factory()).build();
        String body3 = okHttp3.newCall(new Request.Builder().url(web.url("/basket"))
                .post(RequestBody.create("{\"tea\":1}", MediaType.get("application/json"))).build()).execute().body().string();
        assertEquals(LIMIT - 1, body3.length());
        com.squareup.okhttp.OkHttpClient okHttp2 = new com.squareup.okhttp.OkHttpClient();
        okHttp2.interceptors().add(new CyraRixOkHttp2Interceptor());
        assertEquals(LIMIT, okHttp2.newCall(new com.squareup.okhttp.Request.Builder().url(web.url("/offers").toString()).build())
                .execute().body().bytes().length);

        List<Object> requests = sdk.events("http.http-request");
        List<Object> responses = sdk.events("http.http-response");
        assertEquals(2, requests.size());
        assertEquals(2, responses.size());
        Map post = (Map) ((Map) requests.get(0)).get("request");
        assertEquals("POST", post.get("method"));
        assertEquals(web.url("/basket").toString(), post.get("url"));
        assertArrayEquals("{\"tea\":1}".getBytes(), (byte[]) post.get("body"));
        Map small = (Map) responses.get(0);
        System.out.println("http.http-response (okhttp3): tracker " + small.get("tracker") + ", large_body " + small.get("large_body")
                + ", timings " + ((Map) small.get("response")).get("timings"));
        assertEquals("okhttp3", small.get("tracker"));
        assertEquals(false, small.get("large_body"));
        assertEquals(LIMIT - 1, ((byte[]) ((Map) small.get("response")).get("body")).length);

        Map large = (Map) responses.get(1);
        assertEquals("okhttp2", large.get("tracker"));
        assertEquals(true, large.get("large_body"));
        Map response = (Map) large.get("response");
        assertNull(response.get("body"));
        Map<String, Object> getBody = new HashMap<>();
        getBody.put("httpType", "response");
        getBody.put("requestUid", response.get("requestUid"));
        Map answer = (Map) sdk.request("http.get-body", getBody);
        System.out.println("http.get-body: ok " + answer.get("ok"));
        assertEquals(LIMIT, ((byte[]) ((Map) answer.get("data")).get("bytes")).length);
    }

    @Test
    public void aCallOnAReusedConnectionReportsNoConnectTime() throws Exception {
        MonitorHarness sdk = new MonitorHarness(new HttpMonitor());
        // each answer takes a few ms, as over a network: a call under 1 ms has tookMs 0, which the
        // SDK's HttpResponse refuses, so it would report no response at all
        web.enqueue(new MockResponse().setBody("offers").setHeadersDelay(5, TimeUnit.MILLISECONDS));
        web.enqueue(new MockResponse().setBody("stores").setHeadersDelay(5, TimeUnit.MILLISECONDS));
        OkHttpClient okHttp3 = new OkHttpClient.Builder().addInterceptor(new CyraRixOkHttp3Interceptor())
                .eventListenerFactory(new CyraRixOkHttp3EventListener.Factory()).build();
        okHttp3.newCall(new Request.Builder().url(web.url("/offers")).build()).execute().body().string();
        okHttp3.newCall(new Request.Builder().url(web.url("/stores")).build()).execute().body().string();

        List<Object> responses = sdk.events("http.http-response");
        long[] connect = new long[2];
        for (int i = 0; i < 2; i++) {
            Map timings = (Map) ((Map) ((Map) responses.get(i)).get("response")).get("timings");
            connect[i] = ((Number) timings.get("connectDuration")).longValue();
        }
        System.out.println("http.http-response connectDuration (ns): new connection " + connect[0] + ", reused " + connect[1]);
        assertTrue(connect[0] > 0 && connect[0] < 10_000_000_000L);
        assertEquals(0, connect[1]);
    }
}
