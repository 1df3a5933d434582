/*
 * Runs one IQL script off the main thread against the current profile container's text form,
 * handing the result to the given listener and announcing IQL_EXECUTED to the handler's API
 * listeners.
 */
package com.bravirex.android.common;

import android.os.AsyncTask;

import com.bravirex.android.ApiListener;
import com.bravirex.android.InnoNames;
import com.bravirex.android.IqlListener;
import com.bravirex.android.model.ProfileContainer;
import com.bravirex.iql.IqlExecutor;
import com.bravirex.iql.IqlResult;
import com.bravirex.iql.IqlSyntaxException;

/**
 *  IQLRunner runs iql commands in background.
 *  
 */
public class IqlRunner extends AsyncTask<String, Void, IqlResult>{

	public boolean filtrate=false;
	
	public final AnalyticHandler handler;
	public IqlListener listener;

	
	public IqlRunner(AnalyticHandler handler,IqlListener listener,boolean filtrate) {
		this.listener=listener;
		this.handler=handler;
		this.filtrate=filtrate;
	}
	
	@Override
	public IqlResult doInBackground(String... scripts) {
		IqlExecutor ie;
		try {
			// Only the first script is used; a syntax error is logged and yields null without
			// calling the listener.
			ie = new IqlExecutor(scripts[0]);
			ie.setFiltrate(filtrate);
		} catch (IqlSyntaxException e) {
			InnoLog.e("Iql Syntax Exception", e);
			return null;
		}
		IqlResult result = null;
		// Read directly from the handler's profile manager, so the handler must have been
		// initialised beforehand.
		ProfileContainer pc = handler.getProfileManager().profileContainer;
		// The listener and result IQL_EXECUTED fire only when a profile container exists. Otherwise null is
		// returned silently.
		if(pc!=null){
			result=ie.execute(pc.toString());
			listener.handleIqlResult(result);
			for(final ApiListener listener : handler.getApiListener()){
		    	listener.handleResult(InnoNames.IQL_EXECUTED);
		    }
		}
		return result;
	}
	
	@Override
	public void onPostExecute(IqlResult result) {
		// Drops the listener reference once the task finishes.
		listener = null;
	}

}
