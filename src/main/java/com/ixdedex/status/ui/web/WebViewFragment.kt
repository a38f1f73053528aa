/*
 * Shows a full-screen WebView for the URL passed in navigation arguments, with a close button.
 * onCreateView inflates the layout and builds the binding by hand, and onViewCreated then wires
 * the close click, the WebView clients and JavaScript before loading the URL.
 */
package com.ixdedex.status.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixdedex.status.keeper.R
import org.koin.android.ext.android.inject
import unnamed.AppOpenAdManager
import unnamed.AppWebViewClient
import com.ixdedex.status.keeper.databinding.FWebViewBinding
import unnamed.StickerPackClickListener
import unnamed.WebViewFragmentArgs
import unnamed.WebViewFragmentCallback

class WebViewFragment : Fragment() {
    /**
     * Set in onCreateView; onViewCreated relies on that order, since it reads the binding before
     * any other use.
     */
    private lateinit var binding: FWebViewBinding

    private val navArgs by navArgs<WebViewFragmentArgs>()

    private val adService: AppOpenAdManager by inject(mode = LazyThreadSafetyMode.NONE)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.f_web_view,
            container, false
        )

        // Each required view is looked up by id, and a missing one fails at once with its resource
        // name rather than failing later.
        val vCloseButton = root.findViewById<ImageView>(R.id.iv_close)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(R.id.iv_close)
                }"
            )
        val browser = root.findViewById<WebView>(R.id.wv_web)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    root.resources.getResourceName(R.id.wv_web)
                }"
            )


        // The root is cast to ConstraintLayout, so the layout's root element must be that type or
        // this cast throws.
        binding = FWebViewBinding(
            root as ConstraintLayout,
            vCloseButton,
            browser
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener(
            StickerPackClickListener(this)
        )

        // The client receives this fragment through WebViewFragmentCallback so that page events
        // can reach the fragment.
        val client = AppWebViewClient(WebViewFragmentCallback(this))

        // Settings are applied before loadUrl so that the first page already loads with JavaScript
        // on and these clients attached.
        binding.wvWeb.settings.javaScriptEnabled = true
        binding.wvWeb.webViewClient = client
        binding.wvWeb.webChromeClient = WebChromeClient()

        // The URL comes from the navArgs delegate, which reads the fragment's arguments on first
        // access.
        binding.wvWeb.loadUrl(
            navArgs.url
        )
    }
}
