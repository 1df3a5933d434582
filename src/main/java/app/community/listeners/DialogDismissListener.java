/*
 * Closes the dialog that owns the pressed button.
 */
package app.community.listeners;

import android.content.DialogInterface;

import com.bratanor.citycon.community.fragment.OptInDialogClickHandler;

/**
 * Used to dismiss a dialog opt in
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

  public DialogDismissListener(OptInDialogClickHandler optInDialogCLickHandler) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
