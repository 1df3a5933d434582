/*
 * Configures a WebView with JavaScript, DOM storage and pinch zoom without on-screen buttons, and
 * installs a client pair that forwards page lifecycle, history, error and progress events to an
 * optional WebViewClientHandler. onPageStarted marks a url as loading in a per-client map, and
 * onPageFinished reports completion only for a url marked that way, then clears the mark. Url
 * navigation is routed through WebViewUrlHandler.handleUrlLoading, whose boolean decides whether
 * the WebView loads the url itself.
 */
package com.bratanor.hyperinutils.utils

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

object WebViewClientFactory {
    @JvmStatic
    @JvmOverloads
    fun setupWebView(webView: WebView, eventHandler : WebViewClientHandler? = null) {
        with (webView.settings) {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
        }
        webView.webViewClient = object : WebViewClient() {

            // Maps each url to a loading flag: true between onPageStarted and the first matching
            // onPageFinished, false afterwards.
            private val pageLoadStates = mutableMapOf<String, Boolean>()
            private val handler = eventHandler

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                view?.let{
                    handler?.onBackChanged(it, it.canGoBack())
                    handler?.onForwardChanged(it, it.canGoForward())
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                url?.let {
                    // A finish for a flag that is already false is ignored, so pageLoadFinished
                    // fires once per start; e.g. start A, finish A, finish A gives one callback.
                    pageLoadStates[it]?.let { finished ->
                        if (finished) {
                            pageLoadStates[it] = false
                            view?.let { viewNN ->
                                handler?.pageLoadFinished(viewNN)
                            }
                        }
                    } ?: run {
                        // Reached only when no start was recorded for this url; a url ending in
                        // .pdf, in any letter case, is then loaded explicitly.
                        if (url.endsWith(".pdf", true)) {
                            view?.loadUrl(url)
                        }
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.let{
                    pageLoadStates[it] = true
                }
                view?.let{
                    handler?.pageLoadStarted(it)
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                view?.let{
                    handler?.onError(it, errorCode)
                }
            }

            override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, sslErrorHandler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // With no view or no url this returns true, so the WebView loads nothing.
                return view?.let {
                    url?.let {
                        return WebViewUrlHandler.handleUrlLoading(view, it)
                    } ?: true
                } ?: true
            }

            // On API N and later the WebView calls this overload; both overloads defer to the same
            // url handler.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                return view?.let {
                    WebViewUrlHandler.handleUrlLoading(view, url)
                } ?: true
            }

        }
        webView.webChromeClient = object : WebChromeClient() {
            private val handler = eventHandler
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                handler?.let {
                    it.onProgressChanged(newProgress)
                }
            }

        }
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    interface WebViewClientHandler {
        fun pageLoadStarted(view : WebView) {}

        fun pageLoadFinished(view : WebView) {}

        fun onError(view : WebView, errorCode : Int) {}

        fun onBackChanged(view: WebView, canGoBack: Boolean) {}

        fun onForwardChanged(view: WebView, canGoForward: Boolean) {}

        fun onProgressChanged(newProgress: Int) {}
    }
}
