package session.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.cyrarix.sdk.connection.ExponentialBackoff;
import com.cyrarix.sdk.events.storage.EventsDbHelper;
import com.cyrarix.sdk.events.storage.EventsStore;
import com.cyrarix.sdk.events.storage.StoredBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionRulesTest {

    @Test
    public void reconnectWaitsGrowExponentially() {
        ExponentialBackoff backoff = new ExponentialBackoff();
        assertEquals(0, backoff.computeDelay(0));
        assertEquals(100, backoff.computeDelay(1));
        assertEquals(271, backoff.computeDelay(2));
        assertEquals(738, backoff.computeDelay(3));
    }

    @Test
    public void offlineBatchesGoToTheNextSessionInOrderAndOthersAreDropped() {
        EventsStore store = new EventsStore(new EventsDbHelper(RuntimeEnvironment.getApplication()));
        store.store(new StoredBatch(1, 1, 0, 1, 0, new byte[]{1}));
        store.store(new StoredBatch(2, 2, 7, 1, 0, new byte[]{2}));
        store.store(new StoredBatch(3, 3, 8, 1, 0, new byte[]{3}));

        store.prepareForSession(8);
        List<StoredBatch> batches = store.take(8);

        assertEquals(2, batches.size());
        assertEquals(1, batches.get(0).startId);
        assertEquals(3, batches.get(1).startId);
        assertFalse(store.hasEvents());
    }
}
