/*
 * Defines the contract a presenter uses to drive the voicemail screen: filling and updating the
 * list, progress and loading styles, confirmation dialogs, playback and proximity-sensor control,
 * and multi-select actions. The nested enums are the fixed choices the presenter passes in. Item
 * pairs a Voicemail and its optional contact with mutable per-row UI flags. Because the interface
 * extends MvpView, calls reach real views through the matching state class, which can queue and
 * replay them.
 */
package net.evvotec.sip.ui.mvp.views

import android.os.Parcelable
import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import kotlinx.parcelize.Parcelize
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState
import net.evvotec.sip.ui.fragments.voicemail.VoicemailAudioTime
import net.evvotec.sip.ui.mvp.model.contact.UiContact

/**
 * Every method returns Unit, so the view never hands values back directly; the one path back to
 * the presenter shown here is the onConfirm callback of confirmBlockingNumber.
 */
interface IVoicemailView: MvpView {

    fun showToast(@StringRes messageResId: Int)
    fun showProgress(show: Boolean)
    fun setFooterProgressShown(shown: Boolean)
    fun showSpaceWarningMessage()
    fun showSpaceErrorMessage()
    fun hideSpaceMessage()
    fun showSnackWithOperationResult(result: ActionResult)
    fun setLoadingViewStyle(style: LoadingViewStyle)

    fun onVoicemailServiceInfoUpdated(info: VoicemailsServiceInfo)

    fun setVoicemailList(voicemails: List<Item>)
    fun updateVoicemailList(voicemails: List<Item>)
    fun scrollVoicemailsToTop()

    fun showConfirmDeleteDialogForSingle(voicemailId: Int)
    fun showConfirmDeleteDialogForSelected(voicemailsIds: IntArray)
    fun reloadCurrentItemTranscription()
    /**
     * numberCount is typed as a string resource id, not as a number; onConfirm is the presenter's
     * continuation, and the view decides when to invoke it.
     */
    fun confirmBlockingNumber(
        @StringRes numberCount: Int,
        onConfirm: () -> Unit
    )

    fun makeCallByPhone(phone: String)
    fun shareVoicemails(voicemails: Array<Voicemail>)
    fun updateVoicemailItem(item: Item)
    fun updateVoicemailPlayingProgress(item: Item)
    fun updateIsVoicemailPlaying(item: Item)
    fun updateIsVoicemailSpeakerSelected(item: Item)
    fun startProximitySensor()
    fun stopProximitySensor()
    fun setPlayControlsEnabled(isEnabled: Boolean)
    fun setMultiSelectMode(enabled: Boolean)

    fun showMultiSelectActions(
        selectedCount: Int,
        optionMenuActions: Set<MultiSelectAction>
    )

    fun hideMultiSelectActions()
    fun updateOptionMenu(optionMenuActions: Set<OptionMenuAction>)
    enum class LoadingViewStyle {
        REFRESHING,
        LOADING_VIEW,
        CONTENT
    }

    enum class ActionResult {
        DELETION_SUCCESSFUL,
        DELETION_FAILURE,
        NETWORK_ERROR
    }

    enum class OptionMenuAction {
        DELETE_ALL,
        DELETE_ALL_READ,
        MARK_ALL_AS_UNREAD,
        MARK_ALL_AS_READ
    }

    enum class MultiSelectAction {
        CALL,
        MARK_ALL_AS_READ,
        MARK_ALL_AS_UNREAD,
        BLOCK,
        UNBLOCK,
        REPORT_AS_SPAM
    }

    /**
     * Parcelize writes only primary-constructor properties, so audioTime, transcriptionState,
     * isSelected and isSenderVisible are not parceled and come back at their defaults after a
     * parcel round trip.
     */
    @Parcelize
    data class Item(
        val voicemail: Voicemail,
        val contact: UiContact?,
        val canBeBlocked: Boolean,
        var isBlocked: Boolean = false,
        var isSpeakerOn: Boolean = false,
        var isPlaying: Boolean = false
    ) : Parcelable {
        /**
         * Starts as the full recording length; clearProgress puts back exactly this value.
         */
        var audioTime: VoicemailAudioTime = VoicemailAudioTime.Duration(voicemail.durationSeconds)
        var transcriptionState: TranscriptionState = TranscriptionState.Undefined
        var isSelected: Boolean = false
        var isSenderVisible: Boolean = false

        fun clearProgress() {
            audioTime = VoicemailAudioTime.Duration(voicemail.durationSeconds)
        }

        /**
         * action mutates the result of voicemail.copy(), never this item's voicemail reference.
         * The returned Item comes from the data-class copy, which carries only constructor fields:
         * isBlocked, isSpeakerOn and isPlaying are kept, while audioTime, transcriptionState,
         * isSelected and isSenderVisible start again at their defaults.
         */
        fun editVoicemail(action: (Voicemail) -> Unit): Item {
            val copy = voicemail.copy()
            action(copy)
            return copy(voicemail = copy)
        }

        // Identity is the voicemail and its contact only; block, selection and playback flags are ignored.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Item
            if (voicemail != other.voicemail) return false
            if (contact != other.contact) return false
            return true
        }

        /**
         * Hashes only the two fields equals compares. Toggling isBlocked, isSpeakerOn or
         * isPlaying never changes the hash of an item already held in a hash set or map.
         */
        override fun hashCode(): Int {
            var result = voicemail.hashCode()
            result = 31 * result + (contact?.hashCode() ?: 0)
            return result
        }
    }
}
