/*
 * Validates a list of conditions one after another. The pass callback runs only after every
 * condition has called its success callback. Any condition can stop the chain by calling the fail
 * callback instead.
 */
package com.bratanor.hyperinutils.helpers

class ChainValidator(
    val passCallback: Closure<Void>,
    val failCallback: Closure<Void>
) {
    private val conditions = mutableListOf<ChainValidatorCondition>()

    fun add(condition: ChainValidatorCondition) {
        conditions.add(condition)
    }

    fun validate() {
        // Each call builds a fresh iterator, so every validate run starts from the first
        // condition. With no conditions, passCallback runs at once.
        ConditionIterator(conditions.iterator()).proceed()
    }

    // Runs each condition in turn; a condition's success callback advances to the next one.
    private inner class ConditionIterator(private val iterator: Iterator<ChainValidatorCondition>) :
        Closure<Void> {
        fun proceed() {
            if (iterator.hasNext()) {
                val next = iterator.next()
                next.validate(this, failCallback)
            } else {
                passCallback.execute(null)
            }
        }

        override fun execute(t: Void?) {
            proceed()
        }

    }
}
