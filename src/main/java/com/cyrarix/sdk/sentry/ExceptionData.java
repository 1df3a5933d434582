/*
 * Holds an event's exception chain as an unmodifiable list in the deque's iteration order. Built
 * from causeChain, that order is the outermost exception first, then each cause in turn.
 */
package com.cyrarix.sdk.sentry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class ExceptionData {

    @JsonProperty("values")
    public final List<ExceptionItem> values;

    public ExceptionData(Deque<ExceptionItem> values) {
        // Copies the deque, so later changes to it do not reach this list.
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    public ExceptionData(Throwable throwable) {
        this(ExceptionItem.causeChain(throwable));
    }
}
