/*
 * A UI error built only from a text resource the caller supplies.
 */
package com.bratanor.calveLin.models

class GenericUIErrorEntity(errorText: Int): UIErrorEntity(
        errorText = errorText
)
