package com.bratanor.hyperinutils.interfaces

import com.bratanor.hyperinutils.adapter.BratanorFilterable

/**
 * A base interface for objects that can be displayed in lists and filtered and presented.
 * Extends [Listable] for display purposes and [BratanorFilterable] for filtering capabilities.
 */
interface ListableAndFilterable: Listable, BratanorFilterable
