/*
 * Turns the result list of a two-column number picker into a birth date string and passes it on.
 * invoke builds a year-month-day string from the first two picker results, has the validator
 * reformat it for display, hands that text to the callback and returns Unit, which Kotlin's
 * Function1 requires.
 */
package app.deeplink.actions;

import com.bratanor.hyperinutils.helpers.BirthDateValidator;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BirthDateNumberPickerHandler implements Function1 {
    public final BirthDateValidator validator;
    public final Closure callback;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The list must hold at least two BratanorNumberPickerResult entries, or get throws.
        List list = (List) obj;
        // First picker holds the year, second the zero-based month index; the day is always the first
        String birthDate = ((BratanorNumberPickerResult) list.get(0)).getDisplayValue() + "-"
                + String.valueOf(((BratanorNumberPickerResult) list.get(1)).getIndex() + 1) + "-01";
        // With year display value Y and month index 4, the string given to the validator is
        // Y-5-01. The month is not zero-padded, so single-digit months reach the validator as they
        // are.
        String displayFormattedBirthDate = this.validator.getDisplayFormattedBirthDate(birthDate);
        this.callback.execute(displayFormattedBirthDate);
        return Unit.INSTANCE;
    }

    public BirthDateNumberPickerHandler(BirthDateValidator birthDateValidator, Closure closure) {
        this.validator = birthDateValidator;
        this.callback = closure;
    }
}
