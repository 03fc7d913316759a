/*
 * Toast helpers that do nothing for a null context; the resource variant resolves its text through
 * the context and then delegates to showToastText.
 */
package net.evvotec.sip.utils.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastExt {
    public static void showToast(Context context, int resId, int duration) {
        if (context != null) {
            showToastText(context, context.getText(resId), duration);
        }
    }

    public static void showToastText(Context context, CharSequence text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
