/*
 * Runs the app-launch flow that shows either an anti-addiction (real-name) step or a privacy
 * dialog first, using the remote-config value "a_status" cached in shared preferences under
 * SWITCH_STATUS. launcher checks the resolver flag and the stored real-name status; with no cached
 * value it fetches the config and posts a 5-second timeout task, and whichever of the reply or the
 * timeout acts first picks the dialog. With a cached value it picks at once and the fetch only
 * refreshes the cache. A successful anti-addiction step leads to showPrivacy, which uses the
 * listener stored by launcher. Static fields shared across these calls hold the listener, the
 * start time, the timeout task and the reply and timeout flags.
 */
package com.lantavan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lantavan.sdk.addiction.AntiAddictionController;
import com.lantavan.sdk.addiction.listener.OnAddictionListener;
import com.lantavan.sdk.privacy.PrivacyManager;
import com.lantavan.sdk.privacy.listener.PrivacyListener;
import com.lantavan.sdk.report.SwitchInfoReport;
import com.lantavan.sdk.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * LantaVan sdk的入口类
 */
public class LantaVanSDK {

        private static final String TAG = LantaVanSDK.class.getName();
        public  final static String SDK_VERSION = "1.0.0";
        /**
         * Preference key for the last switch value, stored as a string such as "1"; "" means
         * nothing has been stored yet.
         */
        private static final String SWITCH_STATUS = "switchStatus";
        /**
         * Set by each requestUmeng call; onActiveComplete subtracts it to get the fetch duration
         * it reports.
         */
        private static long startTime;
        /**
         * These flags are static and only ever set to true here, so they hold for the rest of the
         * process. They are set under the LantaVanSDK.class lock, so the timeout and a reply from
         * another thread cannot both show a dialog.
         */
        private static boolean isTimeOut = false;
        private static boolean serverResponse = false;



        /**
         * Stored by launcher and read by showPrivacy; while null, showPrivacy does nothing.
         */
        private static PrivacyListener sPrivacyListener;




