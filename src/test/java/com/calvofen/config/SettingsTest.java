/*
 * Checks AdConfig's unit id switch and AppEnv's API-level check. resetVal changes what later calls
 * and fields return, so the defaults are asserted before it runs.
 */
package com.calvofen.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void resetValSwitchesToTheAlternateIds() {
        assertEquals("YOUR_ADMOB_INTER_UNIT_ID", AdConfig.getInterIdList());
        assertEquals("YOUR_ADMOB_REWARD_UNIT_ID", AdConfig.getRewardIdList());
        // After resetVal the interstitial, reward and native ids and their UNIT_ fields take the
        // _ALT values; the banner ids stay as before.
        AdConfig.resetVal();
        assertEquals("YOUR_ADMOB_INTER_UNIT_ID_ALT", AdConfig.getInterIdList());
        assertEquals("YOUR_ADMOB_INTER_UNIT_ID_ALT", AdConfig.UNIT_INTER_EXIT);
        assertEquals("YOUR_ADMOB_REWARD_UNIT_ID_ALT", AdConfig.getRewardIdList());
        assertEquals("YOUR_ADMOB_NATIVE_UNIT_ID_ALT", AdConfig.getNativeIdList());
        assertEquals("YOUR_ADMOB_NATIVE_UNIT_ID_ALT", AdConfig.UNIT_NATIVE_LIST);
        assertEquals("YOUR_ADMOB_BANNER_UNIT_ID", AdConfig.UNIT_BANNER);
        assertEquals("demo-banner-yandex", AdConfig.UNIT_YANDEX_BANNER);
    }

    @Test
    public void saveVideoFromApi26On() {
        // Robolectric keeps SDK_INT as a static field, so setting it by reflection fakes the
        // level: 25 (N_MR1) gives false, 26 (O) true.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        assertFalse(AppEnv.isSaveVideo());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        assertTrue(AppEnv.isSaveVideo());
    }
}
