/*
 * Names the three image hosts as plain enum constants.
 */
package com.ixdedex.status

enum class ImageHost {
    IMGUR,
    ROCKY,
    DOWNLOAD
}
