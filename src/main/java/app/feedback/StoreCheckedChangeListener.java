/*
 * Ties the submit button to a checkable control: the button is enabled exactly while the control
 * is checked and disabled as soon as it is unchecked.
 */
package app.feedback;

import android.widget.CompoundButton;

import com.bratanor.hyperinutils.fragment.SelectStoreFragment;

public class StoreCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectStoreFragment fragment;

    public StoreCheckedChangeListener(SelectStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.submitButton.setEnabled(isChecked);
    }
}
