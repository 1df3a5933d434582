package com.bravirex.android.common;

/**
 * The data waiting for the next send (ProfileManager.notSend).
 */
public interface NotSend {
    /**
     * @return the JSON body of the next send
     */
    String getNotSendString();
}
