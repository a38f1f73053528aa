package com.ixdedex.status.keeper.databinding

import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout f_web_view; WebViewFragment looks the views up and passes them in. */
class FWebViewBinding(
    val root: ConstraintLayout,
    val ivClose: ImageView,
    val wvWeb: WebView,
)
