/*
 * Builds the app's remote and local resource locations by joining path segments with create, and
 * fetches JSON lists through MyOkClient. URL fields are computed once during class initialisation
 * in declaration order, so each can use those above it. Cover and content lookups first probe the
 * APK assets and return an android_asset URL when the file is bundled, otherwise a CDN URL or a
 * path built from i_2.g().
 */
package com.calvofen.config;

import android.content.res.AssetManager;

import g.m.a.k0.i_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class RequestClient {
    private static final boolean BuildPro = false;
    public static final String CDN_BASE = "https://cdn.example/jigsaw";
    public static final String CDN_URL = "https://cdn.example/jigsaw/13";
    public static String _B = "https://storage.example/jigsaw";
    public static final String _ID = "13";
    /**
     * Computed once from _B; assigning _B later changes neither _D nor any URL derived from it.
     */
    public static String _D = create(new String[]{_B, _ID});
    private static final String URL_CONFIG = create(new String[]{_D, "cfg", "config.json"});
    public static final String URL_GALLERY = create(new String[]{_D, "all.json"});
    private static final String URL_MAIN_BANNER = create(new String[]{_D, "cfg", "banner.json"});
    private static final String URL_MAIN_LIST = create(new String[]{_D, "cfg", "local.json"});
    public static final String URL_MORE_LIST = create(new String[]{_B, "promotion/promotion_jigsaw.json"});
    public static final String URL_THEMES = create(new String[]{_B, "themes", "themes.json"});
    public static final String BASE_THEMES = create(new String[]{CDN_BASE, "themes"});
    public static final String BASE_TRACKER = create(new String[]{CDN_BASE, "tracker"});

    public static String _getCover(String pid) {
        if (isAssetExists("items/" + pid + "/cover.jpg")) {
            return getCoverLocal(pid);
        }
        return create(new String[]{CDN_BASE, "items", pid, "cover.jpg"});
    }

    public static String _getData(String pid) {
        return create(new String[]{CDN_BASE, "items", pid, "content.png"});
    }

    public static void banner(Caller caller) {
        get(URL_MAIN_BANNER, caller);
    }

    public static void catList(Caller caller) {
        get(URL_MAIN_LIST, caller);
    }

    /**
     * Appends each item with a trailing slash and then drops the last character: {"a", "b"}
     * becomes "a/b/" then "a/b". Items are not trimmed, so one ending in a slash gives a double
     * slash; an empty array makes the substring end -1 and throws.
     */
    public static String create(String[] items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(item);
            sb.append("/");
        }
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    public static void galleryList(Caller caller) {
        get(URL_GALLERY, caller);
    }

    /**
     * An exception thrown while starting the request is only printed, and the caller then gets no
     * callback at all.
     */
    public static void get(String path, Caller caller) {
        try {
            MyOkClient.get().getDataAsync(path, caller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getConfig(String url, Caller caller) {
        get(url, caller);
    }

    /**
     * The id is not used in the result, which is the same string as URL_CONFIG.
     */
    public static String getConfigUrl(String id) {
        return create(new String[]{_D, "cfg", "config.json"});
    }

    /**
     * Mode 1 puts the item under CDN_URL, which adds the "13" segment; any other value uses
     * CDN_BASE. For pid p1 and mode 1 the result ends in "jigsaw/13/items/p1/cover.jpg".
     */
    public static String getCover(String pid, int mode) {
        if (isAssetExists("items/" + pid + "/cover.jpg")) {
            return getCoverLocal(pid);
        }
        return mode == 1 ? create(new String[]{CDN_URL, "items", pid, "cover.jpg"}) : create(new String[]{CDN_BASE, "items", pid, "cover.jpg"});
    }

    public static String getCoverLocal(String pid) {
        return "file:///android_asset/items/" + pid + "/cover.jpg";
    }

    public static String getData(String pid, int mode) {
        return mode == 1 ? create(new String[]{CDN_URL, "items", pid, "content.png"}) : create(new String[]{CDN_BASE, "items", pid, "content.png"});
    }

    public static String getDataLocalPath(String pid) {
        return "file:///android_asset/items/" + pid + "/content.png";
    }

    public static String getDataPath(String pid) {
        if (isAssetExists("items/" + pid + "/content.png")) {
            return getDataLocalPath(pid);
        }
        // Not bundled: builds i_2.g() + separator + "puzzle" + separator + pid + ".png", for
        // example ".../puzzle/p1.png" on Android.
        StringBuilder sb = new StringBuilder();
        sb.append(i_2.g());
        sb.append(File.separator);
        sb.append("puzzle");
        sb.append(File.separator);
        sb.append(pid);
        sb.append(".png");
        return sb.toString();
    }

    public static String getImages2(String image) {
        return create(new String[]{CDN_BASE, "promotion/img", image});
    }

    public static String getLogoImage(String logo) {
        return getImages2(logo);
    }

    /**
     * AssetManager.open throws IOException for a missing asset, giving false; on success the
     * stream is closed at once, since only existence matters.
     */
    private static boolean isAssetExists(String name) {
        AssetManager am = g.g.b.a.a.a().getResources().getAssets();
        InputStream is;
        try {
            is = am.open(name);
        } catch (IOException e) {
            return false;
        }
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return true;
        }
        return false;
    }

    public static void moreList(Caller caller) {
        get(URL_MORE_LIST, caller);
    }

    public static void themesList(Caller caller) {
        get(URL_THEMES, caller);
    }

    public static void get(String path, CallerResponse caller) {
        try {
            MyOkClient.get().getDataAsync(path, caller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Caller {
        void failed(int code, String message);

        void success(String result);
    }

    public interface CallerResponse {
        void failed(int code, String message);

        void success(Response response);
    }
}
