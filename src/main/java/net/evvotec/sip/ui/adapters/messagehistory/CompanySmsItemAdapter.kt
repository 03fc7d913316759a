/*
 * Shows company SMS rows through a single shared adapter object, so its item list, click action
 * and pending diff are shared by every RecyclerView it is attached to. submitList computes the
 * changes between the current and new lists on a background scheduler. Back on the main thread it
 * swaps in the new list and dispatches the updates. DiffUtilItemCallback supplies Bundle payloads
 * that the payload-aware onBindViewHolder applies to single views, and the plain onBindViewHolder
 * does full binds.
 */
package net.evvotec.sip.ui.adapters.messagehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import net.evvotec.sip.databinding.ViewMessageHistoryCompanySmsItemListItemBinding
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx2Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

object CompanySmsItemAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(false)
    }

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    private var items: List<CompanySmsItemUi> = emptyList()
    private var submitObserver: ConsumerSingleObserver<DiffUtil.DiffResult>? = null
    /**
     * The action is read when a row is bound, so a newly set action reaches only rows bound after
     * it is set.
     */
    var itemClickAction: (() -> Unit)? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the first payload is read. A Bundle holding just ARG_COUNTER updates the counter and
     * then falls through to super, which does a full bind. A Bundle containing ARG_TIME applies
     * any counter and description entries, sets the time and returns early.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val payloadBundle = payloads.firstOrNull() as? Bundle
        if (payloadBundle != null) {
            with(holder as CompanySmsItemViewHolder) {
                with(binding) {
                    (payloadBundle.takeIf { it.containsKey(DiffUtilItemCallback.ARG_COUNTER) })?.let {
                        messageCounter.setCounter(it.getInt(DiffUtilItemCallback.ARG_COUNTER))
                    }
                    (payloadBundle.takeIf { it.containsKey(DiffUtilItemCallback.ARG_DESCRIPTION) })?.let {
                        it.getString(DiffUtilItemCallback.ARG_DESCRIPTION)?.let { details.text = it }
                    }
                    (payloadBundle.takeIf { it.containsKey(DiffUtilItemCallback.ARG_TIME) })?.let {
                        bindTime(it.getLong(DiffUtilItemCallback.ARG_TIME))
                        return
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CompanySmsItemViewHolder) {
            val item = items[position]
            val function = itemClickAction
            with(binding) {
                name.text = item.name
                details.text = item.description
                bindTime(item.time)
                messageCounter.setCounter(item.counter)
                root.setOnClickListener { function?.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CompanySmsItemViewHolder(
            ViewMessageHistoryCompanySmsItemListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun calculateDiff(newItems: List<CompanySmsItemUi>) = DiffUtil.calculateDiff(
        DiffUtilItemCallback(
            items,
            newItems
        )
    )

    fun submitList(list: List<CompanySmsItemUi>, each: Runnable? = null) {
        // Disposing the previous observer stops an earlier diff that is still running from
        // applying its result, so the last submitted list wins.
        RxExtensions.disposeSafely(submitObserver)

        val single = SingleObserveOn(
            SingleSubscribeOn(
                SingleFromCallable<DiffUtil.DiffResult> { calculateDiff(list) },
                Rx2Schedulers.background()
            ),
            AndroidSchedulers.mainThread()
        )
        val observer = ConsumerSingleObserver<DiffUtil.DiffResult>(
            {
                // items changes only here, together with dispatchUpdatesTo, so getItemCount stays
                // in step with the positions the diff reports.
                items = list
                it.dispatchUpdatesTo(this)
                each?.run()
            },
            {
                // On failure the old list stays in place and each is not run.
                logger.e(it)
            }
        )
        single.subscribe(observer)
        submitObserver = observer
    }
}
