package unnamed

/** The ad placements the app requests; AdRepository keeps one live data per placement. */
object GMobile {
    @JvmField
    val ALL_PLACEMENTS = listOf(
        "app_open",
        "app_open_interstitial",
        "activity_start_interstitial",
        "tab_switch_interstitial",
        "download_whatsapp_status_interstitial",
        "common_dialog_native",
        "sticker_download_native",
        "sticker_list_native",
        "status_list_native",
        "whatsapp_status_native",
        "tik_tok_story_native",
        "sticker_detail_banner",
        "sticker_list_banner"
    )
}
