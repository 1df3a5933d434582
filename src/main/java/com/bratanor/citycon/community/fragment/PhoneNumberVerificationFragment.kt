package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bratanor.calveLin.models.UIErrorEntity.Companion.showGenericError
import com.bratanor.calveLin.models.UIErrorEntity.Companion.toPhoneVerificationCodeUIErrorEntity
import com.bratanor.calveLin.models.UIErrorEntity.Companion.toPhoneVerificationUIErrorEntity
import com.bratanor.calveLin.repositories.CalveLinUserRepository
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

/**
 * Second step of a phone number change in the profile: the code sent to the new number is
 * checked against the user's current number (`phonenumberverification`); on success the host,
 * a PhoneVerificationListener, saves the profile and calls the closure back, which enables the
 * send button again. The code can be sent again to the new number.
 */
class PhoneNumberVerificationFragment : Fragment() {

    interface PhoneVerificationListener {
        fun onPhoneVerificationSuccess(onPhoneVerificationCompletion: Closure<Void>)
    }

    companion object {
        private const val NEW_PHONE_NUMBER = "newPhoneNumber"

        fun create(phone: String): PhoneNumberVerificationFragment {
            return PhoneNumberVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString(NEW_PHONE_NUMBER, phone)
                }
            }
        }
    }

    private lateinit var phoneVerificationRepository: CalveLinUserRepository
    private lateinit var userRepository: UserRepository
    private lateinit var sendButton: Button
    private lateinit var progressView: View
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneVerificationRepository = CalveLinUserRepository.getInstance(requireActivity().applicationContext)
        userRepository = UserRepository.getInstance(requireActivity().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.phone_number_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newPhoneNumber = requireArguments().getString(NEW_PHONE_NUMBER)!!
        sendButton = view.findViewById(R.id.ok)
        progressView = view.findViewById(R.id.progress)

        val help = view.findViewById<TextView>(R.id.pin_code_help)
        help.text = help.text.toString().replace("%@", newPhoneNumber)

        userRepository.user.observe(viewLifecycleOwner, Observer { user = it })

        view.findViewById<Button>(R.id.get_new_pin).setOnClickListener {
            progressView.visibility = View.VISIBLE
            phoneVerificationRepository.sendPhoneVerificationCodeRequest(user!!.phoneNumber!!, newPhoneNumber, {
                progressView.visibility = View.GONE
            }, {
                progressView.visibility = View.GONE
                it.toPhoneVerificationCodeUIErrorEntity(requireActivity()).showGenericError(requireActivity())
            })
        }

        sendButton.setOnClickListener {
            val code = view.findViewById<EditText>(R.id.pin_edit).text.toString()
            if (code.isNotEmpty()) {
                sendButton.isEnabled = false
                progressView.visibility = View.VISIBLE
                phoneVerificationRepository.sendPhoneVerificationRequest(code, user!!.phoneNumber!!, {
                    progressView.visibility = View.GONE
                    (activity as? PhoneVerificationListener)?.onPhoneVerificationSuccess(Closure { sendButton.isEnabled = true })
                }, {
                    progressView.visibility = View.GONE
                    sendButton.isEnabled = true
                    it.toPhoneVerificationUIErrorEntity(requireActivity()).showGenericError(requireActivity())
                })
            }
        }
    }
}
