package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The ten dialpad entries are nested bindings, not views. Each key's views are reached through its
 * own binding.
 */
public final class FragmentPinBinding implements ViewBinding {

    @NonNull
    public final FrameLayout keypadContainer;

    @NonNull
    public final DialpadButtonBinding dialButton1;

    @NonNull
    public final DialpadButtonBinding dialButton10;

    @NonNull
    public final DialpadButtonBinding dialButton2;

    @NonNull
    public final DialpadButtonBinding dialButton3;

    @NonNull
    public final DialpadButtonBinding dialButton4;

    @NonNull
    public final DialpadButtonBinding dialButton5;

    @NonNull
    public final DialpadButtonBinding dialButton6;

    @NonNull
    public final DialpadButtonBinding dialButton7;

    @NonNull
    public final DialpadButtonBinding dialButton8;

    @NonNull
    public final DialpadButtonBinding dialButton9;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText pinInput;

    @NonNull
    public final TextView statusText;

    /**
     * Ten DialpadButtonBinding arguments share one type, and statusText and pinInput sit between
     * dialButton5 and dialButton6. Any shift in position compiles and wires keys to the wrong
     * fields, so match each argument to its name.
     */
    public FragmentPinBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout keypadContainer, @NonNull DialpadButtonBinding dialButton1, @NonNull DialpadButtonBinding dialButton2, @NonNull DialpadButtonBinding dialButton3, @NonNull DialpadButtonBinding dialButton4, @NonNull DialpadButtonBinding dialButton5, @NonNull TextView statusText, @NonNull EditText pinInput, @NonNull DialpadButtonBinding dialButton6, @NonNull DialpadButtonBinding dialButton7, @NonNull DialpadButtonBinding dialButton8, @NonNull DialpadButtonBinding dialButton9, @NonNull DialpadButtonBinding dialButton10) {
        this.rootLayout = rootLayout;
        this.keypadContainer = keypadContainer;
        this.dialButton1 = dialButton1;
        this.dialButton2 = dialButton2;
        this.dialButton3 = dialButton3;
        this.dialButton4 = dialButton4;
        this.dialButton5 = dialButton5;
        this.statusText = statusText;
        this.pinInput = pinInput;
        this.dialButton6 = dialButton6;
        this.dialButton7 = dialButton7;
        this.dialButton8 = dialButton8;
        this.dialButton9 = dialButton9;
        this.dialButton10 = dialButton10;
    }

    /**
     * Returns rootLayout. keypadContainer is a separate FrameLayout field, not the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
