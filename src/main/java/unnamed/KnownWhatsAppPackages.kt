package unnamed

/** The WhatsApp apps whose statuses, notifications and sticker packs the app works with, in order of preference. */
object KnownWhatsAppPackages {
    class WhatsAppApp(val packageName: String, val name: String)

    val apps: List<WhatsAppApp> = listOf(
        WhatsAppApp("com.whatsapp", "WhatsApp"),
        WhatsAppApp("com.whatsapp.w4b", "WhatsApp Business"),
    )
}
