/*
 * Adds rich content from the keyboard to an EditText: committed content is published on an Rx
 * stream instead of being inserted as text. onCreateInputConnection declares the accepted MIME
 * types and wraps the connection. The wrapper sends each commit to onCommitContent, which checks
 * the enable flag and requests read permission when it is granted. Accepted content then goes to
 * the subject.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ChatEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A PublishSubject, so subscribers get only content committed after they subscribe.
     */
    private val inputContentSubject = PublishSubject.create<InputContentInfoCompat>()

    var imageKeyboardEnabled = true

    /**
     * Delivery moves to the IO scheduler, and a slow subscriber gets a buffer instead of a
     * backpressure error.
     */
    fun getInputContentObservable(): Observable<InputContentInfoCompat> =
        inputContentSubject.observeOn(Schedulers.io()).onBackpressureBuffer()

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    companion object {

        @JvmStatic
        fun onCommitContent(
            chatEditText: ChatEditText,
            inputContentInfo: InputContentInfoCompat,
            flags: Int
        ) {
            // When disabled, content is dropped silently, while the callback still returns true,
            // so the keyboard counts it as handled.
            if (chatEditText.imageKeyboardEnabled) {
                if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                    try {
                        // If the permission request fails, the error is logged and the content is
                        // not emitted.
                        inputContentInfo.requestPermission()
                    } catch (e: Exception) {
                        chatEditText.logger.error(e, null)
                        return
                    }
                }
                chatEditText.inputContentSubject.onNext(inputContentInfo)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        editorInfo.contentMimeTypes = imageMimeTypes

        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, _ ->
            onCommitContent(this, inputContentInfo, flags)
            true
        }

        // A null connection from super is passed through unwrapped.
        val inputConnection =
            super.onCreateInputConnection(editorInfo) ?: return null
        return InputConnectionCompat.createWrapper(
            inputConnection,
            editorInfo,
            callback
        )

    }
}
