package com.ixdedex.status.data.remote.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * hot status 返回结果实体类
 */
data class HotStatusExistInfo(
    @field:JsonField("file_md5")
    val md5: String = "", // hot status item 的唯一标识(默认值为空字符串)
    @field:JsonField("is_info_exist")
    val isExist: Boolean = false // 后台是否存在 md5 的信息表数据(默认为不存在)
) : Serializable
