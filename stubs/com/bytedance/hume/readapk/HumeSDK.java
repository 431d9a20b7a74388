/*
 * Stand-in for ByteDance's channel SDK, which no registry here serves. LantaVanSDK.getTouTiaoChannel
 * finds it by reflection. It is on the tests' and the example's class path only, never in the
 * SDK's jar.
 */
package com.bytedance.hume.readapk;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {

    /**
     * The channel written into the installed APK as its zip comment, or null where there is none.
     */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? null : comment;
        } catch (IOException e) {
            return null;
        }
    }
}
