package net.evvotec.anymeeting.join.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the join-meeting screen's views so callers reach them without repeated lookups. Every
 * field is final and set once, only by the constructor.
 */
public final class FragmentJoinMeetingBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button button;
    public final TextInputEditText textInputEditText;
    public final RecyclerView recyclerView;
    public final TextInputLayout textInputLayout;
    public final TextInputEditText secondTextInputEditText;

    public final TextInputLayout secondTextInputLayout;
    public final Button secondButton;
    public final FrameLayout frameLayout;
    public final TextView textView;
    public final TextInputEditText thirdTextInputEditText;
    public final TextInputLayout thirdTextInputLayout;
    public final ScrollView scrollView;

    /**
     * Arguments map to fields by position alone. Three TextInputEditText, three TextInputLayout
     * and two Button parameters share types, so swapping two of them still compiles but binds the
     * wrong view.
     */
    public FragmentJoinMeetingBinding(LinearLayout root, Button button, TextInputEditText textInputEditText,
            RecyclerView recyclerView, TextInputLayout textInputLayout, TextInputEditText secondTextInputEditText,
            TextInputLayout secondTextInputLayout, Button secondButton, FrameLayout frameLayout, TextView textView,
            TextInputEditText thirdTextInputEditText, TextInputLayout thirdTextInputLayout, ScrollView scrollView) {
        this.root = root;
        this.button = button;
        this.textInputEditText = textInputEditText;
        this.recyclerView = recyclerView;
        this.textInputLayout = textInputLayout;
        this.secondTextInputEditText = secondTextInputEditText;
        this.secondTextInputLayout = secondTextInputLayout;
        this.secondButton = secondButton;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.thirdTextInputEditText = thirdTextInputEditText;
        this.thirdTextInputLayout = thirdTextInputLayout;
        this.scrollView = scrollView;
    }

    /**
     * Returns the root passed to the constructor; no view is created or looked up here.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
