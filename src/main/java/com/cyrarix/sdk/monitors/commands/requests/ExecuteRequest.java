/*
 * Request "commands.execute" names a command by category and name and carries its arguments as a
 * map, which the monitor converts into the command's class. The response wraps whatever the
 * command returns under the key "response".
 */
package com.cyrarix.sdk.monitors.commands.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@Request("commands.execute")
public class ExecuteRequest implements AnsRequest<ExecuteRequest.ExecuteResponse> {

    @RequestResponse
    public static class ExecuteResponse {

        @JsonProperty("response")
        public final Object response;

        public ExecuteResponse(Object response) {
            this.response = response;
        }
    }

    @JsonProperty("name")
    public String name;

    @JsonProperty("category")
    public String category;

    @JsonProperty("arguments")
    public Map<String, Object> arguments;

    /**
     * The empty constructor and the non-final fields let the request be filled in during
     * deserialization.
     */
    public ExecuteRequest() {
    }
}
