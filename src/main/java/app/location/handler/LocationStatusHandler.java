package app.location.handler;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.request.LocationStartRequest;

public class LocationStatusHandler implements AnsRequestHandler {

    public final LocationMonitor monitor;

    public LocationStatusHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int id, Object body, AnsRequestResponder responder) {
        // The cast checks the type, so a body of another type throws before any reply is sent.
        LocationStartRequest req = (LocationStartRequest) body;

        // Replies only with whether permission is held; it never asks for permission and sends no
        // availability event.
        boolean has = LocationMonitor.hasLocationPermission(monitor);
        responder.respond(new LocationStartRequest.GetAuthStatusResponse(has));
    }
}
