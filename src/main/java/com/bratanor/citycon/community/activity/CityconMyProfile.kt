/*
 * Shows the user's profile: the information fragment fills the content frame, and verification and
 * edit fragments are stacked into the full-screen frame on the back stack. A verification success
 * loads the user through the view model and opens either verification again or the edit fragment,
 * depending on the token. The edit fragment, once shown, becomes the save listener that a later
 * phone verification success is forwarded to. Back presses and the home item unwind the stacked
 * fragments and restore the profile title.
 */
package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CityconProfileInfoFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.PhoneNumberVerificationFragment
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.helpers.MenuHelper
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.user.model.User
import kotlinx.android.synthetic.main.citycon_my_profile.*

class CityconMyProfile : BratanorActivity(), ProfileVerificationFragment.Listener,
    MenuHelper.OnVerificationBackPressedListener, PhoneNumberVerificationFragment.PhoneVerificationListener {

    // Created on first access. The factory ignores the requested class and builds a
    // MyProfileViewModel from shoppingCenter and the application, and ViewModelProvider returns
    // the same instance while this activity's store lives.
    private val viewModelLazy: Lazy<MyProfileViewModel> = lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return MyProfileViewModel(
                    shoppingCenter, application
                ) as T
            }
        }).get(MyProfileViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.community_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The helper is rewired on every selection so it acts on the full-screen frame, where the
        // verification and edit fragments live.
        mMenuHelper.parentActivity = this
        mMenuHelper.fragmentManager = mFragmentManager
        mMenuHelper.frameId = R.id.full
        mMenuHelper.listener = this
        if (item.itemId == android.R.id.home) {
            val toolBarTitle = getToolBarTitle()
            toolBarTitle.text = mProfilePageTitle
        }
        // Falls back to the default handling when the helper does not consume the item.
        return mMenuHelper.handleOnOptionsItemSelected(item) || super.onOptionsItemSelected(
            item
        )
    }

    override fun initialize() {
        super.initialize()
        mMenuHelper = MenuHelper(this)
    }

    override fun initResources() {
        super.initResources()
        // initToolbar in onCreate reads this title, so it must be assigned before that call.
        mProfilePageTitle = getString(R.string.community_register_title)
    }

    /**
     * Initialise View
     */
    override fun initSetContentView() {
        setContentView(R.layout.citycon_my_profile)
    }

    override fun onPhoneVerificationSuccess(onPhoneVerificationCompletion: Closure<Void>) {
        changeToolbarTitle()
        // profileSaveListener is assigned only in openEditProfileView, so the edit fragment must
        // have been shown first; otherwise the lateinit access throws.
        profileSaveListener.onProfileSave(onPhoneVerificationCompletion)
    }

    /**
     * Sets the title, shows the profile information fragment and opens the permissions screen
     * from its button
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(mProfilePageTitle, true)
        cityconProfileInfoFragment = CityconProfileInfoFragment()
        mFragmentManager.beginTransaction()
            .replace(R.id.content_frame, cityconProfileInfoFragment).commit()
        permissions_button.setOnClickListener {
            val intent = Intent(this@CityconMyProfile, CityconProfilePermissions::class.java)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        if (mFragmentManager.backStackEntryCount > 0) {
            var mFragmentTag = mFragmentManager.getBackStackEntryAt(mFragmentManager.backStackEntryCount - 1)
            // The literal equals the name openVerifyProfile gives its back stack entry, so a
            // verification fragment on top resets the title.
            if (mFragmentTag.name == "com.bratanor.citycon.community.fragment.ProfileVerificationFragment") {
                changeToolbarTitle()
            }
            // Example: the stack [verification, edit] has two entries, and the one below the top
            // is the verification entry. Popping inclusive to its id removes both at once and
            // returns to the information fragment.
            if (mFragmentManager.backStackEntryCount >= 2) {
                mFragmentTag = mFragmentManager.getBackStackEntryAt(mFragmentManager.backStackEntryCount - 2)
                if (mFragmentTag.name == "com.bratanor.citycon.community.fragment.ProfileVerificationFragment") {
                    mFragmentTag = mFragmentManager.getBackStackEntryAt(mFragmentManager.backStackEntryCount - 2)
                    mFragmentManager.popBackStack(mFragmentTag.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    return
                }
            }
            // Any other case pops a single entry, such as an edit fragment opened for a user who
            // already had a token.
            changeToolbarTitle()
            mFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun changeToolbarTitle() {
        mToolbarTitle.text = mProfilePageTitle
    }

    override fun manageFragment() {

    }
    // Called by the verification fragment on success, which leads into the token check of
    // openEditProfileView.
    override fun onVerificationSuccess() {
        openEditProfileView()
        changeToolbarTitle()
    }

    fun openEditProfileView() {
        // A user without a token must verify first; with a token the edit screen opens.
        // The user arrives on a background coroutine; fragments are made and shown on the UI thread.
        viewModelLazy.value.getUser { user: User ->
            runOnUiThread {
                if (user.userToken.isNullOrEmpty()) {
                    openVerifyProfile()
                } else {
                    val communityEditFragment = CommunityEditFragment()
                    // This assignment is what lets onPhoneVerificationSuccess reach the edit
                    // fragment.
                    profileSaveListener = communityEditFragment
                    // The back stack entry is unnamed, so onBackPressed never takes it for the
                    // verification entry.
                    mFragmentManager.beginTransaction().replace(
                        R.id.full,
                        communityEditFragment
                    ).addToBackStack(null).commit()
                }
            }
        }
    }

    private fun openVerifyProfile() {
        val profileVerificationFragment = ProfileVerificationFragment()
        profileVerificationFragment.setListener(this)
        // The fragment is added on top rather than replacing, and its entry is named with the
        // class name that onBackPressed compares against.
        mFragmentManager.beginTransaction().add(
            R.id.full,
            profileVerificationFragment
        ).addToBackStack(ProfileVerificationFragment::class.java.name).commit()
    }

    /**
     * Asked to save the profile once the phone number has been verified
     */
    interface ProfileSaveListener {
        fun onProfileSave(onPhoneVerificationCompletion: Closure<Void>)
    }

    // Holds the last edit fragment shown. It stays unset until a user with a token reaches
    // openEditProfileView.
    private lateinit var profileSaveListener: ProfileSaveListener
    lateinit var cityconProfileInfoFragment: CityconProfileInfoFragment
    lateinit var mMenuHelper: MenuHelper
    lateinit var mProfilePageTitle: String
}
