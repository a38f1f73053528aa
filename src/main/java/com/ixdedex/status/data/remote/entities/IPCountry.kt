/*
 * Gson-mapped IP lookup response holding a status code, a message and an optional nested Data with
 * ip and country.
 */
package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName as JsonField

data class IPCountry(
    @field:JsonField("code")
    var code: Int = -1,
    @field:JsonField("msg")
    var msg: String = "",
    @field:JsonField("data")
    var data: Data? = null) {

    /**
     * Both fields are nullable, so callers must handle absent values.
     */
    data class Data(
        @field:JsonField("ip")
        var ip: String? = null,
        @field:JsonField("country")
        var country: String? = null)
}
