/*
 * Shows the community user's profile in a data-bound layout backed by a MyProfileViewModel that it
 * shares with the host activity. initialize builds the view model, the helper and the bold
 * typeface. onCreateView binds the view model, and onViewCreated styles the labels and wires the
 * edit icon to the host CityconMyProfile. onResume asks the view model to sync the user, and error
 * events from the view model either show a generic error or log the user out.
 */
package com.bratanor.citycon.community.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.databinding.CityconMyProfileInfoFragmentBinding
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.calveLin.helper.CalveLinHelper
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper

class CityconProfileInfoFragment : DefaultBratanorFragment() {
    lateinit var viewModel: MyProfileViewModel
    private lateinit var communityHelper: CommunityHelper
    /**
     * Set only when the host activity is a CityconMyProfile; otherwise it stays null and the edit
     * icon does nothing.
     */
    private var myProfile: CityconMyProfile? = null
    private lateinit var boldTypeFace :Typeface
    lateinit var profileSaveListener: CityconMyProfile.ProfileSaveListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CityconMyProfile) {
            this.myProfile = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CityconMyProfileInfoFragmentBinding>(inflater, R.layout.citycon_my_profile_info_fragment, container, false)
        // Lets LiveData expressions in the layout observe and refresh, tied to this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        // viewModel is lateinit, so initialize must have run before this point or the access
        // throws UninitializedPropertyAccessException.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun initialize() {
        super.initialize()
        val activity: FragmentActivity = activity ?: throw Exception ("Invalid Activity")

        // The model is scoped to the activity: the factory runs only when the activity holds no
        // MyProfileViewModel yet, so other fragments of the same activity get the same instance.
        viewModel = ViewModelProviders.of(activity,
                object: ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(aClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return MyProfileViewModel(
                                shoppingCenter,
                                activity.application
                        ) as T
                    }
                }).get(MyProfileViewModel::class.java)

        with (context!!) {
            CommunityProxy.getInstance(this)
            communityHelper = CommunityHelper(this)
            // The font asset path comes from a string resource. The typeface is applied in
            // onViewCreated, so onViewCreated must run after this.
            boldTypeFace =  Typeface.createFromAsset(this.assets,resources.getString(R.string.bold_font))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user each time the fragment resumes.
        viewModel.syncUser()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // not duplicated when the view is recreated.
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver {
            ErrorHelper.showGenericError(activity!!, it)
        })

        // Session expired: log out with code 401
        viewModel.expiredUserError.observe(viewLifecycleOwner, EventObserver {
            // Logs out only when the event carries true.
            if (it)
                communityHelper.logout(401, activity!!)
        })

        // User deleted: log out with code 404
        viewModel.deletedUserError.observe(viewLifecycleOwner, EventObserver {
            if (it)
                communityHelper.logout(404, activity!!)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileSaveListener= CommunityEditFragment()

        val userName = requireView().findViewById<TextView>(R.id.user_name)
        userName.setTypeface(boldTypeFace)

        val birthYear = requireView().findViewById<TextView>(R.id.birth_year)
        birthYear.setTypeface(boldTypeFace)

        val postalCode = requireView().findViewById<TextView>(R.id.postal_code)
        postalCode.setTypeface(boldTypeFace)



        val editProfile = requireView().findViewById<ImageView>(R.id.edit_icon)
        editProfile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                myProfile?.openEditProfileView()
            }
        })
        val birthLbl = requireView().findViewById<TextView>(R.id.birth_year_lbl)

        // CalveLinHelper chooses the birth label text for this shopping center, so the layout does
        // not fix it.
        birthLbl.text= CalveLinHelper.getBirthFieldName(context!!,shoppingCenter)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
