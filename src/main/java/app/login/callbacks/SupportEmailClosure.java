/*
 * A closure that first moves the login verification fragment to its membership view and then opens
 * a mail composer. The message is addressed to the email it holds, with a subject taken from a
 * string resource.
 */
package app.login.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.util.text.StringHelper;

import com.bratanor.cityconlogin.R;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.login.fragment.CityconLoginVerificationFragment;

public final class SupportEmailClosure<T> implements Closure {
    public final String $newEmail;
    public final CityconLoginVerificationFragment fragment;

    public SupportEmailClosure(CityconLoginVerificationFragment fragment, String str) {
        this.fragment = fragment;
        this.$newEmail = str;
    }

    @Override // com.bratanor.hyperinutils.helpers.Closure
    public void execute(Object obj) {
        CityconLoginVerificationFragment._access$goToMainViewMembership(this.fragment);
        Intent intent = new Intent("android.intent.action.SENDTO");
        // Builds mailto:<address>?subject=<title>. Only the subject is URI-encoded; the address is
        // inserted as given.
        intent.setData(Uri.parse(StringHelper.newBuilder("mailto:").append(this.$newEmail).append("?subject=").append(Uri.encode(this.fragment.getString(R.string.citycon_login_personnel_account_error_email_title))).toString()));
        // If no app can handle SENDTO, the exception is caught and nothing more happens after the
        // navigation already done.
        try {
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
