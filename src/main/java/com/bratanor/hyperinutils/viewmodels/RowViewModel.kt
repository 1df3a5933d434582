package com.bratanor.hyperinutils.viewmodels

/**
 * Base class for the view models of list rows.
 */
open class RowViewModel
