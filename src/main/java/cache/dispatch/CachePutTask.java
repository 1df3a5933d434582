package cache.dispatch;

import com.android.volley.CacheDispatcher;
import com.android.volley.Request;

/**
 * Puts a request on the dispatcher's blocking queue.
 */
public class CachePutTask implements Runnable {
    public final CacheDispatcher dispatcher;
    public final Request request;

    public CachePutTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // Blocks until the queue has room; on interrupt the request is dropped and the
            // interrupt flag is restored so callers can still see it.
            dispatcher.b.put(request);
        } catch (InterruptedException interruptedException) {
            // not much we can do about this.
            Thread.currentThread().interrupt();
        }
    }
}
