package com.ixdedex.status.data.local.entities

import java.io.Serializable

/**
 * One row of user_settings: the value is stored as text under its key.
 */
data class UserSetting(
    val key: String,
    val value: String
) : Serializable
