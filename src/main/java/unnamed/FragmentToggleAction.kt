/*
 * Boolean callback that ignores its argument and refreshes hot view and download statuses with
 * false.
 */
package unnamed

class FragmentToggleAction(private val fragment: StatusListFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.statusListViewModel.refreshHotViewStatuses(false)
        fragment.statusListViewModel.refreshHotDownloadStatuses(false)
    }
}
