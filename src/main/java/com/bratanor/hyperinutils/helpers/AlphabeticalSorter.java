/*
 * Sorts localized names alphabetically, placing names that start with a letter before those that
 * don't, and groups each item under its uppercase first character, with accents dropped where the
 * locale treats the accented and plain forms as the same letter.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.Sortable;

import java.text.Collator;

import org.apache.commons.lang3.StringUtils;

public class AlphabeticalSorter extends LocalizedSorter {
    public Collator primaryCollator;

    public AlphabeticalSorter(Context context) {
        super(context);
        // PRIMARY strength ignores accent and case differences, which getKey uses to decide
        // whether an accent may be stripped.
        primaryCollator = Collator.getInstance(locale);
        primaryCollator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int customCompare(String position1, String position2) {
        // Both strings must be non-empty; charAt(0) throws on an empty string.
        char firstLetter = position1.charAt(0);
        char secondLetter = position2.charAt(0);

        // When both start with a letter, or both don't, the inherited collator decides; otherwise
        // the letter-initial string sorts first, so a name starting with a digit comes after every
        // name starting with a letter.
        if (Character.isLetter(firstLetter) == Character.isLetter(secondLetter)) {
            return collator.compare(position1, position2);
        } else if (!Character.isLetter(firstLetter)) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public String getKey(Sortable sortable) {
        String key = String.valueOf(getSortableName(sortable).toUpperCase().charAt(0));
        String withoutAccents = StringUtils.stripAccents(key);

        // Strips the accent only when the primary collator sees both forms as equal; when it sees
        // them as different letters, the accented key is kept so that letter gets its own group.
        if (primaryCollator.compare(key, withoutAccents) == 0) {
            return withoutAccents;
        }

        return key;
    }

}
