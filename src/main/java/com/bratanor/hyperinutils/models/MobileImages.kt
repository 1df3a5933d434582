/*
 * Wraps a list of MobileImage records; @Keep stops code shrinking from removing or renaming it.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

@Keep
data class MobileImages constructor (var images: List<MobileImage>)
