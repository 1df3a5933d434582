package com.bratanor.hyperinutils.helpers;

/**
 * The parts of a date pattern: the letter that marks each in a lower-cased pattern, and the
 * name of the string resource of its localized placeholder in a date hint.
 */
public enum DateParts {
    Day("d", "birth_date_hint_day"),
    Month("m", "birth_date_hint_month"),
    Year("y", "birth_date_hint_year");

    private final String value;
    private final String name;

    DateParts(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
