/*
 * Lets remote requests read and edit the app's SharedPreferences files and publishes their
 * contents and changes as events. initialize builds the file source, its observer and the reader
 * and writer from the context. setup wraps each known file in a PreferenceListener, registers the
 * request handlers and attaches the file observer; start then sends a full snapshot and begins
 * observing, and stop detaches again. The started flag also serves as the lock for the listener
 * collection and for registration, which start, stop and the observer callbacks all take. Every
 * snapshot and single-value update passes through the filter given at construction.
 */
package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.internal.cache.Cache;
import com.cyrarix.sdk.internal.scheduling.Scheduler;
import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.monitors.sharedprefs.events.ContentUpdatedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.events.ValueDeletedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.events.ValueUpdatedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.model.FileContent;
import com.cyrarix.sdk.monitors.sharedprefs.requests.CleanFileRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.DeleteFileRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.DeleteValueRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetContentRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetFilesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetValueRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.SetValueRequest;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSource;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceObserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import sharedprefs.internal.ContextHolder;
import sharedprefs.internal.MissingKeyException;
import sharedprefs.internal.PreferenceCollector;
import sharedprefs.internal.PreferenceWriter;
import sharedprefs.internal.TypeMismatchException;

public class SharedPreferencesMonitor extends Monitor {
    private static final String MONITOR_ID = "shared-prefs";

    @NonNull
    public final SharedPreferencesSourceFactory sourceFactory;

    public SharedPreferencesSource source;
    public SharedPreferencesSourceObserver sourceObserver;

    public ContextHolder preferencesReader;
    public PreferenceWriter preferencesWriter;

    /**
     * Android holds preference change listeners only weakly, so this collection keeps the strong
     * references that leave each PreferenceListener registered; setup fills it as a LinkedList,
     * and later changes happen under the started lock.
     */
    public Collection<PreferenceListener> listeners;
    public final AtomicBoolean started = new AtomicBoolean();

    public final SharedPreferencesSourceObserver.ChangeListener sourceListener = new SharedPreferencesSourceObserver.ChangeListener() {
        @Override
        public void onFileRemoved(String file) {
            synchronized (started) {
                // The loop removes every listener for the file, not just the first, and
                // unregisters each one before dropping it.
                Iterator<PreferenceListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    PreferenceListener info = iterator.next();
                    if (info.fileName.equals(file)) {
                        info.preferences.unregisterOnSharedPreferenceChangeListener(info);

                        iterator.remove();
                    }
                }
            }

            // The new snapshot is sent after the lock is released and reflects the file set the
            // source reports at that moment.
            sendAllPreferences();
        }

