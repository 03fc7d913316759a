/*
 * Acts on the header's root view by index: 0 requests a new layout and returns Unit, and any other
 * index returns a new ViewHolder wrapping that root.
 */
package net.evvotec.sip.ui.fragments.channels

class ChannelOptionsHeaderAction(
    private val header: ChannelOptionsHeader,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                header.binding.root.requestLayout()
                return Unit
            }
            else -> {
                return ChannelOptionsHeader.ViewHolder(header.binding.root)
            }
        }
    }
}
