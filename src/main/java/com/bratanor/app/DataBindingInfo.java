/*
 * Marker class that carries only the @BindingBuildInfo annotation for data binding.
 */
package com.bratanor.app;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
