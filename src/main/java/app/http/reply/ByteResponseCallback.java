package app.http.reply;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.storage.Storage;
import com.cyrarix.sdk.connection.storage.StorageException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.http.body.GetBodyRequest;

/**
 * Relays a stored body read to the responder: errors pass through, and bytes, which may be null,
 * are wrapped in a GetBodyResponse.
 */
public class ByteResponseCallback implements Storage.Callback<byte[]> {

    public final AnsRequestResponder responder;

    public ByteResponseCallback(AnsRequestResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onError(@Nullable StorageException e) {
        responder.error(e);
    }

    @Override
    public void onSuccess(@Nullable byte[] bytes) {
        responder.respond(new GetBodyRequest.GetBodyResponse(bytes));
    }
}
