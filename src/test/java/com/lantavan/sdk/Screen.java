package com.lantavan.sdk;

import android.app.Dialog;
import android.os.Looper;

import com.lantavan.demo.LaunchActivity;
import com.umeng.cconfig.UMRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: Umeng's own reply entry standing in for its server, which is not
 * reachable here, and what the user sees.
 */
final class Screen {

    static void reply(String aStatus) throws JSONException {
        String config = new JSONArray().put(new JSONObject().put("k", "a_status").put("v", aStatus)).toString();
        JSONObject reply = new JSONObject().put("cc", config).put("ts", String.valueOf(System.currentTimeMillis()));
        UMRemoteConfig.getInstance().handlerMessage(1, reply.toString(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The title of the dialog showing now, or null.
     */
    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
    }

    /**
     * Closes the dialog on screen and launches again: the title of the dialog that shows at once.
     */
    static String titleAtNextLaunch() {
        ShadowDialog.getLatestDialog().dismiss();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return dialogTitle();
    }

    static boolean logged(String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
