/*
 * Empty subclass that adds nothing to MaskSupport and inherits its behaviour unchanged.
 */
package app.text;

public class MaskBase extends MaskSupport {
}
