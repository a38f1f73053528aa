package unnamed

class ItemListSupplier(
    private val delegate: StatusListFragment
) : () -> ArrayList<Any?> {

    /**
     * Each call returns a new ArrayList, so adding or removing entries leaves
     * statusViewModel.items unchanged.
     */
    override fun invoke(): ArrayList<Any?> {
        // Return a copy of the view model's current items.
        val list = ArrayList<Any?>()
        list.addAll(delegate.statusViewModel.items)
        return list
    }
}
