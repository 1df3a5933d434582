/*
 * A check that reports pass or fail, with an optional error message, to its callback.
 */
package com.bratanor.hyperinutils.helpers

interface ValidatorCondition : SimpleValidatorCondition {
    fun validate(callback: (Boolean, String?) -> Unit)
}
