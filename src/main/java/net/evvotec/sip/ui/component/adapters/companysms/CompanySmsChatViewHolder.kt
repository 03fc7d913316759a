/*
 * Holds the bound views of one company SMS chat row and its typing indicator: an animated dots
 * drawable shown in the status icon, and a TypingDecorator that builds the typing title.
 */
package net.evvotec.sip.ui.component.adapters.companysms

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.databinding.CompanySmsChatListItemBinding
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.TypingDecorator
import net.evvotec.sip.utils.ui.DotsAnimDrawable

class CompanySmsChatViewHolder
    (val binding: CompanySmsChatListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val dotsDrawable: DotsAnimDrawable
    val typingDecorator: TypingDecorator

    var typingUsers: Collection<String> = emptyList()

    init {
        val dotsColor =
            ContextUtils.resolveColorAttr(itemView.context, R.attr.colorPresenceBusy)
        val dotsSize = itemView.resources
            .getDimensionPixelSize(R.dimen.im_status_dots_view_size)
        this.dotsDrawable = DotsAnimDrawable(dotsColor, dotsSize)
        // The three suppliers read, at call time, the title's width minus the status icon's width,
        // the title's paint and typingUsers, so typingUsers must be set before decorate runs.
        this.typingDecorator =
            TypingDecorator(
                ViewHolderSupplier(this, DEFAULT_INDEX) as () -> Int,
                ViewHolderSupplier(this, 1) as () -> android.graphics.Paint,
                ViewHolderSupplier(this, 2) as () -> List<String>
            )
        binding.statusIconView.setImageDrawable(dotsDrawable)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
