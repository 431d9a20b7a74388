package com.lantavan.demo;

import android.app.Activity;

/**
 * The demo game itself: LantaVanSDK.intentGameActivity starts it once the player has agreed.
 */
public class GameActivity extends Activity {
}
