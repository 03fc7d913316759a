/*
 * Gives typed access to the views of the fragment_meeting_settings layout: a LinearLayout root
 * with two constraint Groups, seven RelativeLayout rows, three SwitchCompat toggles, ten
 * TextViews, a divider, a Material Slider and a VideoStreamsSettingView. The inflate overloads
 * produce a root and hand it to bind; bind can also be called on a root inflated elsewhere. bind
 * resolves every child by id in declaration order and throws at the first one absent, so a
 * constructed instance has all twenty-five child references set. The fields are final and public,
 * and only the root is hidden behind getRoot.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.VideoStreamsSettingView;

public final class FragmentMeetingSettingsBinding implements ViewBinding {
    /**
     * The same object passed to bind, narrowed to LinearLayout; kept private so callers reach it
     * only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ConstraintLayout Group is a helper rather than a container: it owns no children and is
     * used to change the visibility of the views it references together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final Group secondGroup;

    /**
     * Unlike the Groups, these RelativeLayouts are real containers in the view tree.
     */
    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final RelativeLayout fourthLayout;

    @NonNull
    public final RelativeLayout fifthLayout;

    @NonNull
    public final RelativeLayout sixthLayout;

    @NonNull
    public final RelativeLayout seventhLayout;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final SwitchCompat thirdSwitch;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    /**
     * Bound from R.id.ninth; as with every field here, the name matches the id that bind looks up.
     */
    @NonNull
    public final TextView ninth;

    @NonNull
    public final TextView tenth;

    /**
     * Typed as plain View, so only the base View API is available on it, and bind's lookup cannot
     * fail on the view's class.
     */
    @NonNull
    public final View divider;

    /**
     * A Material Components Slider; it is required like every other child here.
     */
    @NonNull
    public final Slider slider;

    @NonNull
    public final VideoStreamsSettingView videoStreamsSettingView;

    /**
     * Called only from bind once all lookups succeed. Its twenty-six parameters are positional and
     * many share a type, so swapping, say, firstText and secondText in the call would still
     * compile while binding each field to the other's view.
     */
    private FragmentMeetingSettingsBinding(@NonNull LinearLayout rootView, @NonNull Group group, @NonNull Group secondGroup, @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout, @NonNull RelativeLayout fourthLayout, @NonNull RelativeLayout fifthLayout, @NonNull RelativeLayout sixthLayout, @NonNull RelativeLayout seventhLayout, @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch, @NonNull SwitchCompat thirdSwitch, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninth, @NonNull TextView tenth, @NonNull View divider, @NonNull Slider slider, @NonNull VideoStreamsSettingView videoStreamsSettingView) {
        this.rootView = rootView;
        this.group = group;
        this.secondGroup = secondGroup;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninth = ninth;
        this.tenth = tenth;
        this.divider = divider;
        this.slider = slider;
        this.videoStreamsSettingView = videoStreamsSettingView;
    }

    /**
     * Returns the root held since construction; it is never null for an instance built by bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so no container supplies layout params and nothing is attached.
     */
    @NonNull
    public static FragmentMeetingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentMeetingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root for bind; a non-null
        // parent still lends its layout params, and the root is added to the parent afterwards
        // only on request.
        View root = inflater.inflate(R.layout.fragment_meeting_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_meeting_settings layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentMeetingSettingsBinding bind(@NonNull View rootView) {
        // The order of the lookups below sets which id is reported when several are absent: if
        // both group and slider are missing, the exception names group, since bind stops at the
        // first failure.
        int id;
        id = R.id.group;
        // findChildViewById searches below rootView, and its generic result is cast at this
        // assignment, so a view with this id but of another class throws ClassCastException.
        Group group = ViewBindings.findChildViewById(rootView, id);
        if (group == null) {
            return missing(rootView, id);
        }
        id = R.id.secondGroup;
        Group secondGroup = ViewBindings.findChildViewById(rootView, id);
        if (secondGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.firstLayout;
        RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.secondLayout;
        RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.thirdLayout;
        RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
        if (thirdLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.fourthLayout;
        RelativeLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
        if (fourthLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.fifthLayout;
        RelativeLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
        if (fifthLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.sixthLayout;
        RelativeLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
        if (sixthLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.seventhLayout;
        RelativeLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
        if (seventhLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.firstSwitch;
        SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
        if (firstSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.secondSwitch;
        SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
        if (secondSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.thirdSwitch;
        SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
        if (thirdSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            return missing(rootView, id);
        }
        id = R.id.secondText;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            return missing(rootView, id);
        }
        id = R.id.thirdText;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
            return missing(rootView, id);
        }
        id = R.id.fourthText;
        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
        if (fourthText == null) {
            return missing(rootView, id);
        }
        id = R.id.fifthText;
        TextView fifthText = ViewBindings.findChildViewById(rootView, id);
        if (fifthText == null) {
            return missing(rootView, id);
        }
        id = R.id.sixthText;
        TextView sixthText = ViewBindings.findChildViewById(rootView, id);
        if (sixthText == null) {
            return missing(rootView, id);
        }
        id = R.id.seventhText;
        TextView seventhText = ViewBindings.findChildViewById(rootView, id);
        if (seventhText == null) {
            return missing(rootView, id);
        }
        id = R.id.eighthText;
        TextView eighthText = ViewBindings.findChildViewById(rootView, id);
        if (eighthText == null) {
            return missing(rootView, id);
        }
        id = R.id.ninth;
        TextView ninth = ViewBindings.findChildViewById(rootView, id);
        if (ninth == null) {
            return missing(rootView, id);
        }
        id = R.id.tenth;
        TextView tenth = ViewBindings.findChildViewById(rootView, id);
        if (tenth == null) {
            return missing(rootView, id);
        }
        id = R.id.divider;
        // Being a plain View, divider matches whatever view carries the id.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            return missing(rootView, id);
        }
        id = R.id.slider;
        Slider slider = ViewBindings.findChildViewById(rootView, id);
        if (slider == null) {
            return missing(rootView, id);
        }
        id = R.id.videoStreamsSettingView;
        VideoStreamsSettingView videoStreamsSettingView = ViewBindings.findChildViewById(rootView, id);
        if (videoStreamsSettingView == null) {
            return missing(rootView, id);
        }
        // Narrowing rootView to LinearLayout throws ClassCastException if the root passed in is of
        // another type.
        return new FragmentMeetingSettingsBinding((LinearLayout) rootView, group, secondGroup, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout, firstSwitch, secondSwitch, thirdSwitch, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninth, tenth, divider, slider, videoStreamsSettingView);
    }

    /**
     * Always throws, declared with the binding type only so bind can write return
     * missing(rootView, id).
     */
    private static FragmentMeetingSettingsBinding missing(View rootView, int id) {
        // getResourceName yields a readable package:id/entry name for the message; an id these
        // resources do not know makes it throw Resources.NotFoundException before the
        // NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
