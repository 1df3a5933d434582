/*
 * Shows the membership screen in one of two states: a logged-out view with a benefit list and
 * join/sign-in buttons, or a logged-in view with profile entry, member extras, coupon cards and
 * parking. onCreate turns the shopping center's ordered loyalty links into web-view intents for
 * the extras adapter, and onViewCreated attaches that adapter and index-keyed click listeners.
 * onActivityCreated wires LiveData observers; the login observer replays the latest coupon list so
 * coupon card enablement follows login changes. Error events from the view model end in a generic
 * error dialog or a logout with a 401 or 404 code.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.listeners.AddShoppingCenterListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.BecomeOneOfUsActivity
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.adapter.CityconMemberExtraAdapter
import com.bratanor.citycon.community.data.MemberExtraItem
import com.bratanor.citycon.community.databinding.CityconMymembershipLayoutBinding
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.calveLin.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.LocalLink
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.MiscUtils

// Non-loggedin
//Add some benefits with Join Button
//Sign In button, for already members

// Loggedin
// Maintain Parking

class CityconMyMembershipFragment : DefaultBratanorFragment() {

    /**
     * Built on first access through ViewModelInitializer; onCreateView binds it, so it is created
     * there at the latest.
     */
    private val viewModel by lazy(ViewModelInitializer())
    /**
     * Assigned in onCreate and read by the login observer to decide whether the extras container
     * is toggled at all.
     */
    private lateinit var memberExtraLinks: List<LocalLink>
    private lateinit var cityconMemberExtraAdapter: CityconMemberExtraAdapter
    /**
     * Assigned in initialize(), which must have run before UserErrorHandler, the coupons/parking
     * click branches or the login observer use these.
     */
    private lateinit var communityHelper: CommunityHelper
    private lateinit var shoppingCenterProxyInterface:ShoppingCenterProxyInterface

    /**
     * Null until the matching ViewStub is inflated by the coupons observer; kept so a later
     * emission can enable, disable or hide the same card.
     */
    private var firstCouponStub: RelativeLayout? = null
    private var secondCouponStub: RelativeLayout? = null

    override fun initialize() {
        super.initialize()
        communityHelper = CommunityHelper(context!!)
        // The application context must implement CommunicatorInterface, otherwise this cast throws
        // ClassCastException.
        shoppingCenterProxyInterface = ((context!!.getApplicationContext()) as CommunicatorInterface).getShoppingCenterProxy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserRepository.getInstance(this.context!!.applicationContext)

        val shoppingCenterProxy = shoppingCenter
        val links = shoppingCenterProxy.orderedLoyaltyLinks
        memberExtraLinks = links
        val extraItems: MutableList<MemberExtraItem> = ArrayList()
        // Each link becomes one row whose intent opens GenericWebViewActivity with the link URL
        // and title and the menu hidden; no links gives an empty adapter.
        for (link in memberExtraLinks) {
            val intent = Intent(activity, GenericWebViewActivity::class.java)
            intent.putExtra("url", link.linkURL)
            intent.putExtra("menuHidden", true)
            intent.putExtra("title", link.title)
            extraItems.add(MemberExtraItem(link.title, intent))
        }
        // Built here, before any view exists, so onViewCreated only has to attach it.
        cityconMemberExtraAdapter = CityconMemberExtraAdapter(extraItems, ExtraItemClickHandler())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CityconMymembershipLayoutBinding = DataBindingUtil.inflate<CityconMymembershipLayoutBinding>(inflater, R.layout.citycon_mymembership_layout, container, false)
        val view = binding.root
        // A lifecycle owner is needed for LiveData expressions in the layout to update the bound
        // views.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel

        return view
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when the user comes back from the login, profile or join
        // activities this screen starts.
        viewModel.syncUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val memberExtrasRecyclerView = requireView().findViewById<RecyclerView>(R.id.member_extras)
        memberExtrasRecyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.member_extras).adapter = cityconMemberExtraAdapter

        // Dividers
        val itemDecoration = DividerItemDecoration(context!!, LinearLayoutManager.VERTICAL)
        // Replaces the default divider drawable with the app's separator.
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.horizontal_list_separator_drawable, null))
        requireView().findViewById<RecyclerView>(R.id.member_extras).addItemDecoration(itemDecoration)

        // Button Listeners
        requireView().findViewById<Button>(R.id.join).setOnClickListener(MembershipClickListener(0))
        // The index picks the branch in MembershipClickListener: 0 join, 1 sign in, 2 all coupons,
        // 3 profile, 4 parking.
        requireView().findViewById<Button>(R.id.sign_in).setOnClickListener(MembershipClickListener(1))
        requireView().findViewById<TextView>(R.id.coupons_see_all).setOnClickListener(MembershipClickListener(2))

        requireView().findViewById<ConstraintLayout>(R.id.view_profile_container).setOnClickListener(MembershipClickListener(3))
        requireView().findViewById<TextView>(R.id.take_in_use).setOnClickListener(MembershipClickListener(4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Declared as a named object so the login observer can call onChanged directly with the
        // current coupon list.
        val couponsObserver = object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val items = o!! as List<CouponEntity>

                // Only one or two coupons produce cards; any other size, such as 0 or 3, takes the
                // else branch.
                when (items.size) {
                    1 -> {
                        // After the first inflate the ViewStub is gone from the hierarchy, so this
                        // lookup returns null and ?.inflate() is skipped; the card is then found
                        // by its inflated id.
                        requireView().findViewById<ViewStub>(R.id.firstCouponViewStub)?.inflate()
                        firstCouponStub = view?.findViewById(R.id.firstCouponStub)

                        // Reads the login state at the moment coupons arrive. If login changes
                        // later, the login observer reruns this branch.
                        if (viewModel.userIsLoggedIn.value == true) {
                            firstCouponStub?.setEnabled(true)
                            // Index 0 opens coupons[0] in CouponClickListener.
                            firstCouponStub?.setOnClickListener(CouponClickListener(0))
                            requireView().findViewById<View>(R.id.disabled_view).visibility = View.GONE
                        } else {
                            firstCouponStub?.setEnabled(false)
                            requireView().findViewById<View>(R.id.disabled_view).visibility = View.VISIBLE
                            // Moves the overlay above the coupon cards so it covers them while
                            // logged out.
                            requireView().findViewById<View>(R.id.disabled_view).bringToFront()
                        }

                        // Hides a second card left visible by an earlier two-coupon emission.
                        secondCouponStub?.visibility = View.GONE

                        viewModel.handleNonEmptyCoupons()
                    }
                    2 -> {
                        requireView().findViewById<ViewStub>(R.id.firstCouponViewStub)?.inflate()
                        firstCouponStub = view?.findViewById(R.id.firstCouponStub)

                        requireView().findViewById<ViewStub>(R.id.secondCouponViewStub)?.inflate()
                        secondCouponStub = view?.findViewById(R.id.secondCouponStub)
                        secondCouponStub?.visibility = View.VISIBLE

                        if (viewModel.userIsLoggedIn.value == true) {
                            firstCouponStub?.setEnabled(true)
                            secondCouponStub?.setEnabled(true)
                            firstCouponStub?.setOnClickListener(CouponClickListener(1))
                            // Index 1 maps to coupons[0] and index 2 to coupons[1].
                            secondCouponStub?.setOnClickListener(CouponClickListener(2))
                            requireView().findViewById<View>(R.id.disabled_view).visibility = View.GONE
                        } else {
                            firstCouponStub?.setEnabled(false)
                            secondCouponStub?.setEnabled(false)
                            requireView().findViewById<View>(R.id.disabled_view).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.disabled_view).bringToFront()
                        }

                        viewModel.handleNonEmptyCoupons()
                    }
                    else -> viewModel.handleEmptyCoupons()
                }
            }
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for the next view.
        viewModel.latestItems.observe(viewLifecycleOwner, couponsObserver)

        viewModel.userIsLoggedIn.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                // A null value takes the logged-out branch. The coupon list is replayed first so
                // the cards' enabled state and overlay match the new login state.
                val isUserLoggedIn = o as Boolean?
                viewModel.latestItems.value?.let { couponsObserver.onChanged(it) }
                if (isUserLoggedIn == true) {
                    requireView().findViewById<ConstraintLayout>(R.id.login_container).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.benefits_container).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.view_profile_container).visibility = View.VISIBLE

                    // Community Extras
                    if (memberExtraLinks.isNotEmpty())
                        // Both showing and hiding of the extras container happen only when links
                        // exist; with no links it keeps its layout visibility.
                        requireView().findViewById<ConstraintLayout>(R.id.member_extras_container).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.coupons_see_all).visibility = View.VISIBLE

                    // Parking
                    if(shoppingCenterProxyInterface.parkingEnabled){
                        requireView().findViewById<ConstraintLayout>(R.id.parking_benefit_container).visibility = View.VISIBLE
                    }
                    // The parking benefit list is filled even when parking is disabled; the
                    // container then simply stays hidden.
                    val parkingBenefits = resources.getStringArray(R.array.parking_benefits_list)
                    setBenefitsView(parkingBenefits,requireView().findViewById<LinearLayout>(R.id.parking_benefits_view))

                    // The plate is read only when the login state emits, so a user update that
                    // leaves the login value unchanged does not relabel the button.
                    var registerPlate = viewModel.user.value?.registerPlate
                    if(!registerPlate.isNullOrEmpty()){
                        // A stored plate shows the take-in-use label; a null or empty plate shows
                        // the activate-parking label.
                        requireView().findViewById<TextView>(R.id.take_in_use).text=resources.getString(R.string.take_in_use)
                    }
                    else{
                        requireView().findViewById<TextView>(R.id.take_in_use).text=resources.getString(R.string.activate_parking)
                    }
                }
                else {
                    requireView().findViewById<ConstraintLayout>(R.id.login_container).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.benefits_container).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.view_profile_container).visibility = View.GONE

                    // Community Extras
                    if (memberExtraLinks.isNotEmpty())
                        requireView().findViewById<ConstraintLayout>(R.id.member_extras_container).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.coupons_see_all).visibility = View.GONE

                    if(shoppingCenterProxyInterface.parkingEnabled) {
                        requireView().findViewById<ConstraintLayout>(R.id.parking_benefit_container).visibility = View.GONE
                    }

                    val beforeLoginBenefits = resources.getStringArray(R.array.benefits_list)
                    // setBenefitsView clears the layout first, so toggling login several times
                    // does not duplicate rows.
                    setBenefitsView(beforeLoginBenefits,requireView().findViewById<LinearLayout>(R.id.benefits_view))

                }
            }
        })

        // The event payload is a string resource id passed on to ErrorHelper.
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver(GenericErrorHandler()))

        // Code 0 makes UserErrorHandler log out with 401 and code 1, below, with 404.
        viewModel.expiredUserError.observe(viewLifecycleOwner, EventObserver(UserErrorHandler(0)))

        viewModel.deletedUserError.observe(viewLifecycleOwner, EventObserver(UserErrorHandler(1)))
    }
    /**
     * Builds one horizontal row per string: a bullet character padded 12dp on its right, then the
     * benefit text, both top-aligned; an empty array leaves the layout empty.
     */
    private  fun setBenefitsView(benefitList:Array<String>, layout: LinearLayout) {
        layout.removeAllViews()
        for (benefit in benefitList) {
            val singleBenefitLayout = LinearLayout(context)
            singleBenefitLayout.orientation = LinearLayout.HORIZONTAL

            val officialTextView = TextView(context)
            officialTextView.text = "\u25CB"
            officialTextView.gravity=Gravity.TOP
            officialTextView.setPadding(0,0, MiscUtils.dpToPx(context, 12),0)

            val textView = TextView(context)
            textView.text = benefit
            textView.gravity=Gravity.TOP

            singleBenefitLayout.addView(officialTextView)
            singleBenefitLayout.addView(textView)
            layout.addView(singleBenefitLayout)
        }
    }
    /**
     * Launches the web-view intent prepared for this row in onCreate.
     */
    private fun onExtraItemClick(item: MemberExtraItem) {
        startActivity(item.destinationIntent)
    }

    /**
     * Only the coupon id is passed, under the "COUPON" key.
     */
    private fun goToCouponDetailView(couponEntity: CouponEntity) {
        val couponActivity = Intent(activity, MobileBenefitDetailView::class.java)
        couponActivity.putExtra("COUPON", couponEntity.id)
        startActivity(couponActivity)
    }

    /**
     * Gives the adapter a function-type callback that routes row clicks back to this fragment.
     */
    private inner class ExtraItemClickHandler : (MemberExtraItem) -> Unit {
        override fun invoke(item: MemberExtraItem) {
            onExtraItemClick(item)
        }
    }

    /**
     * One listener class serves five buttons; index selects the action, as set in onViewCreated.
     */
    private inner class MembershipClickListener(private val index: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> startActivity(Intent(activity, BecomeOneOfUsActivity::class.java))
                1 -> startActivity(Intent(activity, CityconLoginView::class.java))
                2 -> {
                    // A null intent from the proxy means no screen is opened.
                    val couponsIntent = shoppingCenterProxyInterface.getCouponsIntent(activity)
                            ?: return
                    startActivity(couponsIntent)
                }
                3 -> startActivity(Intent(activity, CityconMyProfile::class.java))
                4 -> {
                    // Blocks repeated taps before opening parking; nothing in this class makes the
                    // button clickable again. Requires the host activity to be CityconMainView.
                    requireView().findViewById<TextView>(R.id.take_in_use).isClickable = false
                    (activity as CityconMainView).showParking()
                }
            }
        }

    }

    /**
     * Index 0 (single card) and index 1 (first of two) both open coupons[0].
     */
    private inner class CouponClickListener internal constructor(private val index: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // Only the second coupon of a pair opens the second item
            val position = if (index == 2) 1 else 0
            goToCouponDetailView(viewModel.coupons[position])
        }
    }

    /**
     * Serves as the initializer for the lazy viewModel delegate.
     */
    private inner class ViewModelInitializer : () -> MyMembershipViewModel {
        override fun invoke(): MyMembershipViewModel {
            // ViewModelProvider returns the instance already stored for this fragment if there is
            // one; the factory runs only when none exists.
            return ViewModelProvider(this@CityconMyMembershipFragment, ViewModelFactory(this)).get(MyMembershipViewModel::class.java)
        }
    }

    private inner class GenericErrorHandler : (Int) -> Unit {
        override fun invoke(errorMessage: Int) {
            ErrorHelper.showGenericError(activity!!, errorMessage)
        }
    }

    /**
     * Always constructs MyMembershipViewModel with the fragment's context, whatever class is
     * requested.
     */
    private inner class ViewModelFactory internal constructor(private val initializer: ViewModelInitializer) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast holds only because MyMembershipViewModel is the one class
            // requested from this factory.
            return MyMembershipViewModel(context!!, AddShoppingCenterListener) as T
        }
    }

    /**
     * code selects the logout status: 0 for an expired user, 1 for a deleted one.
     */
    private inner class UserErrorHandler internal constructor(private val code: Int) : (Boolean) -> Unit {
        override fun invoke(loggedOut: Boolean) {
            // Logs out only when the event carries true; false events are ignored.
            if (loggedOut) communityHelper.logout(if (code == 0) 401 else 404, activity!!)
        }
    }
}
