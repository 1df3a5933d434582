package com.bravirex.android;

/**
 * ApiListener interface
 * 
 * @see BravirexAPI#addApiListener(ApiListener)
 */
public interface ApiListener {
	/**
	 * This method will be called with the result code of an executed command (see InnoNames).
	 * 
	 * @param resultCode
	 *            int - result code
	 */
	public void handleResult(int resultCode);

}
