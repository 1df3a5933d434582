/*
 * Fieldless message bound to system.disconnect-frontend; only its arrival matters.
 */
package com.cyrarix.sdk.encryption.handler.request;

import com.cyrarix.sdk.core.message.Request;

@Request("system.disconnect-frontend")
public final class DisconnectFrontendRequest {}
