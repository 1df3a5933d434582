package com.bratanor.user.activity

import android.content.Intent
import android.os.Bundle
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy

/**
 * Base of the screens of the user modules: gives them the app's common-user proxy and sends the
 * user on when a request answered that the session expired, the user was deleted or the terms
 * must be approved again.
 */
abstract class CommonUserBrataNorActivity : DefaultBratanorActivity() {

    enum class LoginStatus { EXPIRED, DELETED_USER, TO_BE_APPROVED }

    lateinit var commonUserProxy: CommonUserProxy<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        commonUserProxy = DefaultCommonUserProxy.getInstance(applicationContext).commonUserProxy
        super.onCreate(savedInstanceState)
    }

    override fun initToolbar(title: String?, hasBackButton: Boolean, expanded: Boolean) {
        super.initToolbar(title, hasBackButton, expanded)
    }

    fun goToLoginWithStatus(status: LoginStatus) {
        when (status) {
            LoginStatus.EXPIRED -> commonUserProxy.handleExpiredUserFailure(this)
            LoginStatus.DELETED_USER -> commonUserProxy.handleDeletedUserFailure(this)
            LoginStatus.TO_BE_APPROVED -> startActivity(Intent(this, ReApprovalTermsOfServiceActivity::class.java))
        }
    }
}
