package net.evvotec.sip.ui.component.adapters.companysms

import android.text.TextPaint

// Supplies the title's free width, the title's paint or the typing users to TypingDecorator.
class ViewHolderSupplier(
    private val holder: CompanySmsChatViewHolder,
    private val index: Int
) :
Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            // The free width is the title width minus the status icon width, e.g. 400 - 40 = 360
            // px. Both widths are 0 before the first layout.
            0 -> holder.binding.titleView.measuredWidth - holder.binding.statusIconView.measuredWidth
            1 -> holder.binding.titleView.paint as TextPaint
            else -> holder.typingUsers as Any
        }
    }
}
