package app.http.reply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.storage.Storage;
import com.cyrarix.sdk.connection.storage.StorageException;
import com.cyrarix.sdk.monitors.http.HttpMonitor;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.cyrarix.sdk.monitors.http.events.HttpResponseEvent;

public class ResponseBodyCallback implements Storage.Callback {

    public final HttpMonitor monitor;
    public final HttpResponse response;
    public final String trackerUid;

    public ResponseBodyCallback(HttpMonitor monitor, HttpResponse response, String trackerUid) {
        this.monitor = monitor;
        this.response = response;
        this.trackerUid = trackerUid;
    }

    @Override
    public void onError(@NonNull StorageException e) {
        monitor.sendError(e);
    }

    @Override
    public void onSuccess(@Nullable Object context) {
        String id = (String) context;

        HttpResponse rwb = response.withBody(new byte[0]);
        // The event gets the tracker uid given at construction, not the callback value, while the
        // response itself carries an empty byte array.
        monitor.sendEvent(new HttpResponseEvent(this.trackerUid, rwb, true));
    }
}
