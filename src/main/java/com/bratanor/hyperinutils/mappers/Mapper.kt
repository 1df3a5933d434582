/*
 * Generic one-way conversion from a T model into an R result.
 */
package com.bratanor.hyperinutils.mappers

interface Mapper<T, R> {
    fun map(model: T): R
}
