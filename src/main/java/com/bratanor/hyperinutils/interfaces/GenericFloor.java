/*
 * Floor with a description and an integer used for ordering.
 */
package com.bratanor.hyperinutils.interfaces;

public interface GenericFloor {
	String getDescription();
	int getOrderInt();
}
