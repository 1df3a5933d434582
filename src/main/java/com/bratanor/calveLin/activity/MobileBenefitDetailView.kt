/*
 * Shows one coupon's details and lets the signed-in user redeem it with a three-second long press.
 * onCreate reads the coupon id from the intent and observes the repository, so every non-null
 * coupon emitted re-runs setupView to fill the validity text, usage count, image, store and terms.
 * The redeem button swaps in the confirm section; finishing the long press calls redeemCoupon,
 * which needs currentUser to be set. While redeemFinished is false, back navigation is blocked
 * until onRedeemComplete restores it and switches to the used section.
 */
package com.bratanor.calveLin.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.benefit.CouponUserLoadedHandler
import app.benefit.RedeemCompleteHandler
import app.benefit.RedeemResultHandler

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.calveLin.R
import com.bratanor.calveLin.helper.CouponsHelper
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.Listeners.OnLongTouchListener
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.helpers.DownScaleImageIfNeededTransformationHelper
import com.bratanor.hyperinutils.helpers.ImageBlurHandler
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.old.xml.Utils
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.repositories.UserRepository
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Screen class whose setup is split across base-class hooks (initResources, initialize,
 * initSetContentView, loadViews) plus onCreate; fields below are bound in loadViews and filled
 * from the observed coupon.
 */
@Suppress("DEPRECATION")
class MobileBenefitDetailView : BratanorActivity() {

    lateinit var couponRepository: CouponRepository
    lateinit var mUsesLeft: TextView
    lateinit var mValidity: TextView
    private lateinit var mRedeem: Button
    private lateinit var mCouponImage: ImageView
    lateinit var mHowtoUse: TextView
    private lateinit var mHowtoUseDesc: LinearLayout
    lateinit var mCouponTitle: TextView
    lateinit var mStoreName: TextView
    lateinit var mCouponDesc: TextView
    private lateinit var couponRedeemSection: LinearLayout
    private lateinit var mRedeemSection: LinearLayout
    private lateinit var mUsedSection: TextView
    lateinit var mProgressBar: RelativeLayout
    lateinit var couponDateRanges: TextView
    lateinit var mHowtoUseDates: LinearLayout
    lateinit var expandImage: ImageView
    lateinit var exclamation: FrameLayout
    lateinit var couponTerms: TextView
    lateinit var couponTermsSection: LinearLayout
    lateinit var couponTermsHeader: TextView
    private lateinit var confirmRedeem: LinearLayout
    lateinit var cancelRedeem: TextView
    private lateinit var couponDetailSection: LinearLayout
    private lateinit var couponDatesSection: LinearLayout
    lateinit var expandView: FrameLayout
    lateinit var howtoUseDescTextView: TextView

    lateinit var couponsHelper: CouponsHelper
    /**
     * Format template with two arguments, a start date and an end date, used by setupView to build
     * the validity line.
     */
    lateinit var mValid: String
    lateinit var userRepository: UserRepository
    /**
     * Stays null until the first non-null coupon arrives from the observer, so setupView is only
     * called after it is set.
     */
    private var couponEntity: CouponEntity? = null
    var couponId: Long? = null
    /**
     * False only between a finished long press and onRedeemComplete (or an early reset in
     * redeemCoupon); while false, both back paths are ignored.
     */
    var redeemFinished = true
    var currentUser: CommonUserI? = null

    override fun initResources() {
        super.initResources()
        mValid = resources.getString(R.string.coupon_valid)
    }

    override fun initialize() {
        super.initialize()
        logEventName = "LoyaltyClubDetailView"
        couponsHelper = CouponsHelper()
        // Both repositories come from getInstance with the application context rather than the
        // activity.
        couponRepository = CouponRepository.getInstance(applicationContext)
        userRepository = UserRepository.getInstance(applicationContext)
    }

    override fun initSetContentView() {
        setContentView(R.layout.coupon_detail_view)
    }

