package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;

/**
 * Holds the views of one contact list action item. All four references are final, set once in the
 * constructor, and declared non-null.
 */
public final class ContactListItemActionsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CounterView counter;

    /**
     * Parameter names differ from the field names. The mapping is iconImage to icon,
     * containerLayout to container, and counterView to counter.
     */
    public ContactListItemActionsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull FrameLayout containerLayout, @NonNull CounterView counterView) {
        this.rootLayout = rootLayout;
        this.icon = iconImage;
        this.container = containerLayout;
        this.counter = counterView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
