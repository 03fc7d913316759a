/*
 * Renders the chat settings screen in Compose and acts as the view of an injected
 * ChatSettingsPresenter. The presenter pushes values through the IChatSettingsView setters. Each
 * setter swaps in a copied ViewState held in Compose state, so Content recomposes with the new
 * values. Taps go back to presenter handlers, and the switches change only when the presenter
 * calls a setter again. Clearing attachments goes through a ConfirmationDialog whose answer
 * arrives in onConfirmed, which runs the clearing work and hands its subscription to the
 * presenter.
 */
package net.evvotec.sip.ui.fragments.chats

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.arellomobile.mvp.presenter.InjectPresenter
import com.daldevo.unidroid.common.component.divider.Divider
import com.daldevo.unidroid.core.theme.UnidroidTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.R
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.ConfirmationDialog.OnConfirmCallback
import net.evvotec.sip.ui.fragments.BaseComposeFragment
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter
import net.evvotec.sip.ui.mvp.views.IChatSettingsView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedString
import com.daldevo.unidroid.common.component.selection.Toggle

/**
 * The fragment is both the screen view and the callback target of its own confirmation dialog, so
 * dialog answers come back into this class.
 */
class ChatSettingsFragment : BaseComposeFragment(), IChatSettingsView, OnConfirmCallback {

    override val fragmentTag: String = "ChatSettingsFragment"

    @Composable
    override fun Content() {
        Column {
            Box(Modifier.height(16.dp))
            // The value is captured at composition and passed to the presenter on click, so the
            // presenter receives the currently shown value rather than the toggled one.
            val notificationsEnabled = state.isNotificationsEnabled
            // The semantics modifier reports the same boolean to accessibility services as the
            // switch's toggleable state.
            NotificationItem(
                modifier = Modifier.semantics { toggleableState = ToggleableState(notificationsEnabled) },
                title = stringResource(id = R.string.chat_settings_notifications_title),
                summary = stringResource(id = R.string.chat_settings_notifications_message),
                checked = notificationsEnabled,
                onClick = {
                    presenter.onNotificationsToggleClicked(notificationsEnabled)
                }
            )
            Box(Modifier.height(16.dp))
            val groupNotificationsEnabled = state.isGroupNotificationsEnabled
            // The enabled flag comes from isGroupNotificationsClickable and disables both the row
            // click and the Toggle together.
            NotificationItem(
                modifier = Modifier.semantics { toggleableState = ToggleableState(groupNotificationsEnabled) },
                title = stringResource(id = R.string.chat_settings_group_notification_title),
                summary = stringResource(id = R.string.chat_settings_group_notification_message),
                checked = groupNotificationsEnabled,
                enabled = state.isGroupNotificationsClickable,
                onClick = { presenter.onGroupNotificationsToggleClicked(groupNotificationsEnabled) }
            )
            // When smart replies are unavailable, both rows and the divider above them are left
            // out entirely.
            if (state.isSmartRepliesAvailable) {
                Divider(Modifier.padding(top = 32.dp, bottom = 16.dp))
                val smartRepliesSettings = stringResource(id = R.string.smart_replies_dialog_open_settings)
                // The settings label is inserted into the formatted message, so the label's text
                // appears inside the full sentence.
                val smartRepliesMessage =
                    stringResource(id = R.string.chat_smart_replies_message_formatted, smartRepliesSettings)
                // onActionClick receives the whole summary and the tapped character offset for any
                // tap on the summary, not only on the coloured label, so the presenter must decide
                // what the offset means.
                NotificationItem(
                    title = stringResource(id = R.string.smart_reply_settings_title),
                    summary = buildAnnotatedString {
                        append(smartRepliesMessage)
                        // indexOf finds the first occurrence, for example the label "Settings" in
                        // "Open Settings to edit" gives 5 and styles 5 to 13; if a translation
                        // drops the label it returns -1 and no colour is added.
                        val startIndex = smartRepliesMessage.indexOf(smartRepliesSettings)
                        if (startIndex != -1) {
                            addStyle(
                                style = SpanStyle(
                                    color = UnidroidTheme.colors.interactive.secondary
                                ),
                                start = startIndex,
                                end = startIndex + smartRepliesSettings.length
                            )
                        }
                    },
                    onActionClick = presenter::onSmartRepliesNoticeClicked,
                    checked = state.isSmartRepliesEnabled,
                    onClick = presenter::onSmartRepliesToggleClicked
                )
                Box(Modifier.height(16.dp))
                // This row's enabled flag is separate from smart replies being on, so the
                // presenter decides when editing before send can be changed.
                NotificationItem(
                    title = stringResource(id = R.string.smart_reply_edit_before_send_title),
                    summary = stringResource(id = R.string.smart_reply_edit_before_send_summary),
                    checked = state.isSmartRepliesEditBeforeSendEnabled,
                    enabled = state.isSmartRepliesEditBeforeSendClickable,
                    onClick = presenter::onSmartRepliesEditBeforeSendToggleClicked
                )
            }
            // This divider is always drawn, even when the attachments row below is hidden.
            Divider(Modifier.padding(top = 32.dp, bottom = 16.dp))
            if (state.showAttachments) {
                // The title is the presenter-supplied description; until one arrives it may be
                // null, and Action then renders an empty clickable row.
                Action(
                    modifier = Modifier.testTag("clear_attachment_global_storage"),
                    title = state.attachmentsDescription,
                    onClick = presenter::onClearAttachmentsClicked
                )
            }
        }
    }

