/*
 * Sends a phone verification code when the attached button is clicked. The phone number comes from
 * the captured User, while the code and all views come from the owner's enclosing fragment,
 * reached as owner.this$0. The progress view is shown before the request, and both repository
 * callbacks hide it again; only the failure callback also shows an error.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.PhoneVerificationActions;
import com.bratanor.calveLin.models.UIErrorEntity;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Called when clicked the button assigned to a phone verification code input
 */
public class PhoneCodeClickListener implements View.OnClickListener {
  public final PhoneVerificationActions owner;
  public final User user;

  public PhoneCodeClickListener(PhoneVerificationActions owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  /**
   * Sends a service call with the phone verification number and calls the successCb and errorCb 
   * based on it's result
   */
  @Override
  public void onClick(View v) {
      // Shown before the call so progress stays visible until one of the callbacks hides it.
      owner.this$0.progressView.setVisibility(View.VISIBLE);
      // The code is read from the fragment at click time, so it reflects whatever value the
      // fragment holds at that moment.
      owner.this$0.phoneVerificationRepository.sendPhoneVerificationCodeRequest(
        user.getPhoneNumber(),
        PhoneCodeClickListener.this.owner.this$0.verificationCode,
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            owner.this$0.progressView.setVisibility(View.GONE);
            // A Kotlin Function0<Unit> must return a value, and Unit.INSTANCE is that value.
            return Unit.INSTANCE;
          }
        },
        new Function1<ApiErrorEntity, Unit>() {
          @Override
          public Unit invoke(ApiErrorEntity apiErrorEntity) {
            owner.this$0.progressView.setVisibility(View.GONE);
            // The ApiErrorEntity is converted into a code-specific UI error using the activity,
            // then shown as a generic error.
            UIErrorEntity.showGenericError(
                UIErrorEntity.toPhoneVerificationCodeUIErrorEntity(apiErrorEntity,
                    owner.this$0.getActivity()),
                owner.this$0.getActivity());
            return Unit.INSTANCE;
          }
        });
  }

}
