package com.cyrarix.sdk;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.internal.cache.Cache;
import com.cyrarix.sdk.internal.errors.ErrorEvent;
import com.cyrarix.sdk.internal.scheduling.Sampler;
import com.cyrarix.sdk.internal.scheduling.Scheduler;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;

import org.msgpack.core.Preconditions;

/**
 * Base class for monitors
 */
public abstract class Monitor {

    public Context context;
    public RequestRouter requestRouter;
    public EventPublisher messageSender;
    public Scheduler scheduler;
    public Cache cache;

    /**
     * Get persistent cache
     *
     * @return {@link Cache}
     */
    public Cache getCache() {
        return cache;
    }

    /**
     * Get context that was passed into {@link #initialize(Context, RequestRouter, EventPublisher, Scheduler, Cache)}
     *
     * @return {@link Context} object
     */
    public Context getContext() {
        return context;
    }

    /**
     * Subclasses must call super, or the fields used by on, sendEvent and schedule stay null.
     */
    @CallSuper
    @SuppressWarnings("WeakerAccess")
    public void initialize(@NonNull Context context, @NonNull RequestRouter requestRouter, @NonNull EventPublisher messageSender, @NonNull Scheduler scheduler, @NonNull Cache cache) {
        this.context = context;
        this.requestRouter = requestRouter;
        this.messageSender = messageSender;
        this.scheduler = scheduler;
        this.cache = cache;
    }

    /**
     * Unique key for {@link Monitor}.
     *
     * @return key
     */
    public abstract String getId();

    /**
     * Setup {@link Monitor} with specific settings
     */
    public abstract void setup();

    /**
     * Will be called by sdk core for starting monitor
     */
    public void start() {
    }

    /**
     * Will be called by sdk core for stopping monitor
     */
    public void stop() {
    }

    /**
     * Provide additional commands and variables
     *
     * @param registry Provide registry logic for child monitor
     */
    public void installDebugCommands(@NonNull CommandsRegistry registry) {
    }

    /**
     * On request implementation for the monitor
     *
     * @param cls     - class of the request monitor wants to handle.
     * @param handler - handler delegate for processing request
     * @param <T>     - request instance
     */
    public <T> void on(Class<T> cls, RequestHandler<T> handler) {
        // The router field is set only in initialize, so subscribing before initialization fails
        // with NullPointerException after these checks.
        if (cls == null) {
            throw new IllegalArgumentException("CyraRix: requestClass must be not null");
        }
        if (handler == null) {
            throw new IllegalArgumentException("CyraRix: handler must be not null");
        }
        requestRouter.subscribe(cls, handler);
    }

    /**
     * Send error event for framework datastream
     *
     * @param e    - error object
     * @param tags - tags
     */
    public void sendError(Throwable e, int... tags) {
        // A Throwable with a null message is reported by its string form.
        String message = e.getMessage();
        sendError(message != null ? message : e.toString(), tags);
    }

    /**
     * Send error string for framework datastream
     *
     * @param e    - error message
     * @param tags - tags
     */
    public void sendError(String e, int... tags) {
        Preconditions.checkNotNull(e, "error must be not null");
        sendEvent(new ErrorEvent(e), tags);
    }

    /**
     * Send event to CyraRix Cloud
     *
     * @param event - event object
     * @param tags  - tags
     */
    public <T> void sendEvent(T event, int... tags) {
        Preconditions.checkNotNull(event, "event must be not null");
        // The tags are accepted but not passed on; events are published under this monitor's id
        // only.
        messageSender.publish(getId(), event);
    }

    /**
     * Schedule data sending to CyraRix Cloud in regular intervals
     *
     * @param cls      our message class object
     * @param supplier supplier for required data
     * @param interval data collection interval
     * @param tags     - tags
     */
    public <T> void schedule(Class<T> cls, Sampler<T> supplier, long interval, int... tags) {
        Preconditions.checkNotNull(cls, "eventClass must be not null");
        Preconditions.checkNotNull(supplier, "sampler must be not null");
        // A zero or negative interval is rejected. The scheduler is started after each
        // registration.
        Preconditions.checkArgument(interval > 0, "interval must be greater than 0");

        scheduler.schedule(getId(), cls, supplier, interval, tags);
        scheduler.start();
    }

    /**
     * Stop scheduler by specified event class
     *
     * @param cls event class
     */
    public <T> void stopScheduler(Class<T> cls) {
        scheduler.cancel(cls);
    }

    public <RT, T extends AnsRequest<RT>> void on(Class<T> requestClass, AnsRequestHandler<T, RT> handler) {
        if (requestClass == null) {
            throw new IllegalArgumentException("CyraRix: requestClass must be not null");
        }
        if (handler == null) {
            throw new IllegalArgumentException("CyraRix: handler must be not null");
        }
        requestRouter.subscribe(requestClass, handler);
    }

}
