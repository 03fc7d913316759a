/*
 * Declares a single no-argument callback for requesting older search results.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

interface ISearchChannelsCallbacks {
    fun showOlderResults()
}
