/*
 * Shows a landing screen with a banner image and up to two offer cards and two event cards, each
 * inflated from a ViewStub once its data arrives. onCreateView inflates the data-binding layout,
 * onViewCreated loads the banner and wires the two show-all links, and onActivityCreated
 * subscribes to the activity-scoped view model's offers, event-ready flag and error streams. Each
 * result fills a LatestItems holder for the binding and picks a card layout by item count, falling
 * back to an empty-state text. Show-all and offer taps make the tapped view unclickable until
 * onResume restores it, and onPause clears the fetched flags.
 */
package com.bratanor.lannorio.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bratanor.lannorio.R
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.databinding.CityconLatestViewBinding
import com.bratanor.lannorio.viewmodels.CityconLatestViewModel
import com.bratanor.hyperinutils.activity.EventDetailsView
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.data.LatestItems
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.EventsHelpers
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.helpers.OffersHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.LatestItem
import com.bratanor.hyperinutils.models.MobileImage
import com.bratanor.hyperinutils.models.toLatestItem

class CityconLatestFragment : DefaultBratanorFragment(), Scrollable {
    lateinit var viewDataBinding : CityconLatestViewBinding
    lateinit var latestEvents : LatestItems
    lateinit var latestOffers : LatestItems
    /**
     * Shared by the offers observer and eventsDataFinished, so it holds whichever list was mapped
     * most recently; the per-kind lists live in latestOffers and latestEvents.
     */
    lateinit var latestItemList : List<LatestItem>
    lateinit var cityconMainView : CityconMainView
    lateinit var mobileImagesHelper : MobileImagesHelperInterface
    /**
     * These flags are pushed into the binding when a result arrives; both start false and go back
     * to false in onPause.
     */
    var offersDataFetched = false
    var eventsDataFetched = false
    /**
     * ViewModelProvider(activity) scopes the view model to the host activity, so other fragments
     * of that activity share the same instance; first access throws if the fragment is detached.
     */
    private val viewModelDelegate = lazy { activity?.let { ViewModelProvider(it).get(
        CityconLatestViewModel::class.java) } ?: throw Exception("Invalid Activity") }
    private val viewModel by viewModelDelegate
    lateinit var communicatorInterface: CommunicatorInterface
    lateinit var shoppingCenterProxyInterface: ShoppingCenterProxyInterface

    /**
     * kind 0 is the events link and opens EventsView; kind 1 is the offers link and asks the host
     * CityconMainView to show offers. Any other kind does nothing.
     */
    class ShowAllClickListener(private val kind: Int, private val owner: CityconLatestFragment): View.OnClickListener {
        override fun onClick(p0: View?) {
            when(kind) {
                0 -> {
                    val showAllEvents = owner.requireView().findViewById<TextView>(R.id.events_show_all)
                    showAllEvents.isClickable = false
                    owner.startActivity(Intent(owner.activity, EventsView::class.java))
                }
                1 -> {
                    val showAllOffers = owner.requireView().findViewById<TextView>(R.id.offers_show_all)
                    showAllOffers.isClickable = false
                    owner.cityconMainView.showOffers()
                }
            }
        }
    }


    /**
     * position 0 is the only card of a one-offer layout, while 1 and 2 are the first and second
     * cards of a two-offer layout.
     */
    class OfferClickListener(private val position: Int, private val owner: CityconLatestFragment, private val intent: Intent) : View.OnClickListener {
        override fun onClick(v: View) {
            when(position) {
                0 -> {
                    val offerStub = owner.requireView().findViewById<RelativeLayout>(R.id.firstOfferStub)
                    // Disabling the tapped card before startActivity drops a second quick tap, so
                    // one click opens one detail screen; onResume makes the card clickable again.
                    offerStub.isClickable = false
                    owner.startActivity(intent)
                }
                1 -> {
                    // The first card of a two-offer layout is the same firstOfferStub view as in
                    // the one-offer case.
                    val offerStub = owner.requireView().findViewById<RelativeLayout>(R.id.firstOfferStub)
                    offerStub.isClickable = false
                    owner.startActivity(intent)
                }
                2 -> {
                    val offerStub = owner.requireView().findViewById<RelativeLayout>(R.id.secondOfferStub)
                    offerStub.isClickable = false
                    owner.startActivity(intent)
                }
            }
        }
    }

