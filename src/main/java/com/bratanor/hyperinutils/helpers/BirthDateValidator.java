/*
 * Checks a birth date typed in a localized display format and converts between that format, a
 * fixed "dd-MM-yyyy" form, a year-only form and the API date format. The three-argument
 * constructor picks one of three formatter kinds (full date, year only, year and month) from
 * formatType, loads the matching pattern from string resources and derives the separator from it.
 * getDateHint, isValid and showDatePickerDialog all read displayFormat, separator or
 * dateFormatter, which are set only when ageLimit is nonzero and formatType is non-empty.
 * showDatePickerDialog builds a picker suited to the formatter kind and hands the chosen value to
 * a result handler, which receives this validator and the caller's closure.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.view.BratanorDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.deeplink.actions.BirthDateNumberPickerHandler;
import app.deeplink.actions.DatePickerResultHandler;
import app.deeplink.actions.NumberPickerDisplayHandler;

public class BirthDateValidator extends MandatoryFieldValidator {
    public Context context;
    public String displayFormat;
    public int ageLimit;
    public String apiDateFormat;
    public String formatType;
    public String separator;
    public DateFormatter dateFormatter;

    public BirthDateValidator(Context context) {
        // Leaves ageLimit at 0 and formatType null, so displayFormat, separator and dateFormatter
        // stay unset and only the API format is loaded.
        this(0, null, context);
    }

    public BirthDateValidator(int ageLimit, String formatType, Context context) {
        this.ageLimit = ageLimit;
        this.formatType = formatType;
        this.context = context;

        // Any formatType that matches neither the full-date nor the year value falls through to
        // the year-and-month formatter.
        if (ageLimit != 0 && !Strings.isNullOrEmpty(formatType)) {
            if (DateFormatter.FullDateFormat.getValue().equals(formatType)) {
                dateFormatter = DateFormatter.FullDateFormat;
                displayFormat = (String) this.context
                    .getResources().getText(this.context.getResources()
                        .getIdentifier(DateFormatter.FullDateFormat.getName(), "string", this.context.getPackageName()));
            } else if (DateFormatter.YearFormat.getValue().equals(formatType)) {
                dateFormatter = DateFormatter.YearFormat;
                displayFormat = (String) this.context
                    .getResources().getText(this.context.getResources()
                        .getIdentifier(DateFormatter.YearFormat.getName(), "string", this.context.getPackageName()));
            } else {
                dateFormatter = DateFormatter.YearMonthFormat;
                displayFormat = (String) this.context
                    .getResources().getText(this.context.getResources()
                        .getIdentifier(DateFormatter.YearMonthFormat.getName(), "string", this.context.getPackageName()));
            }

            // The checks run in a fixed order: "-" wins over "/", which wins over a space. The dot
            // is escaped because the separator is later passed to split, which takes a regex, and
            // a bare "." would match every character.
            if (displayFormat.contains("-")) {
                separator = "-";
            } else if (displayFormat.contains("/")) {
                separator = "/";
            } else if (displayFormat.contains(" ")) {
                separator = " ";
            } else {
                separator = "\\.";
            }
        }

        this.apiDateFormat = this.context.getString(R.string.api_iso_date_format);
    }

    public String getDateHint() {
        int i;
        String dateHint = "";
        List<String> parts = new ArrayList<String>();
        // split drops trailing empty strings, so the list is empty only when displayFormat
        // consists of nothing but separators; the fallback then uses the whole pattern as one
        // part.
        Collections.addAll(parts, displayFormat.split(separator));

        if (parts.size() == 0) {
            parts.add(displayFormat);
        }

        for (i = 0; i < parts.size(); i++) {
            final String part = parts.get(i);
            String updatedPart;
            // A part is matched by whether it contains the day or month value, and anything else
            // counts as the year. Every copy of the part's first character is replaced by the
            // localized string, so a four-character part yields that string four times.
            if (part.toLowerCase().contains(DateParts.Day.getValue())) {
                String dayValue = (String) this.context
                    .getResources().getText(this.context.getResources()
                        .getIdentifier(DateParts.Day.getName(), "string", this.context.getPackageName()));
                updatedPart = part.replace(Character.toString(part.charAt(0)), dayValue);
            } else if (part.toLowerCase().contains(DateParts.Month.getValue())) {
                String monthValue = (String) this.context
                    .getResources().getText(this.context.getResources()
                        .getIdentifier(DateParts.Month.getName(), "string", this.context.getPackageName()));
                updatedPart = part.replace(Character.toString(part.charAt(0)), monthValue);
            } else {
                String yearValue = (String) this.context
                    .getResources().getText(this.context.getResources()
                        .getIdentifier(DateParts.Year.getName(), "string", this.context.getPackageName()));
                updatedPart = part.replace(Character.toString(part.charAt(0)), yearValue);
            }

            dateHint = dateHint + updatedPart;
            // The last character of the separator is appended, which turns the escaped "\\." back
            // into a plain "."; the final separator is cut off after the loop.
            dateHint = dateHint + separator.substring(separator.length() - 1);
        }

        dateHint = dateHint.substring(0, dateHint.length() - 1);
        return dateHint;
    }

    /**
     * The mandatory check runs first; the date rules then set bratanorError for the year floor, the
     * age limit or a failed parse.
     */
    public boolean isValid(String value) {
        boolean validationSuccessful = super.isValid(value);

        if (validationSuccessful) {

            try {
                // Today is formatted in the display pattern and parsed back, so "now" has the same
                // precision as the input; with a year-only pattern both dates fall on the first
                // day of their year, and the age is the plain difference of the years.
                String format = new SimpleDateFormat(displayFormat).format(new Date());
                DateTimeFormatter formatter = DateTimeFormat.forPattern(displayFormat);
                LocalDate date = formatter.parseLocalDate(value);
                LocalDate now = formatter.parseLocalDate(format);
                Years age = Years.yearsBetween(date, now);

                // The year floor is checked before the age limit, so a year of 1899 or earlier
                // reports inNineteenthHundredRange even when it would also meet the age limit.
                if (date.getYear() <= 1899) {
                    validationSuccessful = false;
                    bratanorError = BratanorError.inNineteenthHundredRange;
                } else if (age.getYears() >= ageLimit) {
                    bratanorError = null;
                    validationSuccessful = true;

                } else {
                    validationSuccessful = false;
                    bratanorError = BratanorError.LesserAge;
                }
            } catch (Exception ex) {

                bratanorError = BratanorError.InvalidBirthDate;
                validationSuccessful = false;

            }
        }

        return validationSuccessful;
    }

    public BratanorError getEmptyError() {
        return BratanorError.EmptyBirthDate;
    }

    public String getFormattedBirthDateForError(String normalFormattedData) {
        // The input must be in the fixed "dd-MM-yyyy" form; on a parse failure the result is an
        // empty string instead of an exception.
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatter2 = new SimpleDateFormat(displayFormat);
        String newDateString = "";
        try {
            newDateString = formatter2.format(formatter1.parse(normalFormattedData));
        } catch (Exception exc) {
        }
        return newDateString;
    }


    public String getDisplayFormattedBirthDate(String normalFormattedData) {

        // Null or empty input returns "" before any parsing.
        if (Strings.isNullOrEmpty(normalFormattedData)) {
            return "";
        }

        SimpleDateFormat originalFormatter = new SimpleDateFormat(apiDateFormat);
        SimpleDateFormat formatter = new SimpleDateFormat(displayFormat);

        String newDateString = "";
        try {
            newDateString = formatter.format(originalFormatter.parse(normalFormattedData));
        } catch (Exception exc) {
        }
        return newDateString;

    }

    public String getFormattedBirthDate(String normalFormattedData) {

        SimpleDateFormat originalFormatter = new SimpleDateFormat(apiDateFormat);
        SimpleDateFormat formatter = new SimpleDateFormat(displayFormat);

        String newDateString = "";
        try {
            // Converts in the opposite direction from getDisplayFormattedBirthDate: display format
            // in, API format out, and "" when the input does not parse.
            newDateString = originalFormatter.format(formatter.parse(normalFormattedData));
        } catch (Exception exc) {
        }
        return newDateString;

    }

    public String getFormattedBirthDateFromYear(String yearFormattedData) {

        SimpleDateFormat originalFormatter = new SimpleDateFormat(apiDateFormat);
        SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");

        String newDateString = "";
        try {
            // Parsing with "yyyy" gives the first day of that year, so the API string always
            // carries January 1.
            newDateString = originalFormatter.format(yearFormatter.parse(yearFormattedData));
        } catch (Exception exc) {
        }
        return newDateString;

    }

    public String getDisplayDateFormat() {
        return displayFormat;
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public void showDatePickerDialog(BirthDateDialogData birthDateDialogData, final Closure<String> positiveActionWithValueSelected) {
        DialogBuilder dialogBuilder = null;
        PickerDialogBuilder yearPickerDialogBuilder;
        int selectedYear = 0;
        int selectedMonth = 0;
        int selectedDay = 0;
        String defaultTitle = null;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The full-date picker's earliest year allows for the age limit on top of a 100-year span;
        // with ageLimit 18 it is the current year minus 117.
        int startYearLimit = currentYear - ageLimit - 100 + 1;

        // dateFormatter must be set by the three-argument constructor; when it is null the switch
        // throws before any dialog is built.
        switch (dateFormatter) {
            case YearFormat:
                defaultTitle = context.getString(R.string.birth_year_title_dialog);
                int startYear = currentYear - 100 + 1;
                int startPosition = 0;
                if (!birthDateDialogData.getCurrentValue().equals("")) {
                    selectedYear = Integer.parseInt(birthDateDialogData.getCurrentValue());
                    // This equals the current year minus the selected year, so the current year is
                    // position 0 and startYear is position 99, over the 100 years from startYear.
                    startPosition = 100 - (selectedYear - startYear + 1);
                }
                yearPickerDialogBuilder = PickerDialogBuilder.with(birthDateDialogData.getContext());
                yearPickerDialogBuilder.addPicker(new PickerData(startYear, 100, true, startPosition))
                    .positiveActionWithValueSelected(new NumberPickerDisplayHandler(this, positiveActionWithValueSelected));
                dialogBuilder = yearPickerDialogBuilder;
                break;
            case YearMonthFormat:
                defaultTitle = context.getString(R.string.year_month_birth_date_title_dialog);
                int startYear1 = currentYear - 100 + 1;
                selectedMonth = 0;
                selectedYear = currentYear;

                if (!birthDateDialogData.getCurrentValue().equals("")) {
                    LocalDate date = LocalDate.parse(birthDateDialogData.getCurrentValue(), DateTimeFormat.forPattern(displayFormat));
                    selectedYear = date.getYear();
                    // Joda months start at 1 and the month picker's index starts at 0, hence the
                    // minus one; without a current value the picker opens on the current year and
                    // the first month.
                    selectedMonth = date.getMonthOfYear() - 1;

                }
                // Unlike the year-only picker, this position counts up from startYear1, so the
                // current year is 99.
                int selectedYearPosition = selectedYear - startYear1;
                PickerDialogBuilder pickerDialogBuilder = PickerDialogBuilder.with(birthDateDialogData.getContext());
                PickerData yearPickerData = new PickerData(startYear1, 100, false, selectedYearPosition, false, 2f);
                PickerData monthPickerData = new PickerData(1, 12, false, selectedMonth, true, 3f, Lists.newArrayList(context.getResources().getStringArray(R.array.months_abbr)));

                pickerDialogBuilder.addPicker(yearPickerData).addPicker(monthPickerData)
                    .positiveActionWithValueSelected(new BirthDateNumberPickerHandler(this, positiveActionWithValueSelected));

                dialogBuilder = pickerDialogBuilder;
                break;
            case FullDateFormat:
                defaultTitle = context.getString(R.string.full_birth_date_title_dialog);
                BratanorDatePicker datePicker = (BratanorDatePicker) LayoutInflater.from(birthDateDialogData.getContext()).inflate(R.layout.date_picker_layout, null);

                // The generated id marks the picker in the dialog's result so that
                // DatePickerResultHandler can find its value.
                int generatedViewId = View.generateViewId();
                datePicker.setId(generatedViewId);

                final int positiveButtonDatePickerId = generatedViewId;
                // The picker allows dates from startYearLimit, on today's month and day, up to
                // today, and opens on today.
                datePicker.setMaxDate(calendar.getTimeInMillis());

                final Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.YEAR, startYearLimit);

                final Calendar displayDatecalendar = Calendar.getInstance();
                displayDatecalendar.set(Calendar.YEAR, currentYear);

                datePicker.updateDate(displayDatecalendar.get(Calendar.YEAR), displayDatecalendar.get(Calendar.MONTH), displayDatecalendar.get(Calendar.DAY_OF_MONTH));
                datePicker.setMinDate(startCalendar.getTimeInMillis());

                // A stored value that fails to parse is ignored and the picker stays on today.
                if (!birthDateDialogData.getCurrentValue().equals("")) {
                    try {
                        LocalDate date = LocalDate.parse(birthDateDialogData.getCurrentValue(), DateTimeFormat.forPattern(displayFormat));
                        selectedYear = date.getYear();
                        selectedMonth = date.getMonthOfYear(); // JAN is 1 in JODA
                        selectedDay = date.getDayOfMonth();
                        datePicker.customSetDate( selectedYear, selectedMonth, selectedDay);
                    } catch (Exception ex) {

                    }
                }

                dialogBuilder = DialogBuilder.with(birthDateDialogData.getContext())
                    .content(datePicker)
                    .withResult(positiveButtonDatePickerId)
                    .positiveActionWithMap(new DatePickerResultHandler(this, positiveButtonDatePickerId, positiveActionWithValueSelected));
                break;
        }

        if (dialogBuilder != null) {
            // The caller's title is kept when it is null or non-empty; the default title is used
            // only for an empty string.
            String title = (birthDateDialogData.getTitle() == null || (birthDateDialogData.getTitle() != null && !birthDateDialogData.getTitle().equals(""))) ? birthDateDialogData.getTitle() : defaultTitle;

            String okCaption = context.getString(R.string.common_ok);
            String cancelCaption = context.getString(R.string.common_cancel);
            // Empty button texts fall back to the common OK and Cancel captions; these texts must
            // not be null because equals is called on them.
            String positiveCaption = birthDateDialogData.getPositiveText().equals("") ? okCaption : birthDateDialogData.getPositiveText();
            String negativeCaption = birthDateDialogData.getNegativeText().equals("") ? cancelCaption : birthDateDialogData.getNegativeText();

            dialogBuilder
                .title(title)
                .positiveButton(positiveCaption)
                .negativeText(negativeCaption)
                .animate(true)
                .build();
        }
    }
}
