package com.bratanor.app

import com.bratanor.hyperinutils.interfaces.BratanorSettings

/**
 * Settings of this shopping center app. Host, key and centre id are the defaults of
 * BratanorSettings; the environment is chosen through BratanorTestingFramework.
 */
object ShoppingCenterSettings : BratanorSettings()
