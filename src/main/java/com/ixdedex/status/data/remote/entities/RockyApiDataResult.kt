/*
 * Generic Serializable wrapper exposing one payload read from the JSON key result.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RockyApiDataResult<T>(@SerializedName("result") val result: T) : Serializable
