package com.bratanor.hyperinutils.old.utilities;

/**
 * Lets getArray refill an existing object from its stored string form.
 */
public interface ArrayInitialization
{
	/**
	 * Initializes the object from a string
	 * @param initializationString The data to initialize the object with
	 */
	public void initializeFromString(String initializationString);
}
