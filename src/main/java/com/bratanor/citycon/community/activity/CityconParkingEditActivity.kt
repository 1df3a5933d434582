/*
 * Puts parking plate editing behind a token check. The plate type extra configures a
 * ParkingEditFragment, and each communityUser value from the view model swaps the content frame
 * between that fragment and a verification fragment, depending on whether the user has a token. A
 * verification success shows the edit fragment directly, without waiting for a new user value.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment
import com.bratanor.citycon.community.viewmodels.CityconParkingViewModel
import com.bratanor.user.model.User

class CityconParkingEditActivity : BratanorActivity(), ProfileVerificationFragment.Listener {

    companion object {
        const val REGISTER_PLATE_TYPE = "register plate type"
    }

    /**
     * Created lazily on first access in onCreate; the provider returns the same instance for this
     * activity's store.
     */
    private val viewModelLazy: Lazy<CityconParkingViewModel> = lazy {
        ViewModelProviders.of(this).get(CityconParkingViewModel::class.java)
    }

    private lateinit var profileVerificationFragment: ProfileVerificationFragment
    private lateinit var parkingEditFragment: ParkingEditFragment
    private var registerPlateType: String? = null

    /**
     * Initialise View of the Activity
     */
    override fun initSetContentView() {
        setContentView(R.layout.generic_view)
    }

    /**
     * Reads the register plate type from the extras and shows [ParkingEditFragment].
     * In case the user has no token, it shows [ProfileVerificationFragment] to verify it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        initToolbar("Parking")
        if (extras != null) {
            registerPlateType = extras.getString(REGISTER_PLATE_TYPE)
        } else {
            // finish() does not end onCreate, so the rest still runs with registerPlateType left
            // null.
            finish()
        }
        if (!::parkingEditFragment.isInitialized) {
            parkingEditFragment = ParkingEditFragment.getInstance(registerPlateType)
        }
        // Runs for each user value while the activity is at least started. The verification
        // fragment is made once and reused across values.
        viewModelLazy.value.communityUser.observe(this, Observer<User> { user ->
            if (user.userToken.isNullOrEmpty()) {
                if (::profileVerificationFragment.isInitialized.not()) {
                    profileVerificationFragment = ProfileVerificationFragment()
                    profileVerificationFragment.setListener(this)
                }
                mFragmentManager.beginTransaction().replace(
                    R.id.content_frame,
                    profileVerificationFragment
                ).commit()
            } else {
                // Unlike the verification branch, this commit does not throw if state was already
                // saved, though the change may then be lost on restore.
                mFragmentManager.beginTransaction().replace(
                    R.id.content_frame,
                    parkingEditFragment
                ).commitAllowingStateLoss()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home pops one back stack entry when there is one; with none, the default handling
            // runs.
            if (mFragmentManager.backStackEntryCount > 0) {
                mFragmentManager.popBackStack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onVerificationSuccess() {
        val transaction = mFragmentManager.beginTransaction()
        // parkingEditFragment is made in onCreate, so it is initialised by the time verification
        // reports success.
        transaction.replace(R.id.content_frame, parkingEditFragment).commit()
    }

}
