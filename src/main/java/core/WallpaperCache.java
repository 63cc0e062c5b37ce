/*
 * Holds the last wallpaper tree fetched from the backend in one static field; null means nothing
 * has been loaded yet. load replaces the value only on success, on the main thread, and keeps the
 * old value on failure.
 */
package core;

import com.lornetro.viby.data.RemoteRepository;

import java.util.ArrayList;

import io.reactivex.Completable;

public final class WallpaperCache {
    private static ArrayList<WallpaperNode> value;

    public static ArrayList<WallpaperNode> getValue() {
        return value;
    }

    public static void setValue(ArrayList<WallpaperNode> categories) {
        value = categories;
    }

    public static Completable load() {
        return RemoteRepository.getWallpapers().doOnSuccess(WallpaperCache::setValue).ignoreElement();
    }
}
