/*
 * Empty subclass of MaskBase that adds no fields or methods of its own.
 */
package app.text;

public class MaskImpl extends MaskBase {
}
