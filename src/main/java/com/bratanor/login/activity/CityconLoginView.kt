/*
 * Runs a two-step login flow inside one content frame by swapping a request fragment and a
 * verification fragment. The request fragment is built on first use from the "for personnel"
 * intent extra; the verification fragment is built once with the activity. nextFromLoginRequest
 * moves forward to verification, and didNotReceiveCodeFromLoginVerification returns to the request
 * step. Toolbar home, system back and navigateBack all go through goBack, which reads
 * showingVerification to choose the target.
 */
package com.bratanor.login.activity

import android.os.Bundle
import android.view.MenuItem

import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.hyperinutils.interfaces.PageIndicatorActivity
import com.bratanor.hyperinutils.view.PageIndicatorView
import com.bratanor.login.fragment.CityconLoginRequestFragment
import com.bratanor.login.fragment.CityconLoginVerificationFragment
import com.bratanor.user.activity.CommonUserBrataNorActivity

class CityconLoginView : CommonUserBrataNorActivity(), PageIndicatorActivity {
    /**
     * Set true only by didNotReceiveCodeFromLoginVerification, so it is true while the request
     * step is shown after coming back from verification; nextFromLoginRequest and goBack reset it.
     */
    private var showingVerification: Boolean = false

    /**
     * Lazy, so the intent is read on first use rather than at construction, and the same fragment
     * object is reused by every later replace.
     */
    private val requestFragment: Lazy<CityconLoginRequestFragment> = lazy { CityconLoginRequestFragment.getInstance(intent.getBooleanExtra("for personnel", false))}

    /**
     * One instance for the activity's lifetime, so verification state survives being swapped out
     * and back in.
     */
    private val verificationFragment = CityconLoginVerificationFragment()

    override fun navigateBack() {
        goBack()
    }

    fun goBack() {

        // Example: request, then verification, then "did not receive code" back to request sets
        // the flag; back now shows verification again. From the first request step the flag is
        // false and back leaves the flow.
        if (showingVerification) {
            showingVerification = false

            // Left/right animations mirror the forward transitions so this reads as a backward
            // move.
            supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(com.bratanor.cityconlogin.R.anim.activity_slide_in_left, com.bratanor.cityconlogin.R.anim.activity_slide_out_right)
                    .replace(com.bratanor.cityconlogin.R.id.content_frame, verificationFragment)
                    .commit()

        } else {
            // Leaves login for the main class known to the user proxy.
            NavigationHelper.navigateToHome(this, commonUserProxy.mainClass)
        }
    }


    override fun initSetContentView() {
        setContentView(com.bratanor.cityconlogin.R.layout.login_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added on a fresh start. On recreation a restored verification step is kept, but a restored
        // request fragment is swapped for a new one, as only a new one knows forPersonnel.
        if (supportFragmentManager.findFragmentById(com.bratanor.cityconlogin.R.id.content_frame) !is CityconLoginVerificationFragment) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(com.bratanor.cityconlogin.R.id.content_frame, requestFragment.value)
                    .commit()
        }

        initOverlayToolbar()
    }

    fun nextFromLoginRequest() {
        showingVerification = false
        // Moves the page indicator to its second child for the verification step.
        changeSelection(1)

        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(com.bratanor.cityconlogin.R.anim.activity_slide_in_right, com.bratanor.cityconlogin.R.anim.activity_slide_out_left)
                .replace(com.bratanor.cityconlogin.R.id.content_frame, verificationFragment)
                .commit()
    }

    fun didNotReceiveCodeFromLoginVerification() {
        showingVerification = true

        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(com.bratanor.cityconlogin.R.anim.activity_slide_in_right, com.bratanor.cityconlogin.R.anim.activity_slide_out_left)
                .replace(com.bratanor.cityconlogin.R.id.content_frame, requestFragment.value)
                .commit()
    }


    override fun changeSelection(index: Int) {
        // Looked up on each call; the id must exist in the login_view layout, or findViewById
        // returns null and the call fails.
        val pageIndicatorView = findViewById<PageIndicatorView>(com.bratanor.cityconlogin.R.id.pageViewIndicator)
        pageIndicatorView.setSelectedChild(index)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                goBack()
                return true
            }
        }
        // Only the home button is handled; every other item is reported as not consumed.
        return false
    }

    override fun systemNavigateBack() {
        goBack()
    }

    fun goToMainViewMembershipView(isCommunityFeatureEnabled: Boolean) {

        // With the community feature on, home opens with the "visibleFragment" extra set to
        // "membership"; otherwise the activity just finishes and returns to the previous screen.
        if(isCommunityFeatureEnabled) {
            val extrasBundle = Bundle()
            extrasBundle.putString("visibleFragment", "membership")

            NavigationHelper.navigateToHome(this , commonUserProxy.mainClass, extrasBundle)
        }else
            finish()
    }
}
