package unnamed

/**
 * 带大小属性的 BaseEntry 实现。
 */
internal class SizedEntry(
    override val owner: EntrySource,
    override val type: EntryType,
    override val size: Long,
) : BaseEntry()
