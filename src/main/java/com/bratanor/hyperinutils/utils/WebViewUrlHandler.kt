package com.bratanor.hyperinutils.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLEncoder

object WebViewUrlHandler {
    private val docViewerUrls = listOf(
        "https://docs.google.com/viewerng/viewer"
    )

    /**
     * Parses a url into an intent.
     * @throws IntentParseException
     * @return an intent created from the url
     */
    private fun toIntent(url: String) : Intent {
        // Schemes are checked in order. Anything unmatched, including schemes with no handler,
        // becomes a plain ACTION_VIEW.
        return when {
            url.startsWith("tel:") -> {
                Intent(Intent.ACTION_DIAL, Uri.parse(url))
            }
            url.startsWith("sms:") -> {
                Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            }
            url.startsWith("intent:") -> {
                try {
                    // Parsed intents are limited to browsable targets with no explicit component
                    // or selector, so the url alone cannot name a specific component to launch.
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                }
                catch (e: URISyntaxException) {
                    throw IntentParseException()
                }
            }
            else -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
        }
    }

    /**
     * Assembles a google docs viewer url given a pdf file url.
     * @return the google docs viewer url
     * @throws NotPdfUrlException if the url is not a pdf file url, or is a google docs viewer url
     */
    private fun toGoogleDocsViewerUrl(url: String) : String {
        return when {
            // Matches urls ending in ".pdf" and urls with ".pdf/" in the path. The check is
            // case-sensitive.
            !(url.endsWith(".pdf") || url.contains(".pdf/")) -> {
                throw NotPdfUrlException()
            }
            // An already-wrapped viewer url is rejected, so it is not wrapped a second time.
            url.startsWith("https://docs.google.com/gview?embedded=true&url=") -> {
                throw NotPdfUrlException()
            }
            else -> {
                try {
                    "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8")
                }
                catch (e: UnsupportedEncodingException) {
                    "https://docs.google.com/gview?embedded=true&url=${url}"
                }
            }
        }
    }

    /**
     *
     * Assembles a Play Store url intent for an intent by looking at its package.
     * The market url can then be used to redirect to the app store.
     *
     * @param intent an url intent
     * @throws IntentParseException
     * @return a market url intent
     */
    private fun buildMarketIntent(intent: Intent) : Intent {
        // Only intents carrying a package can be sent to a store page; others are dropped
        // silently.
        val packageName = intent.`package` ?: throw IntentParseException()
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            `package` = "com.android.vending"
        }
    }

    private fun canResolveIntent(context: Context, intent: Intent) : Boolean {
        // Checked before startActivity so an unresolved intent is never started.
        val resolveInfo = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return !resolveInfo.isEmpty()
    }

    /**
     * Handles a webview [url].
     * Network urls are left to the view unless they are docs viewer urls or pdf files,
     * which are opened with a google docs viewer url instead.
     * Other urls are sent as an intent to a suitable application, or to its store page.
     *
     * @return true if url loading should be overriden.
     */
    fun handleUrlLoading(view: WebView, url: String) : Boolean {
        val context = view.context
        if (URLUtil.isNetworkUrl(url)) {
            for (docsViewerUrl in docViewerUrls) {
                // Viewer urls are consumed without loading (returns true), so the view does not
                // navigate to them.
                if (url.startsWith(docsViewerUrl)) {
                    return true
                }
            }
            try {
                // A pdf url is swapped for its viewer url and loaded here, and the original load
                // is cancelled.
                view.loadUrl(toGoogleDocsViewerUrl(url))
                return true
            }
            catch (e: NotPdfUrlException) {
                // not pdf file url so no override needed
                return false
            }
        }

        try {
            val intent = toIntent(url)
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent)
            }
            else {
                val marketIntent = buildMarketIntent(intent)
                if (canResolveIntent(context, marketIntent)) {
                    context.startActivity(marketIntent)
                }
            }
        }
        catch (e: IntentParseException) {
            // do nothing
        }
        // Non-network urls are always overridden, even when no app or store page could take them.
        return true
    }

    /**
     * Send [url] to [view].
     * If it is handled by an intent, it will not be sent to the view.
     */
    fun loadUrl(view: WebView, url: String) {
        // Network urls that need no override are loaded directly. The rest were already handled
        // above.
        if (!handleUrlLoading(view, url)) {
            view.loadUrl(url)
        }
    }

    class IntentParseException: Exception()
    class NotPdfUrlException: Exception()
}
