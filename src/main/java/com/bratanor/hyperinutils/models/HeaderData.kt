/*
 * Row model that carries only a text label and can be used wherever a RowViewModel is expected.
 */
package com.bratanor.hyperinutils.models

import com.bratanor.hyperinutils.viewmodels.RowViewModel

class HeaderData(val label: String) : RowViewModel()
