package com.lantavan.sdk.privacy.listener;

/**
 * Handed in by the game through LantaVanSDK.launcher; called once the user agrees to the privacy
 * notice.
 */
public interface PrivacyListener {
        void onConsent();
}
