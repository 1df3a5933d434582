/*
 * Shows the terms-of-service step of registration, using a ProfileFormViewModel shared with the
 * hosting activity. onCreateView inflates the data-bound layout and attaches that view model.
 * onViewCreated fills in the age text and sends register clicks to MyMembership. onActivityCreated
 * then observes the view model to enable the register button, wire the privacy-policy link and
 * show errors. The register button and privacy link are looked up with requireView, so the
 * observers only work while the view exists.
 */
package com.bratanor.citycon.community.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.community.listeners.TermsIntentClickListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.databinding.RegisterTermsOfServiceBinding
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericError
import com.bratanor.user.helper.UserDocumentsHelper
import com.bratanor.user.model.UserDocumentEntity

class TermsAndConditionsFragment : DefaultBratanorFragment() {

    // region DI

    private val documentsHelper: UserDocumentsHelper by lazy { UserDocumentsHelper() }
    //endregion

    //region lazy
    private val viewModel: ProfileFormViewModel by lazy {
        // The view model is scoped to the activity, so this fragment shares one instance with the
        // activity's other screens. It throws if first read before the fragment is attached.
        ViewModelProviders.of(activity ?: throw Exception("Invalid Activity")).get(ProfileFormViewModel::class.java)
    }
    //endregion

    //region Populating

    private fun setupLoyaltyItems(it: List<UserDocumentEntity>) {
        // Only the first document of this type is used; any later ones are ignored. An empty list
        // gives null, so the link stays without a click handler.
        val titleAndUri =
            it.firstOrNull { it.type == "MOBILE_LOYALTY_TERMS_AND_PRIVACY" }
        // Only wire the privacy policy link when the matching document exists
        titleAndUri?.let {
            // The title part is discarded; only the intent is handed to the click listener.
            val (_, intent: Intent) = documentsHelper.getUserDocumentTitleAndIntent(activity!!, it)                                                /*----------------------TERM AND CONDS.PP----------------------*/
            requireView().findViewById<TextView>(R.id.privacy_policy).setOnClickListener(TermsIntentClickListener(intent, this))
        }
    }
    //endregion

    //region lifecycle
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // requireView is not reached after that.
        viewModel.profileDataCompleted.observe(viewLifecycleOwner, Observer {
            // Both null and false disable the button; only true enables it.
            requireView().findViewById<Button>(R.id.register_btn).isEnabled = it == true
        })
        viewModel.loyaltyDocuments.observe(viewLifecycleOwner, Observer {
            setupLoyaltyItems(it)
        })

        viewModel.genericError.observe(viewLifecycleOwner, EventObserver {
            showGenericError(activity!!, it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: RegisterTermsOfServiceBinding = DataBindingUtil.inflate(inflater, R.layout.register_terms_of_service, container, false)
        val root: View = binding.root
        // A lifecycle owner is needed so that LiveData used in the layout's binding expressions
        // updates the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return root
    }

    /*
    ----------------------Age limit txt----------------------    */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The age limit is turned into a string before formatting. For example, 18 becomes "18" in
        // the over_age text.
        view.findViewById<TextView>(R.id.age_check).text = String.format(resources.getString(R.string.over_age), "${shoppingCenter.options.ageLimit}")

        /*
        ----------------------Register button moves on to the next membership step----------------------     */
        view.findViewById<Button>(R.id.register_btn).setOnClickListener {
            (activity as MyMembership).nextFromTermsAndConditions()
        }
    }

    /**
     * Only calls the superclass; the view-bound observers are already removed by their lifecycle
     * owner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
