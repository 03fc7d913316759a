/*
 * Shows per-chat settings for notifications, group notifications and clearing attachments, acting
 * as the view side of ChatSettingsPresenter. The presenter pushes state in through the
 * ChatSettingsView setters, and row taps and switch changes go back to it as calls. Clearing
 * attachments goes through a confirmation dialog; its result arrives in onFragmentResult and
 * triggers presenter.clearAttachments. initViews binds and wires the views, so it needs the layout
 * that onCreateView inflated.
 */
package net.evvotec.sip.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heapanalytics.android.internal.HeapInternal;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.dialogs.BaseDialogFragment;
import net.evvotec.sip.ui.dialogs.ConfirmationDialog;
import net.evvotec.sip.ui.mvp.presenter.ChatSettingsPresenter;
import net.evvotec.sip.ui.mvp.view.ChatSettingsView;

public class ChatSettingsFragment extends BaseChatFragment implements ChatSettingsView, ConfirmationDialog.ConfirmationDialogListener {

    @BindView
    TextView mPrefClearAttachmentsDescription;

    @BindView
    View mPrefClearAttachmentsLayout;

    @BindView
    SwitchCompat mPrefGroupNotifications;

    @BindView
    View mPrefGroupNotificationsLayout;

    @BindView
    SwitchCompat mPrefNotifications;

    @BindView
    View mPrefNotificationsLayout;

    ChatSettingsPresenter presenter;
    public static final String TAG = ChatSettingsFragment.class.getSimpleName();

    @Override
    public void onFragmentResult(boolean confirmed, String requestKey, Bundle result) {
        // Only a confirmed result clears attachments. requestKey and result are not checked, so
        // any confirmation routed here triggers it.
        if (confirmed) {
            this.presenter.clearAttachments();
        }
    }

    @Override
    public void setClearAttachmentsDescription(String value) {
        TextView textView = this.mPrefClearAttachmentsDescription;
        if (textView != null) {
            HeapInternal.suppress_android_widget_TextView_setText(textView, value);
        }
    }

    @Override
    public void setClearAttachmentsVisible(boolean visible) {
        // This setter has no null check, unlike the others, so it may only be called while views
        // are bound.
        this.mPrefClearAttachmentsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGroupNotificationsChecked(boolean checked) {
        SwitchCompat switchCompat = this.mPrefGroupNotifications;
        if (switchCompat != null) {
            switchCompat.setChecked(checked);
        }
    }

    @Override
    public void setGroupNotificationsEnabled(boolean enabled) {
        SwitchCompat switchCompat = this.mPrefGroupNotifications;
        if (switchCompat != null) {
            switchCompat.setEnabled(enabled);
        }
    }

    @Override
    public void setNotificationsChecked(boolean enabled) {
        SwitchCompat switchCompat = this.mPrefNotifications;
        if (switchCompat != null) {
            switchCompat.setChecked(enabled);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().setTitle(resId);
        }
    }

    @Override
    public void showClearAttachmentsDialog(String chatName) {
        // The dialog is tied to this fragment, which receives its answer in onFragmentResult. The
        // chat name fills the placeholder in the description.
        BaseDialogFragment.Builder<BaseDialogFragment.Config> builder = new ConfirmationDialog.Builder(this);
        builder.setTag("attachments_delete_dialog");
        builder.setTitle(R.string.dialog_attachments_clear_title);
        builder.setMessage(R.string.dialog_attachments_clear_description, new Object[]{chatName});
        builder.setButtons(R.string.dialog_attachments_clear_button_accept, R.string.label_cancel);
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_chat, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // A row tap sends the inverse of the current switch state without flipping the switch. The
        // switch changes only when setNotificationsChecked is called.
        this.mPrefNotificationsLayout.setOnClickListener(
                _view -> this.presenter.onNotificationsChanged(!this.mPrefNotifications.isChecked())
        );
        // setChecked from the presenter also fires this listener when the state changes, so a
        // pushed value is reported back to the presenter.
        this.mPrefNotifications.setOnCheckedChangeListener(
                (compoundButton, checked) -> this.presenter.onNotificationsChanged(checked)
        );
        // Follows the same pattern as notifications, for group notifications.
        this.mPrefGroupNotificationsLayout.setOnClickListener(
                _view -> this.presenter.onGroupNotificationsChanged(!this.mPrefGroupNotifications.isChecked())
        );
        this.mPrefGroupNotifications.setOnCheckedChangeListener(
                (compoundButton, checked) -> this.presenter.onGroupNotificationsChanged(checked)
        );
        // Stays hidden until the presenter calls setClearAttachmentsVisible(true).
        this.mPrefClearAttachmentsLayout.setVisibility(View.GONE);
        this.mPrefClearAttachmentsLayout.setOnClickListener(
                _view -> this.presenter.onClearAttachmentsClicked()
        );
    }
}
