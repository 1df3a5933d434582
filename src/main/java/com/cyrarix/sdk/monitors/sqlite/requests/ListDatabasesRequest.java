package com.cyrarix.sdk.monitors.sqlite.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sqlite.responses.DatabaseListResponse;

@Request("sqlite.list-databases")
public final class ListDatabasesRequest implements AnsRequest<DatabaseListResponse> {
}
