/*
 * Parcelable argument holding a list type and an optional HotStatusCategory, bundled under its
 * class name.
 */
package com.ixdedex.status.args

import android.os.Parcelable
import com.ixdedex.status.data.local.entities.HotStatusCategory
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusListArgs(
    val listType: StatusListType,
    val hotStatusCategory: HotStatusCategory? = null,
) : BundleArgs, Parcelable