    override fun loadViews() {
        super.loadViews()
        mRedeem = findViewById(R.id.redeem)
        mUsesLeft = findViewById(R.id.uses_left)
        mValidity = findViewById(R.id.validity)
        mCouponImage = findViewById(R.id.coupon_image)
        mHowtoUse = findViewById(R.id.how_to_use)
        mHowtoUseDesc = findViewById(R.id.how_to_use_desc)
        mCouponTitle = findViewById(R.id.coupon_title)
        mStoreName = findViewById(R.id.store_name)
        mCouponDesc = findViewById(R.id.coupon_desc)
        mUsedSection = findViewById(R.id.used_section)
        mRedeemSection = findViewById(R.id.redeem_section)
        mProgressBar = findViewById(R.id.progressBar)
        couponDateRanges = findViewById(R.id.how_to_use_desc_date_ranges)
        mHowtoUseDates = findViewById(R.id.how_to_use_desc_dates)
        expandImage = findViewById(R.id.expand_img)
        exclamation = findViewById(R.id.exclamation)
        couponTerms = findViewById(R.id.coupon_terms)
        couponTermsSection = findViewById(R.id.coupon_terms_sec)
        couponTermsHeader = findViewById(R.id.coupon_terms_header)
        confirmRedeem = findViewById(R.id.confirm_use)
        cancelRedeem = findViewById(R.id.cancel_redeem)
        couponRedeemSection = findViewById(R.id.benefit_coupon_redeem_sec)
        couponDatesSection = findViewById(R.id.coupon_dates_section)
        couponDetailSection = findViewById(R.id.coupon_detil_sec)
        expandView = findViewById(R.id.expand_view)
        howtoUseDescTextView = findViewById(R.id.how_to_use_desc_textview)
    }

    private fun loadDefaultImage() {
        mCouponImage.setImageResource(R.drawable.im_coupon_placeholder)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(resources.getString(R.string.mobile_benefits_view_title_coupons))

        // getLongExtra returns a non-null Long, so a missing extra gives -1 and the let block
        // below still runs with that id.
        couponId = intent.getLongExtra("COUPON", -1)
        couponId?.let {
            // The observer is bound to this activity's lifecycle, and each emitted coupon triggers
            // a full setupView again, overwriting the texts and visibilities it sets.
            couponRepository.getCoupon(it).observe(this, Observer { coupon ->
                if (coupon != null) {
                    couponEntity = coupon
                    setupView()
                }
            })
        }
        // The user is loaded asynchronously. Until the callback sets currentUser, a finished long
        // press sends no request.
        openCoupon()

        mRedeem.setOnClickListener { redeem() }
        mHowtoUse.setOnClickListener { toggleView(mHowtoUseDesc) }

        expandView.setOnClickListener { toggleView(mHowtoUseDesc) }

        // The 3000 ms threshold matches the 3000 ms colour transition started in onActionDown, so
        // the fill completes as the long press is accepted.
        confirmRedeem.setOnTouchListener(object : OnLongTouchListener(3000L) {

            var confirmRedeemBackgroundColor: ColorDrawable? = null
            // The background is read once when the listener is built, so onActionUp always
            // restores that original drawable.
            var drawable = confirmRedeem.background

            init {
                if (drawable is ColorDrawable) {
                    confirmRedeemBackgroundColor = drawable as ColorDrawable
                }
            }

            override fun onActionDown() {
                // Fades from the original background to the redeem colour while the finger stays
                // down; releasing early calls onActionUp and drops the transition.
                val backgroundColors = arrayOf(confirmRedeemBackgroundColor, ColorDrawable(getResources().getColor(R.color.coupon_redeem_transition_color)))
                val transitionDraw = TransitionDrawable(backgroundColors)
                confirmRedeem.background = transitionDraw
                transitionDraw.startTransition(3000)
            }

            override fun onActionUp() {
                confirmRedeem.background = confirmRedeemBackgroundColor
            }

            override fun onLongTouchFinish() {
                logEvent("CouponRedeemed")
                // Setting this before the request starts blocks back navigation for the whole time
                // the redeem is running.
                redeemFinished = false
                mProgressBar.visibility = View.VISIBLE
                redeemCoupon()
            }
        })
        // Reverses redeem(): hides the how-to-use text and the confirm section, shows the dates
        // and the redeem button again, and resets the white background.
        cancelRedeem.setOnClickListener(View.OnClickListener {
            mHowtoUseDesc.visibility = View.GONE
            couponRedeemSection.visibility = View.GONE
            couponDatesSection.visibility = View.VISIBLE
            mRedeem.visibility = View.VISIBLE
            couponDetailSection.setBackgroundColor(Color.WHITE)
        })
    }

