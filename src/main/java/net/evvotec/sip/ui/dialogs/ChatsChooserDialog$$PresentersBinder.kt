/*
 * Connects a ChatsChooserPresenter to a ChatsChooserDialog for the MVP library. getPresenterFields
 * reports a single presenter field. Its providePresenter builds the presenter after checking
 * whether the dialog's arguments hold a share intent with at least one readable URI. bind then
 * stores the presenter in the dialog's mPresenter.
 */
package net.evvotec.sip.ui.dialogs

import android.content.ContentResolver
import android.content.Intent
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.io.File
import net.evvotec.sip.data.utils.file.extractOutgoingUris
import net.evvotec.sip.data.utils.file.getFileDetails
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter

class `ChatsChooserDialog$$PresentersBinder` : PresenterBinder<ChatsChooserDialog>() {
    public override fun getPresenterFields(): ArrayList<PresenterField<ChatsChooserDialog>> {
        // The single field is registered under the name ChatsChooserPresenter as a WEAK presenter,
        // and the list below is sized for exactly that one entry.
        val chatPresenterBinder: PresenterField<ChatsChooserDialog> =
            mPresenterBinder("ChatsChooserPresenter", PresenterType.WEAK, ChatsChooserPresenter::class.java)

        val listData: ArrayList<PresenterField<ChatsChooserDialog>> = ArrayList<PresenterField<ChatsChooserDialog>>(1)
        listData.add(chatPresenterBinder)

        return listData
    }

    inner class mPresenterBinder(name: String, presenterType: PresenterType, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<ChatsChooserDialog>(name, presenterType, null, presenterClass) {

        override fun bind(delegated: ChatsChooserDialog, presenter: MvpPresenter<*>) {
            // mPresenter is lateinit, so any dialog code that reads it before this call throws.
            delegated.mPresenter = presenter as ChatsChooserPresenter
        }

        override fun providePresenter(delegated: ChatsChooserDialog): MvpPresenter<*> {
            val fragment = delegated
            val fragmentArguments = fragment.arguments
            // If the arguments or the intent are missing, isAttachmentShare stays null, and the
            // constructor call at the end turns that into false.
            val attachmentIntent = fragmentArguments?.getParcelable<Intent>("arg_attachment_intent")
            val isAttachmentShare = attachmentIntent?.let {
                val context = fragment.context
                val logger = fragment.logger
                val uris = it.extractOutgoingUris().orEmpty()
                val contentResolver = context?.contentResolver
                // any stops at the first usable URI, and an empty list gives false. Example: a
                // file URI whose file is gone followed by a content URI the resolver can describe
                // gives true.
                uris.any { uri ->
                    try {
                        when (uri.scheme) {
                            ContentResolver.SCHEME_FILE -> {
                                // A file URI counts only if its path exists on disk. A null path
                                // counts as false.
                                uri.path?.let { path -> File(path).exists() } ?: false
                            }

                            ContentResolver.SCHEME_CONTENT -> {
                                // A content URI counts when getFileDetails returns non-null. With
                                // no context the resolver is null, so the URI counts as false.
                                contentResolver?.let { resolver -> resolver.getFileDetails(uri) } != null
                            }

                            else -> false
                        }
                    } catch (e: IllegalArgumentException) {
                        // A URI whose details cannot be read is logged and treated as unusable, so
                        // any goes on to the next URI.
                        logger.logErrorWithMessage(e, "Reading file details was failed!", null)
                        false
                    }
                }
            }
            return ChatsChooserPresenter(fragment.component, isAttachmentShare == true)
        }
    }
}
