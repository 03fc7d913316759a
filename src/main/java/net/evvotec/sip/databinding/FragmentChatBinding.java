package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.evvotec.sip.ui.component.widgets.ChatEditText;
import net.evvotec.sip.ui.component.widgets.ChatNavigationBottomBar;
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.component.widgets.ReplyContentView;

/**
 * 37 final view fields are set from a constructor whose argument order differs from the field
 * order. Because the fields hold references to every view, keeping the binding keeps the whole
 * view hierarchy reachable.
 */
public final class FragmentChatBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView attachIcon;

    @NonNull
    public final ImageView attachImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView sendIcon;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText2;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * replyFrame is the second-to-last argument, while replyView comes much earlier. They are
     * separate fields with different types.
     */
    @NonNull
    public final FrameLayout replyFrame;

    /**
     * contentView is typed View, so any view passed in its slot compiles.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final AppCompatTextView actionBar;

    @NonNull
    public final ChatEditText messageInput;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ExtendedRecycleView chatList;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ChatNavigationBottomBar navigationBar;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final RecyclerView secondaryList;

    /**
     * messageList is the last constructor argument. searchList and secondaryList come earlier, and
     * all three share the RecyclerView type.
     */
    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final ReplyContentView replyView;

    // The progress item binding is accepted but not kept.
    public FragmentChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull View contentView, @NonNull Button button,
            @NonNull ImageView attachIcon, @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout emptyLayout, @NonNull ImageView attachImage,
            @NonNull LinearLayout inputLayout, @NonNull TextView emptyText,
            @NonNull ProgressListItemBinding progressItem, @NonNull ImageView badgeImage,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView titleText,
            @NonNull ImageView sendIcon, @NonNull ReplyContentView replyView,
            @NonNull FrameLayout overlayFrame, @NonNull LinearLayout leftLayout,
            @NonNull ChatNavigationBottomBar navigationBar, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView subtitleText2,
            @NonNull AppCompatTextView actionBar, @NonNull LinearLayout loadingLayout,
            @NonNull LinearLayout rightLayout, @NonNull ChatEditText messageInput,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView searchList,
            @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ImageView icon,
            @NonNull ImageView imageView, @NonNull ExtendedRecycleView chatList,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull FloatingActionButton fab,
            @NonNull EditText editText, @NonNull TextView textView,
            @NonNull RecyclerView secondaryList, @NonNull FrameLayout replyFrame,
            @NonNull RecyclerView messageList) {
        // Several argument types repeat: six ImageViews, six LinearLayouts, three FrameLayouts,
        // three RecyclerViews, three AppCompatTextViews, and two ConstraintLayouts besides the
        // root. A swap within any group compiles and silently binds the wrong view.
        this.rootView = rootView;
        this.attachIcon = attachIcon;
        this.attachImage = attachImage;
        this.badgeImage = badgeImage;
        this.sendIcon = sendIcon;
        this.button = button;
        this.editText = editText;
        this.emptyText = emptyText;
        this.textView = textView;
        this.titleText = titleText;
        this.subtitleText2 = subtitleText2;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.inputLayout = inputLayout;
        this.leftLayout = leftLayout;
        this.loadingLayout = loadingLayout;
        this.rightLayout = rightLayout;
        this.linearLayoutCompat = linearLayoutCompat;
        this.frameLayout = frameLayout;
        this.overlayFrame = overlayFrame;
        this.replyFrame = replyFrame;
        this.contentView = contentView;
        this.actionBar = actionBar;
        this.messageInput = messageInput;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.chatList = chatList;
        this.fastScroll = fastScroll;
        this.fab = fab;
        this.icon = icon;
        this.imageView = imageView;
        this.navigationBar = navigationBar;
        this.searchList = searchList;
        this.secondaryList = secondaryList;
        this.messageList = messageList;
        this.replyView = replyView;
    }

    /**
     * Returns the ConstraintLayout that was passed as the first constructor argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
