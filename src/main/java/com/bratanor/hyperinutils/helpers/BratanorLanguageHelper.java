/*
 * Decides which app language is active and pushes it into the default Locale, the application
 * resources and new configuration contexts. The choice is made by getSelectedLanguage and
 * getLanguageInUse: a language saved under "selected-language" in AppPreferences, else the system
 * language if supported, else the default language string resource. onApplicationAttach and
 * onAttach wrap contexts at startup, and showLanguageSelectionIfNeeded covers first launch.
 * setAndSaveLocale and the drawer closure handle later switches. The static currentLanguage,
 * written by applyLanguage, is what updateLocale later reads. The system locale is saved as
 * "language#country#variant" so it can still be read after the app has replaced the default
 * locale.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.LocaleList;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import androidx.core.os.LocaleListCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.ProgressAware;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

import app.deeplink.actions.LanguageRecreateListener;

public class BratanorLanguageHelper {

  /**
   * Request code passed to startActivityForResult by showLanguageSelectionIfNeeded; the result
   * handler must compare against this same value.
   */
  public static final int LANGUAGE_SELECTED = 4253;

  /**
   * Null until applyLanguage first runs, and updateLocale does nothing while it is null.
   */
  public static String currentLanguage;
  /**
   * Updates the application context's resources, not those of the passed context. The throwaway
   * WebView is created and destroyed before the configuration update, so the update comes last.
   */
  public static void applyLanguage(Context context, String language) {
    currentLanguage = language;
    if (context.getApplicationContext() != null) {
      WebView webView = new WebView(context.getApplicationContext());
      webView.destroy();

      final Pair<Resources, Configuration> pair = createLocaleConfiguration(context.getApplicationContext(), language);
      final Resources resources = pair.first;
      resources.updateConfiguration(pair.second, resources.getDisplayMetrics());
    }
  }

  /**
   * Side effect: besides building the copy, this sets the JVM default Locale and, from API 26, the
   * default LocaleList. The returned configuration is a copy and is not applied, so each caller
   * decides whether to update resources or create a context from it.
   */
  public static Pair<Resources, Configuration> createLocaleConfiguration(Context context, String language) {
    final Locale locale = toLocale(language);
    Locale.setDefault(locale);

    final Resources resources = context.getResources();
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.setLocale(locale);
    configuration.setLayoutDirection(locale);

    if (Build.VERSION.SDK_INT >= 26) {
      LocaleList localeList = new LocaleList(locale);
      LocaleList.setDefault(localeList);
      configuration.setLocales(localeList);
    }
    return new Pair<>(resources, configuration);
  }

  /**
   * applyLanguage first updates the application resources. The returned context carries its own
   * configuration for the given language, and the passed context's resources are left unchanged.
   */
  public static Context createLanguageContext(Context context, String language) {
    applyLanguage(context, language);
    final Pair<Resources, Configuration> pair = createLocaleConfiguration(context, language);
    final Resources resources = pair.first;
    return context.createConfigurationContext(pair.second);
  }

  /**
   * Fallback chain, for example: the stored value "xx" is not supported, the system gives "de" and
   * "de" is in otherLanguages, so the result is "de". If the system language is also unsupported,
   * or equals the unsupported stored value, the default language is returned.
   */
  public static String getSelectedLanguage(Context context) {
    final String previouslySelectedLanguage = AppPreferences.getInstance(context).getString("selected-language", getSystemLanguage());
    if (isSupportedLanguage(context, previouslySelectedLanguage)) {
      return previouslySelectedLanguage;
    } else {
      final String systemLanguage = getSystemLanguage();
      if (!previouslySelectedLanguage.equals(systemLanguage) && isSupportedLanguage(context, systemLanguage)) {
        return systemLanguage;
      } else {
        return getShoppingCenterLanguage(context);
      }
    }
  }

  /**
   * Only "zh_CN" and "zh_HK" get a script and region. Any other code, even one containing an
   * underscore, becomes the language part alone, with no region.
   */
  public static Locale toLocale(String language) {
    switch (language) {
      case "zh_CN":
        return new Locale.Builder().setLanguage("zh").setRegion("CN").setScript("Hans").build();

      case "zh_HK":
        return new Locale.Builder().setLanguage("zh").setRegion("HK").setScript("Hant").build();

      default:
        return new Locale(language);
    }
  }

  /**
   * Non-Chinese locales return the bare language code. For Chinese, script Hans wins, then script
   * Hant. With no script, the country decides: "HK" gives zh_HK, while "CN" or any other country,
   * such as "TW", gives zh_CN.
   */
  public static String getSystemLanguage() {
    String selectedLanguage = "";
    selectedLanguage = Locale.getDefault().getLanguage();
    if (selectedLanguage.equals("zh")) {
      if (Locale.getDefault().getScript().equals("Hans") || (!Locale.getDefault().getScript().equals("Hant") && (Locale.getDefault().getCountry().equals("CN") || (!Locale.getDefault().getCountry().equals("HK"))))) {
        selectedLanguage = "zh_CN";
      } else {
        selectedLanguage = "zh_HK";
      }
    }
    return selectedLanguage;
  }

  /**
   * Supported means equal to the default language or listed in otherLanguages. The comparison is
   * exact and case-sensitive.
   */
  public static boolean isSupportedLanguage(Context context, String languageToTest) {
    boolean supported = false;
    if (languageToTest.equals(getShoppingCenterLanguage(context))) {
      supported = true;
    }
    String[] otherLanguages = context.getResources().getStringArray(R.array.otherLanguages);
    for (String s : otherLanguages) {
      if (languageToTest.equals(s)) {
        supported = true;
      }
    }
    return supported;
  }

  /**
   * The map must provide "context", and "progress_aware" whenever the language changes. It must
   * provide "drawer_layout" unless the change goes through a non-null "recreatable". The language
   * is saved and applied before resettable.reset, so reset sees the new language. After a
   * recreate, progress is not ended here; the listener receives this closure instead.
   */
  public static Closure<Map<String, Object>> getChangeLanguageClosureForDrawerItem(final String language, final Resettable resettable) {
    return new Closure<Map<String, Object>>() {
      @Override
      public void execute(Map<String, Object> input) {
        final Context context = (Context) input.get("context");
        final Recreatable recreatable = (Recreatable) input.get("recreatable");
        final ProgressAware progressAware = (ProgressAware) input.get("progress_aware");
        if (!BratanorLanguageHelper.getLanguageInUse(context).equals(language)) {
          progressAware.progressStarted();
          setAndSaveLocale(context, language);
          resettable.reset(context);
          if (recreatable != null) {
            recreatable.recreate();
            recreatable.addRecreateListener(new LanguageRecreateListener(this));
          } else {
            progressAware.progressEnded();
            DrawerLayout drawerLayout = (DrawerLayout) input.get("drawer_layout");
            drawerLayout.closeDrawers();
          }
        } else {
          DrawerLayout drawerLayout = (DrawerLayout) input.get("drawer_layout");
          drawerLayout.closeDrawers();
        }
      }
    };
  }

  /**
   * Implemented by screens that can rebuild themselves after a language switch; the closure calls
   * recreate and then registers a listener.
   */
  public interface Recreatable {
    void recreate();

    void addRecreateListener(RecreateListener listener);
  }

  public interface RecreateListener extends Serializable {
    void onRecreateFinished(final Map<String, Object> input);
  }

  /**
   * Serializable so it can be held by the returned closure and passed along with it.
   */
  public interface Resettable extends Serializable {
    void reset(Context context);
  }

  /**
   * Persists first, so a later getStoredLanguage is no longer null.
   */
  public static Context getContextAndSetAndSaveLocale(Context context, String language) {
    AppPreferences.getInstance(context.getApplicationContext()).putString("selected-language", language);
    return createLanguageContext(context, language);
  }

  /**
   * Other languages are named in their own language and capitalized, for example "fr" gives
   * "Français".
   */
  public static String getDisplayName(Context context, String language) {
    String temp;
    switch (language) {
      case "zh_CN":
        temp = context.getString(R.string.simplified_chinese);
        break;
      case "zh_HK":
        temp = context.getString(R.string.traditional_chinese);
        break;
      default:
        Locale l = new Locale(language);
        temp = WordUtils.capitalize(l.getDisplayName(l));
        break;
    }
    return temp;
  }

  /**
   * Returns the same empty drawable for every language.
   */
  public static Drawable getLanguageFlag(Context context, String language) {
    Drawable languageFlag = context.getDrawable(R.drawable.empty);

    return languageFlag;
  }

  /**
   * The fallback getSelectedLanguage is computed on every call, even when a language is stored.
   */
  public static String getLanguageInUse(Context context) {
    return AppPreferences.getInstance(context.getApplicationContext())
            .getString("selected-language", getSelectedLanguage(context));
  }
  public static Locale getLocaleInUse(Context context) {
    return toLocale(getLanguageInUse(context));
  }

  /**
   * Split limit 3 keeps empty parts, so "en#US#" yields "en", "US" and an empty variant. With
   * nothing stored, it uses the first entry of the current adjusted default list.
   */
  public static Locale getMostCompatibleSystemLocale(Context context) {
    final String storedLanguage = AppPreferences.getInstance(context).getString("system-language", null);
    if (Strings.isNullOrEmpty(storedLanguage)) {
      return LocaleListCompat.getAdjustedDefault().get(0);
    } else {
      final String[] strings = storedLanguage.split("#", 3);
      return new Locale(strings[0], strings[1], strings[2]);
    }
  }

  /**
   * The default language always comes first. Duplicates from otherLanguages are not removed.
   */
  public static ArrayList<String> getPossibleLanguages(Context context) {
    ArrayList<String> possibleLanguages = new ArrayList<>();
    possibleLanguages.add(getShoppingCenterLanguage(context));
    possibleLanguages.addAll(Arrays.asList(context.getResources().getStringArray(R.array.otherLanguages)));
    return possibleLanguages;
  }

  public static String getShoppingCenterLanguage(Context context) {
    return context.getString(R.string.defaultLanguage);
  }

  public static Locale getShoppingCenterLocale(Context context) {
    return toLocale(getShoppingCenterLanguage(context));
  }

  /**
   * Chooses the sort order by the language in use: pinyin for zh_CN, stroke order for zh_HK,
   * alphabetical otherwise.
   */
  public static LocalizedSorter getSorter(Context context) {
    final String languageInUse = BratanorLanguageHelper.getLanguageInUse(context);
    switch (languageInUse) {
      case "zh_CN":
        return new PinyinSorter(context);
      case "zh_HK":
        return new StrokeSorter(context);
      default:
        return new AlphabeticalSorter(context);
    }
  }

  /**
   * Null means no language was ever saved; the attach and first-launch logic treats that as a
   * first run.
   */
  public static String getStoredLanguage(Context context) {
    return AppPreferences.getInstance(context.getApplicationContext())
            .getString("selected-language", null);
  }

  /**
   * Only the returned context gets the saved system locale. The default Locale and the app
   * resources are not touched.
   */
  public static Context getSystemLocaleContext(Context context) {
    final Locale locale = getMostCompatibleSystemLocale(context);
    final Configuration configuration = new Configuration(context.getResources().getConfiguration());
    configuration.setLocale(locale);
    return context.createConfigurationContext(configuration);
  }

  /**
   * applyLanguage updates the application resources, and this also updates the passed context's
   * own resources.
   */
  public static void applyLocaleToResources(Context context, String language) {
    applyLanguage(context, language);
    final Pair<Resources, Configuration> pair = createLocaleConfiguration(context, language);
    final Resources resources = pair.first;
    resources.updateConfiguration(pair.second, resources.getDisplayMetrics());
  }

  /**
   * Saves the system locale before anything is applied in this call. On a first run with several
   * possible languages nothing is persisted, so the selection screen can still appear. Otherwise,
   * for example when only one language exists, the selection is saved.
   */
  public static Context onApplicationAttach(Context context) {
    storeMostCompatibleSystemLocale(context);
    final String language = getSelectedLanguage(context);
    if (getStoredLanguage(context) == null && getPossibleLanguages(context).size() != 1) {
      return createLanguageContext(context, language);
    } else {
      return getContextAndSetAndSaveLocale(context, language);
    }
  }

  /**
   * Same decision as onApplicationAttach, reading preferences through the application context, but
   * without saving the system locale.
   */
  public static Context onAttach(Context context) {
    final String language = getSelectedLanguage(context.getApplicationContext());
    if (getStoredLanguage(context.getApplicationContext()) == null && getPossibleLanguages(context.getApplicationContext()).size() != 1) {
      return createLanguageContext(context, language);
    } else {
      return getContextAndSetAndSaveLocale(context, language);
    }
  }

  public static void setAndSaveLocale(Context context, String language) {
    AppPreferences.getInstance(context.getApplicationContext()).putString("selected-language", language);
    applyLocaleToResources(context, language);
  }

  /**
   * Acts only when nothing is stored. With more than one language and the flag set, it launches
   * the class given by the application, which must implement CommunicatorInterface, and returns
   * true. Otherwise it saves the computed language, so later launches skip this.
   */
  public static boolean showLanguageSelectionIfNeeded(Activity activity) {
    final String storedLanguage = getStoredLanguage(activity);
    boolean selectedLanguage = false;
    if (storedLanguage == null) {
      if (getPossibleLanguages(activity).size() > 1 && activity.getResources().getBoolean(R.bool.should_show_initial_language_selection)) {
        final CommunicatorInterface communicatorInterface = (CommunicatorInterface) activity.getApplicationContext();
        final Class<?> aClass = communicatorInterface.getChangeLanguageClass();
        activity.startActivityForResult(new Intent(activity, aClass), LANGUAGE_SELECTED);
        selectedLanguage = true;
      } else {
        setAndSaveLocale(activity, getSelectedLanguage(activity));
      }
    }
    return selectedLanguage;
  }

  /**
   * '#' separates the three parts, and an empty country or variant is kept as an empty part.
   */
  public static void storeMostCompatibleSystemLocale(Context context) {
    Locale systemLocale = LocaleListCompat.getAdjustedDefault().get(0);
    AppPreferences.getInstance(context).putString("system-language", systemLocale.getLanguage() + "#" + systemLocale.getCountry() + "#" + systemLocale.getVariant());
  }

  /**
   * Uses an empty Configuration holding only the locale. The platform accepts
   * applyOverrideConfiguration only before the wrapper's resources are first used, so call it
   * early, for example from attachBaseContext.
   */
  public static void updateLocale(ContextThemeWrapper wrapper){
    if (currentLanguage != null) {
      final Locale locale = toLocale(currentLanguage);
      Locale.setDefault(locale);
      final Configuration configuration = new Configuration();
      configuration.setLocale(locale);
      wrapper.applyOverrideConfiguration(configuration);
    }
  }


  public static void updateLocaleOnRunningActivity(Context context){
    applyLocaleToResources(context, getLanguageInUse(context));
  }
}
