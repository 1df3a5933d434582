package app.location.handler;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.event.LocationAvailabilityEvent;
import com.cyrarix.sdk.monitors.location.request.LocationStopRequest;
import com.cyrarix.sdk.monitors.location.tracker.MockLocationException;

public class SetLocationHandler implements AnsRequestHandler {

    public final LocationMonitor monitor;

    public SetLocationHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int id, Object body, AnsRequestResponder responder) {
        LocationStopRequest req = (LocationStopRequest) body;

        if (LocationMonitor.hasLocationPermission(monitor)) {
            try {
                // The whole request is passed to the tracker, and success is reported only if no
                // exception is thrown.
                monitor.tracker.applyMockLocation(req);
                responder.respond(new LocationStopRequest.EnableMockResponse(true));
            } catch (MockLocationException e) {
                monitor.handler.post(new MockLocationSettingsTask(monitor));
                responder.error(e);
            }
        } else {
            // Here the availability event is sent before the error reply, the reverse of
            // GetLastLocationHandler.
            monitor.sendEvent(new LocationAvailabilityEvent(false));
            responder.error("Doesn't have location permissions");
        }
    }
}
