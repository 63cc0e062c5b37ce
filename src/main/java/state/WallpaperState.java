/*
 * Two process-wide flags: applyMode turns a wallpaper tap into setting that wallpaper, and
 * fullscreen marks the full-picture view.
 */
package state;

public final class WallpaperState {
    private static boolean applyMode, fullscreen;

    public static boolean isApplyMode() { return applyMode; }

    public static void setApplyMode(boolean value) { applyMode = value; }

    public static boolean isFullscreen() { return fullscreen; }

    public static void setFullscreen(boolean value) { fullscreen = value; }
}
