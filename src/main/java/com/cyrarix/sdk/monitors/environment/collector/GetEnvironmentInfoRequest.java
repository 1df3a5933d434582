package com.cyrarix.sdk.monitors.environment.collector;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;

/**
 * Request with no parameters; answered with freshly collected environment info.
 */
@Request("environment.get-info")
public class GetEnvironmentInfoRequest implements AnsRequest<EnvironmentInfo> {

    public GetEnvironmentInfoRequest() {
    }
}
