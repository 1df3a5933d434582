package com.bratanor.hyperinutils.utils;

/**
 * Listens for state changes
 */

public interface ChangeStateListener {
    void onStateChange();
}
