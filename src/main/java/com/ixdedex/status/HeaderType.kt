/*
 * Names the three header kinds as plain enum constants.
 */
package com.ixdedex.status

enum class HeaderType {
    HTTP_LOGGING,
    IMGUR_HEADER,
    ROCKY_HEADER
}
