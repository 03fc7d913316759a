/*
 * Maps the fragment_chat layout to final typed fields: a ConstraintLayout root with header,
 * footer, input, reply, loading, empty-state and search areas and several lists. bind looks up
 * thirty-seven ids in constructor order, from content_view down to message_list, and stops at the
 * first missing one with an exception naming it. The progress_item view is found like the others
 * and then passed to ProgressListItemBinding.bind. inflate builds the tree and ends in bind, so a
 * caller either holds a binding with every field set or gets an exception.
 */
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
import net.evvotec.sip.ui.widgets.ChatNavigationBottomBar;
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.component.widgets.ReplyContentView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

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

    /**
     * titleText, subtitleText2 and actionBar are typed AppCompatTextView, so the ids titleText,
     * subtitle_text_2 and action_bar must name views of that class or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText2;

    /**
     * Six LinearLayout fields are kept, each found by its own id; they differ from
     * linearLayoutCompat, which is a LinearLayoutCompat.
     */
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

    /**
     * overlayFrame, replyFrame and frameLayout are three distinct FrameLayouts, found under
     * overlay_frame, reply_frame and frame_layout.
     */
    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final FrameLayout replyFrame;

    @NonNull
    public final View contentView;

    @NonNull
    public final AppCompatTextView actionBar;

    /**
     * messageInput is a ChatEditText and is kept apart from the plain EditText in editText; each
     * is found by its own id.
     */
    @NonNull
    public final ChatEditText messageInput;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Only chatList carries the ExtendedRecycleView type. searchList, secondaryList and
     * messageList are plain RecyclerViews, so extended members are reachable only through
     * chatList.
     */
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

    @NonNull
    public final RecyclerView messageList;

    /**
     * The ReplyContentView from reply_view is kept apart from replyFrame, the FrameLayout found
     * under reply_frame.
     */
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
        // Assignments follow field order, not parameter order. With thirty-seven positional
        // parameters, including six ImageViews, six LinearLayouts, three RecyclerViews, three
        // FrameLayouts and three AppCompatTextViews, a swap in bind's call would compile and tie a
        // field to the wrong view.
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a break out of missingId leaves it holding the
        // id that was not found.
        int id;
        missingId: {
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.attach_icon;
            ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
            if (attachIcon == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.attach_image;
            ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
            if (attachImage == null) {
                break missingId;
            }
            id = R.id.input_layout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.progress_item;
            // Looked up as a plain View and handed to ProgressListItemBinding.bind only after the
            // null check, so that bind never receives null. An exception it throws propagates out
            // of this method, and the remaining lookups do not run.
            View progressItem = ViewBindings.findChildViewById(rootView, id);
            if (progressItem == null) {
                break missingId;
            }
            ProgressListItemBinding binding_progressItem = ProgressListItemBinding.bind(progressItem);
            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.send_icon;
            ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }
            id = R.id.reply_view;
            ReplyContentView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }
            id = R.id.overlay_frame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = R.id.left_layout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = R.id.navigation_bar;
            ChatNavigationBottomBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.subtitle_text_2;
            AppCompatTextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText2 == null) {
                break missingId;
            }
            id = R.id.action_bar;
            AppCompatTextView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.right_layout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }
            id = R.id.message_input;
            ChatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }
            id = R.id.search_list;
            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }
            id = R.id.linear_layout_compat;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The unchecked generic lookup means a chat_list view of a class other than
            // ExtendedRecycleView fails here with ClassCastException, not at the null check.
            id = R.id.chat_list;
            ExtendedRecycleView chatList = ViewBindings.findChildViewById(rootView, id);
            if (chatList == null) {
                break missingId;
            }
            id = R.id.fast_scroll;
            RecycleViewFastScroll fastScroll = ViewBindings.findChildViewById(rootView, id);
            if (fastScroll == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.secondary_list;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }
            id = R.id.reply_frame;
            FrameLayout replyFrame = ViewBindings.findChildViewById(rootView, id);
            if (replyFrame == null) {
                break missingId;
            }
            id = R.id.message_list;
            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }
            // Arguments must line up one for one with the constructor's parameters. The cast to
            // ConstraintLayout runs last and throws ClassCastException for any other root type.
            return new FragmentChatBinding((ConstraintLayout) rootView, contentView, button, attachIcon, bottomLayout, emptyLayout, attachImage, inputLayout, emptyText, binding_progressItem, badgeImage, frameLayout, titleText, sendIcon, replyView, overlayFrame, leftLayout, navigationBar, footerLayout, headerLayout, subtitleText2, actionBar, loadingLayout, rightLayout, messageInput, coordinatorLayout, searchList, linearLayoutCompat, icon, imageView, chatList, fastScroll, fab, editText, textView, secondaryList, replyFrame, messageList);
        }
        // With thirty-seven lookups, this message is the only way to tell which one failed. For
        // example, a layout lacking reply_frame passes thirty-five checks, and the message reports
        // the resource name of reply_frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form uses no parent, so nothing is attached and root layout
        // attributes from the XML get no parent to form layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root for bind; addView then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
