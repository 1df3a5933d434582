/*
 * Adapts a Kotlin no-argument function to a click listener: each click runs the function, ignoring
 * the clicked view and the function's return value.
 */
package app.lannorio.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewClickDelegate implements View.OnClickListener {
    public final Function0 function;

    @Override
    public final void onClick(View view) {
        this.function.invoke();
    }

    public ViewClickDelegate(Function0 function) {
        this.function = function;
    }
}
