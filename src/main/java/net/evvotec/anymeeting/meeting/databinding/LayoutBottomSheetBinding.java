package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The TextView arguments are positional. The second, third and fourth become firstText, secondText
 * and thirdText, and the LinearLayout is the root.
 */
public final class LayoutBottomSheetBinding implements ViewBinding {
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView firstText;

    public LayoutBottomSheetBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText
    ) {
        this.rootLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
