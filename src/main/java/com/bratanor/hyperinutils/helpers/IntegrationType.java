/*
 * Enum with no constants, so no instance of it can exist.
 */
package com.bratanor.hyperinutils.helpers;

public enum IntegrationType {
  ;

  IntegrationType() {

  }
}
