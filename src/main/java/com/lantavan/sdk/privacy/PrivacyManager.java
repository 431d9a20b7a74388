/*
 * Builds and shows the privacy notice, which cannot be cancelled, through one shared instance.
 * Call getInstance before showPrivacyDiaglog, because the dialog is built on the Context that the
 * last getInstance call stored. Tapping agree dismisses the dialog and then calls the listener's
 * onConsent. The built dialog stays in the public mDialog field until the next show replaces it.
 */
package com.lantavan.sdk.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lantavan.sdk.R;
import com.lantavan.sdk.privacy.listener.PrivacyListener;

/**
 * 隐私弹窗
 */
public class PrivacyManager {

        /**
         * Created lazily in getInstance, which holds the class lock, and never cleared here.
         */
        private static PrivacyManager sInstance;
        private Context mContext;
        public AlertDialog mDialog;

        private PrivacyManager() {
        }

        /**
         * One instance; each call points it at the latest Context, so a new launch screen never
         * gets its dialog built on a destroyed one.
         */
        public static synchronized PrivacyManager getInstance(Context context) {
                if (sInstance == null) {
                        sInstance = new PrivacyManager();
                }
                sInstance.mContext = context;
                return sInstance;
        }

        public void showPrivacyDiaglog(final PrivacyListener listener) {
                // Overwrites any earlier mDialog reference without dismissing that dialog.
                // setCancelable(false) leaves the agree button as the only way to close it.
                mDialog = new AlertDialog.Builder(mContext)
                        .setTitle(R.string.privacy_title)
                        .setMessage(R.string.privacy_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        listener.onConsent();
                                }
                        })
                        .show();
        }
}