        @Override
        public void onFileAdded(String file) {
            synchronized (started) {
                PreferenceListener info = new PreferenceListener(file, getContext().getSharedPreferences(file, Context.MODE_PRIVATE));

                // A listener added while stopped is only stored, and start registers it later with
                // the rest.
                if (started.get()) {
                    info.preferences.registerOnSharedPreferenceChangeListener(info);
                }

                listeners.add(info);
            }

            sendAllPreferences();
        }
    };

    /**
     * Simplified filter interface is used to filter values from shared preferences
     */
    public interface Filter {
        /**
         * The method allows to process or filter the preferences before sending them
         *
         * @param fileName       name of shared preferences file
         * @param valueContainer map with content from one file
         *
         * @return the same filtered map with preferences
         *
         * @see DefaultFilter stub for filter method
         */
        @NonNull
        Map<String, PreferenceValue> filter(@NonNull String fileName, @NonNull Map<String, PreferenceValue> valueContainer);
    }

    /**
     * Default filter returns contents without changes
     *
     * @see Filter
     */
    public static final class DefaultFilter implements Filter {
        @Override
        @NonNull
        public Map<String, PreferenceValue> filter(@NonNull String fileName, @NonNull Map<String, PreferenceValue> valueContainer) {
            // Returns the very map it was given.
            return valueContainer;
        }
    }

    public final PreferenceCollector preferencesCollector;

    private final Filter filter;

    public SharedPreferencesMonitor(@NonNull SharedPreferencesSourceFactory factory, @NonNull Filter filter) {
        sourceFactory = factory;
        this.filter = filter;
        // The collector gets the same filter as PreferenceListener, so full snapshots and single
        // updates drop or change the same values.
        preferencesCollector = new PreferenceCollector(filter);
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull RequestRouter router, @NonNull EventPublisher eventPublisher, @NonNull Scheduler connectionState, @NonNull final Cache localStorage) {
        super.initialize(context, router, eventPublisher, connectionState, localStorage);

        // These must exist before setup, which reads files through source and attaches a listener
        // to sourceObserver.
        source = sourceFactory.create(context);
        sourceObserver = source.createSharedPreferencesSourceObserver();

        preferencesReader = new ContextHolder(context);
        preferencesWriter = new PreferenceWriter(context);
    }

    @Override
    public String getId() {
        return MONITOR_ID;
    }

    @Override
    public void setup() {
        // Only files known at this point get listeners here; files that appear later are added
        // through onFileAdded.
        Map<String, SharedPreferences> namedPreferencesMapping = source.provideApplicationSharedPreferences();
        List<PreferenceListener> preferenceChangeListeners = new LinkedList<>();

        // Iterating over all packagePreferences source files
        for (Map.Entry<String, SharedPreferences> entry : namedPreferencesMapping.entrySet()) {
            PreferenceListener preferenceChangeListener = new PreferenceListener(entry.getKey(), entry.getValue());
            preferenceChangeListeners.add(preferenceChangeListener);
        }

        listeners = preferenceChangeListeners;

        // Handle message of get file with key and value
        on(GetValueRequest.class, new AnsRequestHandler<GetValueRequest, GetValueRequest.GetValueResponse>() {
            @Override
            public void handle(int id, @NonNull GetValueRequest request, @NonNull AnsRequestResponder responder) {
                try {
                    String fileName = request.fileName;
                    String key = request.key;
                    // Reads the file fresh through the reader's context; an absent key yields null
                    // from getAll and is answered with a MissingKeyException through
                    // responder.error.
                    Object rawValue = preferencesReader.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll().get(key);
                    if (rawValue == null) {
                        throw new MissingKeyException(key);
                    }
                    PreferenceValue value = PreferenceCollector.toPreferenceValue(rawValue);
                    responder.respond(new GetValueRequest.GetValueResponse(request.fileName, request.key, value));
                } catch (MissingKeyException e) {
                    responder.error(e);
                }
            }
        });

        on(GetContentRequest.class, new AnsRequestHandler<GetContentRequest, FileContent>() {
            @Override
            public void handle(int id, @NonNull GetContentRequest request, @NonNull AnsRequestResponder responder) {
                Map<String, SharedPreferences> files = source.provideApplicationSharedPreferences();
                // Collects and filters every file, then answers with the first one whose name
                // equals the request's. With no match, for example for "settings", the error reads
                // "Shared preferences with name settings was not found", formatted with Locale.US.
                List<FileContent> fileList = preferencesCollector.collectPreferences(files);

                for (FileContent content : fileList) {
                    if (content.fileName.equals(request.fileName)) {
                        responder.respond(content);
                        return;
                    }
                }

                responder.error(String.format(Locale.US, "Shared preferences with name %s was not found", request.fileName));
            }
        });

        // Handle message with files list
        on(GetFilesRequest.class, new AnsRequestHandler<GetFilesRequest, GetFilesRequest.GetFilesResponse>() {
            @Override
            public void handle(int id, @NonNull GetFilesRequest request, @NonNull AnsRequestResponder responder) {
                Map<String, SharedPreferences> files = source.provideApplicationSharedPreferences();
                List<FileContent> fileList = preferencesCollector.collectPreferences(files);
                responder.respond(new GetFilesRequest.GetFilesResponse(fileList));
            }
        });

        // Handle message to set value
        on(SetValueRequest.class, new AnsRequestHandler<SetValueRequest, SetValueRequest.SetValueResponse>() {
            @Override
            public void handle(int id, @NonNull SetValueRequest request, @NonNull AnsRequestResponder responder) {
                try {
                    // A TypeMismatchException from the writer is sent as an error; on success the
                    // response echoes the request's own fields and does not re-read the stored
                    // value.
                    preferencesWriter.putPreference(request.fileName, request.key, request.value);

                    responder.respond(new SetValueRequest.SetValueResponse(request.fileName, request.key, request.value));
                } catch (TypeMismatchException e) {
                    responder.error(e);
                }
            }
        });

        // Handle message to clean shared preferences
        on(CleanFileRequest.class, new AnsRequestHandler<CleanFileRequest, CleanFileRequest.CleanFileResponse>() {
            @Override
            public void handle(int id, @NonNull CleanFileRequest request, @NonNull AnsRequestResponder responder) {
                // apply changes the in-memory contents at once and writes to disk in the
                // background, so the response is sent without waiting for the write.
                getContext().getSharedPreferences(request.fileName, Context.MODE_PRIVATE).edit().clear().apply();

                responder.respond(new CleanFileRequest.CleanFileResponse(request.fileName));
            }
        });

        // Handle message to delete value
        on(DeleteValueRequest.class, new AnsRequestHandler<DeleteValueRequest, DeleteValueRequest.DeleteValueResponse>() {
            @Override
            public void handle(int id, @NonNull DeleteValueRequest request, @NonNull AnsRequestResponder responder) {
                SharedPreferences preferences = getContext().getSharedPreferences(request.fileName, Context.MODE_PRIVATE);

                // Checking contains first means a missing key is answered with an error and is
                // never reported as a removal.
                if (preferences.contains(request.key)) {
                    preferences.edit().remove(request.key).apply();
                    responder.respond(new DeleteValueRequest.DeleteValueResponse(request.fileName, request.key));
                } else {
                    responder.error("No preference with given key");
                }
            }
        });

        // Handle message to delete file
        on(DeleteFileRequest.class, new AnsRequestHandler<DeleteFileRequest, DeleteFileRequest.DeleteFileResponse>() {
            @Override
            public void handle(int id, @NonNull DeleteFileRequest request, @NonNull AnsRequestResponder responder) {
                // Deletion is left to the source, and a false result is reported as "File not
                // found".
                boolean result = source.deleteSharedPreferences(request.fileName);

                if (result) {
                    responder.respond(new DeleteFileRequest.DeleteFileResponse(request.fileName));
                } else {
                    responder.error("File not found");
                }
            }
        });

        // Setup observer
        sourceObserver.setListener(sourceListener);
    }

    @Override
    public void start() {
        // The full snapshot goes out before any listener is registered, so it comes before the
        // per-key events those listeners send.
        sendAllPreferences();

        synchronized (started) {
            // Start observer
            sourceObserver.start();

            for (PreferenceListener listener : listeners) {
                listener.preferences.registerOnSharedPreferenceChangeListener(listener);
            }

            // Set under the same lock as the registrations, so onFileAdded sees either a started
            // monitor and registers its new listener, or an unstarted one and leaves that to
            // start.
            started.set(true);
        }
    }

    @Override
    public void stop() {
        synchronized (started) {
            // Stop observer
            sourceObserver.stop();

            for (PreferenceListener listener : listeners) {
                listener.preferences.unregisterOnSharedPreferenceChangeListener(listener);
            }

            started.set(false);
        }
    }

    /**
     * Reads the current file set from the source, runs it through the filtering collector and
     * publishes it as one ContentUpdatedEvent; start and both observer callbacks use it.
     */
    public final void sendAllPreferences() {
        Map<String, SharedPreferences> preferences = source.provideApplicationSharedPreferences();
        List<FileContent> fileContents = preferencesCollector.collectPreferences(preferences);

        sendEvent(new ContentUpdatedEvent(fileContents));
    }

    /**
     * One per file: it keeps the file name for the events it sends and keeps the SharedPreferences
     * so it can be unregistered later.
     */
    public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final String fileName;
        public final SharedPreferences preferences;

        public PreferenceListener(String fileName, SharedPreferences preferences) {
            this.fileName = fileName;
            this.preferences = preferences;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Map<String, ?> values = sharedPreferences.getAll();

            // A key missing from the current contents is reported as a deletion, otherwise as an
            // update with its present value after filtering.
            if (!values.containsKey(key)) {
                sendEvent(new ValueDeletedEvent(fileName, key));
            } else {
                // The value is wrapped in a one-entry map so the same Filter used for snapshots
                // can judge it; if the filter drops the key, no event is sent.
                Map<String, PreferenceValue> single = new HashMap<>();
                single.put(key, PreferenceCollector.toPreferenceValue(values.get(key)));
                PreferenceValue value = filter.filter(fileName, single).get(key);

                if (value != null) {
                    sendEvent(new ValueUpdatedEvent(fileName, key, value));
                }
            }
        }
    }
}
