package com.lantavan.sdk.addiction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantavan.sdk.R;
import com.lantavan.sdk.addiction.listener.OnAddictionListener;
import com.lantavan.sdk.utils.SharePreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 实名制：本地校验姓名和18位身份证号，成年人记为已实名
 */
public class AntiAddictionController {

        private static final String REAL_NAME_STATUS = "realNameStatus";
        /**
         * onFail code: the ID number is valid but its holder is under 18 today.
         */
        public static final int CODE_UNDER_AGE = 1;
        private static final int ADULT_AGE = 18;
        // GB 11643: weights of the first 17 digits, and the check character for each sum % 11.
        private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        private static final String CHECK_CODES = "10X98765432";

        /**
         * True once this device has passed the real-name check as an adult.
         */
        public static boolean getRealNameStatus(Context context) {
                return (Boolean) SharePreferenceUtils.getParam(context, REAL_NAME_STATUS, false);
        }

        public static void init(final Activity activity, final OnAddictionListener listener) {
                final View view = activity.getLayoutInflater().inflate(R.layout.real_name_dialog, null);
                final AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.real_name_title)
                        .setView(view)
                        .setCancelable(false)
                        .setPositiveButton(R.string.real_name_confirm, null)
                        .show();
                // Set after show, so that a rejected input leaves the dialog open.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                String name = ((EditText) view.findViewById(R.id.real_name_name)).getText().toString().trim();
                                String idNumber = ((EditText) view.findViewById(R.id.real_name_id_number)).getText().toString().trim().toUpperCase(Locale.US);
                                int age = getAge(idNumber);
                                if (TextUtils.isEmpty(name) || age < 0) {
                                        Toast.makeText(activity, R.string.real_name_invalid, Toast.LENGTH_SHORT).show();
                                        return;
                                }
                                dialog.dismiss();
                                if (age < ADULT_AGE) {
                                        Toast.makeText(activity, R.string.real_name_under_age, Toast.LENGTH_LONG).show();
                                        listener.onFail(CODE_UNDER_AGE);
                                        return;
                                }
                                SharePreferenceUtils.setParam(activity, REAL_NAME_STATUS, true);
                                listener.onSuccess();
                        }
                });
        }

        /**
         * Age in whole years today of the holder of an 18-character resident ID, or -1 when the
         * number is malformed, its check character is wrong or its birth date is no real past day.
         */
        private static int getAge(String idNumber) {
                if (!idNumber.matches("\\d{17}[\\dX]")) {
                        return -1;
                }
                int sum = 0;
                for (int i = 0; i < WEIGHTS.length; i++) {
                        sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
                }
                if (CHECK_CODES.charAt(sum % 11) != idNumber.charAt(17)) {
                        return -1;
                }
                String birth = idNumber.substring(6, 14);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                format.setLenient(false);
                try {
                        format.parse(birth);
                } catch (ParseException e) {
                        return -1;
                }
                // yyyyMMdd as numbers: the difference divided by 10000 is the age in whole years.
                int difference = Integer.parseInt(format.format(new Date())) - Integer.parseInt(birth);
                return difference < 0 ? -1 : difference / 10000;
        }
}
