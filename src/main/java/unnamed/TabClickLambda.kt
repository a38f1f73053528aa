/*
 * Tab click handler that finds the clicked view's index in the fragment's tab list. It then
 * switches the pager to that tab with animation, or reloads the status page when that tab is
 * already selected.
 */
package unnamed

import android.widget.TextView

internal class TabClickLambda(private val fragment: StatusPagerFragment, private val tabView: TextView) : Function0<Unit> {
    override fun invoke() {
        // Tabs are compared with equals, so a view absent from tabViews triggers nothing.
        fragment.tabViews.forEachIndexed { index, textView ->
            if (textView == tabView) {
                if (fragment.binding.viewPager.currentItem == index) {
                    // 再次点击当前选中的Tab
                    fragment.mainViewModel.launchUi(ShowStatusPageBlock(fragment.mainViewModel, fragment.mainViewModel.getStatusId("status"), null))
                } else {
                    fragment.binding.viewPager.setCurrentItem(index, true)
                }
            }
        }
    }
}
