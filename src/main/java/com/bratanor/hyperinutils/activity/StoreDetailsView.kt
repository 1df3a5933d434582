/*
 * Shows one store's details screen: pictures, name, description, navigation buttons, weekly and
 * exceptional opening hours, and contact actions. onCreate reads the store id extra, shows a
 * progress bar and asks StoreWebservice for the store, passing observer and error objects that
 * hold this activity. storeDataFinished keeps the loaded store and computes hasLunch. When a
 * community user proxy exists, it feeds store coupons into couponsLiveData; otherwise it binds the
 * views straight away with no benefits. bindStore reads the drawables and strings set in
 * initResources, the views found in loadViews and the proxy set in initialize, so it must run
 * after all three and after store is assigned.
 */
package com.bratanor.hyperinutils.activity

import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.google.common.base.Strings
import com.google.common.collect.Lists
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.data.StoreWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.fragment.OpeningHoursFragment
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.bratanor.hyperinutils.helpers.BlurListener
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.FloorNameHelper
import com.bratanor.hyperinutils.helpers.UnformattedOpeningHourHelper
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.view.CallToActionComponentView
import com.bratanor.hyperinutils.view.ExpandablePanel
import com.bratanor.hyperinutils.view.SliderView
import com.percolate.caffeine.ActivityUtils
import com.percolate.caffeine.ViewUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import app.main.StoreCouponsObserver
import app.main.StoreDataObserver
import app.main.StoreDetailsClickListener
import app.main.StoreDetailsErrorListener
import app.main.StoreDetailsLoadAction
import app.main.StoreDetailsOwner
import app.main.StoreListObserver
import app.main.LocationClickListener
import app.main.StoreSliderRunnable

import unnamed.StoreContactClickListener
import unnamed.StoreNavClickListener

import java.text.DateFormat
import java.text.SimpleDateFormat

class StoreDetailsView : DefaultBratanorActivity() {
    /**
     * Icon drawables and texts filled in initResources and only read later by bindStore; they stay
     * null until initResources has run.
     */
    private var benefitsDrawable: Drawable? = null
    private var offersDrawable: Drawable? = null
    private var lunchDrawable: Drawable? = null
    private var exceptionDrawable: Drawable? = null
    lateinit var sliderLayout: SliderLayout
    private lateinit var singleImageView: ImageView
    private lateinit var storeNameView: TextView
    /**
     * Nullable view references are dereferenced with !! in bindStore, so the layout must contain
     * these ids or binding throws.
     */
    private var descriptionTitleView: TextView? = null
    private lateinit var descriptionView: TextView
    private var descriptionPanel: ExpandablePanel? = null
    private lateinit var offersButton: Button
    private lateinit var benefitsButton: Button
    private lateinit var lunchButton: Button
    private lateinit var feedbackButton: Button
    private var openingHoursHeading: TextView? = null
    /**
     * Internal visibility lets code elsewhere in this module reach these views directly.
     */
    internal lateinit var exceptionalOpeningHoursButton: Button
    internal var exceptionalOpeningHoursContainer: LinearLayout? = null
    private var exceptionalOpeningHoursHeading: TextView? = null

    private lateinit var contactView: TextView
    private lateinit var phoneAction: CallToActionComponentView
    private lateinit var emailAction: CallToActionComponentView
    private lateinit var websiteAction: CallToActionComponentView
    private var floorAction: CallToActionComponentView? = null
    private var collapseDrawable: Drawable? = null
    private var expandDrawable: Drawable? = null

