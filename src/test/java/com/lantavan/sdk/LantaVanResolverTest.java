/*
 * Checks the default flags and the chained setters of the resolver singleton.
 */
package com.lantavan.sdk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LantaVanResolverTest {

    @Test
    public void chainedSettersIgnoreEmptyValuesButGameDescStoresThem() {
        LantaVanResolver resolver = LantaVanResolver.getInstance();
        // All four show flags are expected to be true before any setter runs.
        assertTrue(resolver.isShowAddiction() && resolver.isShowSplash() && resolver.isShowPrivacy() && resolver.isShowHealthTip());
        // The second round of setters passes empty or null values. Channel, key and game class
        // keep their first values, while setGameDesc(null) overwrites the description with null.
        resolver.setChannel("huawei").setUmengKey("key").setGameClass(Activity.class).setGameDesc("desc")
                .setChannel("").setUmengKey(null).setGameClass(null).setGameDesc(null);
        assertEquals("huawei", resolver.getChannel());
        assertEquals("key", resolver.getUmeng_key());
        assertEquals(Activity.class, resolver.getGameClss());
        assertNull(resolver.getGameDesc());
    }
}
