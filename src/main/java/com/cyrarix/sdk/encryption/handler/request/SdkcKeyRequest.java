/*
 * Message for encryption.sdkc-key carrying a string client id and key bytes, the latter read from
 * the all-lowercase JSON field sdkckey.
 */
package com.cyrarix.sdk.encryption.handler.request;

import com.cyrarix.sdk.core.message.Request;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("encryption.sdkc-key")
public final class SdkcKeyRequest {

    @JsonProperty("clientId")
    public String clientId;

    @JsonProperty("sdkckey")
    public byte[] sdkcKey;
}
