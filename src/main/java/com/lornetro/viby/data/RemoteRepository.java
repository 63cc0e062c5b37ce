/*
 * Talks to the wallpaper backend over HTTP. Each public call wraps a blocking request in a Single
 * that runs on the io scheduler and delivers its result on the main thread. request fetches raw
 * bytes for a path resolved against baseUrl, and the callers turn them into a registration result,
 * a parsed wallpaper tree or a bitmap. Nothing is sent until the returned Single or Completable is
 * subscribed.
 */
package com.lornetro.viby.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import core.WallpaperNode;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteRepository {
    /* Base URL of the backend; by default the stub server on this machine */
    public static String baseUrl = "http://localhost:8080/";

    /**
     * Posts the name and email as a UTF-8 form body. The reply is read and then discarded, so the
     * Completable only signals success or the HTTP or I/O error.
     */
    public static Completable register(String name, String email) {
        return background(() -> request("register", ("name=" + URLEncoder.encode(name, "UTF-8")
                + "&email=" + URLEncoder.encode(email, "UTF-8")).getBytes("UTF-8"))).ignoreElement();
    }

    public static Single<ArrayList<WallpaperNode>> getWallpapers() {
        return background(() -> parse(new JSONArray(new String(request("wallpapers.json", null), "UTF-8"))));
    }

    public static Single<Bitmap> getImage(String path) {
        return background(() -> {
            byte[] bytes = request(path, null);
            // When the bytes are not an image, decodeByteArray returns null, and RxJava 2's
            // fromCallable turns that null into an error.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        });
    }

    private static <T> Single<T> background(Callable<T> work) {
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /* GET, or POST of a form when there is a body; fails unless the answer is 2xx */
    private static byte[] request(String path, byte[] form) throws IOException {
        // The path is resolved relative to baseUrl, so the base must end in a slash. A base ending
        // in /api/ with the path wallpapers.json gives .../api/wallpapers.json; without that final
        // slash, api would be replaced.
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(baseUrl), path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form);
        }
        // Integer division groups status codes by the hundred: 200 and 204 give 2 and pass, while
        // 404 gives 4 and throws.
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException(path + ": HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Recursive. Each object must have a name, or getString throws JSONException. A missing image
     * becomes null, and a nested wallpapers array becomes the node's children; without one the
     * node keeps the empty list from its field. For example, [{name: Warm, wallpapers: [{name:
     * Sunset, image: a.png}]}] yields one node Warm holding one leaf Sunset.
     */
    private static ArrayList<WallpaperNode> parse(JSONArray array) throws JSONException {
        ArrayList<WallpaperNode> nodes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WallpaperNode node = new WallpaperNode();
            node.name = object.getString("name");
            node.image = object.optString("image", null);
            JSONArray children = object.optJSONArray("wallpapers");
            if (children != null) node.wallpapers = parse(children);
            nodes.add(node);
        }
        return nodes;
    }
}
