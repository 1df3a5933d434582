package app.location.handler;

import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.request.LocationCommand;

public class StopTrackingHandler implements AnsRequestHandler {

    public final LocationMonitor monitor;

    public StopTrackingHandler(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handle(int id, Object body, AnsRequestResponder responder) {
        LocationCommand req = (LocationCommand) body;
        // There is no permission check: stopping always runs and always reports true, and the body
        // is only cast.
        monitor.tracker.disableMockMode();
        responder.respond(new LocationCommand.StopMockingResponse(true));
    }
}
