/*
 * When executed, re-enables the send button of the phone verification fragment, reached through
 * the given PhoneVerifyClickListener's owner; the execute argument is ignored.
 */
package app.community.listeners;

import com.bratanor.hyperinutils.helpers.Closure;

public class EnableButtonClosure implements Closure {

  public final PhoneVerifyClickListener clickListener;

  public EnableButtonClosure(PhoneVerifyClickListener listener) {
    clickListener = listener;
  }

  @Override
  public void execute(Object object) {
    clickListener.owner.this$0.sendButton.setEnabled(true);
  }
}
