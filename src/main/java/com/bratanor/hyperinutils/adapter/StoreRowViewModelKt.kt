/*
 * Wraps a Store in a new StoreRow for the store list.
 */
@file:JvmName("StoreRowViewModelKt")

package com.bratanor.hyperinutils.adapter

import com.bratanor.hyperinutils.models.Store

fun Store.toStoreRowViewModel(): StoreRow =
    StoreRow(this)
