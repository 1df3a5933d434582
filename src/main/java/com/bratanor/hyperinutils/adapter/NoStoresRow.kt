/*
 * Store row view model that carries only an info string.
 */
package com.bratanor.hyperinutils.adapter

class NoStoresRow(val info: String) : StoreRowViewModel()
