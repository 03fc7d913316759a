/*
 * Shows a meeting's HTML notes in a WebView styled to match the current theme, and lets the user
 * copy or share a plain-text version. The notes string arrives under "arg_notes" and is stored in
 * the view model's notes LiveData. Its observer loads the HTML into the WebView and reveals the
 * content. Tapping the title or footer turns the HTML into text and posts a one-shot event. The
 * matching observers then copy that text to the clipboard with a toast, or open a share sheet.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentMeetingHistoryNotesBinding
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.MeetingNotesViewModel
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.copyToClipboard
import net.evvotec.anymeeting.extensions.android.isDarkMode
import net.evvotec.anymeeting.extensions.android.shareText
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.data.stripTags
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.addInjectCSSListener
import net.evvotec.anymeeting.extensions.ui.injectCss
import net.evvotec.anymeeting.extensions.ui.setSafeOnClickListener
import net.evvotec.logger.Analytics

class MeetingNotesFragment : BaseFragment() {

    private val viewModel by injectableFragmentViewModels<MeetingNotesViewModel>()

    override val binding: FragmentMeetingHistoryNotesBinding? by FragmentViewBindingProperty(FragmentMeetingHistoryNotesBinding::inflate)

    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // A missing key yields null here, and that null flows on to the WebView and the copy/share
        // text.
        viewModel.notes.value = args.getString("arg_notes")
        Analytics.logEvent("Mobile App - Past Meeting Details - Open Notes")
    }

    override fun initToolbar() {
        setTitle(R.string.meeting_notes_title)
        setToolbarTitleVisibility(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // LiveData delivers only once the view lifecycle is started, after onViewCreated returns.
        // So the WebView settings below are already applied before the first load.
        viewModel.notes.observe(viewLifecycleOwner) { notes ->
            binding?.run {
                // A null base URL means the notes HTML is loaded as a standalone UTF-8 document.
                notesWebView.loadDataWithBaseURL(null, notes, "text/html; charset=utf-8", "UTF-8", null)
            }
            // The content stays hidden until the first notes value has been handed to the WebView.
            binding?.contentLayout?.isVisible = true
        }

        // Events are consumed once, so a configuration change does not copy the same text again.
        viewModel.notesEvent.observeEvent(viewLifecycleOwner) {
            context?.copyToClipboard(getString(R.string.label_meetings), it)
            context?.showToast(getString(R.string.copied_notes))
        }

        viewModel.notesStatus.observeEvent(viewLifecycleOwner) {
            context?.shareText(
                getString(R.string.sharing_subject),
                it,
                getString(R.string.copy_text_notes_separator)
            )
        }

        binding?.run {
            notesWebView.settings.javaScriptEnabled = true
            // Picks the stylesheet matching the current theme
            notesWebView.addInjectCSSListener {
                // The fragment context is read once. If the fragment is detached, context is null
                // and the light stylesheet is used.
                val context = context
                if (context?.isDarkMode == true) {
                    it.injectCss(R.raw.css_dark)
                } else {
                    it.injectCss(R.raw.css_light)
                }
            }
            titleText.setOnClickListener {
                // Style elements are stripped before HTML-to-text conversion so stylesheet rules
                // do not end up in the copied text. With no notes, a null event is posted.
                viewModel.notesEvent.postEvent(viewModel.notes.value?.run {
                    Html.fromHtml(stripTags(this, listOf("style")), Html.FROM_HTML_MODE_COMPACT).toString()
                })
                Analytics.logEvent("Mobile App - Past Meeting Details - Tap Copy in Notes")
            }

            footerText.setSafeOnClickListener {
                viewModel.notesStatus.postEvent(viewModel.notes.value?.run {
                    Html.fromHtml(stripTags(this, listOf("style")), Html.FROM_HTML_MODE_COMPACT).toString()
                })
                Analytics.logEvent("Mobile App - Past Meeting Details - Tap Share in Notes")
            }
        }
    }
}