    /**
     * Fails with a cast exception if the application is not a CommunicatorInterface or the
     * activity is not a CityconMainView. updateBannerImage and the listeners read these lateinit
     * fields, so this must have run before onViewCreated.
     */
    override fun initialize() {
        super.initialize()
        communicatorInterface = activity!!.applicationContext as CommunicatorInterface
        shoppingCenterProxyInterface = communicatorInterface.shoppingCenterProxy
        cityconMainView = activity as CityconMainView
        latestEvents = LatestItems()
        latestOffers = LatestItems()
        mobileImagesHelper = communicatorInterface.mobileImagesHelper
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered on viewLifecycleOwner, so the observer is dropped with the view and delivers
        // the current value again when a new view is created.
        viewModel.offers.observe(this.viewLifecycleOwner, androidx.lifecycle.Observer { response ->
            if(response != null) {
                // limit the offers shown to 2 max randomly
                val randomOffers = OffersHelper.getRandomOffers(response, 2)
                offersDataFetched = true
                latestItemList = randomOffers.get().map {
                    it.toLatestItem()
                }
                latestOffers.latestItems = latestItemList
                // The binding receives the flag before the items, and layout expressions can use
                // it to switch from the progress state to the list.
                viewDataBinding.setOffersDataFetched(offersDataFetched)
                viewDataBinding.latestOffers = latestOffers

                // Example: the call returns two offers, so both stubs are inflated and their cards
                // get positions 1 and 2; with one offer only the first stub is used with position
                // 0.
                when(randomOffers.get().size) {
                    1 -> {
                        // A ViewStub removes itself from the hierarchy once inflated, so on a
                        // later emission findViewById returns null and the safe call skips a
                        // second inflate.
                        requireView().findViewById<ViewStub>(R.id.firstOfferViewStub)?.inflate()
                        val offerStub = requireView().findViewById<RelativeLayout>(R.id.firstOfferStub)
                        val intent = Intent(activity, OfferDetailsView::class.java)
                        intent.putExtra("offer", randomOffers.get()[0])
                        offerStub.setOnClickListener(
                            OfferClickListener(
                                0,
                                this,
                                intent)
                        )
                    }
                    2 -> {
                        requireView().findViewById<ViewStub>(R.id.firstOfferViewStub)?.inflate()

                        val offerStub = requireView().findViewById<RelativeLayout>(R.id.firstOfferStub)
                        val intent1 = Intent(activity, OfferDetailsView::class.java)
                        intent1.putExtra("offer", randomOffers.get()[0])

                        offerStub.setOnClickListener(
                            OfferClickListener(
                                1,
                                this,
                                intent1)
                        )

                        requireView().findViewById<ViewStub>(R.id.secondOfferViewStub)?.inflate()

                        val offerStub2 = requireView().findViewById<RelativeLayout>(R.id.secondOfferStub)
                        val intent2 = Intent(activity, OfferDetailsView::class.java)
                        intent2.putExtra("offer", randomOffers.get()[1])

                        offerStub2.setOnClickListener(
                            OfferClickListener(
                                2,
                                this,
                                intent2)
                        )
                    }
                    else -> {
                        // Any other count, including an empty result, hides the spinner and shows
                        // the no-offers text instead of cards.
                        requireView().findViewById<RelativeLayout>(R.id.offers_progress_bar_container)
                            .visibility = View.GONE
                        val noOfferView = requireView().findViewById<TextView>(R.id.no_offer_view)
                        noOfferView.visibility = View.VISIBLE
                    }

                }
            }
        })

        // Events are observed only after the view model reports them loaded; each true value
        // registers a further events observer on the view lifecycle.
        viewModel.isEventDataLoaded.observe(this.viewLifecycleOwner, object: Observer<Boolean> {
            override fun onChanged(isFetched: Boolean?) {
                if(isFetched == true) {
                    viewModel.events.observe(viewLifecycleOwner, Observer { events ->
                        if (events != null) {
                            eventsDataFinished(events)
                        }
                    })
                }
            }
        })

        // EventObserver passes each error code to ErrorHelper; the !! throws if the fragment has
        // no activity when the error arrives.
        viewModel.genericError.observe(this.viewLifecycleOwner, EventObserver {
            errorCode -> ErrorHelper.showGenericError(activity!!, errorCode)
        })
    }

