package com.bratanor.hyperinutils.helpers;

import androidx.collection.SimpleArrayMap;

/**
 * Abstract listener which receives a response as a map of named values.
 */
public abstract class GenericListener {

	/**
	 * The map key names each response value.
	 */
	public abstract void onResponse(SimpleArrayMap<String, Object> response);

}
