/*
 * Wraps an EnumMap that maps StatusKind keys to StatusModeInfo values, exposing it unchanged.
 */
package unnamed

import java.util.EnumMap

internal class EnumMapHolder(val map: EnumMap<StatusKind, StatusModeInfo>)
