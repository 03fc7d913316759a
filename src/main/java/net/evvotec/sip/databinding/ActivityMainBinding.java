package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.activecall.BackToCallLayout;

/**
 * Binding holding the root LinearLayout and the BackToCallLayout inside it.
 */
public final class ActivityMainBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final BackToCallLayout backToCallLayout;

    public ActivityMainBinding(LinearLayout linearLayout, BackToCallLayout backToCallLayout) {
        this.rootView = linearLayout;
        this.backToCallLayout = backToCallLayout;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout given to the constructor.
        return rootView;
    }
}
