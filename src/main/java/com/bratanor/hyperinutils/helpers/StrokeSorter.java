/*
 * Orders names for a locale where ideographic characters sort by stroke count. Ideographs come
 * first, then digits, then other text by the locale collator. Stroke counts come from a
 * tab-separated raw resource keyed by upper-case hex code point. That resource is parsed once and
 * cached in strokesMap and in AppPreferences. customCompare turns ideographic names into
 * per-character stroke lists for compareStrokeLists, and getKey labels sections by the first
 * character's count.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.Sortable;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrokeSorter extends LocalizedSorter {

	public Map<String, String> strokesMap;
	public AppPreferences preferences;

	public StrokeSorter(Context context) {
		super(context);
		preferences = AppPreferences.getInstance(context);
	}

	/**
	 * Compares lexicographically but empties both lists as it goes, since equal heads are removed
	 * before recursing, so pass throwaway lists. [3,5] vs [3,5,2] reduces to [] vs [2] and returns
	 * -1; [3,5] vs [3,7] returns the comparison of 5 and 7.
	 */
	public final int compareStrokeLists(List<Integer> chars1, List<Integer> chars2) {
		if(!chars1.isEmpty() && chars2.isEmpty()) {
			return 1;
		}
		else if(chars1.isEmpty() && !chars2.isEmpty()) {
			return -1;
		}
		else if(chars1.isEmpty() && chars2.isEmpty()) {
			return 0;
		}

		if(chars1.get(0).equals(chars2.get(0))) {
			chars1.remove(0);
			chars2.remove(0);

			return compareStrokeLists(chars1, chars2);
		}
		else {
			return chars1.get(0).compareTo(chars2.get(0));
		}
	}

	/**
	 * Builds one entry per character, looking up its code point in hex upper case, e.g. 0x4e2d
	 * becomes key 4E2D.
	 */
	public final List<Integer> strokeCounts(String str) {
		Map<String, String> map = loadStrokesMap();

		ArrayList<Integer> countList = new ArrayList<>();
		for(int i = 0; i < str.length(); i++) {
			str = str.replace(" ", "");
			String numberOfStrokes = map.get(Integer.toHexString(Character.codePointAt(str, i)).toUpperCase());

			if(numberOfStrokes == null) {
				// Characters without a known stroke count sort last
				countList.add(1000);
			} else {
				countList.add(Integer.valueOf(numberOfStrokes));
			}
		}

		return countList;
	}

	// Maps upper-case hex code points to stroke counts, cached in the preferences
	@SuppressWarnings("unchecked")
	public final Map<String, String> loadStrokesMap() {
		if(strokesMap == null) { // If it's not already initiated...
			strokesMap =  preferences.getObject(Map.class, AppPreferences.Keys.CHINESE_STROKES_MAP.toString());
			// Not cached in preferences either, so parse the resource, where each line is a hex
			// key, a tab, then the stroke count.
			if(strokesMap == null) {
				strokesMap = new HashMap<>();
				try(InputStream inputStream = context.getResources().openRawResource(R.raw.totalstrokes);
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
					String line;
					while((line = reader.readLine()) != null) {
						String[] strings = line.split("\t");
						strokesMap.put(strings[0], strings[1]);
					}

					preferences.putObject(strokesMap, AppPreferences.Keys.CHINESE_STROKES_MAP.toString());
				}
				catch(IOException e) {
					// An empty map is kept but not saved to preferences, and every character then
					// gets the 1000 fallback for this instance.
					strokesMap = new HashMap<>();
				}
			}
		}

		return strokesMap;
	}

	@Override
	public int customCompare(String s1, String s2) {
		// Both names must be non-empty, and only their first characters choose the group.
		Character char1 = s1.charAt(0);
		Character char2 = s2.charAt(0);

		if(!Character.isDigit(char1) && Character.isDigit(char2)) {

			if(Character.isIdeographic(char1)) { // Chinese letters come before special chars and numbers
				return -1;
			}
			return 1;
		}
		else if(Character.isDigit(char1) && !Character.isDigit(char2)) {

			if(Character.isIdeographic(char2)) {
				return 1;
			}
			return -1;
		}

		if(!Character.isIdeographic(char1) && !Character.isIdeographic(char2)) {
			return collator.compare(s1, s2);
		}

		if(!Character.isIdeographic(char1)) {
			return 1;
		}

		if(!Character.isIdeographic(char2)) {
			return -1;
		}

		return compareStrokeLists(strokeCounts(s1.trim()), strokeCounts(s2.trim()));
	}


	@Override
	public String getKey(Sortable sortable) {
		int codePoint = Character.codePointAt(getSortableName(sortable), 0);
		String list;
		if(Character.isIdeographic(codePoint)) {
			String numberOfStrokes =
				loadStrokesMap().get(Integer.toHexString(codePoint).toUpperCase());
			// A known count gives a key of the count, a hyphen and a fixed suffix; unknown counts
			// share the # key with non-ideographs.
			list = numberOfStrokes == null ? "#" : (numberOfStrokes + "-" + "\u5283");
		} else {
			list = ("#");
		}

		return list;
	}

	@Override
	public boolean isNonAlphabeticalKey(Sortable sortable) {
		return false;
	}
}
