/*
 * Reaction authors view whose one method has no strategy annotation, so its view state uses
 * AddToEndStrategy.
 */
package net.evvotec.sip.ui.mvp.views.chats

import com.arellomobile.mvp.MvpView

interface IReactionAuthorsView : MvpView {
    fun showAuthors(authors: List<Any>?)
}
