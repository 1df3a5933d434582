/*
 * Runs a four-page membership signup: profile form, terms, phone confirm, then registration
 * verification. The next-methods swap fragments in one content frame and push each onto the back
 * stack. currentPage keeps the page indicator in step with whichever fragment is shown.
 * fromRegisterVerification marks a side trip from verification back to phone confirm. Once page 3
 * is reached outside that side trip, back and up both go home instead of stepping back. Both
 * fields survive recreation through the saved-state bundle.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.PhoneConfirmFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.fragment.RegisterVerificationFragment
import com.bratanor.citycon.community.fragment.TermsAndConditionsFragment
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.hyperinutils.interfaces.PageIndicatorActivity
import com.bratanor.hyperinutils.view.PageIndicatorView
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.repositories.UserRepository

class MyMembership : BratanorActivity(), PageIndicatorActivity {

    private lateinit var profileFormFragment: ProfileFormFragment
    private lateinit var registerVerificationFragment: RegisterVerificationFragment

    /**
     * Page-indicator index from 0 to 3 (form, terms, phone confirm, verification). Up navigation
     * lowers it by one, and page 3 triggers the jump home.
     */
    private var currentPage: Int = 0
    /**
     * True while phone confirm is shown as a side trip over verification. It stops page 3 from
     * sending the user home, and it stops up navigation from lowering the page.
     */
    private var fromRegisterVerification = false

    /**
     * Created once, so every trip from the form reuses this same terms instance.
     */
    private val termsAndConditionsFragment: TermsAndConditionsFragment = TermsAndConditionsFragment()

    private val profileFormViewModel: ProfileFormViewModel by lazy {
        ViewModelProviders.of(this).get(ProfileFormViewModel::class.java)
    }

    private val userRepository: UserRepository by lazy {
        UserRepository.getInstance(this@MyMembership.applicationContext)
    }

    override fun changeSelection(index: Int) {
        currentPage = index
        val pageIndicator = findViewById<PageIndicatorView>(R.id.pageViewIndicator)
        pageIndicator.setSelectedChild(index)
    }

    /**
     * Pushes phone confirm over verification without touching currentPage, so it stays 3. The flag
     * is set before the user lookup, so back presses in the meantime already count as the side
     * trip.
     */
    fun didNotReceiveFromRegisterVerification() {
        fromRegisterVerification = true

        userRepository.getUser { nonNullUser ->
            val fragment = PhoneConfirmFragment.newInstance(nonNullUser, false)
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,
                    R.anim.activity_slide_in_left, R.anim.activity_slide_out_right
                )
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null).commit()
        }
    }

    override fun initSetContentView() = setContentView(R.layout.register_profile)

    override fun initialize() {
        super.initialize()
        setAnimBackTransition(
            R.anim.activity_slide_in_left, R.anim.activity_slide_out_right
        )
    }

    /**
     * On page 3 outside the side trip, this goes home and skips the normal back step.
     */
    override fun navigateBack() {
        if (!navigateHomeIfDone())
            super.navigateBack()
    }

    /**
     * The tag lets onCreate find this fragment again after the activity is recreated.
     */
    fun nextFromPhoneConfirm() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,
                        R.anim.activity_slide_in_left, R.anim.activity_slide_out_right
                )
                .replace(R.id.content_frame, getRegisterVerificationFragment(), "register_verification")
                .addToBackStack(null).commit()
        changeSelection(3)
    }

    /**
     * Ends the side trip: the existing verification fragment sends a new request, then popping the
     * phone-confirm entry reveals it again.
     */
    fun nextFromPhoneConfirmPhoneNotEditable() {
        getRegisterVerificationFragment().sendVerificationRequest()
        supportFragmentManager.popBackStack()
        fromRegisterVerification = false
    }

    fun nextFromProfileForm() {
        KeyboardHelper.forceHideKeyboard(this)
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,
            R.anim.activity_slide_in_left, R.anim.activity_slide_out_right
        )
            .replace(R.id.content_frame, termsAndConditionsFragment)
            .addToBackStack(null).commit()
        changeSelection(1)
    }

    fun nextFromTermsAndConditions() {
        // The `!!` throws if the view model has no user yet. The flag true here differs from the
        // false passed on the side trip.
        val nextFragment = PhoneConfirmFragment.newInstance(profileFormViewModel.communityUser.value!!, true)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,
                R.anim.activity_slide_in_left, R.anim.activity_slide_out_right
            )
            .replace(R.id.content_frame, nextFragment)
            .addToBackStack(null).commit()
        changeSelection(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOverlayToolbar()

        val extras = intent.extras
        // Two entry modes. Normally the flow starts at the profile form; with the
        // pending-confirmation extra it opens straight at verification.
        if (!intent.getBooleanExtra("Registration Confirmation Pending", false)) {
            if (extras != null) {
                // Throws if the extras lack a user of type CommunityUserI.
                val nonNullUser = extras.get("user") as CommunityUserI
                if (!::profileFormFragment.isInitialized) {
                    profileFormFragment = ProfileFormFragment.newInstance(nonNullUser)
                }
            } else {
                // Without extras there is no user to edit, so the activity closes at once.
                finish()
                return
            }

            // After recreation the fragment manager restores the shown fragments itself, so adding
            // again would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, profileFormFragment)
                        .commit()
            }
        } else {
            if (!::registerVerificationFragment.isInitialized) {
                this@MyMembership.registerVerificationFragment = RegisterVerificationFragment.newInstance(false)
            }
            // Page 3 with the flag false means the first back or up press goes home.
            this@MyMembership.changeSelection(3)
            if (savedInstanceState == null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content_frame, getRegisterVerificationFragment(), "register_verification")
                    .commit()
            }
        }

        // Restored values override the page chosen above. For example, a saved page 2 wins over
        // the 3 set for pending confirmation.
        if (savedInstanceState != null) {
            fromRegisterVerification = savedInstanceState.getBoolean("fromRegisterVerification", false)
            changeSelection(savedInstanceState.getInt("currentPage", currentPage))
            // The restored verification fragment, not a fresh unattached one, takes later requests.
            (supportFragmentManager.findFragmentByTag("register_verification") as? RegisterVerificationFragment)
                ?.let { registerVerificationFragment = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPage", currentPage)
        outState.putBoolean("fromRegisterVerification", fromRegisterVerification)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Example: on terms (page 1), up pops back to the form and sets page 0. When
                // popping ends the side trip, the page stays 3 and only the flag clears.
                if (!navigateHomeIfDone())
                    if (mFragmentManager.backStackEntryCount > 0) {
                        mFragmentManager.popBackStack()
                        if (fromRegisterVerification) {
                            fromRegisterVerification = false
                        } else {
                            changeSelection(currentPage - 1)
                        }
                    } else {
                        // With nothing on the stack, up behaves like the system back press.
                        this@MyMembership.onBackPressed()
                    }
                return true
            }
            else -> return false
        }
    }

    override fun systemNavigateBack() {
        if (!navigateHomeIfDone())
            super.systemNavigateBack()
    }

    /**
     * Falls back to a default instance when neither onCreate nor state restore assigned one, as on
     * the normal path before phone confirm advances.
     */
    fun getRegisterVerificationFragment(): RegisterVerificationFragment {
        if (!::registerVerificationFragment.isInitialized) {
            registerVerificationFragment = RegisterVerificationFragment()
        }
        return registerVerificationFragment
    }

    private fun navigateHomeIfDone(): Boolean {
        // Example: currentPage 3 with the flag false goes home with "latest" visible and returns
        // true, so callers skip their own back handling.
        if (currentPage == 3 &&
                !fromRegisterVerification) {
            val oBundle = Bundle()
            oBundle.putString("visibleFragment", "latest")
            NavigationHelper.navigateToHome(
                this,
                    CityconMainView::class.java,
                oBundle
            )
            return true
        }
        return false
    }
}
