/*
 * Binds ChatFragment's view fields to views found by id in the given root, using ButterKnife
 * helpers. Every lookup is required: a missing id, or for typed lookups a view of the wrong class,
 * throws IllegalStateException naming the field. The layout must therefore contain every id
 * listed. unbind leaves all fields set.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.widgets.ChatEditText;
import net.evvotec.sip.ui.widgets.ChatNavigationBottomBar;
import net.evvotec.sip.ui.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;

/**
 * Keeps no reference to the fragment or to the root view after the constructor.
 */
public class ChatFragment_ViewBinding implements Unbinder {
    /**
     * All binding happens in this constructor; each string argument names the target field for the
     * error message.
     */
    public ChatFragment_ViewBinding(ChatFragment chatFragment, View source) {
        // Untyped lookups return a plain View, so these fields accept any view class.
        chatFragment.mChatTitleLayout = Utils.findRequiredView(source, R.id.chat_title_layout, "field 'mChatTitleLayout'");
        chatFragment.mChatSearchLayout = Utils.findRequiredView(source, R.id.chat_search_layout, "field 'mChatSearchLayout'");
        chatFragment.mSearchField = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchField'", EditText.class);
        chatFragment.mClearSearchView = Utils.findRequiredView(source, R.id.menu_item_clear, "field 'mClearSearchView'");
        chatFragment.mChatIcon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'mChatIcon'", ImageView.class);
        chatFragment.mPresenceIcon = Utils.findRequiredViewAsType(source, R.id.presence_icon, "field 'mPresenceIcon'", ImageView.class);
        chatFragment.mChatName = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'mChatName'", TextView.class);
        chatFragment.mConnectionStatus = Utils.findRequiredViewAsType(source, R.id.connection_status, "field 'mConnectionStatus'", TextView.class);
        chatFragment.mChatType = Utils.findRequiredViewAsType(source, R.id.chat_type_mark, "field 'mChatType'", TextView.class);
        chatFragment.mInputField = Utils.findRequiredViewAsType(source, R.id.input_field, "field 'mInputField'", ChatEditText.class);
        chatFragment.mButtonSend = Utils.findRequiredView(source, R.id.button_send, "field 'mButtonSend'");
        chatFragment.mButtonAttach = Utils.findRequiredView(source, R.id.button_attach, "field 'mButtonAttach'");
        // The fast scroller and the list are bound as their custom widget classes, so a plain
        // RecyclerView at these ids fails the type check.
        chatFragment.mFastScroll = Utils.findRequiredViewAsType(source, R.id.recycle_view_fast_scroll, "field 'mFastScroll'", RecycleViewFastScroll.class);
        chatFragment.mListView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mListView'", ExtendedRecycleView.class);
        chatFragment.mScrollToBottom = Utils.findRequiredView(source, R.id.scroll_to_bottom, "field 'mScrollToBottom'");
        chatFragment.mUploadsLayout = Utils.findRequiredView(source, R.id.uploads_layout, "field 'mUploadsLayout'");
        chatFragment.mBottomBarLayout = Utils.findRequiredView(source, R.id.bottom_bar_layout, "field 'mBottomBarLayout'");
        chatFragment.mEditorLayout = Utils.findRequiredView(source, R.id.editor_layout, "field 'mEditorLayout'");
        chatFragment.mChatLayout = Utils.findRequiredView(source, R.id.chat_layout, "field 'mChatLayout'");
        // The uploads list only needs to be a RecyclerView or a subclass of it.
        chatFragment.mUploadsList = Utils.findRequiredViewAsType(source, R.id.uploads_list, "field 'mUploadsList'", RecyclerView.class);
        chatFragment.mChatSearchNavBottomBar = Utils.findRequiredViewAsType(source, R.id.chat_search_navigation, "field 'mChatSearchNavBottomBar'", ChatNavigationBottomBar.class);
    }

    /**
     * ChatFragment keeps its view references after this call.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
