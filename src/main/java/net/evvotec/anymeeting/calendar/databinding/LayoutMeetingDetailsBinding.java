/*
 * Binds the layout_meeting_details layout to a holder of a LinearLayoutCompat root and thirteen
 * required children: three ConstraintLayouts, six TextViews, three ImageViews and a
 * RecyclerViewNotFocusable list. FragmentMeetingDetailsBinding binds an included copy through
 * bind, and inflate builds a fresh tree first. bind resolves the children in the constructor's
 * parameter order and throws at the first one missing, leaving any later children unchecked.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.calendar.ui.widgets.RecyclerViewNotFocusable;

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
     * Same-typed arguments map by position. The ConstraintLayouts go to headerLayout,
     * detailsLayout and secondLayout; the TextViews to titleText, subtitleText, firstLabel,
     * firstValue, secondLabel and thirdLabel; the ImageViews to firstIcon, secondIcon and
     * thirdIcon. Exchanging two of one type still compiles.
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

    public static LayoutMeetingDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMeetingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only, with attachToRoot false. The addView below attaches
        // on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_meeting_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static LayoutMeetingDetailsBinding bind(View rootView) {
        // id is overwritten before each lookup, so the break carries the failing one out. A layout
        // missing firstValue gets through seven lookups and stops at the eighth with id equal to
        // R.id.firstValue; the five after it are never checked.
        int id;
        missingId: {
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.itemsList;
            // The result is assigned to RecyclerViewNotFocusable, so a plain RecyclerView under
            // this id throws ClassCastException instead of the missing-view exception.
            RecyclerViewNotFocusable itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.detailsLayout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }
            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.firstValue;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }
            id = R.id.secondLayout;
            // secondLayout is the third ConstraintLayout lookup. Its position in the argument
            // list, not its type, decides which field receives it.
            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.thirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }
            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }
            // The root is cast only after all thirteen lookups succeed, so a wrongly typed root is
            // reported last, by ClassCastException.
            return new LayoutMeetingDetailsBinding((LinearLayoutCompat) rootView, headerLayout, titleText, itemsList, subtitleText, detailsLayout, firstIcon, firstLabel, firstValue, secondLayout, secondIcon, secondLabel, thirdIcon, thirdLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
