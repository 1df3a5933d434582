package com.bravirex.android.common;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class InnoLog {

	/**
	 * Off by default. Every method here, including e(), writes nothing unless this is true.
	 */
	public static boolean debugEnabled = false;
	private static final String TAG="Inno";
	
	/**
	 * Only i(message, object) uses this, and only when debug is enabled.
	 */
	public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	
	/**
	 * Set status level in library logger
	 * @param isDebugEnabled
	 */
	public static void setDebug(final boolean isDebugEnabled){
		debugEnabled = isDebugEnabled;
	}

	/**
	 * Returns true if debug logging is enabled
	 * @return
	 */
	public static boolean isDebug(){
		return debugEnabled;
	}

    /**
     * Debug
     * @param message
     */
    public static void d(final String message){
        if(debugEnabled){
            Log.d(TAG,message);
        }
    } 

	/**
	 * Warning
	 * @param message
	 */
	public static void w(final String message){
		if(debugEnabled){
			Log.w(TAG,message);
		}
	} 
	
	/**
	 * Info
	 * @param message
	 */
	public static void i(final String message){
		if(debugEnabled){
			Log.i(TAG,message);
		}
	}
	
	/**
	 * Error
	 * @param message
	 * @param t
	 */
	public static void e(final String message,final Exception t){
		if(debugEnabled){
			Log.e(TAG,message, t);
		}
	}

	/** Logs the message with the current memory usage. */
	public static void l(String message){
		if(debugEnabled){
	    // Used heap in bytes. It is divided by 1024 to log kilobytes.
	    long used    = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	
	    Log.d(TAG, message+" Usage " + used/(float)1024 + " kb");
		}
	}

	public static void i(final String message,final Object object){
		if(debugEnabled){
			Log.i(TAG,message+"  "+GSON.toJson(object));
		}
	}

	
	
}
