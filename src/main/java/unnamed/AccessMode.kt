/*
 * Lists two access levels: read-only and mutable.
 */
package unnamed

enum class AccessMode {
	READ_ONLY,
	MUTABLE
}
