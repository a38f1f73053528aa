/*
 * Describes one status item read by Gson from JSON. Media type and visibility arrive as private
 * integers. getMineType turns the media type into an enum, and isVisible turns the visibility flag
 * into a boolean.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.StringUtils

data class HotStatus(
    @SerializedName("source")
    val source: String = "",
    @SerializedName("file_md5")
    val md5: String = "",
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("country")
    val country: String = "",
    @SerializedName("language")
    val language: String = "",
    @SerializedName("mine_type")
    private val mineType: Int = 0,
    @SerializedName("create_time")
    val uploadTimestamp: Long = 0L,
    @SerializedName("is_show")
    private val isShow: Int = 1,
) : Serializable {

    /**
     * Codes 1 and 2 give IMAGE and VIDEO, and any other code, including 0, gives UNKNOWN.
     */
    fun getMineType(): MineType =
        when (mineType) {
            MineType.IMAGE.value -> MineType.IMAGE
            MineType.VIDEO.value -> MineType.VIDEO
            else -> MineType.UNKNOWN
        }

    /**
     * Per StringUtils.isBlank, an empty or whitespace-only source gives false.
     */
    fun hasSource(): Boolean = !StringUtils.isBlank(source)

    /**
     * Only a value of exactly 1 gives true.
     */
    fun isVisible(): Boolean = isShow == 1

    enum class MineType(val value: Int) {
        UNKNOWN(0), IMAGE(1), VIDEO(2)
    }

}
