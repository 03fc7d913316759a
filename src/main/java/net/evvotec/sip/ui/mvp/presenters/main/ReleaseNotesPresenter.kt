/*
 * Loads release notes when the first view attaches and shows them unless the result equals
 * ReleaseNotes.EMPTY; closing the dialog asks the interactor to mark those notes as shown. Both
 * steps run only when a MainComponent was passed in, since only then does init set isActive.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.releasenotes.IReleaseNotesInteractor
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IReleaseNotesView

/**
 * Shows the release notes the user has not seen yet, once per presenter, and records them as shown
 * when the dialog is closed.
 */
@InjectViewState
class ReleaseNotesPresenter(component: MainComponent?) : BasePresenter<IReleaseNotesView>() {

    lateinit var interactor: IReleaseNotesInteractor

    init {
        if (component != null) {
            component.injectReleaseNotesPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Without a component nothing is loaded, so the view receives no command at all.
        if (!isActive) return
        subscribeSingleOnUi(
            interactor.loadReleaseNotes(),
            null,
            { baseLogger.value.logThrowableWithObject(it, "Release notes fetch was failed.", null) },
            { notes ->
                if (notes != ReleaseNotes.EMPTY) {
                    viewState.showReleaseNotes(notes)
                }
            }
        )
    }

    /**
     * A failed mark is only logged; the view is not told of success or failure.
     */
    fun onReleaseNotesClosed(releaseNotes: ReleaseNotes) {
        if (!isActive) return
        addSubscription(
            interactor.markReleaseNotesShown(releaseNotes).subscribe(
                { },
                { baseLogger.value.logThrowable(it, null) }
            )
        )
    }
}
