/*
 * Contract for objects that expose two int values, a mask and a value, through getters.
 */
package app.text;

public interface Masked {
    int getMask();

    int getValue();
}
