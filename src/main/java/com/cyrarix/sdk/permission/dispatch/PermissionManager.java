/*
 * Process-wide hub for runtime permission results. requestPermission starts PermissionActivity,
 * and onRequestPermissionsResult turns the grant array into a single granted or denied call that
 * fans out to each registered listener. Listeners sit in a CopyOnWriteArraySet, so they can be
 * added while a result is being delivered, and nothing in this class removes them.
 */
package com.cyrarix.sdk.permission.dispatch;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.activity.permission.PermissionRequest;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class PermissionManager {

    public final ListenerBroadcaster broadcaster = new ListenerBroadcaster();

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and exactly once under JVM class-initialisation rules.
     */
    public static final class SingletonHolder {
        public static final PermissionManager INSTANCE = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Registers no listener; outcomes reach listeners only when onRequestPermissionsResult is
     * called.
     */
    public static void requestPermission(Context context, PermissionRequest permissionRequest) {
        PermissionActivity.startPermissionRequest(context, permissionRequest);
    }

    public void addListener(PermissionListener listener) {
        // The set already ignores a listener equal to one it holds, so adding the same listener
        // twice still yields one notification per result.
        if (!broadcaster.listeners.contains(listener)) {
            broadcaster.listeners.add(listener);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every grant result must be granted; an empty result, as from a cancelled request,
        // counts as denied.
        if (grantResults.length > 0 && allGranted(grantResults)) {
            broadcaster.onPermissionGranted(new PermissionResult(permissions, requestCode));
        } else {
            broadcaster.onPermissionDenied(requestCode);
        }
    }

    /**
     * Returns true for an empty array, which is why the caller checks the length first.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Implements PermissionListener itself so one event can be forwarded to all listeners; each
     * loop runs over a snapshot of the set, so a listener added during a callback misses that
     * event, and a listener that throws stops delivery to those after it.
     */
    public static final class ListenerBroadcaster implements PermissionListener {

        public final Collection<PermissionListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public void onPermissionGranted(PermissionResult result) {
            for (PermissionListener listener : listeners) {
                listener.onPermissionGranted(result);
            }
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            for (PermissionListener listener : listeners) {
                listener.onPermissionDenied(requestCode);
            }
        }
    }
}
