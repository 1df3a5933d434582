package app.location.handler;

import android.location.Location;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.event.LocationAvailabilityEvent;
import com.cyrarix.sdk.monitors.location.request.LocationEvent;
import com.cyrarix.sdk.monitors.location.tracker.ResolutionException;

public class GetLastLocationHandler implements AnsRequestHandler {

    public final LocationMonitor monitor;

    public GetLastLocationHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int id, Object body, AnsRequestResponder responder) {
        LocationEvent req = (LocationEvent) body;

        if (LocationMonitor.hasLocationPermission(monitor)) {
            Location loc = null;
            try {
                loc = monitor.tracker.getCurrentLocation();
            } catch (ResolutionException e) {
                monitor.handler.post(new PermissionErrorTask(monitor, e));
            }
            // A null location from the tracker gives the same error as a failed lookup.
            if (loc == null) {
                responder.error("Doesn't have last location");
            } else {
                responder.respond(new LocationEvent.UpdateLocationResponse(loc));
            }
        } else {
            // Without permission the caller gets an error and an availability event with false is
            // sent.
            responder.error("Doesn't have location permissions");
            monitor.sendEvent(new LocationAvailabilityEvent(false));
        }
    }
}
