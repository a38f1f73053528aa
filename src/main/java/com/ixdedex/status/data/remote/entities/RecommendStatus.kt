/*
 * Serializable record of a version, update time, file list, optional usernames and a priority
 * defaulting to 0.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable

data class RecommendStatus(
    val version:String,
    val update_time:String,
    val files:List<String>,
    val usernames:List<String>?,
    val priority:Int = 0
):Serializable
