/*
 * A single shared autofill callback that holders register with and remove from their
 * AutofillManager; its event handler only passes each event on to the default behaviour.
 */
package unnamed

import android.view.View
import android.view.autofill.AutofillManager

object AutofillRegistrar : AutofillManager.AutofillCallback() {
    fun register(autofill: AutofillHolder) {
        autofill.autofillManager.registerCallback(this)
    }

    fun unregister(autofill: AutofillHolder) {
        autofill.autofillManager.unregisterCallback(this)
    }

    override fun onAutofillEvent(view: View, virtualId: Int, event: Int) {
        super.onAutofillEvent(view, virtualId, event)
    }
}
