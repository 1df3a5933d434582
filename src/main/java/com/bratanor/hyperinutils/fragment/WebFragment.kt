package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.bratanor.hyperinutils.utils.WebViewClientFactory
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Shows one web page in a WebView; the Builder puts its url, title, analytics event name and
 * whether the page's controls are hidden into the arguments.
 */
open class WebFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        WebViewClientFactory.setupWebView(webView)
        webView.settings.builtInZoomControls = !requireArguments().getBoolean(HIDE_CONTROLS)
        requireArguments().getString(URL)?.let { webView.loadUrl(it) }
        return webView
    }

    override fun onResume() {
        super.onResume()
        requireArguments().getString(EVENT_NAME)?.let {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(it, null)
        }
        requireArguments().getString(TITLE)?.let { activity?.title = it }
    }

    class Builder {
        private val arguments = Bundle()

        fun url(url: String?) = apply { arguments.putString(URL, url) }
        fun title(title: String?) = apply { arguments.putString(TITLE, title) }
        fun logEventName(name: String) = apply { arguments.putString(EVENT_NAME, name) }
        fun hideControls() = apply { arguments.putBoolean(HIDE_CONTROLS, true) }

        @JvmOverloads
        fun build(fragment: WebFragment = WebFragment()): WebFragment = fragment.apply { arguments = this@Builder.arguments }
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val EVENT_NAME = "logEventName"
        private const val HIDE_CONTROLS = "hideControls"
    }
}
