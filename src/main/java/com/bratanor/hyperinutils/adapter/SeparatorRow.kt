/*
 * Row model for an alphabetical section heading and the typeface to draw it in.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.Typeface

class SeparatorRow(val title: String, val typeface: Typeface) : StoreRowViewModel()
