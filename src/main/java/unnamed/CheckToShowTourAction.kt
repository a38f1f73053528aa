/*
 * Publishes whether the status detail tour should play, true only while its shown flag is unset,
 * then sets that flag.
 */
package unnamed

class CheckToShowTourAction(
    private val viewModel: StatusDetailViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val pref = PreferenceStore.of("pref_settings")
        val wasShown = pref.getBoolean("key_status_detail_tour_shown", false)

        viewModel.launchUi {
            viewModel.isPlayingData.publish(!wasShown)
        }
        // Later invocations read true and publish false.
        PreferenceStore.of("pref_settings").edit().apply {
            putBoolean("key_status_detail_tour_shown", true)
            apply()
        }
    }
}
