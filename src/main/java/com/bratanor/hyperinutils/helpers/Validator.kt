/*
 * Collects conditions through add, and validate checks them in the order they were added. Failures
 * are sorted into required errors or optional errors. The callback's first argument is true only
 * when there are no required errors, so optional failures never cause a failed result.
 */
package com.bratanor.hyperinutils.helpers

class Validator(val resultCallback: (Boolean, MutableList<String>, MutableList<String>) -> Unit) {
    private val conditions: MutableList<SimpleValidatorCondition> = mutableListOf()
    private val errors: MutableList<String> = mutableListOf()
    private val optionalErrors: MutableList<String> = mutableListOf()

    fun add(condition: SimpleValidatorCondition) {
        conditions += condition
    }

    /**
     * Errors from any earlier call are cleared before the conditions are checked again.
     */
    fun validate() {
        errors.clear()
        optionalErrors.clear()
        // A condition that is neither of the two handled subtypes is skipped, and adds no error.
        conditions.forEach {
            when (it) {
                is ValidatorCondition -> it.validate { result, errorMessage -> if (!result) errors += errorMessage ?: "" }
                is OptionalValidatorCondition -> it.validate { result, isOptional, errorMessage ->
                    if (!result) {
                        if (isOptional) {
                            // A failure with no message is still counted, but is stored as an
                            // empty string.
                            optionalErrors += errorMessage ?: ""
                        } else {
                            errors += errorMessage ?: ""
                        }
                    }
                }
            }
        }
        // The callback gets this validator's own lists, and the next validate call clears them.
        resultCallback(errors.isEmpty(), errors, optionalErrors)
    }
}