    /**
     * Moxy fills this before the presenter is used; touching it earlier throws because it is
     * lateinit.
     */
    @InjectPresenter
    lateinit var presenter: ChatSettingsPresenter

    /**
     * Delegating to mutableStateOf makes every reassignment observable by Compose; the object is
     * replaced, never mutated, so a new instance is what triggers recomposition.
     */
    var state: ViewState by mutableStateOf(
        ViewState(false, false, false, false, null, false, false, false, false)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the activity title is set here; the presenter supplies all screen values through
        // the setters below.
        setActivityTitle(R.string.chat_settings_title)
    }

    /**
     * Each setter copies the current ViewState, changing one field, so the values set by earlier
     * calls are kept.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        state = state.copy(isNotificationsEnabled = enabled)
    }

    override fun setGroupNotificationsEnabled(enabled: Boolean) {
        state = state.copy(isGroupNotificationsEnabled = enabled)
    }

    override fun setGroupNotificationsClickable(clickable: Boolean) {
        state = state.copy(isGroupNotificationsClickable = clickable)
    }

    /**
     * The presenter sets this text, and onConfirmed also replaces it while clearing is running.
     */
    override fun setClearAttachmentsDescription(description: String) {
        state = state.copy(attachmentsDescription = description)
    }

    override fun setAttachmentsShown(shown: Boolean) {
        state = state.copy(showAttachments = shown)
    }

    override fun setSmartRepliesEnabled(enabled: Boolean) {
        state = state.copy(isSmartRepliesEnabled = enabled)
    }

    override fun setSmartRepliesEditBeforeSendEnabled(enabled: Boolean) {
        state = state.copy(isSmartRepliesEditBeforeSendEnabled = enabled)
    }

    override fun setSmartRepliesEditBeforeSendClickable(clickable: Boolean) {
        state = state.copy(isSmartRepliesEditBeforeSendClickable = clickable)
    }

    override fun setSmartRepliesAvailable(available: Boolean) {
        state = state.copy(isSmartRepliesAvailable = available)
    }

    override fun showClearAttachmentsConfirmation(attachmentsSize: String) {
        // The formatted message embeds the size string as given, and the tag lets the dialog
        // answer be identified.
        ConfirmationDialog.Builder(this).apply {
            config.tag = CLEAR_ATTACHMENT_DIALOG_TAG
            setTitle(R.string.chat_settings_delete_attachments_title)
            config.message = getString(R.string.chat_settings_delete_attachments_message_formatted, attachmentsSize)
            setButtonResIds(R.string.ok, R.string.cancel)
        }.show()
    }

