/*
 * Publishes one launcher dynamic shortcut per chooser target that the injected interactor returns,
 * and each shortcut opens RouterActivity with a send intent for that chat. refreshShortcuts first
 * injects its dependencies from the user component. It then maps the targets to ShortcutInfoCompat
 * objects on the IO scheduler, where avatar bitmaps are loaded through Glide by blocking calls,
 * and applies the list on the main thread. Each refresh subscription goes into a shared
 * CompositeDisposable, so clearShortcuts can cancel unfinished work before it removes the dynamic
 * shortcuts.
 */
package net.evvotec.sip.ui.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.settings.theme.AndroidThemeMapper
import net.evvotec.sip.domain.extensions.avatarUrl
import net.evvotec.sip.domain.interactors.messaging.IChooserServiceInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.settings.theme.Theme
import net.evvotec.sip.ui.RouterActivity
import net.evvotec.sip.ui.component.util.applyThemeSignatureFor
import net.evvotec.sip.utils.extensions.getDrawableUri
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class ShortcutConfigurator(val context: Context) : IShortcutConfigurator {
    private val logger by lazyLogger(AppSoftwareLevel.Service, AppFeature.User.Messaging)

    /**
     * Holds every refresh subscription, so that clearShortcuts can cancel builds that have not yet
     * delivered.
     */
    private val disposables = CompositeDisposable()

    /**
     * The injected fields are set only by injectShortcutConfigurator, which refreshShortcuts calls
     * when the session check passes.
     */
    @Inject
    lateinit var interactor: IChooserServiceInteractor

    @Inject
    lateinit var glideRequestManager: RequestManager

    @Inject
    lateinit var themeMapper: AndroidThemeMapper

    /**
     * If the session check fails, injection is skipped, and the reads below depend on the fields
     * having been injected on an earlier call.
     */
    override fun refreshShortcuts() {
        CallScapeApp.appComponent
            ?.userSessionManager
            ?.let { userSessionManager ->
                if (userSessionManager.checkSession()) {
                    userSessionManager.userComponent?.injectShortcutConfigurator(this)
                }
            }

        val disposable: Disposable =
            interactor.getChooserTargets()
                .map { contacts ->
                    contacts.map { item ->
                        val selectIntent = Intent(context, RouterActivity::class.java).apply {
                            // Each shortcut carries the chat jid as an extra, and the jid is also
                            // the shortcut id below, so two targets with the same jid share one
                            // id.
                            action = Intent.ACTION_SEND
                            putExtra("arg_chat_jid", item.chat.jid)
                        }
                        // A target without a chatContact throws here, which fails the whole
                        // mapping, so that refresh publishes nothing and only logs the error.
                        val chatContact = item.chatContact!!
                        val activeDirectoryContact = chatContact as? ActiveDirectoryContact
                        val isGroupChat = item.chat.isGroupChat()
                        // Only ActiveDirectoryContact instances can supply an avatar URL, so for
                        // any other contact type this is null and the default avatar is used.
                        val avatarUrl = activeDirectoryContact?.avatarUrl()
                        val desiredTheme = themeMapper.mapToAndroidTheme(Theme.System)
                        ShortcutInfoCompat.Builder(context, item.chat.jid)
                            .setShortLabel(chatContact.displayName)
                            .setCategories(setOf(Intent.CATEGORY_DEFAULT))
                            .setIcon(
                                IconCompat.createWithBitmap(
                                    runCatching {
                                        // get() blocks until Glide finishes, which is acceptable
                                        // only because the chain is subscribed on the IO
                                        // scheduler.
                                        glideRequestManager
                                            .asBitmap()
                                            .applyThemeSignatureFor(desiredTheme)
                                            .load(
                                                when {
                                                    // Group chats always get the bundled default avatar,
                                                    // even when their contact has an avatar URL.
                                                    isGroupChat -> getDrawableUri("ic_main_avatar")
                                                    else -> {
                                                        // Example: an ActiveDirectoryContact whose
                                                        // avatarUrl() returns null falls back to the same
                                                        // bundled drawable URI.
                                                        avatarUrl ?: getDrawableUri("ic_main_avatar")
                                                    }
                                                }
                                            )
                                            .clone()
                                            .submit()
                                            .get() as Bitmap
                                    }.getOrElse { throwable ->
                                        DrawableDecoderCompat.getDrawable(
                                            context,
                                            R.drawable.ic_main_avatar,
                                            desiredTheme
                                        )
                                            .toBitmap()
                                            .also {
                                                // Any load or cast failure falls back to the locally
                                                // decoded default avatar. The log names the contact
                                                // identity, which is null for contacts other than
                                                // ActiveDirectoryContact.
                                                logger.logThrowableWithObject(
                                                    throwable,
                                                    "failed to load chat icon ${activeDirectoryContact?.identity}",
                                                    null
                                                )
                                            }
                                    }
                                )
                            )
                            .setIntents(
                                arrayOf(selectIntent)
                            ).build()
                    }
                }
                .subscribeOn(Rx3Schedulers.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { shortcuts ->
                        val result = if (shortcuts.isNotEmpty()) {
                            // The boolean that ShortcutManagerCompat returns is only logged, and a
                            // false result is not retried.
                            ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
                        } else {
                            // An empty target list clears the existing shortcuts, so stale chats
                            // do not remain, and this branch always reports true.
                            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
                            true
                        }
                        logger.logObjectDebug("setDynamicShortcuts result is $result", null)
                    }, { error ->
                        logger.logThrowableWithObject(
                            error,
                            "shortcuts preparation is failed",
                            null
                        )
                    }
                )

        // Disposables accumulate here until clearShortcuts runs, and a refresh that has already
        // completed stays in the composite.
        disposables.add(disposable)
    }

    override fun clearShortcuts() {
        // clear() disposes pending refreshes but keeps the composite usable, so later
        // refreshShortcuts calls still get tracked.
        disposables.clear()
        // Removal happens after cancellation, so an unfinished refresh cannot republish shortcuts
        // on the main thread afterward.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}
