/*
 * Wraps a list of StatusInfo items as a single value.
 */
package com.ixdedex.status.data.remote.entities

data class StatusList(
    val list: List<StatusInfo>,
)
