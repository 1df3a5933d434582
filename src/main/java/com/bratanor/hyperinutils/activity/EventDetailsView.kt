/*
 * Screen that shows one event. It reads the event id from the launching intent, builds an
 * EventDetailViewModel for that id through a custom factory, and observes the model's event with
 * EventDetailsObserver. viewModel is lateinit, so initialize must run before onCreate reaches its
 * observe call. setupView renders whatever is in mEvent: the hero image with blur and a progress
 * spinner, the titles, the formatted date, and the introduction and content as styled HTML in
 * WebViews built by buildHtml.
 */
package com.bratanor.hyperinutils.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.EventDetailsObserver
import com.google.common.base.Strings
import com.bratanor.bratanor_network.api.ImageLoaderProvider
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.viewmodels.EventDetailViewModel
import com.squareup.picasso.Picasso
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class EventDetailsView : DefaultBratanorActivity() {

    /**
     * Source for everything setupView draws, so it must be assigned before setupView runs.
     */
    var mEvent: Event? = null
    lateinit var mDateFormat: DateFormat
    lateinit var mProgressBar: View

    lateinit var viewModel: EventDetailViewModel
    private var eventId: Long? = null

    override fun initSetContentView() {
        setContentView(R.layout.event_details_view)
    }

    override fun initialize() {
        super.initialize()

        // A missing extra gives -1. The factory below reads eventId, so it must be set before the
        // ViewModelProvider call.
        eventId = intent.getLongExtra(EVENT_KEY, -1L)

        ImageLoaderProvider.get(this)

        // Passes the application and the event id into the view model's constructor. The cast is
        // unchecked because only EventDetailViewModel is ever requested here.
        val eventDetailViewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return EventDetailViewModel(application, eventId!!) as T
            }
        }

        // ViewModelProvider keeps an existing instance for this activity across configuration
        // changes, so the factory runs only when no instance exists yet.
        viewModel = ViewModelProvider(
            this, eventDetailViewModelFactory
        ).get(EventDetailViewModel::class.java)
    }

    override fun loadViews() {
        super.loadViews()
        mProgressBar = findViewById(R.id.progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer receives this activity and is bound to its lifecycle, so it gets no updates
        // after the activity is destroyed.
        viewModel.event.observe(this, EventDetailsObserver(this))
        // Day and month print without zero padding, while hours and minutes always take two digits
        // on a 24-hour clock.
        mDateFormat = SimpleDateFormat("d.M.yyyy, HH:mm", Locale.getDefault())

        initOverlayToolbar()
    }

    fun setupView() {
        // Resource booleans can hide either gradient overlay that sits over the hero image.
        if (!resources.getBoolean(R.bool.news_image_top_gradient_visible)) {
            findViewById<ImageView>(R.id.top_gradient).visibility = View.GONE
        }
        if (!resources.getBoolean(R.bool.news_image_bottom_gradient_visible)) {
            findViewById<ImageView>(R.id.gradient).visibility = View.GONE
        }
        // Only the first image is used. With no images the URL stays empty and the placeholder
        // branch below runs.
        var heroImageUrl: String? = ""
        if (!mEvent?.images.isNullOrEmpty()) {
            heroImageUrl = mEvent?.images?.get(0)
        }
        val mPicasso = Picasso.with(this)
        // The spinner stays visible while Picasso loads the image. It is hidden on success, on
        // error, or right away for the placeholder.
        mProgressBar.visibility = View.VISIBLE
        if (!Strings.isNullOrEmpty(heroImageUrl)) {
            mPicasso.load(heroImageUrl).fit().centerInside()
                    .into(findViewById<ImageView>(R.id.hero_image), object : com.squareup.picasso.Callback {
                        override fun onSuccess() {
                            // The blur runs only after Picasso has placed the bitmap into the
                            // view.
                            BlurHelper.doBlur(this@EventDetailsView, findViewById(R.id.hero_image))
                            mProgressBar.visibility = View.GONE
                        }

                        override fun onError() {
                            mProgressBar.visibility = View.GONE
                        }
                    })
        } else {
            mPicasso.load(R.drawable.im_event_img_placeholder).fit().centerInside()
                    .into(findViewById<ImageView>(R.id.hero_image))
            mProgressBar.visibility = View.GONE
        }
        val additionalTitle = mEvent!!.additionalHeading
        // An empty secondary heading hides its TextView instead of leaving a blank line.
        if (additionalTitle!!.isEmpty()) {
            findViewById<TextView>(R.id.event_secondary_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.event_secondary_title).text = additionalTitle
        }
        findViewById<TextView>(R.id.event_title).text = mEvent!!.title
        findViewById<TextView>(R.id.event_date).text = mDateFormat.format(mEvent!!.publishDate)
        // The introduction uses the medium font at 20px and the content uses the regular font at
        // 16px, each with its own text and link colours.
        val introduction = buildHtml(R.color.event_intro_text_color, R.color.event_intro_link_text_color, R.string.medium_font, mEvent!!.introduction!!, "20px")
        // The asset base URL lets a relative font URL produced by buildHtml resolve inside the
        // app's assets folder.
        findViewById<WebView>(R.id.event_introduction).loadDataWithBaseURL("file:///android_asset/", introduction, "text/html", "utf-8", null)
        findViewById<WebView>(R.id.event_introduction).settings.javaScriptEnabled = true
        val content = buildHtml(R.color.event_content_text_color, R.color.event_content_link_text_color, R.string.regular_font, mEvent!!.content!!, "16px")
        findViewById<WebView>(R.id.event_content).loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null)
        findViewById<WebView>(R.id.event_content).settings.javaScriptEnabled = true
        // A transparent background lets the activity's background show through the content
        // WebView.
        findViewById<WebView>(R.id.event_content).setBackgroundColor(Color.TRANSPARENT)
    }


    fun buildHtml(@ColorRes textColor: Int, @ColorRes linkTextColor: Int, @StringRes font: Int, text: String, fontSize: String): String {
        val builder = StringBuilder("<html><head>")
        builder.append("<meta name=\"viewport\" content=\"width=device-width\">")
        builder.append("<style>p{max-width: 100%; word-wrap: break-word;}</style>")
        builder.append("<style>img{max-width: 100%; width:auto; height: auto;}</style>")
        builder.append("<style type=\"text/css\">")
        builder.append("@font-face { font-family: MyFont;src: url(\"")
        builder.append(getString(font))
        builder.append("\");")
        builder.append("}")
        builder.append("body {")
        builder.append("margin: 0;")
        builder.append("padding: 0;")
        builder.append("color: ")
        // Masking with 0xFFFFFF drops the alpha byte and %06X pads the result to six hex digits,
        // so 0xFF336699 becomes 336699.
        builder.append(String.format("%06X", 0xFFFFFF and getColor(textColor)))
        builder.append(";")
        builder.append("font-family: MyFont;")
        builder.append("font-size: ")
        builder.append(fontSize)
        builder.append(";")
        builder.append("}")
        builder.append("a {")
        builder.append("color: ")
        builder.append(String.format("%06X", 0xFFFFFF and getColor(linkTextColor)))
        builder.append("}")
        builder.append("</style>")
        builder.append("</head>")
        builder.append("<body>")
        builder.append(text)
        builder.append("</body></html>")
        return builder.toString()
    }

    companion object {
        /**
         * Intent extra key for the event id. EventsView passes a string literal with the same
         * value.
         */
        const val EVENT_KEY = "event"
    }
}
