/*
 * Asked once per match whether a criterion can stop scanning its array.
 */
package com.bravirex.iql.criterions;

public interface Optimizer {
    boolean needEnd();
}
