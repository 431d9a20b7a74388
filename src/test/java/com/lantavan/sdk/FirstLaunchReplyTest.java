/*
 * Drives a first launch with a faked Umeng reply for each case. It checks which dialog shows,
 * which analytics lines were logged, and that a second launch shows the same dialog at once from
 * the cached value.
 */
package com.lantavan.sdk;

import com.lantavan.demo.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A first launch waits for the remote switch; the next launch takes the cached value at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchReplyTest {

    @Test
    public void replyOfOneShowsTheRealNameDialog() throws Exception {
        launchThenReply("1", R.string.real_name_title, "埋点:switch_status_open");
    }

    @Test
    public void replyOfZeroShowsThePrivacyDialog() throws Exception {
        launchThenReply("0", R.string.privacy_title, "埋点:switch_status_close");
    }

    @Test
    public void emptyReplyCountsAsOne() throws Exception {
        // An empty a_status is expected to act like "1": the real-name dialog shows and the open
        // event is logged.
        launchThenReply("", R.string.real_name_title, "埋点:switch_status_open");
    }

    private void launchThenReply(String aStatus, int title, String statusEvent) throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Nothing is on screen before the reply, because the first launch waits for the switch.
        assertNull(Screen.dialogTitle());
        Screen.reply(aStatus);
        assertEquals(activity.getString(title), Screen.dialogTitle());
        assertTrue(Screen.logged("埋点:switch_request_during="));
        assertTrue(Screen.logged(statusEvent));

        // Dismisses the current dialog first, so the title checked comes from the second launch.
        assertEquals(activity.getString(title), Screen.titleAtNextLaunch());
    }
}
