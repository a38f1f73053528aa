package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs: a dialog that is not back-pressable can't be cancelled, and each
 * dialog is recorded as a screen once its view is made.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getDialogTag(): String

    open fun getScreenName(): String = getDialogTag()

    open fun isBackPressable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = isBackPressable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackScreen(getScreenName(), this::class.java.simpleName)
    }
}
