/*
 * Writes a throwaway APK zip whose comment holds a channel, points the application's sourceDir at
 * it and launches. It then checks that UMConfigure received that channel and the demo's Umeng key.
 */
package com.lantavan.sdk;

import com.lantavan.demo.LaunchActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Umeng takes its key and channel from the first init in a process, so this class has its own.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengInitTest {

    @Test
    public void theTouTiaoChannelFromTheApkAndTheUmengKeyReachUmeng() throws IOException {
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // The zip comment is the value HumeSDK.getChannel returns as the channel.
            zip.setComment("toutiao_01");
        }
        // This must be set before the launch, because LaunchActivity.onCreate reads the channel
        // from this path.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals("toutiao_01", UMConfigure.sChannel);
        assertEquals(LaunchActivity.UMENG_KEY, UMConfigure.sAppkey);
    }
}
