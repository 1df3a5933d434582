/*
 * Wraps an Android Context in a single public final field.
 */
package sharedprefs.internal;

import android.content.Context;

public final class ContextHolder {

  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
