/*
 * A one-method callback that takes a value and, being Serializable, can be stored where
 * serializable objects are required.
 */
package com.bratanor.hyperinutils.helpers;

import java.io.Serializable;

public interface Closure<T> extends Serializable {
    public void execute(T data);
}
