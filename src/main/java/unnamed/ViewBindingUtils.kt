package unnamed

/** The view-binding lookup of a child view by id (androidx.viewbinding). */
typealias ViewBindingUtils = androidx.viewbinding.ViewBindings
