/*
 * Adds to the base search view one call that sets a single channel's joined flag.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

interface IFoundChannelsView : IBaseChannelSearchView {
    fun setChannelJoined(channelJid : String, joined : Boolean)

}
