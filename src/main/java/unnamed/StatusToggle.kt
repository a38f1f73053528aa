package unnamed

/**
 * ExtraMarker that also exposes a latest marker and an active flag.
 */
interface StatusToggle : ExtraMarker {

    val latest: ExtraMarker

    val isActive: Boolean
}
