/*
 * When invoked, shows a new StickerTagMenuDialog in the list fragment's child fragment manager
 * under the tag "dialog".
 */
package unnamed

class ShowDialogAction2(
    private val fragment: StickerListFragment
) : Function0<Unit> {

    override fun invoke() {
        StickerTagMenuDialog()
            .show(
                fragment.childFragmentManager,
                "dialog"
            )
    }
}
