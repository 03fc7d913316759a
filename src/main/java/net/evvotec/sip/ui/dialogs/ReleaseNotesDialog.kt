/*
 * Shows release notes as a vertical list in a bottom sheet, with a close icon and an OK button
 * that both get a dismiss listener. The Builder puts the ReleaseNotes parcelable into the
 * arguments under ARG_NOTES. onViewCreated reads it into notes, and onDismiss passes that same
 * object to the first host that implements Listener. The binding is held only between onCreateView
 * and onDestroyView.
 */
package net.evvotec.sip.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.evvotec.sip.R
import net.evvotec.sip.databinding.DialogReleaseNotesBinding
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.ui.component.adapters.ReleaseNotesAdapter
import net.evvotec.sip.ui.fragments.main.MainFragment

class ReleaseNotesDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_NOTES = "notes"
    }

    interface Listener {
        fun onReleaseNotesClosed(releaseNotes: ReleaseNotes)
    }

    /**
     * Set in onViewCreated and read in onDismiss. If the dialog is dismissed before its view is
     * created, reading this lateinit property throws.
     */
    private lateinit var notes: ReleaseNotes

    private var binding: DialogReleaseNotesBinding? = null

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false, so the container only supplies layout parameters.
        return DialogReleaseNotesBinding.inflate(LayoutInflater.from(context), container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The target fragment is tried first. The activity is used only when the target is null or is
     * not a Listener, and if neither implements it, no one is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (targetFragment as? Listener ?: activity as? Listener)?.onReleaseNotesClosed(notes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or null argument throws IllegalStateException.
        notes = arguments?.getParcelable(ARG_NOTES)
            ?: error("Release notes dialog does not have a notes.")
        binding?.let { binding ->
            binding.notesList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ReleaseNotesAdapter(notes.notes)
            }
            binding.closeImage.setOnClickListener(ReleaseNotesDismissListener(this, 0))
            binding.okButton.setOnClickListener(ReleaseNotesDismissListener(this, 1))
        }
    }

    class Builder(
            fragment: MainFragment,
            private val releaseNotes: ReleaseNotes
    ) : BaseBottomSheetDialogBuilder(fragment, fragment.activity) {

        override fun getFragmentTag(): String {
            return ReleaseNotesDialog::class.java.simpleName
        }

        override fun createArguments(): Bundle? {
            val args = Bundle()
            args.putParcelable(ARG_NOTES, releaseNotes)
            return args
        }

        override fun createFragment(): BottomSheetDialogFragment {
            return ReleaseNotesDialog()
        }
    }
}
