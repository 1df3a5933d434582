/*
 * Passes the display value of the first number picker result to a callback and returns Unit, as
 * Kotlin's Function1 requires.
 */
package app.deeplink.actions;

import com.bratanor.hyperinutils.helpers.BirthDateValidator;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NumberPickerDisplayHandler implements Function1 {
    public final Closure callback;

    public NumberPickerDisplayHandler(BirthDateValidator birthDateValidator, Closure closure) {
        this.callback = closure;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        List list = (List) obj;
        Closure closure = this.callback;
        // Only the first element is read. An empty list makes get throw, and any further columns
        // are ignored.
        closure.execute(((BratanorNumberPickerResult) list.get(0)).getDisplayValue());
        return Unit.INSTANCE;
    }
}
