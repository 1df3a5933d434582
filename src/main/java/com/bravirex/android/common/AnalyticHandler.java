package com.bravirex.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.bravirex.android.ApiListener;
import com.bravirex.android.GetAttributeListener;
import com.bravirex.android.BravirexConfig;
import com.bravirex.android.InnoNames;
import com.bravirex.android.SyncStrategy;
import com.bravirex.android.model.Profile;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles any calls of API.
 * 
 * Contains main data:
 *   - profileManager: manager of profile
 *   - profileConfig: config of profile
 *   - uploadHandler: upload data to server
 *   - apiListeners: inno api listeners; 
 *                   will be notified when bach is upload or error orcures
 */
public class AnalyticHandler extends Handler {
    
    /**
     * Push and pull are throttled by separate limiters built from the same connection frequency.
     * Both stay null until the init message (INIT) is handled.
     */
    public FrequencyLimiter pushLimiter;
    public FrequencyLimiter pullLimiter;
    
    public final Context context;
    public UploadHandler uploadHandler;
    public ProfileConfig profileConfig;
    public ProfileManager profileManager;
    
    public Timer sendTimer;
    public Timer pullTimer;
    
    public final Set<ApiListener> apiListeners =  new HashSet<ApiListener>();
    
    /**
     * Every field except context is set by the init message (INIT). Any earlier message throws
     * NullPointerException, which handleMessage catches and logs.
     */
    public AnalyticHandler(Context context,Looper looper){
    	super(looper);
    	this.context = context;
    }
    
    /**
     * Sends pending notSendString to server if sending is enabled, the device is online,
     * there is pending data and the limiter permits; sends unconditionally when byLimitCheck is true.
     */
    public final void sendPendingData(boolean byLimitCheck){
        // Java evaluates the left side even when byLimitCheck is true. So a forced send still
        // calls checkLimit when the other conditions hold, and that call consumes the push window.
        if ((profileConfig.isSendData()
                && ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo() != null
                && profileManager.send > 0 && pushLimiter.checkLimit()) || byLimitCheck) {
            // The pending string is read now and handed to the upload thread as message SEND.
            uploadHandler.sendMessage(uploadHandler.obtainMessage(InnoNames.SEND,
                    profileManager.notSend.getNotSendString()));
        } else {
            // Result codes passed to listeners are separate from the message codes switched on in
            // handleMessage.
            for (final ApiListener listener : apiListeners) {
                listener.handleResult(InnoNames.SEND_FAIL);
            }
        }
    }
    
    /**
     * This runs only while both timers are null. Destroy (SLEEP) nulls them, so resume (WAKE_UP) can
     * create them again. Timer threads only post message SYNC here, so every sync runs on this
     * handler's looper.
     */
    public final void startTimers() {
    	if (sendTimer == null && pullTimer == null) {
            if (profileConfig.isSendData() && profileConfig.getSendDataTimeout()>0) {
               sendTimer = new Timer();
               sendTimer.schedule(new TimerTask() {
    				
    				@Override
    				public void run() {
    					sendMessage(obtainMessage(InnoNames.SYNC,SyncStrategy.ONLY_PUSH));
    				} 
    			}, 0,profileConfig.getSendDataTimeout());
            }
            
            if (profileConfig.isGetData() && profileConfig.getGetDataTimeout()>0) {
               pullTimer = new Timer();
               pullTimer.schedule(new TimerTask() {
    				
    				@Override
    				public void run() {
    					sendMessage(obtainMessage(InnoNames.SYNC,SyncStrategy.ONLY_PULL));
    				} 
    			}, profileConfig.isFirstAutoSync() ? 1 : profileConfig.getGetDataTimeout(),profileConfig.getGetDataTimeout());
            }
        }
	}
    
    /**
     * Handles type of syncing strategy
     * @param syncStrategy
     */
    public final void handleSyncStrategy(SyncStrategy syncStrategy) {
       // A null strategy throws NullPointerException here, which handleMessage catches.
       switch (syncStrategy) {
                case ONLY_PUSH: {
                    InnoLog.d("Call ONLY_PUSH");
                    sendPendingData(false);
                    break;
                }
    
                case ONLY_PULL: {
                    InnoLog.d("Call ONLY_PULL");
                    pullData();
                    break;
                }
    
                // The call order decides which upload message reaches the upload thread first.
                // PULL_AND_PUSH queues the pull first, and PUSH_AND_PULL the reverse.
                case PULL_AND_PUSH: {
                    InnoLog.d("Call PULL_AND_PUSH");
                    pullData();
                    sendPendingData(false);
                    break;
                }
    
                case PUSH_AND_PULL: {
                    InnoLog.d("Call PUSH_AND_PULL");
                    sendPendingData(false);
                    pullData();
                    break;
                }
            }
    }
    
    /**
     * Pulls activity data if limiter permit
     */
    public final void pullData(){
        // The limiter is consulted only when pulling is enabled. A refused pull reports SYNC_FAIL to
        // listeners.
        if(profileConfig.isGetData() && pullLimiter.checkLimit()){
            uploadHandler.sendMessage(uploadHandler.obtainMessage(InnoNames.SYNC));
        }else{
            for (ApiListener listener : apiListeners) {
                listener.handleResult(InnoNames.SYNC_FAIL);
            }
        }
    }
    
