/*
 * Process-wide flag shared by the icon grid and IconPicker, which clears it.
 */
package icons;

/* On while a launcher waits for an icon */
public final class IconPickerState {
    private static boolean picking;

    public static boolean isPicking() { return picking; }

    public static void setPicking(boolean value) { picking = value; }
}
