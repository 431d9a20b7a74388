/*
 * Checks the 5000 ms switch timeout on a first launch that gets no reply. It then checks that a
 * reply arriving after the timeout changes only what the next launch shows.
 */
package com.lantavan.sdk;

import android.os.Looper;

import com.lantavan.demo.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTimeoutTest {

    @Test
    public void noReplyIn5sShowsTheRealNameDialogAndALateReplyOnlyUpdatesTheCache() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // At 4000 ms the timeout has not passed, so no dialog shows yet. 1000 ms more reaches
        // 5000, and the real-name dialog and the timeout event appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(Screen.dialogTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(activity.getString(R.string.real_name_title), Screen.dialogTitle());
        assertTrue(Screen.logged("埋点:switch_request_timeout"));

        // A late "0" leaves the real-name dialog on screen, but the next launch opens the privacy
        // dialog.
        Screen.reply("0");
        assertEquals(activity.getString(R.string.real_name_title), Screen.dialogTitle());
        assertEquals(activity.getString(R.string.privacy_title), Screen.titleAtNextLaunch());
    }
}
