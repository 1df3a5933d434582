/*
 * Checked exception raised when a value's type has no matching write.
 */
package sharedprefs.internal;

public class TypeMismatchException extends Exception {

  public TypeMismatchException() {
    super("Value type does not match given in request");
  }
}
