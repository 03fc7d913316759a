package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a title, a value text and a RadioGroup of options.
 */
public final class FmFmSettingsEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final RadioGroup optionsGroup;

    /**
     * titleText and valueText are both TextViews, so passing them in the wrong order compiles and
     * swaps the texts.
     */
    public FmFmSettingsEditBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull RadioGroup optionsGroup) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.optionsGroup = optionsGroup;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
