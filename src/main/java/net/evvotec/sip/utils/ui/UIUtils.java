/*
 * Screen metrics plus small main-thread and keyboard helpers. Density and screen size are read
 * once, when the class first loads, from the application context. They keep their defaults of 1.0
 * and 0 by 0 if the context is null or a lookup throws.
 */
package net.evvotec.sip.utils.ui;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import net.evvotec.sip.CallScapeApp;

public class UIUtils {
    public static float density = 1.0f;
    /**
     * This is one shared mutable Point, so any caller that changes it alters it for every later
     * reader.
     */
    public static final Point screenSize = new Point();

    static {
        if (!(CallScapeApp.appComponent.getContext() == null)) {
            try {
                density = CallScapeApp.appComponent.getContext().getResources().getDisplayMetrics().density;
            } catch (Exception ignored) {
            }
            try {
                WindowManager windowManager = (WindowManager) CallScapeApp.appComponent.getContext().getSystemService("window");
                if (windowManager != null) {
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    if (defaultDisplay != null) {
                        defaultDisplay.getSize(screenSize);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // Posting always queues the runnable, even on the main thread, so it runs after the
        // current message rather than immediately.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void toggleKeyboard(View view, boolean show, boolean clearFocus) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                if (show) {
                    inputMethodManager.showSoftInput(view, 1);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // Focus is cleared after the keyboard call, whether that call showed or hid the
            // keyboard.
            if (clearFocus) {
                view.clearFocus();
            }
        }
    }
}
