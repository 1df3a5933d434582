package com.bravirex.android;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.bravirex.android.common.AnalyticHandler;
import com.bravirex.android.common.IqlRunner;
import com.bravirex.android.common.ProfileManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Bravirex SDK
 */
public class BravirexAPI {
	
	/**
	 * Reports the crash as an "Error" event, then passes it to the previous handler so normal
	 * crash handling still happens.
	 */
	public class UncaughtExceptionTracker implements Thread.UncaughtExceptionHandler {
		UncaughtExceptionTracker() {
		}

		@Override
		public void uncaughtException(final Thread thread, final Throwable ex) {
			if (analyticHandler != null) {
				trackError(ex);
			}
			previousExceptionHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * The shared instance. It is created under the class lock in getInstance and reset by clear.
	 */
	public static BravirexAPI				instance;

	public AnalyticHandler						analyticHandler;
	public Thread.UncaughtExceptionHandler		previousExceptionHandler;

	public BravirexAPI(final Context context) {
		// All commands run in order on this background-priority thread through AnalyticHandler's
		// looper, not on the caller's thread.
		HandlerThread handlerThread = new HandlerThread(AnalyticHandler.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		analyticHandler = new AnalyticHandler(context, handlerThread.getLooper());
		// The handler is installed only on the thread that builds the API, usually the one first
		// calling getInstance.
		previousExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
		Thread.currentThread().setUncaughtExceptionHandler(new UncaughtExceptionTracker());
	}

	/**
	 * Add a listener to get the execution results from iql, sync
	 * 
	 * @param apiListener
	 *            ApiListener - listener to add
	 */
	public void addApiListener(final ApiListener apiListener) throws IllegalArgumentException {
		if (apiListener == null) {
			throw new IllegalArgumentException("listener must be not null");
		}
		// Registration is queued, so the listener is only added once the handler thread processes
		// the message.
		analyticHandler.sendMessage(analyticHandler.obtainMessage(InnoNames.ADD_LISTENER, apiListener));
	}

	public void clear() {
		// The next getInstance builds a new API. This object must not be used afterwards, because
		// its analyticHandler is null.
		instance = null;
		if (analyticHandler != null) {
			analyticHandler.getLooper().quitSafely();
		}
		analyticHandler = null;
		ProfileManager.clear();
	}

	/**
	 * Execute IQL command and receive result in listener. to receive you should implement interface IqlListener
	 * 
	 * @param cmd
	 *            String IQL command
	 * @see IqlListener
	 */
	public void executeIQL(final String cmd, final IqlListener listener, final boolean filtrate) throws IllegalArgumentException {
		if (cmd == null || "".equals(cmd)) {
			throw new IllegalArgumentException("query must be not empty");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener must be not null");
		}
		// IQL runs through IqlRunner rather than being queued as a handler message.
		new IqlRunner(analyticHandler, listener, filtrate).execute(new String[]{cmd});
	}

	public void getAttributes(final String collectApp, final String section, final GetAttributeListener listener) {
		if (collectApp == null || "".equals(collectApp)) {
			throw new IllegalArgumentException("collectApp must be not empty");
		}
		if (section == null || "".equals(section)) {
			throw new IllegalArgumentException("section must be not empty");
		}
		if (listener == null) {
			throw new IllegalArgumentException("listener must be not null");
		}
		// String parameters travel in the Bundle; the listener travels in msg.obj.
		Bundle data = new Bundle();
		Message msg = analyticHandler.obtainMessage(InnoNames.GET_ATTR);
		data.putString("collectApp", collectApp);
		data.putString("section", section);
		msg.setData(data);
		msg.obj = listener;
		analyticHandler.sendMessage(msg);
	}

	public void mergeProfile() {
		analyticHandler.sendMessage(analyticHandler.obtainMessage(InnoNames.LINK));
	}
	
	public void removeAllApiListener() {
		// Unlike addApiListener, removal changes the handler's listener collection directly on the
		// caller's thread. A listener whose add message is still queued is added after this call.
		analyticHandler.getApiListener().clear();
	}

	/**
	 * Remove api listener
	 * 
	 * @param apiListener
	 *            ApiListener - listener to remove
	 */
	public void removeApiListener(final ApiListener apiListener) {
		analyticHandler.getApiListener().remove(apiListener);
	}

	/**
	 * Resume the background sync.
	 */
	public void resumeBackgroundSync() {
		analyticHandler.sendMessage(analyticHandler.obtainMessage(InnoNames.WAKE_UP));
	}

	public void setAttribute(final String key, final String value) {
		// Empty strings are rejected just like null.
		if (key == null || "".equals(key) || value == null || "".equals(value)) {
			throw new IllegalArgumentException("key & value must be not empty");
		}
		Bundle data = new Bundle();
		Message msg = analyticHandler.obtainMessage(InnoNames.SET_ATTR);
		data.putString("AttributeKey", key);
		data.putString("AttributeValue", value);
		msg.setData(data);
		analyticHandler.sendMessage(msg);
	}

	/**
	 * This command sets the canonical profile id.
	 * 
	 * @param canonicalProfileId
	 *            String - canonical profile id
	 */
	public void setCanonicalProfileId(final String canonicalProfileId) throws IllegalArgumentException {
		// Same message as setTemporaryProfileID; only IsCanonicalId = true tells them apart.
		if (canonicalProfileId == null || "".equals(canonicalProfileId)) {
			throw new IllegalArgumentException("tempProfileId must be not empty");
		}
		Bundle data = new Bundle();
		Message msg = analyticHandler.obtainMessage(InnoNames.SET_PROFILE_ID);
		data.putString("NewProfileID", canonicalProfileId);
		data.putBoolean("IsCanonicalId", true);
		msg.setData(data);
		analyticHandler.sendMessage(msg);
	}

	public void setDefaultSessionData(final int[] datas) {
		if (datas == null) {
			throw new IllegalArgumentException("dataFlags must not be null");
		}
		Message msg = analyticHandler.obtainMessage(InnoNames.SET_DEF_SESS_DATA);
		// Cloned, so changes the caller makes to the array after this call do not reach the queued
		// message.
		msg.obj = datas.clone();
		analyticHandler.sendMessage(msg);
	}

	public void setSessionData(final String key, final Object value) {
		if (key == null || "".equals(key)) {
			throw new IllegalArgumentException("key must be not empty");
		}
		// The "" check rejects only an empty String. Other objects, such as an empty collection,
		// pass.
		if (value == null || "".equals(value)) {
			throw new IllegalArgumentException("value must be not empty");
		}
		Bundle data = new Bundle();
		Message msg = analyticHandler.obtainMessage(InnoNames.SET_SESS_DATA);
		data.putString("key", key);
		msg.setData(data);
		msg.obj = value;
		analyticHandler.sendMessage(msg);
	}

	/**
	 * This command sets a non-canonical (temporary) profile id.
	 * 
	 * @param tmpProfileId
	 *            String - temporary profile id
	 */
	public void setTemporaryProfileID(final String tmpProfileId) throws IllegalArgumentException {
		if (tmpProfileId == null || "".equals(tmpProfileId)) {
			throw new IllegalArgumentException("tempProfileId must be not empty");
		}
		Bundle data = new Bundle();
		Message msg = analyticHandler.obtainMessage(InnoNames.SET_PROFILE_ID);
		data.putString("NewProfileID", tmpProfileId);
		data.putBoolean("IsCanonicalId", false);
		msg.setData(data);
		analyticHandler.sendMessage(msg);
	}

	/**
	 * This command suspend the background sync.
	 */
	public void suspendBackgroundSync() {
		analyticHandler.sendMessage(analyticHandler.obtainMessage(InnoNames.SLEEP));
	}

	/**
	 * Request a synchronization. You can define sync type
	 * 
	 * @param strategy
	 *            SyncStrategy - sync type
	 */
	public void sync(final SyncStrategy strategy) {
		analyticHandler.sendMessage(analyticHandler.obtainMessage(InnoNames.SYNC, strategy));
	}

	/**
	 * Only ex.toString() is sent, which is the class name plus message, with no stack trace.
	 */
	public void trackError(final Throwable ex) throws IllegalArgumentException {
		if (ex == null) {
			throw new IllegalArgumentException("throwable must be not null");
		}
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("ErrorMsg", ex.toString());
		trackEvent("Error", event);
	}

	/**
	 * Track an event
	 * 
	 * @param eventName
	 *            String - event name
	 * @param event
	 *            Map - event data
	 */
	public void trackEvent(final String eventName, final Map<String, Object> event) throws IllegalArgumentException {
		if (eventName == null || "".equals(eventName)) {
			throw new IllegalArgumentException("eventDefinition must be not empty");
		}
		Bundle data = new Bundle();
		Message msg = analyticHandler.obtainMessage(InnoNames.TRACK_EVENT);
		data.putString("eventName", eventName);
		// The event map may be null and is passed as is. Changes the caller makes before the
		// handler processes it are visible to the handler.
		msg.obj = event;
		msg.setData(data);
		analyticHandler.sendMessage(msg);
	}

	/**
	 * Get instance of sdk
	 * 
	 * @param context
	 *            Context
	 * @return BravirexAPI - static instance of api
	 */
	public static BravirexAPI getInstance(final Context context) {
		return getInstance(context, new BravirexConfig());
	}

	/**
	 * Get instance and synchronize data
	 * 
	 * @param context
	 *            Context
	 * @param sync
	 *            boolean - defined synchronize or not
	 * @return BravirexAPI - static instance of api
	 */
	public static BravirexAPI getInstance(final Context context, final boolean sync) {
		// The config is always the default one. ONLY_PULL is requested on every call with sync =
		// true, not just the first.
		getInstance(context, new BravirexConfig());
		if (sync) {
			instance.sync(SyncStrategy.ONLY_PULL);
		}
		return instance;
	}

	/**
	 * Get instance by profile Id
	 * 
	 * @param context
	 *            Context
	 * @param profileId
	 *            String - profile id
	 * @return BravirexAPI
	 */
	public static BravirexAPI getInstance(final Context context, final String profileId) {
		// The profile id only takes effect if no instance exists yet. Otherwise the existing
		// instance is returned and the id is ignored.
		return getInstance(context, new BravirexConfig(profileId, null, null, null, null));
	}

	/**
	 * Get instance by config
	 * 
	 * @param context
	 *            Context
	 * @param config
	 *            BravirexConfig
	 * @return BravirexAPI
	 */
	public static BravirexAPI getInstance(final Context context, final BravirexConfig config) {
		// The config applies only on first creation. INIT is queued right away, so it is processed
		// before any command sent through the returned instance.
		synchronized (BravirexAPI.class) {
			if (instance == null) {
				instance = new BravirexAPI(context);
				instance.analyticHandler.sendMessage(instance.analyticHandler.obtainMessage(InnoNames.INIT, config));
			}
		}
		return instance;
	}
}
