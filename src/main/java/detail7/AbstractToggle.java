/*
 * Abstract class with a static setEnabled method taking a boolean flag.
 */
package detail7;

public abstract class AbstractToggle {
    public static void setEnabled(boolean enabled) {
    }
}
