/*
 * Turns a bean into a map of string keys to single strings.
 */
package com.bratanor.hyperinutils.mappers

interface PropertyMapper<T> {
    fun mapBean(bean: T): Map<String,String>
}
