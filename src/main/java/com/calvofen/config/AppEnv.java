/*
 * Keeps process-wide app settings: fixed constants plus static flags and values that any code can
 * set and read without synchronisation, the private ones behind getter and setter pairs. Several
 * fields are public and mutable, so they can also be changed directly.
 */
package com.calvofen.config;

import android.os.Build;

public class AppEnv {
    public static final String FEEDBACK = "feedback@mail.example";
    public static final String FLURRY = "YOUR_FLURRY_API_KEY";
    public static final int FLURRY_MAX_LENGTH = 250;
    public static final String PRIVACY = "https://privacy.example/policy/";
    public static final String SHARE_TAG = "#PaintByNumber #OilPaint #ColorbyNumber #ColoringGame #Coloring";
    public static final String TRACKER = "YOUR_TRACKER_ID";
    public static int VERSION_CODE = 0;
    private static boolean hasClaimByRewardVide = false;
    private static boolean isPad = false;
    private static boolean isShareApp = false;
    public static int mEnterGameCounter = 0;
    public static String mItemCategory = "";
    public static String mItemId = "";
    public static float mScaleThreshold = 1.6F;
    /**
     * API level constants from Build.VERSION_CODES: Q is 29 here and M on the next line is 23.
     */
    public static int ANDROID_SDK_VERSION = Build.VERSION_CODES.Q;
    public static int CANVAS_SUPPORT_HARDWARE_VERSION = Build.VERSION_CODES.M;
    public static int RADIUS = 16;
    /**
     * Defaults to 2; setSpanCount stores any int without range checks.
     */
    private static int mSpanCount = 2;

    public static float getScaleThreshold() {
        return mScaleThreshold;
    }

    public static int getSpanCount() {
        return mSpanCount;
    }

    public static boolean isClaimByRewardVide() {
        return hasClaimByRewardVide;
    }

    public static boolean isIsPad() {
        return isPad;
    }

    /**
     * True from API 26 onward, since N_MR1 is API 25.
     */
    public static boolean isSaveVideo() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1;
    }

    public static boolean isShareApp() {
        return isShareApp;
    }

    public static void setClaimByRewardVide(boolean isClaim) {
        hasClaimByRewardVide = isClaim;
    }

    public static void setIsPad(boolean isTab) {
        isPad = isTab;
    }

    public static void setShareApp(boolean shareApp) {
        isShareApp = shareApp;
    }

    public static void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }
}
