package com.cyrarix.sdk.monitors.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.http.events.HttpRequestEvent;
import com.cyrarix.sdk.monitors.http.events.HttpResponseEvent;
import com.cyrarix.sdk.monitors.http.filter.Default;
import com.cyrarix.sdk.monitors.http.filter.HTTPFilter;
import com.cyrarix.sdk.monitors.http.filter.InternalFilter;
import com.cyrarix.sdk.monitors.http.body.GetBodyRequest;
import com.cyrarix.sdk.connection.storage.StorageException;
import com.cyrarix.sdk.internal.cache.Cache;
import com.cyrarix.sdk.internal.scheduling.Scheduler;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.http.reply.ByteResponseCallback;
import app.http.reply.MinLengthFilter;
import app.http.reply.RequestBodyCallback;
import app.http.reply.ResponseBodyCallback;

/**
 * Forwards tracked HTTP traffic as events, caching bodies that pass bodyFilter so clients can
 * fetch them later.
 */
public final class HttpMonitor extends Monitor {

    public final HTTPFilter filter;
    public final InternalFilter defaultFilter = new InternalFilter();
    public BodyFilter bodyFilter;
    /**
     * Uids of requests dropped by the filters; their responses are dropped too. It is concurrent
     * because trackers call in from their own threads.
     */
    public final Set<String> ignoredUids = new ConcurrentSkipListSet<>();
    public TrackListener observer;
    public final AtomicBoolean started = new AtomicBoolean(false);

    public HttpMonitor() {
        this(new Default());
    }

    public HttpMonitor(HTTPFilter filter) {
        // Exceptions are logged here so a monitor fault never reaches the app's HTTP call.
        this.observer = new TrackListener() {
            @Override
            public void onRequest(String trackerUid, HttpRequest request) {
                try {
                    HttpMonitor.onRequest(HttpMonitor.this, trackerUid, request);
                } catch (Throwable throwable) {
                    CyrarixLogger.e(throwable);
                }
            }

            @Override
            public void onResponse(String trackerUid, HttpResponse response) {
                try {
                    HttpMonitor.onResponse(HttpMonitor.this, trackerUid, response);
                } catch (Throwable throwable) {
                    CyrarixLogger.e(throwable);
                }
            }
        };
        this.filter = filter;
    }

    public static void onRequest(HttpMonitor monitor, String trackerUid, HttpRequest request) {
        // The user filter runs first and the internal filter after it; either may return null to
        // drop the request.
        HttpRequest filtered = monitor.defaultFilter.filter(monitor.filter.filter(request));
        if (filtered != null) {
            // Bodies that pass go to the cache and the event is sent from the cache callback;
            // otherwise the event is sent at once.
            byte[] body = filtered.getBody();
            if (monitor.bodyFilter.shouldCache(body)) {
                monitor.getCache().put(cacheKey(filtered.getUid(), true), body, new RequestBodyCallback(monitor, filtered));
            } else {
                monitor.sendEvent(new HttpRequestEvent(filtered, false));
            }
        } else {
            // The original uid is recorded, so the matching response is skipped as well.
            monitor.ignoredUids.add(request.getUid());
        }
    }

    public static void onResponse(HttpMonitor monitor, String trackerUid, HttpResponse response) {
        // Each entry is removed after one use, so the set only holds requests still waiting for a
        // response.
        if (monitor.ignoredUids.contains(response.getRequestUid())) {
            monitor.ignoredUids.remove(response.getRequestUid());
            return;
        }
        HttpResponse filtered = monitor.defaultFilter.filter(monitor.filter.filter(response));
        if (filtered != null) {
            byte[] body = filtered.getBody();
            if (monitor.bodyFilter.shouldCache(body)) {
                monitor.getCache().put(cacheKey(filtered.getRequestUid(), false), body, new ResponseBodyCallback(monitor, filtered, trackerUid));
            } else {
                monitor.sendEvent(new HttpResponseEvent(trackerUid, filtered, false));
            }
        }
    }

    /**
     * Request and response bodies of one exchange share a uid, so the prefix keeps their cache
     * keys apart: "abc" gives "request_abc" and "response_abc".
     */
    public static String cacheKey(String uid, boolean isRequest) {
        if (isRequest) {
            return String.format("request_%s", uid);
        } else {
            return String.format("response_%s", uid);
        }
    }

    @Override
    public String getId() {
        return "http";
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull RequestRouter requestRouter,
                           @NonNull EventPublisher eventPublisher,
                           @NonNull Scheduler config,
                           @NonNull Cache cache) {
        // The body size limit depends on HttpSettings.enabled; bodyFilter must be set before any
        // traffic arrives, so it is assigned before the listener is added.
        bodyFilter = HttpSettings.enabled
                ? new MinLengthFilter(0x000A0000)
                : new MinLengthFilter(0x00032000);

        super.initialize(context, requestRouter, eventPublisher, config, cache);

        // Started is set here so a following start() does not add the listener a second time.
        HttpMonitorObserver.broadcaster.listeners.add(observer);
        started.set(true);
    }

    @Override
    public void setup() {
        on(GetBodyRequest.class, new AnsRequestHandler<GetBodyRequest, GetBodyRequest.GetBodyResponse>() {
            @Override
            public void handle(int rid, GetBodyRequest message, AnsRequestResponder responder) {
                // httpType "request" selects the request body; any other value selects the
                // response body.
                getCache().get(
                        cacheKey(message.requestUid, "request".equals(message.httpType)),
                        new ByteResponseCallback(responder)
                );
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Locks on started so start and stop cannot both change the listener list at the same
        // time.
        synchronized (started) {
            if (!started.get()) {
                HttpMonitorObserver.broadcaster.listeners.add(observer);
                started.set(true);
            }
        }
    }

    @Override
    public void stop() {
        synchronized (started) {
            HttpMonitorObserver.broadcaster.listeners.remove(observer);
            started.set(false);
        }
        // Cached bodies are dropped on stop; a failure is reported through sendError.
        getCache().clear(new Cache.Callback<Void>() {
            @Override
            public void onSuccess(@Nullable Void data) {

            }

            @Override
            public void onError(@NonNull StorageException error) {
                sendError(error);
            }
        });
    }

    public interface BodyFilter {

        boolean shouldCache(@Nullable byte[] bytes);

    }

}
