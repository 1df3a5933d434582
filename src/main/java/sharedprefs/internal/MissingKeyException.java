/*
 * Checked exception whose message names the preference key that was absent.
 */
package sharedprefs.internal;

import app.util.text.StringHelper;

public final class MissingKeyException extends Exception {

  public MissingKeyException(String key) {
    super(StringHelper.concat("Preference does not contain ", key, " key"));
  }
}
