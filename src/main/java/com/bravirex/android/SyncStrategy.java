package com.bravirex.android;

/**
 * Sync strategies for synchronization between mobile SDK and server
 * 
 * @see BravirexAPI#sync(SyncStrategy)
 */

public enum SyncStrategy {
    /**
     * Push data to the server, then pull data from it.
     */
    PUSH_AND_PULL, 
    /**
     * Pull data from the server, then push data to it.
     */
    PULL_AND_PUSH,
    /**
     * Pull data from server to device.
     */
    ONLY_PULL, 
    /**
     * Push data from device to server.
     */
    ONLY_PUSH, 
    /**
     * Nothing will be sent (pull and push)
     */
    NONE 
    }
