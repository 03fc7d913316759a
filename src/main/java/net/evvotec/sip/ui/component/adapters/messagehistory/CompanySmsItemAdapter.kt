/*
 * Shows company SMS items in a RecyclerView through one shared adapter object. Rows are inflated
 * and checked in onCreateViewHolder. They are then either bound in full from items or patched from
 * a Bundle payload whose keys come from DiffUtilItemCallback. submitList computes a diff off the
 * main thread, then on the main thread replaces items and dispatches the updates. Clicks on a row
 * go to the clickHandler captured at that row's last full bind.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.databinding.ViewMessageHistoryCompanySmsItemListItemBinding
import net.evvotec.sip.ui.component.widgets.CounterView
import net.evvotec.sip.ui.component.widgets.FontTextView
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

object CompanySmsItemAdapter : RecyclerView.Adapter<CompanySmsItemViewHolder>() {

    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    /**
     * Assigned only in submitList's success callback, just before the diff is dispatched, so the
     * item count matches the updates RecyclerView receives.
     */
    var items: List<CompanySmsItemUi> = emptyList()
        private set

    var clickHandler: (() -> Unit)? = null

    /**
     * Subscription of the latest submitList diff, released when the next submission starts.
     */
    private var submitObserver: Disposable? = null

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanySmsItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558865, parent, false)
        // Every required child must be present; the first missing one is reported by its id
        var missingId = 2131362384
        // Each lookup first stores its id in missingId, so a null result leaves run with exactly
        // that id for the exception message. Four of the eight children are only checked for
        // presence and are not kept in the binding.
        run {
            val title = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362417
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362620
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = 2131362682
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362877
            val counter = ViewBindings.findChildViewById<CounterView>(view, missingId) ?: return@run
            missingId = 2131362878
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362879
            val subtitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362937
            val message = ViewBindings.findChildViewById<FontTextView>(view, missingId) ?: return@run
            // Reached only when all eight lookups succeed; the root view is cast to
            // ConstraintLayout.
            return CompanySmsItemViewHolder(
                ViewMessageHistoryCompanySmsItemListItemBinding(
                    view as ConstraintLayout,
                    title,
                    counter,
                    subtitle,
                    message
                )
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: CompanySmsItemViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the last payload is examined. Anything that is not a Bundle falls back to the
        // superclass, which performs the full two-argument bind.
        if (payloads.lastOrNull() == null || ((payloads.lastOrNull() !is Bundle)
                    || (payloads.lastOrNull() as? Bundle) == null)
        ) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        (payloads.lastOrNull() as? Bundle)?.let { bundle ->
            with(holder.binding) {
                // Each key present is applied on its own, so a payload with only the counter
                // leaves title and subtitle untouched; a description key holding a null string is
                // ignored.
                bundle
                    .takeIf { it.containsKey(DiffUtilItemCallback.ARG_COUNTER) }
                    ?.also {
                        counter.setCounter(it.getInt(DiffUtilItemCallback.ARG_COUNTER))
                    }
                bundle
                    .takeIf { it.containsKey(DiffUtilItemCallback.ARG_DESCRIPTION) }
                    ?.also {
                        it.getString(DiffUtilItemCallback.ARG_DESCRIPTION)
                            ?.also { newDescription -> title.text = newDescription }
                    }
                bundle
                    .takeIf { it.containsKey(DiffUtilItemCallback.ARG_TIME) }
                    ?.let {
                        holder.bindTime(it.getLong(DiffUtilItemCallback.ARG_TIME))
                    }
            }
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: CompanySmsItemViewHolder, position: Int) {
        val item = items[position]
        // Copied to a local so the listener keeps the handler that was set at bind time, even if
        // clickHandler changes later.
        val clickHandler = clickHandler

        with(holder.binding) {
            // The name goes to message and the description to title, matching the payload path,
            // which writes the description into title.
            message.text = item.name
            title.text = item.description
            holder.bindTime(item.lastMessageTime)
            counter.setCounter(item.unreadCount)
            rootLayout.setOnClickListener(InvokeOnClickListener(clickHandler))
        }
    }

    fun submitList(items: List<CompanySmsItemUi>, onFinish: Runnable? = null) {
        // The previous diff subscription is disposed first, so an older, slower diff cannot later
        // overwrite items set by a newer call.
        RxExtensions.disposeQuietly(submitObserver)

        // The diff runs on the computation scheduler; only the result handling, which touches
        // items and the RecyclerView, runs on the main thread.
        submitObserver = Single.fromCallable(ItemDiffCallable(items))
            .subscribeOn(Rx3Schedulers.computation)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { diffResult ->
                    this.items = items
                    (diffResult as DiffUtil.DiffResult).dispatchUpdatesTo(this)
                    // Runs after the updates are dispatched; on error it is not called and items
                    // stays unchanged.
                    onFinish?.run()
                },
                { throwable ->
                    logger.logThrowable(throwable, null)
                }
            )
    }
}
