/*
 * Request "commands.get-available-commands" takes no parameters. Its response carries the
 * description of every registered command under "commands", in no guaranteed order, because the
 * descriptions come from a HashMap's values.
 */
package com.cyrarix.sdk.monitors.commands.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.commands.CommandInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Request("commands.get-available-commands")
public class GetAvailableCommandsRequest implements AnsRequest<GetAvailableCommandsRequest.GetAvailableCommandsResponse> {

    @RequestResponse
    public static class GetAvailableCommandsResponse {

        @JsonProperty("commands")
        public List<CommandInfo> commands;

        public GetAvailableCommandsResponse(List<CommandInfo> commands) {
            this.commands = commands;
        }
    }

    /**
     * Having no fields, the request needs only this constructor to be created from an incoming
     * message.
     */
    public GetAvailableCommandsRequest() {
    }
}
