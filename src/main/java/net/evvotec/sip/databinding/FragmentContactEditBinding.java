package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExpandableLayout;

/**
 * Eight EditorItemLayoutBinding fields named first to eighth, plus two ExpandableLayouts. Each
 * nested item binding exposes its own views.
 */
public final class FragmentContactEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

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

    /**
     * The ordinal items appear in order from first to eighth, but interleaved with other
     * arguments. All eight share one type, so any swap compiles and binds the wrong item.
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
            @NonNull EditorItemLayoutBinding seventhItem, @NonNull EditorItemLayoutBinding eighthItem) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.eighthItem = eighthItem;
        this.firstExpandable = firstExpandable;
        this.firstItem = firstItem;
        this.fifthItem = fifthItem;
        this.fourthItem = fourthItem;
        // Four TextView arguments (title, subtitle, label, hint) are also positional and can be
        // swapped without a compile error.
        this.hintText = hintText;
        this.labelText = labelText;
        this.secondExpandable = secondExpandable;
        this.secondItem = secondItem;
        this.seventhItem = seventhItem;
        this.sixthItem = sixthItem;
        this.subtitleText = subtitleText;
        this.thirdItem = thirdItem;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
