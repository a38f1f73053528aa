/*
 * Refreshes the fragment's status list when a new list type arrives, but only if it equals the
 * list type the fragment was opened with; other types are ignored.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType

// 监听listType变化
class ListTypeChangeHandler(private val viewModel: StatusListFragment) : Function1<StatusListType, Unit> {
    override fun invoke(newType: StatusListType) {
        if (viewModel.args.listType == newType) {
            viewModel.statusListViewModel.refreshStatusList()
        }
    }
}
