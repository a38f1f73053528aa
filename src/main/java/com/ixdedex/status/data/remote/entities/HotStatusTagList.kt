package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName as JsonField

/**
 * hot status 返回结果实体类
 */
data class HotStatusTagList(
    @field:JsonField("tag_list") val tags: List<String> = emptyList() // 标签数组
)
