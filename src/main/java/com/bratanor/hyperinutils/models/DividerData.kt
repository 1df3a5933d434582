/*
 * A row view model that carries only a label string.
 */
package com.bratanor.hyperinutils.models

import com.bratanor.hyperinutils.viewmodels.RowViewModel

data class DividerData(val label: String) : RowViewModel()
