/*
 * Holds one public array of four fixed integer attribute identifiers.
 */
package app.theme;

public final class ThemeAttributes {
    public static final int[] attrIds = {
            2130968737,
            2130968738,
            2130968739,
            2130968740
    };
}
