package app.http.reply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.storage.Storage;
import com.cyrarix.sdk.connection.storage.StorageException;
import com.cyrarix.sdk.monitors.http.HttpMonitor;
import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.events.HttpRequestEvent;

public class RequestBodyCallback implements Storage.Callback {

    public final HttpMonitor monitor;
    public final HttpRequest request;

    public RequestBodyCallback(HttpMonitor monitor, HttpRequest request) {
        this.monitor = monitor;
        this.request = request;
    }

    @Override
    public void onError(@NonNull StorageException e) {
        monitor.sendError(e);
    }

    @Override
    public void onSuccess(@Nullable Object context) {
        String body = (String) context;

        // The event carries the request with an empty byte array as its body, not the stored data.
        // The callback value is cast to String, so any other type throws.
        HttpRequest rwb = request.withBody(new byte[0]);
        monitor.sendEvent(new HttpRequestEvent(rwb, true));
    }
}
