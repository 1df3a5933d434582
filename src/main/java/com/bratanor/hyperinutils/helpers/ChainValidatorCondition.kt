/*
 * One step of a ChainValidator: an implementation continues the chain with successCallback or
 * stops it with failCallback.
 */
package com.bratanor.hyperinutils.helpers

interface ChainValidatorCondition {
    fun validate(successCallback: Closure<Void>, failCallback: Closure<Void>)
}
