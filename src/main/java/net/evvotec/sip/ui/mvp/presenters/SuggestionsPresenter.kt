/*
 * Loads suggestions from the interactor when the view attaches and maps each into a UiSuggestion.
 * It keeps them in a local list that mirrors what the view shows. The view is visible only while
 * the presenter is active, the interactor reports suggestions as not enabled, and the list is
 * non-empty. Removing an item goes through the view's dismiss callback unless it is the last item.
 * The optional component injects dependencies and sets isActive, and destroying an active
 * presenter calls disableSuggestions.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.suggestions.ISuggestionsInteractor
import net.evvotec.sip.domain.model.suggestions.Suggestion
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestionsMapper
import net.evvotec.sip.ui.mvp.views.ISuggestionsView
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class SuggestionsPresenter(component: MainComponent?) :
    BasePresenter<ISuggestionsView>() {

    /**
     * Filled only by injection in init; every use sits behind an isActive check that
     * short-circuits first, so a presenter without a component never reads it.
     */
    lateinit var mSuggestionsInteractor: ISuggestionsInteractor
    val suggestionsInteractor: ISuggestionsInteractor get() = mSuggestionsInteractor
    lateinit var mMapper: UiSuggestionsMapper
    /**
     * attachView checks this with isDisposedOrNull before starting another load, so an attach
     * while a load is held here does not subscribe again.
     */
    private var querySubscription: ConsumerSingleObserver<List<UiSuggestion>>? = null

    /**
     * Presenter-owned copy of the view's items; removeSuggestion and updateViewVisibility rely on
     * its size, so it must change together with the view.
     */
    private val suggestions = mutableListOf<UiSuggestion>()
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    init {
        component?.apply {
            injectSuggestionsPresenter(this@SuggestionsPresenter)
            isActive = true
        }
    }

    override fun attachView(view: ISuggestionsView?) {
        super.attachView(view)
        // A load starts only for an active presenter whose interactor reports suggestions as not
        // enabled, and only when no tracked load is held.
        if (isActive && !mSuggestionsInteractor.isSuggestionsEnabled()
            && querySubscription.isDisposedOrNull()
        ) {
            // The mapping runs on whatever thread getSuggestions emits on; observeOn moves only
            // the mapped result to the main thread, where the list and view are touched.
            val suggestionsSingle = mSuggestionsInteractor.getSuggestions()
                .map { list ->
                    // Builds the UI model for each domain suggestion
                    list.map { suggestion ->
                        val context = mMapper.context
                        // Every item gets id -1, and its other fields are chosen by type; strings
                        // are resolved through the mapper's context at mapping time.
                        UiSuggestion(
                            -1L,
                            suggestion.type,
                            when (suggestion.type) {
                                Suggestion.Type.TOUR_CONTACTS_SYNC -> 2131232457
                            },
                            null,
                            when (suggestion.type) {
                                Suggestion.Type.TOUR_CONTACTS_SYNC -> 2131232095
                            },
                            when (suggestion.type) {
                                Suggestion.Type.TOUR_CONTACTS_SYNC -> context.getString(2132019171)
                            },
                            when (suggestion.type) {
                                Suggestion.Type.TOUR_CONTACTS_SYNC -> context.getString(2132019170)
                            },
                            when (suggestion.type) {
                                // Types other than TOUR_CONTACTS_SYNC take the else branch here
                                // and in the next argument.
                                Suggestion.Type.TOUR_CONTACTS_SYNC -> context.getString(2132017367)
                                else -> context.getString(2132017324)
                            },
                            when (suggestion.type) {
                                Suggestion.Type.TOUR_CONTACTS_SYNC -> context.getString(2132017341)
                                else -> context.getString(2132017339)
                            },
                            null,
                            null
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
            // The list is replaced only when viewState is non-null, but visibility is recomputed
            // either way.
            val observer = ConsumerSingleObserver<List<UiSuggestion>>({ uiSuggestions ->
                viewState?.apply {
                    suggestions.clear()
                    suggestions.addAll(uiSuggestions)
                    setSuggestions(suggestions)
                }
                updateViewVisibility()
            }, {})
            suggestionsSingle.subscribe(observer)
            addDisposable(observer)
            addDisposable(observer)
            // Stored after subscribing so a later attachView can see this load.
            querySubscription = observer
        }
    }

    override fun onDestroy() {
        if (isActive) {
            // Only an active presenter tells the interactor to disable suggestions, which also
            // makes later visibility checks depend on that new state.
            mSuggestionsInteractor.disableSuggestions()
        }
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        // Sets visibility from the current list; the load's success handler calls
        // updateViewVisibility again.
        updateViewVisibility()
    }

    //  Interaction

    fun removeSuggestion(item: UiSuggestion, index: Int, onRemove: () -> Unit) {
        // With two items, the item is removed only when dismissSuggestion calls back, and nothing
        // happens if viewState is null; with one item it is removed at once and size 0 hides the
        // view.
        if (suggestions.size > 1) {
            viewState?.dismissSuggestion(index) {
                logger.info("suggestion ${item.type} dismissed")
                suggestions.remove(item)
                updateViewVisibility()
                onRemove.invoke()
            }
        } else {
            suggestions.remove(item)
            updateViewVisibility()
            onRemove.invoke()
        }
    }

    //  Utils

    fun updateViewVisibility() {
        // For example, active, suggestions not enabled and 2 items shows the view, while 0 items
        // or an inactive presenter hides it.
        viewState?.setViewVisibility(
            isActive && !mSuggestionsInteractor.isSuggestionsEnabled() && suggestions.size > 0
        )
    }
}
