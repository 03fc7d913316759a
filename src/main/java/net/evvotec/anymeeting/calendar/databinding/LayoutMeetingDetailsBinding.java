package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.calendar.ui.widgets.RecyclerViewNotFocusable;

/**
 * Nested in FragmentMeetingDetailsBinding as detailsLayout. This class's own detailsLayout field
 * is a different view, a ConstraintLayout.
 */
public final class LayoutMeetingDetailsBinding implements ViewBinding {

    public final ConstraintLayout detailsLayout;

    public final ImageView firstIcon;

    public final TextView firstLabel;

    public final TextView firstValue;

    public final ConstraintLayout headerLayout;

    public final RecyclerViewNotFocusable itemsList;

    public final LinearLayoutCompat rootLayout;

    public final ImageView secondIcon;

    public final TextView secondLabel;

    public final ConstraintLayout secondLayout;

    public final TextView subtitleText;

    public final ImageView thirdIcon;

    public final TextView thirdLabel;

    public final TextView titleText;

    /**
     * Takes fourteen arguments, stored by position. The ConstraintLayouts go to headerLayout,
     * detailsLayout and secondLayout. The ImageViews go to firstIcon, secondIcon and thirdIcon.
     * The TextViews go in order to titleText, subtitleText, firstLabel, firstValue, secondLabel
     * and thirdLabel. Same-typed swaps still compile.
     */
    public LayoutMeetingDetailsBinding(LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout2, TextView textView, RecyclerViewNotFocusable recyclerViewNotFocusable, TextView textView2, ConstraintLayout constraintLayout3, ImageView imageView, TextView textView3, TextView textView4, ConstraintLayout constraintLayout4, ImageView imageView2, TextView textView5, ImageView imageView3, TextView textView6) {
        this.rootLayout = linearLayoutCompat;
        this.headerLayout = constraintLayout2;
        this.titleText = textView;
        this.itemsList = recyclerViewNotFocusable;
        this.subtitleText = textView2;
        this.detailsLayout = constraintLayout3;
        this.firstIcon = imageView;
        this.firstLabel = textView3;
        this.firstValue = textView4;
        this.secondLayout = constraintLayout4;
        this.secondIcon = imageView2;
        this.secondLabel = textView5;
        this.thirdIcon = imageView3;
        this.thirdLabel = textView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
