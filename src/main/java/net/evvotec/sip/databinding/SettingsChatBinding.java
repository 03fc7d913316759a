package net.evvotec.sip.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the chat settings screen: a title text and two layout-and-switch pairs.
 */
public final class SettingsChatBinding implements ViewBinding {
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final TextView textView;

    /**
     * Parameter order is text, first layout, first switch, second layout, second switch, then a
     * last layout; it differs from field order.
     */
    public SettingsChatBinding(@NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull SwitchCompat switchCompat, @NonNull LinearLayout linearLayout2, @NonNull SwitchCompat switchCompat2, @NonNull LinearLayout linearLayout3) {
        this.textView = textView2;
        this.firstLayout = linearLayout;
        this.firstSwitch = switchCompat;
        this.secondLayout = linearLayout2;
        this.secondSwitch = switchCompat2;
    }
}
