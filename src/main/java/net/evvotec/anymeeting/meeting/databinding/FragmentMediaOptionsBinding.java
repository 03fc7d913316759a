package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMediaOptionsBinding implements ViewBinding {

    /**
     * The root is a FrameLayout, unlike the ConstraintLayout roots of the other fragment bindings.
     */
    public final FrameLayout rootLayout;
    public final RecyclerView optionsList;
    public final TextView titleText;

    public FragmentMediaOptionsBinding(FrameLayout rootLayout, RecyclerView optionsList, TextView titleText) {
        this.rootLayout = rootLayout;
        this.optionsList = optionsList;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
