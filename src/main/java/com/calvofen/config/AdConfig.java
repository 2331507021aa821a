/*
 * Holds ad unit identifiers as mutable static strings that callers read directly or through the
 * three getters. Several fields are aliases: they copy another field's value at class
 * initialisation, which works because static fields initialise in declaration order, and they do
 * not follow later changes to their source. resetVal swaps in a second set of identifiers.
 */
package com.calvofen.config;

public class AdConfig {
    public static String UNIT_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String UNIT_INTER = "YOUR_ADMOB_INTER_UNIT_ID";
    /**
     * Takes UNIT_INTER's value now; assigning UNIT_INTER later leaves this field unchanged.
     */
    public static String UNIT_INTER_EXIT = UNIT_INTER;
    public static String UNIT_INTER_REWARD_FILL = UNIT_INTER;
    public static String UNIT_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static String UNIT_NATIVE_LIST = "ca-app-pub-3940256099942544/2247696110";
    public static String UNIT_SPLASH = UNIT_INTER;
    public static String UNIT_VIDEO_REWARD = "YOUR_ADMOB_REWARD_UNIT_ID";
    public static String UNIT_VIDEO_REWARD_DAILY = "ca-app-pub-3940256099942544/5224354917";
    public static String UNIT_VIDEO_UNLOCK = UNIT_VIDEO_REWARD;
    public static String UNIT_YANDEX_BANNER = "demo-banner-yandex";
    public static String UNIT_YANDEX_INTER = "demo-interstitial-yandex";
    public static String UNIT_YANDEX_NATIVE = "demo-native-yandex";
    public static String UNIT_YANDEX_REWARD = "demo-rewarded-yandex";
    public static int idCount = 1;
    private static final String ADMOB_NATIVE_TEST = "ca-app-pub-3940256099942544/2247696110";
    private static final String ADMOB_INTER_TEST = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_REWARD_TEST = "ca-app-pub-3940256099942544/5224354917";
    private static final String ADMOB_BANNER_TEST = "ca-app-pub-3940256099942544/6300978111";
    private static final String ADMOB_OPEN_TEST = "ca-app-pub-3940256099942544/3419835294";

    public static String getInterIdList() {
        return UNIT_INTER;
    }

    public static String getNativeIdList() {
        return UNIT_NATIVE;
    }

    /**
     * Returns the alias, which equals UNIT_VIDEO_REWARD both at start and after resetVal.
     */
    public static String getRewardIdList() {
        return UNIT_VIDEO_UNLOCK;
    }

    /**
     * Order matters: UNIT_INTER_EXIT, UNIT_VIDEO_UNLOCK and UNIT_NATIVE_LIST are copied after
     * their sources are reassigned, so they get the new values; UNIT_SPLASH and
     * UNIT_INTER_REWARD_FILL get their own values and no longer match UNIT_INTER.
     */
    public static void resetVal() {
        UNIT_SPLASH = "YOUR_ADMOB_SPLASH_UNIT_ID_ALT";
        UNIT_INTER = "YOUR_ADMOB_INTER_UNIT_ID_ALT";
        UNIT_INTER_EXIT = UNIT_INTER;
        UNIT_INTER_REWARD_FILL = "YOUR_ADMOB_INTER_REWARD_FILL_UNIT_ID_ALT";
        UNIT_VIDEO_REWARD = "YOUR_ADMOB_REWARD_UNIT_ID_ALT";
        UNIT_VIDEO_UNLOCK = UNIT_VIDEO_REWARD;
        UNIT_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID_ALT";
        UNIT_NATIVE_LIST = UNIT_NATIVE;
        UNIT_VIDEO_REWARD_DAILY = "YOUR_ADMOB_REWARD_UNIT_ID_ALT";
        UNIT_YANDEX_INTER = "YOUR_YANDEX_INTER_UNIT_ID";
        UNIT_YANDEX_REWARD = "YOUR_YANDEX_REWARD_UNIT_ID";
        UNIT_YANDEX_NATIVE = "YOUR_YANDEX_NATIVE_UNIT_ID";
    }
}
