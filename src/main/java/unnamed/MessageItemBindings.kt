package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout i_message_content (one kept message and its time). */
class MessageContentBinding(private val rootView: ConstraintLayout, val tvContent: TextView, val tvTime: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** View binding of layout i_message_date (the day header above a day's messages). */
class MessageDateBinding(private val rootView: ConstraintLayout, val tvDate: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