    @Override
    public void handleMessage(Message mess) {
    	super.handleMessage(mess);

        // Any exception, including a wrong mess.obj type, is logged and the message is dropped.
        // Listeners are not told.
        try {
            switch (mess.what) {
                case InnoNames.SYNC: { // make sync
                    handleSyncStrategy((SyncStrategy) mess.obj);
                    break; 
                }
                case InnoNames.SYNC_SUCCESS: { // sync profile
                    final boolean isSync=profileManager.syncProfile((InputStream) mess.obj);
                    InnoLog.d("Sync set req  "+isSync);
                    // Listeners get SYNC_SUCCESS only when syncProfile reports success.
                    if(isSync){
                        for(final ApiListener listener : apiListeners){
                     		listener.handleResult(InnoNames.SYNC_SUCCESS);
                     		InnoLog.d("LISTENER HANDLE RESULT  9");
                        }
                       
                    }
                    break;
                }

                case InnoNames.LINK: { // new session
                	uploadHandler.sendMessage(uploadHandler.obtainMessage(InnoNames.LINK));
                    break; 
                }

                case InnoNames.TRACK_EVENT: { // new event
                    Map<String, String> attributes = (Map<String, String>) mess.obj;
                    String eName = mess.getData().getString("eventName");
                    profileManager.newEvent(eName, attributes);
                    sendPendingData(false);
                    break;
                }

                case InnoNames.SET_SESS_DATA: { // set session data
                    String type = mess.getData().getString("key");
                    profileManager.setSessionData(type, mess.obj);
                    sendPendingData(false);
                    break;
                }

                case InnoNames.SET_ATTR: { // set attribute
                    String key = mess.getData().getString("AttributeKey");
                    String val = mess.getData().getString("AttributeValue");
                    profileManager.setAttribute(key, val);
                    // Unlike events and session data, a set attribute forces the send.
                    sendPendingData(true);
                    break;
                }

                case InnoNames.GET_ATTR: { // get attribute
                    Profile profile = profileManager.getProfileContainer().profile;
                    String collectedInApp = mess.getData().getString("collectApp");
                    String section = mess.getData().getString("section");
                    final GetAttributeListener listener = (GetAttributeListener) mess.obj;
                    // With no profile the listener receives null. A null listener gets nothing.
                    if (profile != null) {
                        if (listener != null) {
                            listener.getAttribute(profile.getAttribute(collectedInApp, section));
                        }
                    } else if (listener != null) {
                        listener.getAttribute(null);
                    }
                    break;
                }

                case InnoNames.SET_DEF_SESS_DATA: { // session data types
                    profileConfig.setDefaultSessionData((int[]) mess.obj);
                    break;
                }

                case InnoNames.SET_PROFILE_ID: { // switch user

                    // The new id is stored in profileConfig before the manager is rebuilt from
                    // that config.
                    if (mess.getData().getBoolean("IsCanonicalId")) {
                        profileConfig.setCanonicalProfileId(mess.getData().getString("NewProfileID"));
                    } else {
                        profileConfig.setTempProfileID(mess.getData().getString("NewProfileID"));
                    }

                    ProfileManager.clear();
                    this.profileManager = ProfileManager.getInstance(context, profileConfig);

                    break;
                }

                case InnoNames.SLEEP: { // destroy
                	// Timers are nulled after cancel so that the null guard in startTimers lets
                	// resume recreate them.
                	if (sendTimer != null) {
                		sendTimer.cancel();
                	}
                	if (pullTimer != null) {
                		pullTimer.cancel();
                	}
                	sendTimer = null;
                	pullTimer = null;
                    break;
                }

                case InnoNames.WAKE_UP: { // resume
                    startTimers();
                    break;
                }

                case InnoNames.ADD_LISTENER: { // add listener
                    apiListeners.add((ApiListener) mess.obj);
                    break;
                }

                // uploadHandler is created before the timers start, and listeners get INIT only
                // after every field is set. Each init message starts another upload thread.
                case InnoNames.INIT: { // init
                    BravirexConfig config = (BravirexConfig) mess.obj;
                    this.profileConfig = new ProfileConfig(context, config);
                    this.pullLimiter = new FrequencyLimiter(profileConfig.getConnectionFrequency());
                    this.pushLimiter = new FrequencyLimiter(profileConfig.getConnectionFrequency());
                    this.profileManager = ProfileManager.getInstance(context, profileConfig);
                    HandlerThread uploadThread = new HandlerThread(UploadHandler.class.getSimpleName(),
                    								Process.THREAD_PRIORITY_BACKGROUND);
                    uploadThread.start();
                    this.uploadHandler = new UploadHandler(this, uploadThread.getLooper());
                    startTimers();
                    for (final ApiListener listener : apiListeners) {
                        listener.handleResult(InnoNames.INIT);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            InnoLog.e("error in handle massage in AnalyticHandler", e);
        }
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public ProfileConfig getProfileConfig(){
        return profileConfig;
    }

    public Set<ApiListener> getApiListener() {
        return apiListeners;
    }

    public UploadHandler getUploadHandler() {
        return uploadHandler;
    }

    public Context getContext() {
        return context;
    }
}
