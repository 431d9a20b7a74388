package com.lantavan.demo;

import android.app.Activity;
import android.os.Bundle;

import com.lantavan.sdk.LantaVanResolver;
import com.lantavan.sdk.LantaVanSDK;
import com.lantavan.sdk.privacy.listener.PrivacyListener;

/**
 * A demo game's launch screen: it sets up the SDK, runs its launch flow and starts the game once
 * the player agrees to the privacy notice.
 */
public class LaunchActivity extends Activity {

    public static final String UMENG_KEY = "5f1a2b3c4d5e6f7a8b9c0d1e";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LantaVanResolver.getInstance()
                .setChannel(LantaVanSDK.getTouTiaoChannel(this))
                .setGameClass(GameActivity.class)
                .setUmengKey(UMENG_KEY);
        LantaVanSDK.launcher(this, new PrivacyListener() {
            @Override
            public void onConsent() {
                LantaVanSDK.intentGameActivity(LaunchActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LantaVanSDK.onDestroy(this);
    }
}
