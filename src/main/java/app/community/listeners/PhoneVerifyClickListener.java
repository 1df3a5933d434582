/*
 * Validates the phone form and, when it is valid, sends a verification request built from the
 * country code field and the captured User's phone number. All views and the repository belong to
 * the owner's enclosing fragment, reached as owner.this$0. The send button is disabled for the
 * duration of the request. On failure it is re-enabled at once. On success, the host activity
 * receives an EnableButtonClosure so that it can re-enable the button later.
 */
package app.community.listeners;

import android.view.View;

import com.bratanor.citycon.community.fragment.PhoneNumberVerificationFragment;
import com.bratanor.citycon.community.fragment.PhoneVerificationActions;
import com.bratanor.calveLin.models.UIErrorEntity;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.user.model.User;
import com.bratanor.user.model.UserDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Used to handle clicking the 'sendButton' button
 */
public class PhoneVerifyClickListener implements View.OnClickListener {

  public final PhoneVerificationActions owner;
  public final User user;

  public PhoneVerifyClickListener(PhoneVerificationActions owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  /**
   * When clicking the button call the service and specify the country code and phone number. 
   * On success, call the phone number verification callback, on fail show a generic error.
   */
  @Override
  public void onClick(View v) {
    // Set before validation, so the fragment counts the form as submitted even when it turns out
    // invalid.
    owner.this$0.formSubmitted = true;

    // Invalid input sends no request and only updates the two error views.
    if (!owner.this$0.formValidator.allFieldsValid) {
      owner.this$0.setVisibility(
          owner.this$0.primaryErrorView,
          owner.this$0.secondaryErrorView,
          false);
    } else {
      // Disabling the button before the request blocks repeated taps until one of the callbacks
      // runs.
      owner.this$0.sendButton.setEnabled(false);
      owner.this$0.progressView.setVisibility(View.VISIBLE);
      owner.this$0.phoneVerificationRepository.sendPhoneVerificationRequest(
          owner.this$0.countryCodeEdit.getText().toString(),
          user.getPhoneNumber(),
          new Function1<UserDto, Unit>() {
            @Override
            public Unit invoke(UserDto userDto) {
              owner.this$0.progressView.setVisibility(View.GONE);
              // The host activity is cast to the listener interface, so an activity that does not
              // implement it throws ClassCastException; a detached fragment yields null instead.
              PhoneNumberVerificationFragment.PhoneVerificationListener listener =
                  (PhoneNumberVerificationFragment.PhoneVerificationListener) owner.this$0.getActivity();
              if (listener != null) {
                // The button stays disabled on this path unless the listener executes the closure.
                listener.onPhoneVerificationSuccess(new EnableButtonClosure(PhoneVerifyClickListener.this));
              }
              return Unit.INSTANCE;
            }
          },
          new Function1<ApiErrorEntity, Unit>() {
            @Override
            public Unit invoke(ApiErrorEntity apiErrorEntity) {
              owner.this$0.progressView.setVisibility(View.GONE);
              // On failure the button is re-enabled here directly, so the user can retry.
              owner.this$0.sendButton.setEnabled(true);
              UIErrorEntity.showGenericError(
                  UIErrorEntity.toPhoneVerificationUIErrorEntity(apiErrorEntity,
                      owner.this$0.getActivity()),
                  owner.this$0.getActivity());
              return Unit.INSTANCE;
            }
          });
    }
  }
}
