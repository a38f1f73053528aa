/*
 * Holds one shared capability key for looking up a ResolutionAnchorProvider.
 */
package unnamed

object ResolutionAnchorHolder {
    @JvmField
    val RESOLUTION_ANCHOR_PROVIDER = CapabilityKey<ResolutionAnchorProvider>("ResolutionAnchorProvider", 1)
}
