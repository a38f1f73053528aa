/*
 * Keeps a LaunchedTask for a coroutine block in the composer's remembered slot, inside two nested
 * groups. The task is replaced only when the key changes or nothing has been remembered yet.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

object RememberHelper {
    @JvmStatic
    fun rememberKeyed(
        key: Any?,
        block: BiOperation<CoroutineScope, Continuation<Unit>, Any?>,
        composer: GroupComposer,
    ) {
        composer.startGroup(1036442245)
        val context = composer.applyCoroutineContext
        composer.startGroup(-3686930)
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        // the stored task is kept while the key stays the same
        if (!changed && remembered !== GroupComposer.EMPTY) {
            // The two groups opened above must also be closed on this early path, or the group
            // nesting would be left unbalanced.
            composer.endGroup()
            composer.endGroup()
            return
        }
        composer.updateRememberedValue(LaunchedTask(context, block))
        composer.endGroup()
        composer.endGroup()
    }

    @JvmField
    val defaultHolder: EffectScope = EffectScope()
}
