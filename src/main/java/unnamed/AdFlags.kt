package unnamed

/** Ad request flags shared by all loaders. */
object AdFlags {
    /** Once a native-banner placement has loaded, requests ask the Facebook adapter for native banners. */
    @JvmField
    var nativeBanner = false
}
