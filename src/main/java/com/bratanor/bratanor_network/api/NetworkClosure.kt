/*
 * A serializable callback that takes one non-null value of type T.
 */
package com.bratanor.bratanor_network.api

import java.io.Serializable

interface NetworkClosure<T : Any> : Serializable {
    fun execute(input: T)
}
