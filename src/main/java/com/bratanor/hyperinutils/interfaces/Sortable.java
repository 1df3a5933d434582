/*
 * Anything LocalizedSorter can order, using the trimmed value of getName.
 */
package com.bratanor.hyperinutils.interfaces;

public interface Sortable {

	String getName();

}
