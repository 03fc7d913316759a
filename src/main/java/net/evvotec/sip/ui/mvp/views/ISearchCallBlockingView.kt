package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

/**
 * Without an annotation here, the state class sets AddToEndSingleStrategy on each command itself.
 */
interface ISearchCallBlockingView : MvpView {
    fun setChats(chats: List<*>)

    fun showEmptyResultViews(isVisible: Boolean)
}
