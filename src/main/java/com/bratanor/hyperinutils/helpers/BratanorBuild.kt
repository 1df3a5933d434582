/*
 * Chooses the receiver, or the dev argument when the build type is dev.
 */
package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.BuildConfig

fun isDevEnvironment() = BuildConfig.BUILD_TYPE == "dev"

fun <T> T.correctEnvironment(dev: T): T {
    return if (isDevEnvironment()) {
        dev
    } else {
        this
    }
}
