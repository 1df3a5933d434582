package app.location.handler;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.event.LocationAvailabilityEvent;
import com.cyrarix.sdk.monitors.location.request.LocationRequestEvent;

public class StartTrackingHandler implements AnsRequestHandler {

    public final LocationMonitor monitor;

    public StartTrackingHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int id, Object body, AnsRequestResponder responder) {
        final LocationRequestEvent event = (LocationRequestEvent) body;

        // The responder always gets its reply first; only after that is the availability event
        // sent or the permission prompt posted.
        if (LocationMonitor.hasLocationPermission(monitor)) {
            responder.respond(new LocationRequestEvent.ForcePermissionsResponse(true));
            monitor.sendEvent(new LocationAvailabilityEvent(true));
        } else {
            responder.respond(new LocationRequestEvent.ForcePermissionsResponse(false));
            // The response has already said false, so a permission granted from this prompt is not
            // reported back through this request.
            monitor.handler.post(new FineLocationPermissionTask(this));
        }
    }
}
