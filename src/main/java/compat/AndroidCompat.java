/*
 * Gathers static wrappers around newer Android framework APIs in one place: typed parcelable
 * extras, LineBreakConfig, back-invoked callbacks, BoringLayout options and EditorBoundsInfo, plus
 * two cast helpers. Each method only forwards its arguments or casts. The class makes no platform
 * version checks itself, so callers must reach these methods only where the APIs exist.
 */
package compat;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

import net.evvotec.sip.domain.model.notifications.NotificationData;

public abstract class AndroidCompat {
    public static NotificationData getNotificationData(Intent intent) {
        // Returns null if the "data" extra is absent or is not a NotificationData.
        return intent.getParcelableExtra("data", NotificationData.class);
    }

    public static Object getStreamUri(Intent intent) {
        // Reads the single Uri of a send intent under the standard EXTRA_STREAM key.
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }

    /**
     * Reads the Uri list of a multiple-item send intent under the same key.
     */
    public static ArrayList getStreamUris(Intent intent) {
        return intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // 1000000 is the overlay priority, so this callback is offered the back event ahead of
        // default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // true turns on fallback line spacing, and a null metrics argument makes the call allocate
        // one. A null result means the text is not boring and needs a StaticLayout.
        return BoringLayout.isBoring(text, textPaint, textDirectionHeuristic, true, null);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout newBoringLayout(CharSequence text, TextPaint textPaint, int width, Layout.Alignment alignment,
            float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad,
            boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The constructor takes useFallbackLineSpacing last, so it moves after ellipsize and
        // ellipsizedWidth here; keep this order when editing.
        return new BoringLayout(text, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize,
                ellipsizedWidth, useFallbackLineSpacing);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesStateChangeListener(Object listener) {
        // Unchecked cast; an object that is not such a listener throws ClassCastException.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
        // Unchecked cast; throws ClassCastException for any other type.
        return (OnBackInvokedCallback) callback;
    }
}
