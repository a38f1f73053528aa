/*
 * Serializable holder pairing a file name and username with an integer priority.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable

data class RecommendBean(
    var fileName: String = "",
    var username: String = "",
    var priority: Int = 0
) : Serializable
