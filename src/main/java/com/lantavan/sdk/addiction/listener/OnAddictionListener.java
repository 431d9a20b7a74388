package com.lantavan.sdk.addiction.listener;

/**
 * The outcome of the real-name dialog.
 */
public interface OnAddictionListener {
        void onSuccess();

        void onFail(int code);
}
