/*
 * Eight language constants, declared in a fixed order with no extra data.
 */
package com.ixdedex.status.data.remote.entities.enums

enum class LanguageType {
    ENGLISH,
    SPANISH,
    PORTUGUESE,
    INDONESIAN,
    HINDI,
    RUSSIAN, PERSIAN, FRENCH
}