        /**
         * Delay in milliseconds (5000) before RequestTimeoutTask runs.
         */
        private static int REQUEST_TIME = 5 * 1000;
        /**
         * Only used to post and remove the timeout task; handleMessage adds nothing.
         */
        static Handler mHandler = new Handler() {
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                }
        };
        /**
         * Created only on a first launch; onActiveComplete removes it from mHandler when it is
         * non-null.
         */
        static RequestTimeoutTask task = null;




        /**
         * Returns "" when no value is stored, which launcher treats as a first launch.
         */
        private static String getSwitchStatus(Activity activity) {
                return (String) SharePreferenceUtils.getParam(activity, SWITCH_STATUS, "");
        }



        /**
         * Passes a null listener, so showPrivacy will neither show a dialog nor report consent.
         */
        public static void laucher(Activity activity) {
                launcher(activity, null);
        }

        public static void launcher(final Activity activity, PrivacyListener listener) {
                sPrivacyListener = listener;
                // With anti-addiction turned off the switch is never consulted and privacy is
                // shown directly.
                if (LantaVanResolver.getInstance().isShowAddiction()) {
                        // A stored real-name result of true skips the remote switch entirely.
                        if (AntiAddictionController.getRealNameStatus(activity)) {
                                //友盟开关 成年的时候 还是走的以前的逻辑
                                Log.e(TAG, "用户已成年");
                                showPrivacy(activity);

                        } else {
                                //查询用户是否是第一次打开 第一次是没数据的
                                String switchStatus = getSwitchStatus(activity);
                                Log.e(TAG, "switchStatus:" + switchStatus);
                                // No cached switch: fetch and wait for the reply, with the timeout
                                // as fallback.
                                if(TextUtils.isEmpty(switchStatus)){
                                        requestUmeng(activity, true);
                                        Log.e(TAG, "requestUmeng:" + switchStatus);
                                }else{
                                        //拿到了缓存中的开关状态
                                        requestUmeng(activity, false);
                                        // A cached switch picks the dialog now; the request above
                                        // only refreshes the cache for the next launch. A
                                        // non-numeric value throws NumberFormatException; 1
                                        // leads to anti-addiction and any other value to
                                        // privacy, as with a first-launch reply.
                                        int sw = Integer.parseInt(switchStatus);
                                        switch (sw) {
                                                case 0:
                                                default:
                                                        showPrivacy(activity);
                                                        break;
                                                case 1:
                                                        showAddiction(activity);
                                                        break;
                                        }
                                }
                        }
                } else {
                        showPrivacy(activity);
                }
        // Runs on every branch, after the dialog choice has been made or deferred.
        initUmeng(activity);

        }

        private static void initUmeng(Activity activity) {

                // The value read here is only logged; the launch decision uses the value read in
                // onActiveComplete.
                String defaultParamValue = UMRemoteConfig.getInstance().getConfigValue("a_status");
                Log.e(TAG,"defaultParamValue=" + defaultParamValue);

                MobclickAgent.setDebugMode(true);
                UMConfigure.setLogEnabled(true);
                // Uses the key and channel from the resolver, which are "" if never set.
                UMConfigure.init(activity, LantaVanResolver.getInstance().getUmeng_key(),
                        LantaVanResolver.getInstance().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);

        }

        /**
         * isCallBack true means the launch is waiting on this reply to choose a dialog; false
         * means the reply only updates the cached switch.
         */
        private static void requestUmeng(Activity activity, boolean isCallBack) {
                if(isCallBack){
                        Log.e(TAG,"isCallBack:" + isCallBack +"表示开关值没有获取到");
                }else{
                        Log.e(TAG,"isCallBack:" + isCallBack +"表示开关值获取到了，重新发起请求");
                }
                startTime = System.currentTimeMillis();
                if (isCallBack) {
                        //需要等5秒的超时代码
                        task = new RequestTimeoutTask(activity);
                        // The task fires after REQUEST_TIME unless onActiveComplete removes it
                        // first.
                        mHandler.postDelayed(task, REQUEST_TIME);
                }

                UMConfigure.setLogEnabled(true);
                // With auto update off, fetched values take effect only through the
                // activeFetchConfig call in onFetchComplete.
                UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder()
                        //开发者需要根据自己产品的需求决定开启何种模式
                        .setAutoUpdateModeEnabled(false)
                        .build());

                // 默认参数在setDefault接口目前仅支持xml配置文件，
                // 【如果在后台没有参数配置情况则会返回xml中的配置】
                UMRemoteConfig.getInstance().setDefaults(R.xml.cloud_config_parms);
                UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
                        public void onFetchComplete() {
                                // 请求参数成功，立马激活
                                UMRemoteConfig.getInstance().activeFetchConfig();
                                Log.e(TAG, "onFetchComplete");
                        }

                        @Override
                        public void onActiveComplete() {
                                Log.e(TAG, "onActiveComplete");
                                // Set under the same lock that RequestTimeoutTask takes, so once
                                // this is set the task will not show the anti-addiction step.
                                synchronized (LantaVanSDK.class) {
                                        serverResponse = true;
                                }
                                if (task != null) {
                                        Log.e(TAG, "友盟开关给回调了，删除超时任务");
                                        mHandler.removeCallbacks(task);
                                }
                                // For example, a start at 1000 ms and a reply at 3500 ms give
                                // during = 2500.
                                long during = System.currentTimeMillis() - startTime;
                                Log.e(TAG, "umeng开关请求耗时:" + during);
                                //埋点用户获取到了开关及时间
                                SwitchInfoReport.reportDuring(activity, during);

                                String value = UMRemoteConfig.getInstance().getConfigValue("a_status");
                                Log.e(TAG, "onActiveComplete value = " + value);
                                // An empty value is stored as 1, so the next launch finds a cached
                                // switch and skips the wait; "0" parses to 0 and is stored as "0".
                                int status = 1;
                                if (TextUtils.isEmpty(value)) {
                                        Log.e(TAG, "a_status返回空，本地赋值1,这里为空保存1是为了下次不用5秒时间去请求开关");
                                        status = 1;
                                } else {
                                        status = Integer.parseInt(value);
                                        Log.e(TAG, "打印a_status:" + status);
                                }
                                //状态是保存起来了，这里有可能是报错的 这里没添加上
                                SharePreferenceUtils.setParam(activity, SWITCH_STATUS, status + "");
                                //如果是本地缓存的话，启动时已经处理过了，这里只更新缓存
                                if (!isCallBack) {
                                        return;
                                }
                                //5秒钟后给回调的 一律根据类型 实名制 或者 隐私
                                //用户超时了，显示过隐私了，再显示隐私就有问题了
                                if (!isTimeOut) {
                                        // Status 1 leads to anti-addiction and any other value,
                                        // such as 0 or 2, leads to privacy, matching the
                                        // cached-switch branch in launcher.
                                        if (status == 1) {
                                                //回调给我了
                                                SwitchInfoReport.reportOpenStatus(activity);
                                                // The dialog is posted to the activity's UI thread
                                                // rather than shown from this callback.
                                                activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                showAddiction(activity);
                                                        }
                                                });


                                        } else {
                                                SwitchInfoReport.reportCloseStatus(activity);
                                                activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                showPrivacy(activity);
                                                        }
                                                });


                                        }
                                }


                        }
                });
        }



        /**
         * Holds the activity from the first-launch call so it can show the anti-addiction step
         * when the delay ends.
         */
        static class RequestTimeoutTask implements Runnable {
                private Activity activity;
                public RequestTimeoutTask(Activity activity) {
                        this.activity = activity;
                }
                @Override
                public void run() {
                        //到了5秒了，回调还没给，直接显示实名制
                        synchronized (LantaVanSDK.class) {
                                // Acts only if no reply has been recorded; setting isTimeOut makes
                                // a later reply cache its value without showing a second dialog.
                                if (!serverResponse) {
                                        //标示超时
                                        isTimeOut = true;
                                        SwitchInfoReport.reportTimout(activity);
                                        Log.e(TAG, "5秒友盟开关没有给回调");
                                        showAddiction(activity);
                                }
                        }

                }
        }


        /**
         * 显示实名制接口
         *
         * @param activity
         */
        public static void showAddiction(final Activity activity) {
                // When anti-addiction is disabled nothing is shown here and privacy is not reached
                // from this path; onSuccess chains to showPrivacy.
                if (LantaVanResolver.getInstance().isShowAddiction()) {
                        AntiAddictionController.init(activity, new OnAddictionListener() {
                                @Override
                                public void onSuccess() {
                                        showPrivacy(activity);
                                }

                                @Override
                                public void onFail(int code) {

                                }
                        });
                }
        }

        public static void showPrivacy(Activity activity) {
                // Three cases: a listener with privacy enabled shows the dialog, a listener with
                // privacy disabled gets onConsent at once, and no listener does nothing.
                if(sPrivacyListener!= null && LantaVanResolver.getInstance().isShowPrivacy()){
                        PrivacyManager.getInstance(activity)
                                .showPrivacyDiaglog(sPrivacyListener);
                }else if(sPrivacyListener != null){
                        sPrivacyListener.onConsent();
                }
        }

        /**
         * activity关闭的时候需要把dialog给关闭
         *
         * @param activity
         */
        public static void onDestroy(Context activity) {
                // Dismisses the manager's dialog only when one has been created.
                if (PrivacyManager.getInstance(activity).mDialog != null) {
                        PrivacyManager.getInstance(activity).mDialog.dismiss();
                }
        }

        public static void init(Context context, String appKey, String appSecret
        ) {
        }


        /**
         * Looks up a static getChannel(Context) method by class name through reflection and calls
         * it with a null receiver.
         */
        public static String getTouTiaoChannel(Context c) {
                String channel = null;
                try {
                        Class<?> humeSdkClass = Class.forName("com.bytedance.hume.readapk.HumeSDK");
                        Method method = humeSdkClass.getDeclaredMethod("getChannel", Context.class);


                        channel = (String) method.invoke(null, c);

                } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                } catch (IllegalAccessException e) {
                        e.printStackTrace();
                } catch (InvocationTargetException e) {
                        e.printStackTrace();
                }
                // Null when the class or method is missing, when the call fails, or when the
                // method itself returns null; failures are only printed.
                return channel;

        }


        public static void intentGameActivity(Context c) {
                // Targets the class given to setGameClass on the resolver.
                Intent intent = new Intent(c, LantaVanResolver.getInstance().getGameClss());
                c.startActivity(intent);
        }
}
