package unnamed

/**
 * Set the maximum video time
 * 设置最大视频时间
 *
 * @param viewModel StatusDetailViewModel
 * @param maxVideoTime Long
 */
class SetMaxVideoTimeCoroutine(
        val viewModel: StatusDetailViewModel,
        val maxVideoTime: Long
) {
    /**
     * Set [StatusDetailViewModel.videoDuration] value
     */
    fun setMaxVideoTime() {
        // Writes maxVideoTime exactly as given, with no clamping or comparison.
        viewModel.videoDuration.post(maxVideoTime)
    }
}