    private fun logEvent(event: String) {
        mFirebaseAnalytics.logEvent(event, Bundle())
    }

    override fun onBackPressed() {
        // Ignores back while a redeem is running, so the screen cannot be left before the result
        // arrives.
        if (!redeemFinished) {
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar up arrow, acts as back, and the event is always
        // reported as handled even when back is blocked.
        if (redeemFinished) {
            super.onBackPressed()
        }
        return true
    }

    fun onRedeemComplete() {
        // Posted to the UI thread so this can be called from any thread; it clears the progress
        // bar, re-enables back and shows the used section instead of the redeem section.
        runOnUiThread {
            mProgressBar.visibility = View.GONE
            redeemFinished = true
            mUsedSection.visibility = View.VISIBLE
            mRedeemSection.visibility = View.GONE
        }
    }

    fun openCoupon() {
        userRepository.getUser(CouponUserLoadedHandler(this))
    }

    private fun redeem() {
        // Only switches the layout into confirmation mode; nothing is sent until the long press on
        // confirmRedeem finishes.
        mHowtoUseDesc.visibility = View.VISIBLE
        couponRedeemSection.visibility = View.VISIBLE
        couponDatesSection.visibility = View.GONE
        mRedeem.visibility = View.GONE
        couponDetailSection.setBackgroundColor(resources.getColor(R.color.coupon_details_used_background_color))
    }

    fun redeemCoupon() {
        // With no user loaded, no request is sent, so redeemFinished is reset and the progress
        // bar hidden at once.
        if (currentUser == null) {
            redeemFinished = true
            mProgressBar.visibility = View.GONE
        }
        // The coupon id is sent as text (the -1 default becomes "-1"), and communityId or
        // userToken being null throws here; redeemFinished stays false until onRedeemComplete
        // runs.
        currentUser?.let { user ->
            couponRepository.redeemCoupon(couponId.toString(), user.communityId!!, user.userToken!!,
                RedeemCompleteHandler(this),
                RedeemResultHandler(this))
        }
    }

    private fun setupView() {
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        val validityDateRanges = couponsHelper.getValidityDateRanges(couponEntity!!)
        // A specific date line is shown only for at most one range and a whole-day validity;
        // several ranges or partial-day validity fall back to the generic check-validity text.
        if (validityDateRanges.size <= 1 && couponEntity!!.validity.validWholeDay) {
            if (!validityDateRanges.isEmpty()) {
                val (from, to) = validityDateRanges[0]
                var startDate = Utils.API_DATE_FORMAT.format(from)
                // A range with no end is treated as a single day, so the start doubles as the end.
                val endDate = to?.let { Utils.API_DATE_FORMAT.format(it) } ?: startDate
                if (startDate == endDate) {
                    // The end date fills the first slot and an empty string the second, then every
                    // hyphen is removed from the result, including any in the template.
                    mValidity.text = String.format(mValid, endDate, "").replace("-", "")
                } else {
                    // Shorten the start date when it shares the year (and month) with the end date
                    val startDateArr = startDate.split(Regex("\\.")).toTypedArray()
                    // Both dates must split into at least three dot-separated parts (index 1 is
                    // the month, index 2 the year), otherwise the index access throws.
                    val endDateArr = endDate.split(Regex("\\.")).toTypedArray()
                    val startYear = startDateArr[2]
                    val startMonth = startDateArr[1]
                    val endYear = endDateArr[2]
                    val endMonth = endDateArr[1]
                    if (startYear.equals(endYear, true)) {
                        // Keeps the start date up to where the year first appears, e.g. "a.b.Y"
                        // becomes "a.b." when both dates share year Y.
                        val startDateWithoutYear = startDate.substring(0, startDate.indexOf(startYear))
                        if (startMonth.equals(endMonth, true)) {
                            // With month and year both shared, this cuts just after the dot before
                            // the month, e.g. a start of "12.m.Y" has ".m" at index 2, so
                            // substring(0, 3) leaves "12.".
                            startDate = startDate.substring(0, startDate.indexOf(".$endMonth") + 1)
                        } else {
                            startDate = startDateWithoutYear
                        }
                    }
                    mValidity.text = String.format(mValid, startDate, endDate)
                }
            } else {
                // An empty range list leaves the validity text unchanged; the coupon id, title and
                // expiration date are printed and recorded as a non-fatal Crashlytics exception.
                val e = Exception("coupons : empty date range exception while parsing dates " +
                        " \n coupon ID:" + couponEntity!!.id + " " +
                        "\n coupon title:" + couponEntity!!.title +
                        " \n expirationDate => " + couponEntity!!.validity.expirationDate)
                e.printStackTrace()
                crashlytics.recordException(e)
            }
        } else {
            mValidity.text = getString(R.string.coupon_check_validity)
        }
        howtoUseDescTextView.text = resources.getString(R.string.offer_coupon_how_to_use_desc)
        // A non-redeemable coupon hides the redeem section entirely; otherwise the "%@"
        // placeholder in the uses string is replaced with the remaining count.
        if (!couponEntity!!.isCouponRedeemable()) {
            mUsedSection.visibility = View.VISIBLE
            mRedeemSection.visibility = View.GONE
        } else {
            val usesLeftString = resources.getString(R.string.coupon_uses)
            mUsesLeft.text = usesLeftString.replace("%@", couponEntity!!.availableUserRedeemCount.toString())
        }
        val screenWidth: Int
        val params: FrameLayout.LayoutParams
        val displayWidth: Int
        val innerWidth: Int
        val couponImageWidth: Int
        val parent = mCouponImage.parent as View
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The image width is the display width minus the parent's horizontal margins and padding,
        // e.g. 1080 minus margins 16+16 and padding 8+8 gives 1032.
        displayWidth = size.x
        // The cast requires the image's parent to sit in a FrameLayout; other layout params throw
        // a ClassCastException.
        params = parent.layoutParams as FrameLayout.LayoutParams
        screenWidth = params.leftMargin + params.rightMargin
        innerWidth = screenWidth + (parent.paddingLeft + parent.paddingRight)
        couponImageWidth = displayWidth - innerWidth
        val imageUrl = couponEntity!!.imageUrl
        if (imageUrl != "") {
            // The image is downscaled to a square bound of couponImageWidth; on success it is then
            // blurred with the same bounds, and on error the placeholder is set again.
            Picasso.with(this).load(imageUrl)
                .placeholder(R.drawable.im_coupon_placeholder)
                .transform(DownScaleImageIfNeededTransformationHelper(couponImageWidth, couponImageWidth))
                .into(mCouponImage, object : Callback {
                    override fun onSuccess() {
                        val blurHandler = ImageBlurHandler(this@MobileBenefitDetailView, mCouponImage, couponImageWidth, couponImageWidth)
                        blurHandler.execute()
                    }

                    override fun onError() {
                        loadDefaultImage()
                    }
                })
        } else {
            mCouponImage.setImageResource(R.drawable.im_coupon_placeholder)
        }
        val fonts = Fonts.fonts(this)
        mUsesLeft.typeface = mBoldTypeface
        mHowtoUse.typeface = fonts.light
        mHowtoUse.paintFlags = mHowtoUse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mCouponTitle.text = couponEntity!!.title
        // An empty store name falls back to the app name.
        if (couponEntity!!.storeName.length > 0) {
            mStoreName.text = couponEntity!!.storeName
        } else {
            mStoreName.text = resources.getString(R.string.app_name)
        }
        mCouponDesc.text = couponEntity!!.description
        couponDateRanges.text = couponsHelper.getValidityText(this, couponEntity!!)
        mHowtoUseDates.visibility = View.VISIBLE
        // Any excluded dates show the warning icon; nothing here hides it again on later calls.
        if (couponEntity!!.validity.excludedDates.size > 0) {
            exclamation.visibility = View.VISIBLE
        }
        // The terms section is only revealed for non-empty terms and is never hidden again by this
        // method.
        if (couponEntity!!.termsAndConditions != "") {
            couponTermsSection.visibility = View.VISIBLE
            couponTerms.text = couponEntity!!.termsAndConditions
            couponTermsHeader.text = resources.getString(R.string.mobile_benefits_terms)
        }
    }

    /**
     * Flips the view between GONE and VISIBLE and sets the expand icon to match the new state; an
     * INVISIBLE view counts as shown and is hidden.
     */
    private fun toggleView(vw: View) {
        if (vw.visibility == View.GONE) {
            expandImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collapse))
            vw.visibility = View.VISIBLE
        } else {
            expandImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_expand))
            vw.visibility = View.GONE
        }
    }
}
