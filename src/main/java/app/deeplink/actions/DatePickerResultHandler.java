/*
 * Takes a map of date picker results, picks the entry stored under one fixed key, and passes the
 * display-formatted date to a callback.
 */
package app.deeplink.actions;

import com.bratanor.hyperinutils.helpers.BirthDateValidator;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.view.BratanorDatePicker;

import java.util.Map;

public class DatePickerResultHandler implements Closure {
    public final Closure callback;
    public final int index;
    public final BirthDateValidator validator;

    public DatePickerResultHandler(BirthDateValidator birthDateValidator, int i, Closure closure) {
        this.validator = birthDateValidator;
        this.index = i;
        this.callback = closure;
    }

    @Override // com.bratanor.hyperinutils.helpers.Closure
    public void execute(Object obj) {
        String str;
        // The lookup key is the boxed int index. If the map holds nothing for that key, the result
        // is null and the empty-string branch runs.
        BratanorDatePicker.BratanorDatePickerResult bratanorDatePickerResult = (BratanorDatePicker.BratanorDatePickerResult) ((Map) obj).get(this.index);
        if (bratanorDatePickerResult != null) {
            // Year, month and day are joined with dashes exactly as the result returns them, with
            // no padding.
            str = bratanorDatePickerResult.getYear() + "-" + bratanorDatePickerResult.getMonth() + "-" + bratanorDatePickerResult.getDay();
        } else {
            // An empty string still goes through the validator, so the callback receives whatever
            // the validator returns for it.
            str = "";
        }
        this.callback.execute(this.validator.getDisplayFormattedBirthDate(str));
    }
}
