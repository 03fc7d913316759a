package net.evvotec.sip.ui.mvp.views.channels.search

/**
 * Sets the joined flag for the channel identified by channelJid.
 */
interface IFoundTopChannelsView : IBaseChannelSearchView {
    fun setChannelJoined(channelJid: String, joined: Boolean)

    /**
     * Shows or hides the "view all" link of the members section.
     */
    fun showMembersSectionViewAll(show: Boolean)
}
