/*
 * Binds the list_item_calendar layout in one pass, without a separate bind method. inflate creates
 * the tree, looks up every required view through nested checks, and builds both this holder and a
 * LayoutCalendarButtonsBinding for the included buttons layout. Two id variables track progress,
 * one for the item tree and one inside the include, so the exception names the view that was
 * missing. Two constraint Barriers are checked for presence but not stored. The root
 * ConstraintLayout is stored twice, as rootLayout and as contentLayout.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.evvotec.anymeeting.calendar.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.WrappedTextView;

public final class ListItemCalendarBinding implements ViewBinding {

    public final LayoutCalendarButtonsBinding buttonsBinding;

    public final TextView dateText;

    public final WrappedTextView descriptionText;

    public final View dividerView;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView locationText;

    public final ImageView statusImage;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Arguments map by position. The first ImageView goes to iconImage and the last to
     * statusImage; the four TextViews go in turn to titleText, dateText, timeText and
     * locationText; the first ConstraintLayout goes to rootLayout and the second to contentLayout.
     */
    public ListItemCalendarBinding(ConstraintLayout constraintLayout, ImageView imageView, LayoutCalendarButtonsBinding layoutCalendarButtonsBinding, ConstraintLayout constraintLayout2, TextView textView, View view, WrappedTextView wrappedTextView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.buttonsBinding = layoutCalendarButtonsBinding;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.dividerView = view;
        this.descriptionText = wrappedTextView;
        this.dateText = textView2;
        this.timeText = textView3;
        this.locationText = textView4;
        this.statusImage = imageView2;
    }

    public static ListItemCalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // There is no inflate(inflater) overload here. This one delegates to the two-argument
        // form, which does not attach, then attaches only on request, so a null viewGroup with
        // attachToParent true throws NullPointerException at addView.
        ListItemCalendarBinding binding = inflate(layoutInflater, viewGroup);
        if (attachToParent) {
            viewGroup.addView(binding.getRoot());
        }
        return binding;
    }

    public static ListItemCalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so viewGroup only supplies layout params, and every
        // lookup below runs against this detached tree.
        View itemView = layoutInflater.inflate(R.layout.list_item_calendar, viewGroup, false);
        int i = R.id.iconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iconImage);
        if (imageView != null) {
            // The buttons layout is found as a plain View, and its four children are then searched
            // inside it, not inside the item root.
            i = R.id.includedLayout;
            View includedView = ViewBindings.findChildViewById(itemView, R.id.includedLayout);
            if (includedView != null) {
                // i2 is kept apart from i so that a failure inside the include names the inner id,
                // resolved through the included view's resources. Meanwhile i keeps naming
                // item-level views.
                int i2 = R.id.autoJoinButton;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(includedView, R.id.autoJoinButton);
                if (materialButton != null) {
                    i2 = R.id.callSendButton;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(includedView, R.id.callSendButton);
                    if (materialButton2 != null) {
                        i2 = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(includedView, R.id.progressBar);
                        if (progressBar != null) {
                            i2 = R.id.scheduleMeetingButton;
                            MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(includedView, R.id.scheduleMeetingButton);
                            if (materialButton3 != null) {
                                // Built through the constructor rather than
                                // LayoutCalendarButtonsBinding.bind. The ids autoJoinButton,
                                // callSendButton, progressBar and scheduleMeetingButton therefore
                                // fill firstButton, secondButton, progressBar and thirdButton by
                                // position, and the ids that bind expects under that layout are
                                // not consulted.
                                LayoutCalendarButtonsBinding layoutCalendarButtonsBinding = new LayoutCalendarButtonsBinding((ConstraintLayout) includedView, materialButton, materialButton2, progressBar, materialButton3);
                                // The cast to ConstraintLayout happens here, between the include
                                // checks and the remaining item lookups, so a root of another type
                                // fails with ClassCastException at this point.
                                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                                i = R.id.titleText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.titleText);
                                if (textView != null) {
                                    i = R.id.topDividerTextView;
                                    View dividerView = ViewBindings.findChildViewById(itemView, R.id.topDividerTextView);
                                    if (dividerView != null) {
                                        i = R.id.wrappedTextView;
                                        WrappedTextView wrappedTextView = (WrappedTextView) ViewBindings.findChildViewById(itemView, R.id.wrappedTextView);
                                        if (wrappedTextView != null) {
                                            i = R.id.wrappedTextViewDate;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.wrappedTextViewDate);
                                            if (textView2 != null) {
                                                i = R.id.wrappedTextViewTime;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.wrappedTextViewTime);
                                                if (textView3 != null) {
                                                    i = R.id.wrappedTextViewTimeBarrier;
                                                    // The Barrier is only tested for presence. The cast
                                                    // and null check make its id required, but no field
                                                    // keeps the view.
                                                    if (((Barrier) ViewBindings.findChildViewById(itemView, R.id.wrappedTextViewTimeBarrier)) != null) {
                                                        i = R.id.wrappedTextViewTitle;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, R.id.wrappedTextViewTitle);
                                                        if (textView4 != null) {
                                                            i = R.id.wrappedTextViewTitleBarrier;
                                                            if (((Barrier) ViewBindings.findChildViewById(itemView, R.id.wrappedTextViewTitleBarrier)) != null) {
                                                                i = R.id.wrappedTextViewTitleImage;
                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, R.id.wrappedTextViewTitleImage);
                                                                if (imageView2 != null) {
                                                                    // Reached only when all fifteen lookups, item-level
                                                                    // and include-level, have succeeded.
                                                                    return new ListItemCalendarBinding(constraintLayout, imageView, layoutCalendarButtonsBinding, constraintLayout, textView, dividerView, wrappedTextView, textView2, textView3, textView4, imageView2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when the include was complete but a later item view is
                                // missing; i then holds that view's id. For example, it holds
                                // R.id.wrappedTextViewTimeBarrier when only that barrier is
                                // absent.
                                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
                            }
                        }
                    }
                }
                // A view of the included buttons layout is missing
                throw new NullPointerException("Missing required view with ID: ".concat(includedView.getResources().getResourceName(i2)));
            }
        }
        // Reached only when iconImage or the included layout itself is missing, with i naming
        // whichever failed.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
