/*
 * Base for sorting Sortable items by trimmed name with a subclass comparison, and for grouping the
 * result under section keys. The locale and Collator are fixed at construction, so a language
 * change needs a new instance. sortAndAddKeys sorts, then inserts a SeparatorKey wherever getKey
 * changes.
 */
package com.bratanor.hyperinutils.interfaces;

import android.content.Context;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class LocalizedSorter {

	public Context context;
	public Locale locale;
	public Collator collator;

	public LocalizedSorter(Context context) {
		this.context = context;
		this.locale = BratanorLanguageHelper.getLocaleInUse(context);
		collator = Collator.getInstance(locale);
	}

	public String getSortableName(Sortable sortable) {
		return sortable.getName().trim();
	}

	public boolean isNonAlphabeticalKey(Sortable sortable) {
		// Names must be non-empty after trimming or charAt(0) throws.
		return !Character.isLetter(getSortableName(sortable).charAt(0));
	}

	public abstract int customCompare(String s1, String s2);
	public abstract String getKey(Sortable sortable);

	public <T extends Sortable> List<T> sort(List<T> input) {
		// Sorts a copy, so the caller's list keeps its order.
		List<T> cloneList = new ArrayList<>(input);
		Collections.sort(cloneList, new Comparator<T>() {
			@Override
			public int compare(T o1, T o2) {
				String string1 = getSortableName(o1).trim();
				String string2 = getSortableName(o2).trim();
				return customCompare(string1, string2);
			}
		});

		return cloneList;
	}

	public <T extends Sortable> List sortAndAddKeys(List<T> input) {
		List<T> sortedList = sort(input);

		List newList = Lists.newArrayList();

		// The original list must be sorted in order for this to work
		String lastIndex = null;
		for(T element : sortedList) {
			String currentIndex = getKey(element);

			// The first element always gets a separator because lastIndex starts null, and keys
			// differing only in case share one. For example, keys A, a, B give [A, x, y, B, z].
			if(!currentIndex.equalsIgnoreCase(lastIndex)) {
				newList.add(new SeparatorKey(currentIndex));
			}

			newList.add(element);

			lastIndex = currentIndex;
		}

		return newList;
	}

	public class SeparatorKey {
		public String key;

		public SeparatorKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

}