    /**
     * Read by bindStore to decide whether the benefits button and its separator are shown;
     * storeDataFinished sets it to false when there is no community proxy.
     */
    internal var hasBenefits = false
    private var hasLunch = false
    /**
     * Set on the first bind that has weekly opening hours, so that later bindStore calls do not
     * add a second set of OpeningHoursFragments.
     */
    private var openingHoursAdded = false
    private var storeId: Long? = null
    /**
     * Pattern from resources, used with activeLocale to build the SimpleDateFormat for exceptional
     * opening-hour dates.
     */
    private var dateFormat: String? = null
    private var storeClosedText: String? = null
    /**
     * Assigned only in storeDataFinished; reading it earlier, for example from locationClicked or
     * loadStoreCoupons, throws UninitializedPropertyAccessException.
     */
    internal lateinit var store: Store
    var communityUserProxy: CalveLinUserProxyInterface? = null
    lateinit var shoppingCenterProxy: ShoppingCenterProxyInterface
    lateinit var crashlytics : FirebaseCrashlytics
    @JvmField val couponsLiveData = MediatorLiveData<List<CouponEntity>>()
    /**
     * Loads every drawable and string that bindStore needs, so bindStore cannot run meaningfully
     * before this.
     */
    override fun initResources() {
        super.initResources()
        val resources = this.resources
        benefitsDrawable = resources.getDrawable(R.drawable.ic_tips_et_benefits_drawable)
        offersDrawable = resources.getDrawable(R.drawable.ic_coupons_drawable)
        lunchDrawable = resources.getDrawable(R.drawable.ic_lunch_drawable)
        feedbackDrawable = resources.getDrawable(R.drawable.ic_feedback_drawable)
        exceptionDrawable = resources.getDrawable(R.drawable.ic_exception)
        dateFormat = resources.getString(R.string.date_format_main)
        storeClosedText = resources.getString(R.string.store_closed)
        collapseDrawable = resources.getDrawable(R.drawable.ic_collapse_holo_light)
        expandDrawable = resources.getDrawable(R.drawable.ic_expand_holo_light)
    }

    /**
     * Assigned in initResources and used as the feedback button's left icon.
     */
    private var feedbackDrawable: Drawable? = null
    override fun initSetContentView() {
        setContentView(R.layout.store_details_view)
    }

    /**
     * Both proxies come from the application object, which must implement CommunicatorInterface or
     * the casts throw ClassCastException.
     */
    override fun initialize() {
        super.initialize()

        val applicationContext = getApplicationContext()
        val proxy = (applicationContext as CommunicatorInterface)
            .shoppingCenterProxy
        shoppingCenterProxy = proxy

        // This proxy may be null; storeDataFinished uses that to decide whether coupons are loaded
        // at all.
        val applicationContextCommunity = getApplicationContext()
        communityUserProxy = (applicationContextCommunity as CommunicatorInterface)
            .calveLinUserProxyInterface
    }

    override fun loadViews() {
        super.loadViews()
        sliderLayout = findViewById(R.id.slider)
        singleImageView = findViewById<View>(R.id.single_image_view) as ImageView
        storeNameView = findViewById(R.id.store_name)
        descriptionTitleView = findViewById(R.id.title_description)
        descriptionView = findViewById(R.id.expandable_text)
        descriptionPanel = findViewById(R.id.expand_panel)
        offersButton = findViewById<View>(R.id.btn_offers) as Button
        benefitsButton = findViewById<View>(R.id.btn_benefits) as Button
        lunchButton = findViewById<View>(R.id.btn_lunch) as Button
        feedbackButton = findViewById<View>(R.id.btn_feedback) as Button
        openingHoursHeading = findViewById(R.id.opening_hours_heading)
        exceptionalOpeningHoursButton = findViewById<View>(R.id.exceptional_opening_hours) as Button
        exceptionalOpeningHoursContainer = findViewById(R.id.exceptional_opening_hours_container)
        exceptionalOpeningHoursHeading = findViewById(R.id.exceptional_opening_hours_heading)
        contactView = findViewById(R.id.contact)
        phoneAction = findViewById<View>(R.id.call_to_action_phone) as CallToActionComponentView
        emailAction = findViewById<View>(R.id.call_to_action_email) as CallToActionComponentView
        websiteAction = findViewById<View>(R.id.call_to_action_web) as CallToActionComponentView
        floorAction = findViewById<View>(R.id.call_to_action_floor) as CallToActionComponentView
    }

