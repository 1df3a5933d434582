package app.http.reply;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.http.HttpMonitor;

public final class MinLengthFilter implements HttpMonitor.BodyFilter {

    public final int minLength;

    public MinLengthFilter(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public boolean shouldCache(@Nullable byte[] bytes) {
        // Null never passes; a minLength of zero or less passes every non-null array.
        return bytes != null && bytes.length >= minLength;
    }
}
