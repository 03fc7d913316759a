package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.hg.HuntGroupStatusLayout;

/**
 * Root is a HuntGroupStatusLayout, returned by getRoot as a plain View.
 */
public final class HgStatusLayoutBinding implements ViewBinding {

    @NonNull
    public final HuntGroupStatusLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    /**
     * The four TextView parameters share one type, so a swap still compiles. Keep the order
     * countText, nameText, statusText, timeText.
     */
    public HgStatusLayoutBinding(
        @NonNull HuntGroupStatusLayout rootView,
        @NonNull TextView countText,
        @NonNull TextView nameText,
        @NonNull TextView statusText,
        @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.countText = countText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
