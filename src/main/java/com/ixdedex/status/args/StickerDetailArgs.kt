/*
 * Parcelable argument holding an optional StickerInfo, null by default, bundled by class name.
 */
package com.ixdedex.status.args

import android.os.Parcelable
import com.ixdedex.status.data.remote.entities.StickerInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerDetailArgs(
    val currentStickerInfo: StickerInfo? = null,
) : BundleArgs, Parcelable