    /**
     * Hands the loaded store to the shopping center proxy for map navigation, so it needs store to
     * be set.
     */
    fun locationClicked(v: View?) {
        shoppingCenterProxy.goToMapWithStoreLocation(store, this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashlytics = FirebaseCrashlytics.getInstance()
        // The extra must be a Long stored under STORE_ID; if it is missing or of another type the
        // cast throws, so the screen cannot start without it.
        storeId = requireNotNull(
            ActivityUtils.getExtraObject(
                this,
                STORE_ID
            ) as Long
        )
        val progressBar: View = findViewById(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        // The store result goes to StoreDataObserver and failures to StoreDetailsErrorListener;
        // both hold this activity so they can call back into it.
        StoreWebservice(applicationContext)
            .getStoreData(
                storeId!!,
                StoreDataObserver(this),
                StoreDetailsErrorListener(this)
            )
        initOverlayToolbar()
    }

    fun storeDataFinished(loadedStore: Store) {
        store = loadedStore
        // Lunch shows only when both the store has a lunch menu and the shopping center enables
        // lunch; for example true and false gives false.
        hasLunch = loadedStore.isHasLunchMenu && shoppingCenter.isLunchEnabled
        if (communityUserProxy != null) {
            // The proxy's coupon LiveData becomes a source handled by StoreListObserver. The
            // mediator itself is observed with this activity as lifecycle owner, so
            // StoreCouponsObserver only gets updates while the activity is active.
            couponsLiveData.addSource(
                loadStoreCoupons(),
                StoreListObserver(this)
            )
            couponsLiveData.observe(
                this,
                StoreCouponsObserver(this)
            )
        } else {
            // Without a proxy there are no coupons to check, so benefits are off and the views are
            // bound at once.
            hasBenefits = false
            bindStoreSafely()
        }
        // The progress bar is hidden on both branches, even while the coupon source may still be
        // loading.
        val progressBar: View = findViewById(R.id.progressBar)
        progressBar.visibility = View.GONE
    }

    /**
     * Returns the proxy's coupon LiveData for this store. Failures arrive through the callback
     * object: a LoyaltyTermNotApprovedError hands a StoreDetailsLoadAction wrapping that callback
     * to onUserDocumentNotApproval, and any other error shows a generic message from its
     * errorMessagesId.
     */
    fun loadStoreCoupons(): LiveData<List<CouponEntity>> {
        return communityUserProxy!!.getStoreSpecificCoupons(
            this,
            store.id,
            object: Function1<ApiErrorEntity, Unit>, StoreDetailsOwner {
                // Exposes the enclosing activity through the StoreDetailsOwner interface, so
                // StoreDetailsLoadAction can reach it from the callback.
                override val outer get() = this@StoreDetailsView
                override fun invoke(apiErrorEntity: ApiErrorEntity) {
                    if (apiErrorEntity is LoyaltyTermNotApprovedError) {
                        communityUserProxy!!.onUserDocumentNotApproval(
                            this@StoreDetailsView,
                            StoreDetailsLoadAction(this)
                        )
                    } else {
                        ErrorHelper.showGenericError(this@StoreDetailsView,
                            apiErrorEntity.errorMessagesId)
                    }
                }
            })
    }

    /**
     * Puts the icon at the button's left with its intrinsic size and 12 pixels between icon and
     * text, using the activity's main typeface.
     */
    fun styleButton(icon: Drawable?, button: Button) {
        button.typeface = mMainTypeface
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        button.compoundDrawablePadding = 12
    }

     /**
      * Fills every part of the screen from store. Pictures take one of three paths: with two or
      * more images each gets a SliderView, one image is loaded into the single ImageView, and no
      * images shows a placeholder.
      */
     fun bindStore() {
        // setup slider layout
        val images = store.images
        if (!images.isEmpty() && images.size > 1) {
            val views: MutableList<BaseSliderView> = Lists.newArrayList()
            // The pager indicator is hidden; for three images, three SliderViews are added and the
            // single image view is hidden.
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
            for (i in images) {
                val sliderView = SliderView(this)
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside)
                sliderView.setOnImageLoadListener(BlurListener())
                sliderView.image(i)
                views.add(sliderView)
            }
            sliderLayout.addSliders(views)
            singleImageView.visibility = View.GONE

            // A Handler made here uses the current thread's looper and runs StoreSliderRunnable
            // once, 1000 ms later.
            Handler().postDelayed(StoreSliderRunnable(this),1000)
        } else if (images.size == 1) {
            val loadingBar = findViewById<View>(R.id.loading_bar)
            loadingBar.visibility = View.VISIBLE
            val image = images[0]
            // On success the loading bar is hidden, the image is blurred and the slider is
            // removed; on error only the loading bar is hidden.
            Picasso.with(this).load(image).fit().centerInside().into(singleImageView,
                object: Callback {
                    override fun onSuccess() {
                        loadingBar.visibility = View.GONE
                        BlurHelper.doBlur(this@StoreDetailsView, singleImageView)
                        sliderLayout.visibility = View.GONE
                    }

                    override fun onError() {
                        loadingBar.visibility = View.GONE
                    }
                })
        } else {
                // With no images the back icon is tinted and a center-cropped placeholder fills
                // the single image view.
                sliderLayout.visibility = View.GONE
                tintBackIcon(
                    resources.getColor(R.color.store_details_top_placeholder_items_tint)
                )
                Picasso.with(this).load(R.drawable.im_store_img_placeholder).fit()
                    .centerCrop().into(singleImageView)
        }
        // setup the store name
        storeNameView.text = store.name
        // setup title description
        if (Strings.isNullOrEmpty(store.descriptionTitle)) {
            descriptionTitleView!!.visibility = View.GONE
        } else {
            descriptionTitleView!!.text = store.descriptionTitle
            // The description title gets the regular font from Fonts only when it has text;
            // otherwise the whole title view is hidden.
            descriptionTitleView!!.typeface =
                Fonts.fonts(this).regular
        }


        // setup the description
        if (Strings.isNullOrEmpty(store.description)) {
            descriptionPanel!!.visibility = View.GONE
        } else {
            descriptionView.text = store.description

            descriptionView.typeface = mMainTypeface
            // The description text's bottom drawable shows the expand icon while collapsed and the
            // collapse icon while expanded.
            descriptionPanel!!.setOnExpandListener(object : ExpandablePanel.OnExpandListener {
                override fun onCollapse(handle: View, content: View) {
                    descriptionView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        expandDrawable
                    )
                }

                override fun onExpand(handle: View, content: View) {
                    descriptionView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        collapseDrawable
                    )
                }

            }
            )
        }
        // The first separator shows if there is lunch, any offer or benefits; for example no
        // lunch, offerCount 2 and no benefits still shows it.
        if (hasLunch) {
            val separatorLineView = findViewById<View>(R.id.separator_line_1)
            separatorLineView.visibility = View.VISIBLE
        } else if (store.offerCount > 0 || hasBenefits) {
            val separatorLineView = findViewById<View>(R.id.separator_line_1)
            separatorLineView.visibility = View.VISIBLE
        }
        // The offers button and its separator are only ever made visible here, never hidden, so
        // with no offers they keep their state from the layout.
        if (store.offerCount > 0) {
            val separatorLineView = findViewById<View>(R.id.separator_line_2)
            separatorLineView.visibility = View.VISIBLE
            offersButton.visibility = View.VISIBLE
        }
        // Unlike offers and lunch, benefits are set both ways, so a later bind with hasBenefits
        // false hides them again.
        if (hasBenefits) {
            val separatorLineView = findViewById<View>(R.id.separator_line_3)
            separatorLineView.visibility = View.VISIBLE
            benefitsButton.visibility = View.VISIBLE
        } else {
            val separatorLineView = findViewById<View>(R.id.separator_line_3)
            separatorLineView.visibility = View.GONE
            benefitsButton.visibility = View.GONE
        }
        if (hasLunch) {
            lunchButton.visibility = View.VISIBLE
            val separatorLineView = findViewById<View>(R.id.separator_line_4)
            separatorLineView.visibility = View.VISIBLE
        }
        // All four buttons get styling and a StoreNavClickListener with its own integer and this
        // activity, whether or not they are visible.
        styleButton(lunchDrawable, lunchButton)
        styleButton(benefitsDrawable, offersButton)
        styleButton(offersDrawable, benefitsButton)
        styleButton(feedbackDrawable, feedbackButton)
        lunchButton.setOnClickListener(StoreNavClickListener(0, this))
        offersButton.setOnClickListener(StoreNavClickListener(1, this))
        benefitsButton.setOnClickListener(StoreNavClickListener(2, this))
        feedbackButton.setOnClickListener(StoreNavClickListener(3, this))
        val rawOpeningHours = store.unformattedOpeningHours
        // One OpeningHoursFragment is added per entry, only on the first call to bindStore.
        if (!rawOpeningHours.isEmpty() && !openingHoursAdded) {
            openingHoursAdded = true
            openingHoursHeading!!.visibility = View.VISIBLE
            openingHoursHeading!!.typeface = mMainTypeface
            val unformattedOpeningHourHelper =
                UnformattedOpeningHourHelper(applicationContext)
            val openingHoursCount: Int = store.unformattedOpeningHours.size
            for (i in 0 until openingHoursCount) {
                val day: String =
                    unformattedOpeningHourHelper.formattedDay(store.getUnformattedOpeningHours()[i])
                val hours: String =
                    unformattedOpeningHourHelper.formattedHours(store.getUnformattedOpeningHours()[i])
                val fragment: OpeningHoursFragment =
                    OpeningHoursFragment.newInstance(
                        day,
                        hours
                    )
                // Each entry gets its own committed transaction into opening_hours_container, so
                // fragments appear in list order.
                mFragmentManager.beginTransaction()
                    .add(R.id.opening_hours_container, fragment)
                    .commit()
            }
        }
        exceptionalOpeningHoursHeading!!.typeface = mMainTypeface
        val exceptionalOpeningHours = store.exceptionalOpeningHours
        // The container is cleared before rows are inflated, so binding again replaces the
        // exceptional-hour rows instead of adding duplicates.
        if (!exceptionalOpeningHours.isEmpty()) {
            exceptionalOpeningHoursButton.visibility = View.VISIBLE
            val layoutInflater = layoutInflater
            val format: DateFormat = SimpleDateFormat(dateFormat, activeLocale)
            exceptionalOpeningHoursButton.typeface = mMainTypeface
            exceptionDrawable!!.setTint(resources.getColor(R.color.store_details_exceptional_hours_tint))
            exceptionalOpeningHoursButton.setCompoundDrawablesWithIntrinsicBounds(
                exceptionDrawable,
                null,
                null,
                null
            )

            exceptionalOpeningHoursContainer!!.removeAllViews()
            // Each entry is destructured by position into date, open flag, reason and hours; a
            // closed day shows the store-closed text instead of its hours.
            for ((date, isOpen, reason, hours) in store.getExceptionalOpeningHours()) {
                // Inflating with attachToRoot false takes layout params from the container; the
                // row is attached explicitly by addView below.
                val exceptionalHoursView = layoutInflater.inflate(
                    R.layout.exceptional_openinghour,
                    exceptionalOpeningHoursContainer,
                    false
                )
                val dateView = ViewUtils.findViewById<TextView>(exceptionalHoursView, R.id.date)
                dateView.text = format.format(date)
                dateView.typeface = mSecondaryTypeface
                val reasonView =
                    ViewUtils.findViewById<TextView>(exceptionalHoursView, R.id.reason)
                reasonView.text = reason
                reasonView.typeface = mSecondaryTypeface
                val openingTimeView =
                    ViewUtils.findViewById<TextView>(exceptionalHoursView, R.id.hours)
                if (isOpen) {
                    openingTimeView.text = hours
                } else {
                    openingTimeView.text = storeClosedText
                }
                openingTimeView.typeface = mSecondaryTypeface
                exceptionalOpeningHoursContainer!!.addView(exceptionalHoursView)
            }
            exceptionalOpeningHoursButton.setOnClickListener(
                StoreDetailsClickListener(this)
            )
        }

