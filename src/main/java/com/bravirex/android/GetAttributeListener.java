package com.bravirex.android;

import com.bravirex.android.model.Attribute;

/**
 * GetAttributeListener interface
 * 
 * @see BravirexAPI#getAttributes(String, String, GetAttributeListener)
 * @see Attribute
 */
public interface GetAttributeListener {

	/**
	 * Receives the attribute fetched through getAttributes.
	 */
	public void getAttribute(Attribute attr);

}
