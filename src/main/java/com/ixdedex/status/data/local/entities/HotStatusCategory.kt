/*
 * A parcelable category with a display name and one of three kinds, usable as bundle arguments.
 */
package com.ixdedex.status.data.local.entities

import android.os.Parcelable
import com.ixdedex.status.args.BundleArgs
import kotlinx.parcelize.Parcelize

/**
 * 描述：分类
 */
@Parcelize
data class HotStatusCategory(
    val categoryName: String,
    /**
     * 分类的类型
     */
    val type: Type
) : BundleArgs, Parcelable {
    enum class Type { ALL, LANGUAGE_CODE, COUNTRY_CODE }
}
