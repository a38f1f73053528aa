package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName as JsonField

/**
 * imgur 请求返回的结果实体类
 */
data class ImgurResult<T>(
    @field:JsonField("data") val data: T? = null,
    @field:JsonField("success") val success: Boolean = true, // 请求是否成功
    @field:JsonField("status") val status: Int = 200 // 请求状态值
)
