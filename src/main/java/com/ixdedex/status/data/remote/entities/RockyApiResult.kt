package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName as lx2

data class RockyApiResult<T>(
    @lx2("status") val status: Int = -1,
    @lx2("message") val message: String = "",
    @lx2("err_code") val errorCode: Int = -1,
    @lx2("data") val data: T? = null
) : Serializable {


    /**
     * Both checks must pass; the -1 defaults make a result lacking either value count as failed.
     */
    fun isSuccessful(): Boolean = status == 1 && errorCode == 0

}
