/*
 * Builds a LANGUAGE_CHANGE drawer row for one language. The icon is that language's flag when
 * flagVisible is true, but the check drawable replaces it when languageCode matches the language
 * in use; the match also makes the text bold instead of thin. Only the separator under the text is
 * shown.
 */
package com.bratanor.hyperinutils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;

import java.util.Map;

public class LanguageDrawerListItemHelper {

    public static DrawerListItem create(final Context context
            , final boolean flagVisible
            , final String text
            , final Closure<Map<String, Object>> closure
            , final String languageCode
            , final Integer iconResId) {
        Drawable iconDrawable = null;
        if (flagVisible) {
            iconDrawable = BratanorLanguageHelper.getLanguageFlag(context, languageCode);
        }
        boolean selected = false;
        // Calls equals on languageCode, so it must be non-null; when it matches, the check icon is
        // set even if flagVisible is false.
        if (languageCode.equals(BratanorLanguageHelper.getLanguageInUse(context))) {
            iconDrawable = context.getDrawable(R.drawable.check);
            selected = true;
        }
        return DrawerListItem.Builder.create(DrawerListItem.LANGUAGE_CHANGE)
                .text(text)
                .icon(iconDrawable)
                .topSeparatorVisibility(false)
                .fullBottomSeparatorVisibility(false)
                .textBottomSeparatorVisibility(true)
                .bold(selected)
                .thin(!selected)
                .closure(closure)
                .build();
    }

}
