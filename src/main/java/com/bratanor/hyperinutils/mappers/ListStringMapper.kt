/*
 * Wraps each map value in a one-element list and keeps the keys, so {a=x} becomes {a=[x]}.
 */
package com.bratanor.hyperinutils.mappers

class ListStringMapper : Mapper<Map<String,String>, Map<String,List<String>>> {
    override fun map( model: Map<String,String>):  Map<String,List<String>> {
       return model.mapValues {
            val list = listOf(it.value)
           list
        }
    }

}
