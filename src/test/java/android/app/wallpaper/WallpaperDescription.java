// Named by Robolectric's WallpaperManager shadow, missing from SDK 35.
package android.app.wallpaper;

/**
 * Has no members; the tests need only that this type exists.
 */
public final class WallpaperDescription {
}
