package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of the included layout v_settings, whose root is the settings entry itself. */
class ViewSettingsBinding(private val rootView: View, val vSettings: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ViewSettingsBinding = ViewSettingsBinding(view, view)
    }
}
