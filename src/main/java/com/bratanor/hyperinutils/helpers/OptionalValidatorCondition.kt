package com.bratanor.hyperinutils.helpers

/**
 * Base interface for a validator
 * It notify if the validation is a success through a callback
 */
interface OptionalValidatorCondition : SimpleValidatorCondition {
    /**
     * validate return if the value is a success (true)
     * and if the value could be filled
     * if not valid, it returns an error
     */
    fun validate(callback : (isSuccess : Boolean, couldFill: Boolean, error : String?) -> Unit)
}