    /**
     * Only a positive answer starts clearing; cancelling leaves storage and the description
     * unchanged.
     */
    override fun onConfirmed(positive: Boolean, tag: String, extras: Bundle) {
        if (positive) {
            val settingsPresenter = presenter
            // The description is replaced before the work starts, so the row shows the new text
            // for the whole time the clearing runs.
            settingsPresenter.viewState.setClearAttachmentsDescription(
                settingsPresenter.context.getString(2132018739)
            )
            // Clears every attachment storage, then reports back on the main thread
            val disposable = Completable.mergeArray(
                settingsPresenter.chatSettingsInteractor.runChatSettingsAction(),
                settingsPresenter.chatSettingsInteractor.clearLocalFiles(),
                settingsPresenter.filePreviewInteractor.clearDiskCache(),
                settingsPresenter.chatSettingsInteractor.clearAttachments()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settingsPresenter.onAttachmentsCleared() },
                    { settingsPresenter.onAttachmentsClearFailed(it) }
                )
            // The subscription is kept by the presenter through addDisposable rather than by the
            // fragment.
            settingsPresenter.addDisposable(disposable)
        }
    }

    companion object {
        /**
         * This is the dialog tag set on the clear-attachments confirmation.
         */
        private const val CLEAR_ATTACHMENT_DIALOG_TAG = "attachments_delete_dialog"
    }
}

/**
 * The header is a fixed string resource, and a null title falls back to a second fixed resource
 * string, so the row always shows two lines.
 */
@Composable
fun ClickableSettingsItem(
    modifier: Modifier,
    title: String?,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.chat_settings_disappearing_messages_settings_header),
            color = UnidroidTheme.colors.textColors().tertiary,
            style = UnidroidTheme.typography.title
        )

        Text(
            text = title ?: stringResource(id = R.string.chat_settings_disappearing_messages_off),
            color = UnidroidTheme.colors.textColors().secondary,
            style = UnidroidTheme.typography.subtitle
        )
    }
}

/**
 * The row click and the Toggle both just call onClick; the new checked value is ignored, so the
 * caller owns the state and must pass an updated checked.
 */
@Composable
fun ToggleSettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: CharSequence,
    content: (CharSequence, Int) -> Unit = { _, _ -> },
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 48dp minimum height keeps the title and switch row tall enough to tap, even for a
        // one-line title.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title all remaining width, which pushes the Toggle to the end
            // of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = UnidroidTheme.colors.textColors().primary,
                style = UnidroidTheme.typography.title,
            )
            Toggle(
                checked = checked,
                enabled = enabled,
                onCheckedChange = { onClick() }
            )
        }

        // Only an AnnotatedString subtitle is tappable; any other CharSequence goes through
        // toString, which drops any spans it carries.
        if (subtitle is AnnotatedString) {
            ClickableText(
                text = subtitle,
                style = UnidroidTheme.typography.subtitle.copy(color = UnidroidTheme.colors.textColors().secondary),
                onClick = { offset ->
                    content(subtitle, offset)
                }
            )
        } else {
            Text(
                text = subtitle.toString(),
                color = UnidroidTheme.colors.textColors().secondary,
                style = UnidroidTheme.typography.subtitle
            )
        }
    }
}

/**
 * A toggle row of this screen. onActionClick gets the summary and the tapped offset when the
 * summary is an AnnotatedString.
 */
@Composable
fun NotificationItem(
    modifier: Modifier = Modifier,
    title: String,
    summary: CharSequence,
    checked: Boolean,
    enabled: Boolean = true,
    onActionClick: (CharSequence, Int) -> Unit = { _, _ -> },
    onClick: () -> Unit
) {
    // This forwards unchanged, mapping summary to subtitle and onActionClick to content.
    ToggleSettingsItem(
        modifier = modifier,
        title = title,
        subtitle = summary,
        content = onActionClick,
        checked = checked,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * A single-line action row showing title. A null title shows nothing but keeps the row.
 */
@Composable
fun Action(
    modifier: Modifier = Modifier,
    title: String?,
    onClick: () -> Unit
) {
    // A minimum height of 48dp and full width keep the row tappable even when the title is empty.
    Text(
        text = title.orEmpty(),
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        color = UnidroidTheme.colors.textColors().primary,
        style = UnidroidTheme.typography.title
    )
}
