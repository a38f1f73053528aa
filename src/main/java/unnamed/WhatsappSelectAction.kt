package unnamed

/**
 * 選擇 Whatsapp 對象
 */
class WhatsappSelectAction(
    /** 宿主 Fragment */
    val host: MessagesRecoverFragment,
    /** 頁面佈局 */
    val binding: FMessagesRecoverBinding,
) : () -> Unit {
    /**
     * Shows the host's popup for the clSelectWhatsapp view.
     */
    override fun invoke() {
        MessagesRecoverFragment.showPopup(host, binding.clSelectWhatsapp)
    }
}
