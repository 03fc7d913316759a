package net.evvotec.sip.ui.mvp.model.chat.search

sealed class FoundUiChannelsResult {

    object NoQuery : FoundUiChannelsResult()
    object Started : FoundUiChannelsResult()

    data class List private constructor(val channels: Collection<Any>, val separatingIndex: Int) :
        FoundUiChannelsResult() {

        /**
         * Takes the arguments in reverse order, since the same order would clash with the private
         * constructor's signature.
         */
        constructor(separatingIndex: Int, channels: Collection<Any>) : this(channels, separatingIndex)

        constructor(channels: Collection<Any>) : this(channels, -1)

        /**
         * The found channel rows, without headers, placeholders or footers.
         */
        val items: kotlin.collections.List<UiFoundChannelItem.FoundChannel>
            get() = channels.filterIsInstance<UiFoundChannelItem.FoundChannel>()

        /**
         * Index of the last row shown before "show all", -1 when none is.
         */
        val lastVisibleIndex: Int
            get() = separatingIndex
    }
}
