/*
 * Makes a list of Store passable as one Parcelable value.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Stores(val stores: List<Store>) : Parcelable
