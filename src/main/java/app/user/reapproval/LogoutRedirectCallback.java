/*
 * When executed, removes the stored user through the activity's view model, then starts the login
 * intro activity that the activity's proxy names. It adds an extra flag value to the intent before
 * starting it.
 */
package app.user.reapproval;

import android.content.Intent;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.user.activity.CommonUserBrataNorActivity;
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity;

public final class LogoutRedirectCallback implements Closure<Void> {
    public final ReApprovalTermsOfServiceActivity activity;

    public LogoutRedirectCallback(ReApprovalTermsOfServiceActivity reApprovalTermsOfServiceActivity) {
        this.activity = reApprovalTermsOfServiceActivity;
    }

    @Override // com.bratanor.hyperinutils.helpers.Closure
    public void execute(Void obj) {
        this.activity.getViewModel().removeUser();
        CommonUserBrataNorActivity commonUserBrataNorActivity = this.activity;
        // The target class comes from commonUserProxy, which is read through the activity's
        // CommonUserBrataNorActivity type.
        Intent intent = new Intent(commonUserBrataNorActivity, commonUserBrataNorActivity.commonUserProxy.getLoginIntroActivity());
        intent.addFlags(67108864);
        this.activity.startActivity(intent);
    }
}
