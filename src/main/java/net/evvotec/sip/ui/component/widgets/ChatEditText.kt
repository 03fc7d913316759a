/*
 * An EditText that lets soft keyboards commit images and republishes each committed item through
 * an Rx stream. onCreateInputConnection advertises the accepted MIME types and wraps the base
 * input connection with a commit-content callback. That callback requests read permission when the
 * keyboard grants it, then pushes the content into a subject that subscribers observe through
 * inputContentObservable.
 */
package net.evvotec.sip.ui.component.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ChatEditText : AppCompatEditText {
    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    /**
     * A PublishSubject keeps nothing, so content committed before anyone subscribes is lost.
     */
    private val inputContentSubject: PublishSubject<InputContentInfoCompat> = PublishSubject.create()

    /**
     * Checked at commit time, so switching it off also affects input connections that already
     * exist.
     */
    var imageKeyboardEnabled = true

    /**
     * Each read builds a new chain that delivers on the io scheduler through an unbounded buffer.
     * Subscribers must switch threads themselves before touching views.
     */
    val inputContentObservable: Observable<InputContentInfoCompat>
        get() = inputContentSubject.observeOn(Schedulers.io()).onBackpressureBuffer()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        // Tells the keyboard that only image content is accepted.
        editorInfo.contentMimeTypes = imageMimeTypes
        val callback =
            InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, _ ->
                if (imageKeyboardEnabled) {
                    if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                        try {
                            // Request a temporary read permission for the content Uri
                            inputContentInfo.requestPermission()
                        } catch (e: Exception) {
                            logger.logThrowable(e, null)
                            // If the permission request fails, the error is logged and nothing is
                            // emitted, yet the commit is still reported as handled.
                            return@OnCommitContentListener true
                        }
                    }
                    // Notify subscribers that some content is pending on the passed Uri
                    inputContentSubject.onNext(inputContentInfo)
                }
                // Returning true even while disabled tells the keyboard the content was consumed,
                // so it is dropped without notice.
                true
            }
        val inputConnection = super.onCreateInputConnection(editorInfo)
        // Without a base connection there is nothing to wrap, and no content callback is
        // installed.
        return if (inputConnection != null) {
            InputConnectionCompat.createWrapper(
                inputConnection,
                editorInfo,
                callback
            )
        } else null
    }
}
