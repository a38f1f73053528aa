/*
 * Holds an S3 bucket name and its credentials, read by Gson from the bucket, secret_key and
 * secret_id keys.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AwsS3AuthInfo(
    @SerializedName("bucket")
    val bucketName: String = "",
    @SerializedName("secret_key")
    val secretAccessKey: String = "",
    @SerializedName("secret_id")
    val accessKeyID: String = "",
) : Serializable
