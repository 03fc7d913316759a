package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.SelectableImageView;

public final class ListItemBlockedNumberBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SelectableImageView selectableIcon;

    /**
     * numberText comes before nameText and both are TextView, so reversing them compiles.
     * dividerView is a plain View.
     */
    public ListItemBlockedNumberBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View dividerView,
        @NonNull SelectableImageView selectableIcon,
        @NonNull TextView numberText,
        @NonNull TextView nameText
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.selectableIcon = selectableIcon;
        this.numberText = numberText;
        this.nameText = nameText;
    }

    /**
     * Returns rootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
