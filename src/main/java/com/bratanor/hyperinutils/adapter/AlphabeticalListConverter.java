/*
 * Turns a list of sortable items into list rows grouped by first-letter keys. Titles come first.
 * Items with alphabetical keys follow in input order, with a header or separator wherever the key
 * changes. Items whose key is not alphabetical are collected and appended at the end under a "#"
 * section. Subclasses build each row kind and decide whether the first section gets a header
 * banner instead of a separator.
 */
package com.bratanor.hyperinutils.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.Sortable;

import java.util.List;

public abstract class AlphabeticalListConverter<T extends Sortable> implements ListConverter<T> {

    public Typeface typeface;
    public Context context;
    public List<String> titles = Lists.newArrayList();
    public boolean listSeparatorNeeded;

    public AlphabeticalListConverter() {
    }

    /**
     * A null titles list keeps the default empty list.
     */
    public AlphabeticalListConverter(List<String> titles, Typeface typeface, Context context, boolean listSeparatorNeeded) {
        this.typeface = typeface;
        this.context = context;

        if (titles != null) {
            this.titles = titles;
        }

        this.listSeparatorNeeded = listSeparatorNeeded;
    }

    /**
     * The sorter only supplies the keys; the items are not reordered here. Sections therefore
     * follow consecutive keys, and unsorted input can repeat a section. An empty list gives the
     * titles followed by one empty row.
     */
    @Override
    public List<ListItem<T>> convertToListItems(List<T> items) {
        LocalizedSorter sorter = BratanorLanguageHelper.getSorter(context);

        List<ListItem<T>> results = Lists.newArrayList();
        for (String title : titles) {
            results.add(createTitle(title));
        }

        if(items.isEmpty()) {
            results.add(createEmptyRow());
        } else {
            List<T> nonAlphabeticalOffers = Lists.newArrayList();

            String lastSectionName = null;
            boolean isFirst = true;

            for (T item : items) {
                String sectionName = sorter.getKey(item);

                if(sorter.isNonAlphabeticalKey(item)) {
                    nonAlphabeticalOffers.add(item);
                    continue;
                } else if(bannerNeeded() && isFirst) {
                    results.add(createHeader(sectionName));
                } else if (!sectionName.equalsIgnoreCase(lastSectionName)
                        && !sorter.isNonAlphabeticalKey(item)
                        && listSeparatorNeeded) {
                    results.add(createSeparator(sectionName));
                }

                results.add(createRow(item));
                lastSectionName = sectionName;
                isFirst = false;
            }

            boolean bannerAdded = false;
            for (T item: nonAlphabeticalOffers) {

                if (!bannerAdded) {
                    // isFirst is still true only if no alphabetical item was emitted. In that case
                    // the "#" group gets the header. Otherwise it gets at most one separator, and
                    // only if separators are enabled.
                    if (isFirst && bannerNeeded()) {
                        isFirst = false;
                        bannerAdded = true;
                        results.add(createHeader("#"));
                    } else if (listSeparatorNeeded) {
                        bannerAdded = true;
                        results.add(createSeparator("#"));
                    }
                }

                results.add(createRow(item));
            }
        }

        return results;
    }

    public abstract ListItem<T> createRow(T item);
    public abstract ListItem<T> createTitle(String title);
    public abstract ListItem<T> createSeparator(String sectionName);
    public abstract ListItem<T> createEmptyRow();
    public abstract ListItem<T> createHeader(String sectionName);
    public abstract boolean bannerNeeded();
}
