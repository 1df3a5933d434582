/*
 * Orders Language entries by display name with String.compareTo. That order is by character code,
 * not locale-aware, so "Zulu" sorts before "deutsch".
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter;

import java.util.Comparator;

public class LanguageComparator implements Comparator<ChangeLanguageAdapter.Language> {
  @Override
  public int compare(ChangeLanguageAdapter.Language lang1, ChangeLanguageAdapter.Language lang2) {
    return lang1.getDisplayLanguage().compareTo(lang2.getDisplayLanguage());
  }
}
