package app.callbacks

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.recyclerview.widget.DiffUtil
import com.eudycontreras.boneslibrary.framework.bones.BoneBuilder
import com.eudycontreras.boneslibrary.framework.shimmer.ShimmerRayBuilder
import com.eudycontreras.boneslibrary.properties.MutableColor
import com.eudycontreras.boneslibrary.properties.ShapeType
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.util.Optional
import kotlin.jvm.internal.Ref
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.repository.messaging.CachedPresenceFunction
import net.evvotec.sip.domain.interactors.contact.CropPhotoInteractor
import net.evvotec.sip.domain.interactors.fcm.FcmListenerServiceInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.ReactionsInteractor
import net.evvotec.sip.domain.model.apprating.FeedbackData
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.usecase.impl.ChatMessageDraftSetter
import net.evvotec.sip.domain.usecase.impl.GetChatMessageDraftUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupsUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.SwitchingFunctionAdapter
import net.evvotec.sip.gcm.FcmData
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.chat.ChatContactsBaseAdapter
import net.evvotec.sip.ui.component.adapters.chat.reactions.ReactionsAuthorsPagerAdapter
import net.evvotec.sip.ui.component.adapters.smschannel.SmsChannelProvisionalContactsAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupStatusLayout
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupTitleLayout
import net.evvotec.sip.ui.fragments.CallingNetworkSettingFragment
import net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter
import net.evvotec.sip.ui.viewmodel.apprating.AppRatingViewModel
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import net.evvotec.sip.utils.log.LogHelper
import rx.Observable
import rx.internal.operators.OnSubscribeFlatMapCompletable

/**
 * Single-argument callback whose behaviour is selected by [opcode];
 * [target] and [argument] carry the values captured by the callback.
 * The app creates opcodes 8 (CompanySmsGroupsMapper), 9 and 10 (from 8) and 21
 * (PendoCallbackDispatcher); the other opcodes are app callbacks too (adapters, interactors,
 * screens) whose creators were rewritten, so all are kept; no library lambda was merged in here.
 */
