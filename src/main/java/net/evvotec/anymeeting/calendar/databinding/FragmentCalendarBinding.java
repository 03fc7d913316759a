/*
 * Binds the fragment_calendar layout to a holder of its root plus ten children, two of them nested
 * bindings for included layouts. The inflate overloads create the view tree and delegate to bind,
 * which looks up the required views one at a time in a fixed order and stops at the first one
 * missing. Each included layout is first found as a plain view and then handed to its own
 * binding's bind, so a failure can come from either level. The root is kept as a plain View, so
 * bind needs no narrowing cast on it.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.evvotec.anymeeting.calendar.ui.widgets.DateTextView;

public final class FragmentCalendarBinding implements ViewBinding {

    public final AppBarLayout appBarLayout;

    public final FrameLayout containerLayout;

    public final DateTextView dateTextView;

    public final RecyclerView listRecyclerView;

    public final ProgressBar progressBar;

    public final TextView statusText;

    public final TextView titleView;

    public final View rootView;

    public final RecyclerView recyclerView;

    public final LayoutMainScreenToolbarBinding toolbarBinding;

    public final LayoutDateSelectorWeekDaysBinding weekDaysBinding;

    /**
     * Arguments are stored by position, in an order that differs from the field declarations. The
     * first RecyclerView goes to recyclerView and the second to listRecyclerView; the first
     * TextView goes to titleView and the second to statusText. Swapping two arguments of the same
     * type would still compile.
     */
    public FragmentCalendarBinding(View view, RecyclerView recyclerView, LayoutMainScreenToolbarBinding layoutMainScreenToolbarBinding, DateTextView dateTextView, AppBarLayout appBarLayout, RecyclerView recyclerView2, TextView textView, LayoutDateSelectorWeekDaysBinding layoutDateSelectorWeekDaysBinding, ProgressBar progressBar, TextView textView2, FrameLayout frameLayout) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.toolbarBinding = layoutMainScreenToolbarBinding;
        this.dateTextView = dateTextView;
        this.appBarLayout = appBarLayout;
        this.listRecyclerView = recyclerView2;
        this.titleView = textView;
        this.weekDaysBinding = layoutDateSelectorWeekDaysBinding;
        this.progressBar = progressBar;
        this.statusText = textView2;
        this.containerLayout = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without attaching it. Attachment is done by hand below.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentCalendarBinding bind(View rootView) {
        // id holds the id of the lookup in progress, so when one fails and control breaks out of
        // the labeled block, the message names exactly that view. For example, a layout lacking
        // statusText gets past progressBar, sets id to R.id.statusText, finds null and throws
        // naming statusText.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbarBinding;
            View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBindingView == null) {
                break missingId;
            }
            // Delegates to the toolbar binding's own bind, which casts the included view to
            // AppBarLayout and requires a Toolbar inside it. A failure there throws before any
            // later view here is checked, and its message names the inner id.
            LayoutMainScreenToolbarBinding toolbarBinding = LayoutMainScreenToolbarBinding.bind(toolbarBindingView);
            id = R.id.dateTextView;
            DateTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.listRecyclerView;
            RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listRecyclerView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.weekDaysBinding;
            View weekDaysBindingView = ViewBindings.findChildViewById(rootView, id);
            if (weekDaysBindingView == null) {
                break missingId;
            }
            // The week-day binding's bind only casts the included view to LinearLayout, so an
            // included root of another type throws ClassCastException rather than the missing-view
            // exception.
            LayoutDateSelectorWeekDaysBinding weekDaysBinding = LayoutDateSelectorWeekDaysBinding.bind(weekDaysBindingView);
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.containerLayout;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            return new FragmentCalendarBinding((View) rootView, recyclerView, toolbarBinding, dateTextView, appBarLayout, listRecyclerView, titleView, weekDaysBinding, progressBar, statusText, containerLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
