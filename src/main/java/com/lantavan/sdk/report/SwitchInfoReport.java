/*
 * Sends Umeng analytics events about the remote switch request: how long it took in ms, whether
 * the switch came back open or closed, and a timeout. Each event is first written to the error log
 * as 埋点: followed by the event, and the tests search the log for that prefix.
 */
package com.lantavan.sdk.report;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟开关请求的埋点：请求耗时、开关状态、超时
 */
public class SwitchInfoReport {

        private static final String TAG = SwitchInfoReport.class.getName();
        private static final String EVENT_DURING = "switch_request_during";
        private static final String EVENT_OPEN = "switch_status_open";
        private static final String EVENT_CLOSE = "switch_status_close";
        private static final String EVENT_TIMEOUT = "switch_request_timeout";

        /**
         * The time in ms goes as the event's label.
         */
        public static void reportDuring(Context context, long during) {
                Log.e(TAG, "埋点:" + EVENT_DURING + "=" + during);
                // The label is the decimal string of during. For example, 320 ms gives the label
                // "320" and the log line 埋点:switch_request_during=320.
                MobclickAgent.onEvent(context, EVENT_DURING, String.valueOf(during));
        }

        public static void reportOpenStatus(Context context) {
                report(context, EVENT_OPEN);
        }

        public static void reportCloseStatus(Context context) {
                report(context, EVENT_CLOSE);
        }

        public static void reportTimout(Context context) {
                report(context, EVENT_TIMEOUT);
        }

        private static void report(Context context, String eventId) {
                Log.e(TAG, "埋点:" + eventId);
                MobclickAgent.onEvent(context, eventId);
        }
}
