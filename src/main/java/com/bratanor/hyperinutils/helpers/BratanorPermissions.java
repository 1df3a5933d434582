/*
 * Returns a new, empty, mutable list of mandatory permission names on every call.
 */
package com.bratanor.hyperinutils.helpers;

import java.util.ArrayList;
import java.util.List;

public class BratanorPermissions {

    public static List<String> getMandatoryPermissions() {
        List<String> l = new ArrayList<>();
        return l;
    }
}