    // shows at most the two highest-priority events
    private fun eventsDataFinished(events: List<Event>) {
        // One intent is shared by all event cards; each click overwrites its "event" extra with
        // that card's id just before starting the activity, so the last tapped card decides the
        // screen shown.
        val intent = Intent(activity, EventDetailsView::class.java)
        val topEvents = EventsHelpers.getTopNPriorityEvents(events, 2)
        eventsDataFetched = true
        latestItemList = topEvents.map {
            it.toLatestItem()
        }
        latestEvents.latestItems = latestItemList
        viewDataBinding.setEventsDataFetched(eventsDataFetched)
        viewDataBinding.latestEvents = latestEvents

        // Same layout rule as offers: one or two events fill that many stubs, and anything else
        // shows the no-events text.
        when(topEvents.size) {
            1 -> {
                requireView().findViewById<ViewStub>(R.id.firstEventViewStub)?.inflate()
                val eventStub = requireView().findViewById<RelativeLayout>(R.id.firstEventStub)
                // Unlike offer cards, event cards stay clickable after a tap.
                eventStub.setOnClickListener {
                    intent.putExtra("event", topEvents[0].id)
                    startActivity(intent)
                }
            }
            2 -> {
                requireView().findViewById<ViewStub>(R.id.firstEventViewStub)?.inflate()

                val eventStub = requireView().findViewById<RelativeLayout>(R.id.firstEventStub)
                eventStub.setOnClickListener {
                    intent.putExtra("event", topEvents[0].id)
                    startActivity(intent)
                }

                requireView().findViewById<ViewStub>(R.id.secondEventViewStub)?.inflate()

                val eventStub2 = requireView().findViewById<RelativeLayout>(R.id.secondEventStub)
                eventStub2.setOnClickListener {
                    intent.putExtra("event", topEvents[1].id)
                    startActivity(intent)
                }
            }
            else -> {
                requireView().findViewById<RelativeLayout>(R.id.events_progress_container)
                    .visibility = View.GONE
                val noEventView = requireView().findViewById<TextView>(R.id.no_event_view)
                noEventView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.citycon_latest_view,
                container, false)
        return viewDataBinding.root
    }

    override fun onPause() {
        super.onPause()

        // The next offers or events result sets these flags back to true.
        offersDataFetched = false
        eventsDataFetched = false
    }

    override fun onResume() {
        super.onResume()

        requireView().findViewById<TextView>(R.id.offers_show_all).isClickable = true
        requireView().findViewById<TextView>(R.id.events_show_all).isClickable = true
        // Safe calls are needed because the offer cards exist only after their stubs were
        // inflated; before that findViewById returns null.
        requireView().findViewById<RelativeLayout>(R.id.firstOfferStub)?.isClickable = true
        requireView().findViewById<RelativeLayout>(R.id.secondOfferStub)?.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing false makes updateBannerImage load the banner now; it needs mobileImagesHelper,
        // so initialize must already have run.
        updateBannerImage(false)
        requireView().findViewById<TextView>(R.id.events_show_all).setOnClickListener(ShowAllClickListener(0, this))
        requireView().findViewById<TextView>(R.id.offers_show_all).setOnClickListener(ShowAllClickListener(1, this))
    }

    /**
     * Work happens only when mobileImagesUpdated is false and the fragment has a context; a true
     * argument returns without touching the banner.
     */
    fun updateBannerImage(mobileImagesUpdated: Boolean) {
        val context = context
        if( !mobileImagesUpdated && context != null) {
            // Banner image, falling back to the default drawable
            val (imagePath, imageLink) = mobileImagesHelper.getImagePath(MobileImage.ImageType.BANNER_IMAGE,  R.drawable.im_main_primary)
            val imageUri = Uri.parse(imagePath)
            val link = imageLink
            val scheme = imageUri.scheme
            val glideRequest = Glide.with(context).load(imageUri).dontAnimate()

            val options = RequestOptions()
                    .fitCenter()
                    .centerCrop()
            // Only images that are neither local files nor app resources get the thumbnail step,
            // which receives the same default drawable.
            if (!(scheme == "file" || scheme == "android.resource")) {
                ImageHelper.setThumbnail(activity, glideRequest, options, requireView().findViewById<ImageView>(R.id.banner_img), R.drawable.im_main_primary)
            }
            // The banner fades in over 1000 ms once Glide has the image.
            glideRequest.apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .into(requireView().findViewById<ImageView>(R.id.banner_img))
            if (link != null && !link.isEmpty()) {
                // Maps link keywords to screens of the host activity; each Pair takes its action
                // as a trailing lambda.
                val map = mapOf(
                        Pair("offers") { cityconMainView.showOffers() },
                        Pair("news") { cityconMainView.showNews() },
                        Pair("parking-benefit") { cityconMainView.showParkingBenefit() }
                )
                // createTransaction may return null, in which case the banner gets no click
                // listener and keeps its default clickability.
                val listener = shoppingCenterProxyInterface.getDeepLinkComponents().createTransaction(link, activity!!, shoppingCenterProxyInterface, map)
                listener?.let {
                    requireView().findViewById<ImageView>(R.id.banner_img).isClickable = true
                    requireView().findViewById<ImageView>(R.id.banner_img).setOnClickListener { listener() }
                }
            }
        }
    }

    override fun stopScroll() {
        // A zero-distance smooth scroll takes over from any scroll animation in progress, so the
        // content stops where it is.
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 0)
    }
}