class LambdaDispatcher(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {
    /**
     * A target, argument or parameter of the wrong class throws ClassCastException at its cast.
     * The generic casts are unchecked, so a wrong element type only fails later, when an element
     * is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // The opcode is fixed at construction and picks one branch per call. Any value not listed
        // falls through to the final timing-log branch instead of failing.
        return when (opcode) {
            0 -> {
                val result = p as DiffUtil.DiffResult
                val adapter = target as ReactionsAuthorsPagerAdapter
                // The pages must be replaced before the updates are dispatched. Otherwise the
                // adapter would bind items from the old list when the notifications arrive.
                adapter.pages.clear()
                adapter.pages.addAll(argument as List<Nothing>)
                result.dispatchUpdatesTo(adapter)
                Unit
            }
            1 -> {
                val result = p as DiffUtil.DiffResult
                val contacts = argument as ArrayList<Nothing>
                val adapter = target as SmsChannelProvisionalContactsAdapter
                // The contacts are swapped before dispatching so the position callbacks see the
                // new data.
                adapter.contacts = contacts
                result.dispatchUpdatesTo(adapter)
                Unit
            }
            2 -> {
                val index = p as Int
                HuntGroupStatusLayout.onStatusSelected(target as (Int) -> Unit, argument as HuntGroupStatusLayout, index)
                Unit
            }
            3 -> {
                val index = p as Int
                HuntGroupTitleLayout.onTitleSelected(target as (Int) -> Unit, argument as HuntGroupTitleLayout, index)
                Unit
            }
            4 -> {
                val file = p as File
                val repository = (target as CropPhotoInteractor).localFilesRepository
                // The incoming file is the destination, and the captured bitmap is written into
                // it.
                repository.saveBitmapToFile(argument as Bitmap, file).toRxJava1Single()
            }
            5 -> {
                val result = p as FcmProcessingResult
                (target as FcmListenerServiceInteractor).fcmProcessingReporter.report(argument as FcmData, result)
                Unit
            }
            6 -> {
                (target as ReactionsInteractor).pendingToggles.remove(argument as ReactionsInteractor.ToggleReactionInfo)
                Unit
            }
            7 -> {
                val draft = p as ChatMessageDraft
                val single = (target as GetChatMessageDraftUseCaseImpl).chatRepository.getChat(argument as String).toRxJava1Single()
                val draftSetter = ChatMessageDraftSetter(draft, 1)
                single.map(SwitchingFunctionAdapter(draftSetter, 4))
            }
            8 -> {
                val chats = p as List<*>
                val groups = target as Collection<CompanySmsGroup>
                val observable = Observable.from(groups)
                // saves the chat jids of every group, then attaches the matching chats to the groups
                val saveChannelJids = LambdaDispatcher(9, argument as RequestAndSaveCompanySmsGroupsUseCaseImpl, chats)
                // Each group is saved by branch 9 with the full chat list. The chats are attached
                // by branch 10 only after every save completes.
                val saveAll = SwitchingFunctionAdapter(saveChannelJids, 6)
                val single = Observable.unsafeCreate(OnSubscribeFlatMapCompletable(observable, saveAll, false, Int.MAX_VALUE)).toList().toSingle()
                val attachChats = LambdaDispatcher(10, groups, chats)
                single.map(SwitchingFunctionAdapter(attachChats, 7))
            }
            9 -> {
                val group = p as CompanySmsGroup
                val chats = argument as List<Chat>
                val useCase = target as RequestAndSaveCompanySmsGroupsUseCaseImpl
                val groupId = group.id
                // A group with no matching chats still gets an insert call, with an empty list.
                val chatJids = chats.filter { it.companySmsGroupIds.contains(groupId) }.map { it.jid }
                useCase.chatRepository.insertCompanySmsGroupChatJids(groupId, chatJids).toRxJava1Completable()
            }
            10 -> {
                val groups = target as Collection<CompanySmsGroup>
                for (group in groups) {
                    val chats = argument as List<Chat>
                    // A chat listed under several groups is attached to each of them. A group with
                    // no matches gets an empty list.
                    group.chats = chats.filter { it.companySmsGroupIds.contains(group.id) }
                }
                // The same collection is returned, with its groups mutated in place.
                groups
            }
            11 -> {
                val result = p as DiffUtil.DiffResult
                val adapter = target as ChatContactsBaseAdapter
                // The data is replaced before dispatching, in the same order as the other adapter
                // branches.
                adapter.contacts = argument as ArrayList<Nothing>
                result.dispatchUpdatesTo(adapter)
                Unit
            }
            12 -> {
                val state = p as FocusState
                (target as MutableState<Boolean>).value = state.isFocused
                // The argument flag is only ever set to true when focus is lost. It is never
                // cleared here.
                if (!state.isFocused) {
                    (argument as MutableState<Boolean>).value = true
                }
                Unit
            }
            13 -> {
                (target as SoftwareKeyboardController?)?.hide()
                (argument as FocusManager).clearFocus(false)
                Unit
            }
            14 -> {
                val index = p as Int
                // This returns whatever the fragment handler returns, not Unit.
                CallingNetworkSettingFragment.onOptionSelected(target as View, argument as CallingNetworkSettingFragment, index)
            }
            15 -> {
                val group = p as CompanySmsGroupUi
                SearchCompanySmsContactsFragment.handleGroupChosen(target as Ref.ObjectRef<*>, argument as SearchCompanySmsContactsFragment, group)
            }
            16 -> {
                val value = p as Int
                (target as Function2<CharSequence, Int, Any?>).invoke(argument as CharSequence, value)
                Unit
            }
            17 -> {
                val view = p as View
                // The activity is started from the clicked view's own context.
                val context = view.context
                val uri = argument as Uri
                context.startActivity(ContactCardActivity.createIntent(context, uri))
                Unit
            }
            18 -> {
                val number = target as String?
                if (number != null) {
                    (argument as ContactCardFragmentPresenter).blockOrUnblock(number)
                }
                Unit
            }
            19 -> {
                val optional = p as Optional<String>
                FeedbackData(
                    Build.MANUFACTURER + "/" + Build.MODEL,
                    "${Build.VERSION.SDK_INT}/${Build.VERSION.RELEASE}",
                    (target as AppRatingViewModel).appInfoRepository.getAppInfo().versionName,
                    (argument as IGlobalStorage).deviceId,
                    optional.orElse(null)
                )
            }
            20 -> {
                val view = target as View
                val shapeType = argument as ShapeType
                val builder = p as BoneBuilder
                // The presence setup runs first, so the colour, corner value and shape set below
                // override whatever it set.
                CachedPresenceFunction(view, false).invoke(builder)
                val color = MutableColor.fromColor(ContextUtils.getThemeColor(view.context, 2130969599))
                builder.setColor(color)
                builder.setCornerRadii(1.0f)
                builder.setShapeType(shapeType)
                val shimmerColor = ContextUtils.getThemeColor(view.context, 2130969600)
                // The shimmer takes the second theme colour (the merged IntLambdaDispatcher kind 7).
                builder.withShimmerBuilder { shimmer: ShimmerRayBuilder ->
                    shimmer.setColor(shimmerColor)
                    Unit
                }
                Unit
            }
            21 -> {
                val emitter = target as SingleEmitter<Any>
                if (p == null) {
                    emitter.onError(NullPointerException(argument as String?))
                } else {
                    emitter.onSuccess(p)
                }
                Unit
            }
            22 -> {
                val emitter: Emitter<Any> = target as ObservableEmitter<Any>
                if (p == null) {
                    // A null value terminates the stream with an error, so no later values are
                    // delivered.
                    emitter.onError(NullPointerException(argument as String?))
                } else {
                    emitter.onNext(p)
                }
                Unit
            }
            23 -> {
                val emitter: Emitter<Any> = target as FlowableEmitter<Any>
                // A null value terminates the stream with an error, so no later values are
                // delivered.
                if (p == null) {
                    emitter.onError(NullPointerException(argument as String?))
                } else {
                    emitter.onNext(p)
                }
                Unit
            }
            else -> {
                // The start time is read when the callback runs, so later updates to the ref are
                // included in the logged duration.
                val startTime = (argument as Ref.LongRef).element
                (target as LogHelper).logFinished("MessagingDispatcherInteractor.getMessagingSettings()", startTime, null)
                Unit
            }
        }
    }
}
