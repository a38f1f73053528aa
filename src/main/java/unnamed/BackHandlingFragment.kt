package unnamed

/** A fragment that takes the back press first; true when it handled it. */
interface BackHandlingFragment {
    fun onBackPressed(): Boolean
}
