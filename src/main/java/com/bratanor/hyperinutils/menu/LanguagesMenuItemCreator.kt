/*
 * Builds the drawer's language switcher: a header separator, then one entry per possible locale
 * whose closure switches to that locale. createItemsBuilders collects and optionally sorts the
 * locales, then calls createDrawerItemBuilder for each one with an index that only controls
 * separators.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import android.graphics.drawable.Drawable

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.helpers.LanguageComparator
import com.bratanor.hyperinutils.models.ShoppingCenter

class LanguagesMenuItemCreator(
    private val shouldSort: Boolean = true
) : DefaultMenuItemCreator {

    /**
     * The check mark for the language in use replaces any flag; with flags turned off, the other
     * entries have no icon.
     */
    fun createDrawerItemBuilder(context: Context, index: Int, language: ChangeLanguageAdapter.Language): DrawerListItem.Builder {
        var drawable: Drawable? = null

        if (context.resources.getBoolean(R.bool.show_flags_in_languages))
            drawable = BratanorLanguageHelper.getLanguageFlag(context, language.locale)

        val isSelected = language.locale == BratanorLanguageHelper.getLanguageInUse(context)

        if (isSelected) {
            drawable = context.getDrawable(R.drawable.check)
        }

        // Index 0 hides the text bottom separator; the selected entry is bold and all others are
        // thin.
        val drawerItemBuilder = DrawerListItem.Builder.create(DrawerListItem.LANGUAGE_CHANGE).text(language.displayLanguage).icon(drawable)
            .topSeparatorVisibility(false)
            .fullBottomSeparatorVisibility(false)
            .textBottomSeparatorVisibility(index != 0)
            .bold(isSelected)
            .thin(!isSelected)

        // Tap behavior comes from the helper-built closure for this locale, which is also given
        // ShoppingCenterWebservice.resettable.
        drawerItemBuilder.closure(
            BratanorLanguageHelper.getChangeLanguageClosureForDrawerItem(
                language.locale,
                ShoppingCenterWebservice.resettable
            )
        )
        return drawerItemBuilder

    }

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {

        val languages = BratanorLanguageHelper.getPossibleLanguages(applicationContext)
        // With zero or one possible language the menu shows nothing, not even the header.
        if (languages.count() <= 1) return emptyList()

        val mappedLanguages = languages.map {
            val displayName = BratanorLanguageHelper.getDisplayName(applicationContext, it)
            ChangeLanguageAdapter.Language(it, displayName)
        }

        // Indexed in reverse so that the last displayed language gets index 0 and no bottom separator
        val list = (if (shouldSort) mappedLanguages.sortedWith(LanguageComparator()) else mappedLanguages).reversed()
        // Example: sorted A, B, C is reversed to C, B, A with indices 0, 1, 2; reversing again
        // displays A(2), B(1), C(0), so only C lacks the separator.
        val innerItems = list.mapIndexed { index, language -> createDrawerItemBuilder(applicationContext, index, language) }.reversed()

        val mItems = innerItems.toMutableList()

        mItems.addAll(0, SeparatorMenuItemCreator(R.string.languages, true).createItemsBuilders(applicationContext, shoppingCenter, bold, hiddenIcon))

        return mItems.toList()
    }
}
