// Named by Robolectric's WallpaperManager shadow but missing from SDK 35, which fails the shadow's loading.
package android.app.wallpaper;

public final class WallpaperDescription {
}
