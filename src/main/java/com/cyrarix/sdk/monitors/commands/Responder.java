/*
 * Gives command callbacks a typed way to finish an execute request. The ok methods send the
 * result, or null when there is none, wrapped in an execute response. The error methods forward a
 * message or an exception to the underlying responder.
 */
package com.cyrarix.sdk.monitors.commands;

import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.commands.requests.ExecuteRequest;

public class Responder<T> {
    public final AnsRequestResponder<ExecuteRequest.ExecuteResponse> responder;

    public Responder(AnsRequestResponder<ExecuteRequest.ExecuteResponse> responder) {
        this.responder = responder;
    }

    public void ok() {
        responder.respond(new ExecuteRequest.ExecuteResponse(null));
    }

    public void ok(T result) {
        responder.respond(new ExecuteRequest.ExecuteResponse(result));
    }

    public void error(String errorMessage) {
        responder.error(errorMessage);
    }

    public void error(Throwable throwable) {
        responder.error(throwable);
    }
}
