/*
 * Callback that receives each incoming Message2 handed to it.
 */
package com.cyrarix.sdk.connection.socket;

import com.cyrarix.sdk.core.message.Message2;

public interface MessageSink {
    void onMessage(Message2 message);
}
