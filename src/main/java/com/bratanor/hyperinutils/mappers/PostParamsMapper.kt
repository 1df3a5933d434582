/*
 * Turns a bean into string keys with lists of string values.
 */
package com.bratanor.hyperinutils.mappers

interface PostParamsMapper<T> {
    fun mapBean(bean: T): Map<String,List<String>>
}
