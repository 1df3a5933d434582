package com.bravirex.android;

import com.bravirex.iql.IqlResult;

/**
 * IqlListener interface
 * 
 * @see BravirexAPI#executeIQL(String, IqlListener, boolean)
 * @see IqlResult
 */
public interface IqlListener {

	/**
	 * This method will be called with result iql execution which are received from executeIql procedure.
	 * 
	 * @param result
	 *            IqlResult - execution result
	 */
	public void handleIqlResult(IqlResult result);

}
