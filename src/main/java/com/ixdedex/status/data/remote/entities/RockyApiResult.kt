/*
 * Typed response envelope: status, message, error code and nullable data mapped from JSON.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RockyApiResult<T>(
    @SerializedName("status") val status: Int = -1,
    @SerializedName("message") val message: String = "",
    @SerializedName("err_code") val errorCode: Int = -1,
    @SerializedName("data") val data: T? = null
) : Serializable {


    /**
     * Needs status 1 and err_code 0, so the -1 defaults fail.
     */
    fun isSuccessful(): Boolean = status == 1 && errorCode == 0

}