        // One span instance is shared by the phone, website and email texts; besides underlining
        // it sets the link color from resources each time the text is drawn.
        val underlineSpan: UnderlineSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(resources.getColor(R.color.call_to_action_text_link_color))
            }
        }

        // Becomes true if any of the floor, phone, website or email actions is shown; the contact
        // heading appears only then.
        var hasContact = false
        // The floor action needs both a map location for the store from the proxy and the
        // floor_map_visible boolean resource set to true.
        if (shoppingCenterProxy.storeHasLocationInMap(store) &&
            resources.getBoolean(R.bool.floor_map_visible)
        ) {
            floorAction!!.visibility = View.VISIBLE
            val floorString: String =
                FloorNameHelper.getStoreFloorString(
                    store
                )
            val floorText = SpannableString(floorString)
            floorAction!!.setText(floorText)
            floorAction!!.setOnClickListener(LocationClickListener(this))
            hasContact = true
        }
        if (!Strings.isNullOrEmpty(store.phone)) {
            phoneAction.visibility = View.VISIBLE
            val strContent = SpannableString(store.phone)
            // The underline spans the whole text, from 0 to its length, with no span flags.
            strContent.setSpan(underlineSpan, 0, strContent.length, 0)
            phoneAction.setText(strContent)
            // The three contact actions get StoreContactClickListener with different integers and
            // this activity.
            phoneAction.setOnClickListener(StoreContactClickListener(0, this))
            hasContact = true
        }

        if (!Strings.isNullOrEmpty(store.homepage)) {
            websiteAction.visibility = View.VISIBLE
            val strContent = SpannableString(store.homepage)
            strContent.setSpan(underlineSpan, 0, strContent.length, 0)
            websiteAction.setText(strContent)
            websiteAction.setOnClickListener(StoreContactClickListener(1, this))
            hasContact = true
        }

        if (!Strings.isNullOrEmpty(store.email)) {
            emailAction.visibility = View.VISIBLE
            val strContent = SpannableString(store.email)
            strContent.setSpan(underlineSpan, 0, strContent.length, 0)
            emailAction.setText(strContent)
            emailAction.setOnClickListener(StoreContactClickListener(2, this))
            hasContact = true
        }

        if (hasContact) {
            contactView.visibility = View.VISIBLE
            contactView.typeface = mMainTypeface
        }
    }

     /**
      * Catches any Exception thrown while binding, logs it and records it in Crashlytics, so views
      * bound before the failure stay as they are and the activity keeps running. Throwables that
      * are not Exceptions still propagate.
      */
     fun bindStoreSafely() {
        try {
            bindStore()
        } catch (e: Exception) {
            Log.e("Error", "Failed to setup store views")
            e.printStackTrace()
            crashlytics.recordException(e)
        }
    }

    companion object {
        /**
         * Intent extra key read in onCreate; callers must put the store id as a Long under this
         * key.
         */
        const val STORE_ID = "storeId"
    }
}
