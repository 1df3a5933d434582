package com.bratanor.hyperinutils.helpers;

/**
 * The birth date formats a centre can ask for (its options' dateOfBirthFormatter is the value);
 * the display pattern of each is the string resource of its name.
 */
public enum DateFormatter {
    FullDateFormat("dd.MM.yyyy", "birth_date_full_date_format"),
    YearFormat("yyyy", "birth_date_year_format"),
    YearMonthFormat("MM.yyyy", "birth_date_year_month_format");

    private final String value;
    private final String name;

    DateFormatter(String value, String name) {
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
