/*
 * Moves the story ViewPager2 to the page an action names, optionally animated, and does nothing if
 * that page is already shown.
 */
package com.ixdedex.status.ui.tik_tok_story

internal class PageSelector(
    private val fragment: TikTokStoryFragment
) : Function1<TikTokStoryFragment.PageAction, Unit> {
    override operator fun invoke(action: TikTokStoryFragment.PageAction) {
        val selected = fragment.binding.vp2Status.currentItem
        // For example, currentItem 3 and position 3 skip the call, so an already selected page is
        // not selected a second time.
        if (selected != action.position) {
            // Any exception from setCurrentItem is swallowed and leaves the current page
            // unchanged.
            try {
                fragment.binding.vp2Status.setCurrentItem(
                    action.position,
                    action.withAnimation
                )
            } catch (e: Exception) {
                // Page switching failures are ignored
            }
        }
    }
}
