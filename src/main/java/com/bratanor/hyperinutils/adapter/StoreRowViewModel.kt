/*
 * The sealed base type for rows in the store list.
 */
package com.bratanor.hyperinutils.adapter

sealed class StoreRowViewModel
