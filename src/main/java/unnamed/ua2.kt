/*
 * Internal interface exposing services and settings as read-only properties, among them density,
 * layout direction, text input, clipboard, focus, haptic feedback and the layout-bounds flag, plus
 * one node-taking method.
 */
package unnamed

internal interface ua2 {
    val autofillTree: of

    val viewConfiguration: dy3

    val clipboardManager: ls

    val textToolbar: tj3

    val showLayoutBounds: Boolean

    val snapshotObserver: wa2

    fun a(node: uj1)

    val density: d70

    val textInputService: nj3

    val fontLoader: gr0

    val hapticFeedBack: ry0

    val layoutDirection: tj1

    val autofill: jf

    val focusManager: zq0

    val windowInfo: t14

    val accessibilityManager: l2
}
