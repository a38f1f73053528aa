/*
 * Holds an AndroidComposeView set after construction and a pointerId that starts at zero; reading
 * view before it is assigned throws UninitializedPropertyAccessException.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

class PointerInputHandler : ViewDelegateBase() {
    lateinit var view: AndroidComposeView
    @JvmField
    var pointerId: Int = 0
    suspend fun awaitFrame() {
        throw NullPointerException()
    }
    val isAttached: Boolean
        get() = throw NullPointerException()
    
    fun findIndex(index: Int): Int {
        throw NullPointerException()
    }
    
    fun dispatch(index: Int) {
        throw NullPointerException()
    }
}
