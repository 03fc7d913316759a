/*
 * Binds the fragment_contact_edit layout, rooted in a LinearLayout, to typed fields: six text
 * views, eight editor rows, two ExpandableLayout sections and two layouts. Each editor row id
 * yields a view that bind passes to EditorItemLayoutBinding.bind, so the eight item fields hold
 * nested bindings rather than views. bind looks up eighteen ids in constructor order and throws,
 * naming the id, at the first one missing. inflate creates the tree and passes its root to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExpandableLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentContactEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Eight separate EditorItemLayoutBinding instances are kept, one per row id, each built over a
     * different view tree.
     */
    @NonNull
    public final EditorItemLayoutBinding eighthItem;

    @NonNull
    public final ExpandableLayout firstExpandable;

    @NonNull
    public final EditorItemLayoutBinding firstItem;

    @NonNull
    public final EditorItemLayoutBinding fifthItem;

    @NonNull
    public final EditorItemLayoutBinding fourthItem;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ExpandableLayout secondExpandable;

    @NonNull
    public final EditorItemLayoutBinding secondItem;

    @NonNull
    public final EditorItemLayoutBinding seventhItem;

    @NonNull
    public final EditorItemLayoutBinding sixthItem;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditorItemLayoutBinding thirdItem;

    @NonNull
    public final TextView titleText;

    public final TextView addOther;

    public final TextView deleteContact;

    public final LinearLayout otherFields;

    /**
     * Eight EditorItemLayoutBinding and six TextView parameters are matched purely by position, so
     * swapping, say, the first_item and second_item bindings in bind's call compiles and crosses
     * the fields.
     */
    public FragmentContactEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView labelText, @NonNull EditorItemLayoutBinding firstItem,
            @NonNull EditorItemLayoutBinding secondItem, @NonNull TextView hintText,
            @NonNull EditorItemLayoutBinding thirdItem, @NonNull ExpandableLayout firstExpandable,
            @NonNull EditorItemLayoutBinding fourthItem,
            @NonNull EditorItemLayoutBinding fifthItem,
            @NonNull LinearLayout contentLayout,
            @NonNull ExpandableLayout secondExpandable, @NonNull EditorItemLayoutBinding sixthItem,
            @NonNull EditorItemLayoutBinding seventhItem, @NonNull EditorItemLayoutBinding eighthItem,
            @NonNull TextView addOther, @NonNull TextView deleteContact, @NonNull LinearLayout otherFields) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.eighthItem = eighthItem;
        this.firstExpandable = firstExpandable;
        this.firstItem = firstItem;
        this.fifthItem = fifthItem;
        this.fourthItem = fourthItem;
        this.hintText = hintText;
        this.labelText = labelText;
        this.secondExpandable = secondExpandable;
        this.secondItem = secondItem;
        this.seventhItem = seventhItem;
        this.sixthItem = sixthItem;
        this.subtitleText = subtitleText;
        this.thirdItem = thirdItem;
        this.titleText = titleText;
        this.addOther = addOther;
        this.deleteContact = deleteContact;
        this.otherFields = otherFields;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // Editor rows are looked up as plain Views because each is turned into an
            // EditorItemLayoutBinding right after its null check, so that bind call never sees
            // null.
            id = R.id.first_item;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            // An exception thrown by EditorItemLayoutBinding.bind ends this method with that
            // exception, not the missing-view one, and the remaining ids are not looked up.
            EditorItemLayoutBinding binding_firstItem = EditorItemLayoutBinding.bind(firstItem);
            id = R.id.second_item;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_secondItem = EditorItemLayoutBinding.bind(secondItem);
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.third_item;
            View thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_thirdItem = EditorItemLayoutBinding.bind(thirdItem);
            // first_expandable is checked between the third and fourth rows, following the
            // constructor's parameter order. This order decides which id is reported when several
            // are missing.
            id = R.id.first_expandable;
            ExpandableLayout firstExpandable = ViewBindings.findChildViewById(rootView, id);
            if (firstExpandable == null) {
                break missingId;
            }
            id = R.id.fourth_item;
            View fourthItem = ViewBindings.findChildViewById(rootView, id);
            if (fourthItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_fourthItem = EditorItemLayoutBinding.bind(fourthItem);
            id = R.id.fifth_item;
            View fifthItem = ViewBindings.findChildViewById(rootView, id);
            if (fifthItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_fifthItem = EditorItemLayoutBinding.bind(fifthItem);
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.second_expandable;
            ExpandableLayout secondExpandable = ViewBindings.findChildViewById(rootView, id);
            if (secondExpandable == null) {
                break missingId;
            }
            id = R.id.sixth_item;
            View sixthItem = ViewBindings.findChildViewById(rootView, id);
            if (sixthItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_sixthItem = EditorItemLayoutBinding.bind(sixthItem);
            id = R.id.seventh_item;
            View seventhItem = ViewBindings.findChildViewById(rootView, id);
            if (seventhItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_seventhItem = EditorItemLayoutBinding.bind(seventhItem);
            id = R.id.eighth_item;
            View eighthItem = ViewBindings.findChildViewById(rootView, id);
            if (eighthItem == null) {
                break missingId;
            }
            EditorItemLayoutBinding binding_eighthItem = EditorItemLayoutBinding.bind(eighthItem);
            id = R.id.add_other;
            TextView addOther = ViewBindings.findChildViewById(rootView, id);
            if (addOther == null) {
                break missingId;
            }
            id = R.id.delete_contact;
            TextView deleteContact = ViewBindings.findChildViewById(rootView, id);
            if (deleteContact == null) {
                break missingId;
            }
            id = R.id.other_fields;
            LinearLayout otherFields = ViewBindings.findChildViewById(rootView, id);
            if (otherFields == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after all eighteen lookups; any other root class
            // throws ClassCastException.
            return new FragmentContactEditBinding((LinearLayout) rootView, titleText, subtitleText, labelText, binding_firstItem, binding_secondItem, hintText, binding_thirdItem, firstExpandable, binding_fourthItem, binding_fifthItem, contentLayout, secondExpandable, binding_sixthItem, binding_seventhItem, binding_eighthItem, addOther, deleteContact, otherFields);
        }
        // For example, if other_fields is the only absent id, seventeen lookups and eight nested
        // binds succeed before the break, and the message names other_fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout parameters here. When attachToParent is true, addView
        // attaches the root afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_contact_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
