/*
 * Orders names for a locale where Chinese names are sorted by pinyin. toPinyin replaces a leading
 * ideograph with its pinyin readings, and customCompare compares those readings. getKey gives the
 * uppercased first letter of the reading as a section key.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.Sortable;

import java.util.Arrays;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinSorter extends LocalizedSorter {

    public PinyinSorter(Context context) {
        super(context);
    }

    public final String firstLetter(String input) {
        return String.valueOf(input.toUpperCase().charAt(0));
    }

    /**
     * Expects at least one non-blank character. Only the first character is converted. When
     * pinyin4j returns several readings, for example {"a1", "b2"}, they become "a1 b2".
     */
    public final String toPinyin(String input) {
        input = input.trim();

        int codepoint = Character.codePointAt(input, 0);
        boolean isChineseCharacter = Character.isIdeographic(codepoint);

        if (isChineseCharacter) {
            // input is char, not string.
            String[] pinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(input.charAt(0));

            return Arrays.toString(pinyinStringArray).replace(",", "").replace("[", "").replace("]", "").trim();
        }
        else {
            return input;
        }
    }

    @Override
    public int customCompare(String input1, String input2) {
        String pinyin1 = this.toPinyin(input1);
        String pinyin2 = this.toPinyin(input2);

        // Only the first character of each reading decides the digit rule and the first-letter
        // check.
        char input1FirstCharacter = pinyin1.charAt(0);
        char input2FirstCharacter = pinyin2.charAt(0);

        boolean input1StartsWithDigit = Character.isDigit(input1FirstCharacter);
        boolean input2StartsWithDigit = Character.isDigit(input2FirstCharacter);

        // Names starting with a digit sort after all others; two such names are compared with each
        // other like any other pair.
        if (input1StartsWithDigit != input2StartsWithDigit) {
            if (input1StartsWithDigit) {
                return 1;
            }
            else {
                return -1;
            }
        }
        else {
            // When the first letters are equal, the original names are compared uppercased by code
            // unit order. Otherwise the inherited locale collator compares the pinyin readings.
            if (this.firstLetter(pinyin1).equals(this.firstLetter(pinyin2))) {
                return input1.toUpperCase().compareTo(input2.toUpperCase());
            }
            else {
                return this.collator.compare(pinyin1, pinyin2);
            }
        }
    }

    @Override
    public String getKey(Sortable sortable) {
        // The name is trimmed before conversion, so leading spaces do not change the section
        // letter.
        return this.firstLetter(
                this.toPinyin(sortable.getName().trim())
        );
    }
}
