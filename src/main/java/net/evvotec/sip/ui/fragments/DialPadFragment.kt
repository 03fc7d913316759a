/*
 * A phone dial pad screen. Digit buttons send synthetic key events into a DialpadEditText, play
 * DTMF tones and vibrate according to system settings, and in keypad mode also pass key codes to
 * the host through ICallback. The `mode` property switches between dialing, in-call keypad and
 * carrier-number entry by changing button visibility, long-click handlers and the formatting
 * watcher. initUi wires the views and reapplies `mode` and any number stored before the views
 * existed. The tone generator is created in onResume and released in onPause under a shared lock,
 * and the host activity must implement ICallback or onAttach throws.
 */
package net.evvotec.sip.ui.fragments

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Vibrator
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.ui.ContactEditActivity
import net.evvotec.sip.ui.ICaller
import net.evvotec.sip.ui.component.widgets.DialpadEditText
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter
import net.evvotec.sip.ui.mvp.views.IDialPadView
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.ui.AnimationUtil
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.PermissionActivity
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher

class DialPadFragment : BaseFragment(), IDialPadView {
    @InjectPresenter
    lateinit var dialPadPresenter: DialPadPresenter

    /**
     * Values are MODE_DIALPAD (0), MODE_KEYPAD (1) and MODE_SWITCH_TO_CARRIER (2), and any other
     * value takes the keypad branch. Before initUi runs, mDropBtn is null, so the setter only
     * stores the field, and initUi later reassigns the mode to apply it to the views.
     */
    var mode = 0
        set(value) {
            field = value
            if (mDropBtn != null) {
                if (value == 0) {
                    mDropBtn!!.visibility = View.INVISIBLE
                    // In dial mode the add-contact button shows only when there is text, matching
                    // the afterTextChanged logic in initUi.
                    mAddBtn.visibility =
                        if (TextUtil.isEmpty(mNumberTextView!!.text)) View.INVISIBLE else View.VISIBLE
                    mNumberTextView!!.addTextChangedListener(mFormattingTextWatcher)
                } else if (value == MODE_SWITCH_TO_CARRIER) {
                    mDropBtn!!.visibility = View.INVISIBLE
                    mAddBtn.visibility = View.INVISIBLE
                    // In carrier mode the delete button takes the add button's role of appearing
                    // only when the field has text.
                    mDelBtn.visibility =
                        if (TextUtil.isEmpty(mNumberTextView!!.text)) View.INVISIBLE else View.VISIBLE
                    mNumberTextView!!.setHint(R.string.hint_enter_carrier_number_to_call)
                    mNumberTextView!!.addTextChangedListener(mFormattingTextWatcher)
                } else {
                    mDropBtn!!.visibility = View.VISIBLE
                    mAddBtn.visibility = View.INVISIBLE
                    mZeroBtn.setOnLongClickListener(null)
                    mStarBtn.setOnLongClickListener(null)
                    mPoundBtn.setOnLongClickListener(null)
                    mDelBtn.setOnLongClickListener(null)
                    mNumberTextView!!.removeTextChangedListener(mFormattingTextWatcher)
                }
            }
        }

    /**
     * These button fields are assigned only in initUi. The mode setter reaches them only after
     * checking that mDropBtn is non-null.
     */
    private lateinit var mZeroBtn: View
    private lateinit var mStarBtn: View
    private lateinit var mPoundBtn: View
    private lateinit var mDelBtn: View
    private lateinit var mAddBtn: View
    /**
     * A non-null value also marks that initUi has run.
     */
    private var mDropBtn: View? = null
    private var mNumberTextView: DialpadEditText? = null
    private var mCallback: ICallback? = null
    private lateinit var mFormattingTextWatcher: PhoneNumberFormattingTextWatcher
    /**
     * Holds a number passed to phoneNumber before the text view exists. initUi applies it and then
     * it is cleared.
     */
    private var mInitialNumber: String? = null
    private var mDTMFToneEnabled = false
    private var mHapticFeedbackEnabled = false
    private var mVibrator: Vibrator? = null
    private var mToneGenerator: ToneGenerator? = null
    /**
     * Guards mToneGenerator, because playTone and the onPause/onResume lifecycle both read and
     * replace it.
     */
    private val mToneGeneratorLock = Any()
    private var mTextCallback: TextChangeListener? = null
    private var mEnableToolBarBackNavigation = false
    /**
     * Set when an animation starts, not when it ends.
     */
    private var mIsShown = false

    fun animateShow() {
        animateShow(0)
    }

    /**
     * The whole view and then each listed row slide from dialpad_bottom_margin below to rest. The
     * starts are staggered, so for example digit_3 starts at startDelay + 75. The loop follows
     * ids, so only the first five delays are used.
     */
    fun animateShow(startDelay: Long) {
        val view = view ?: return
        val ids = intArrayOf(
            R.id.digit_1,
            R.id.digit_2,
            R.id.digit_3,
            R.id.digit_4,
            R.id.hide_btn
        )
        val delays = longArrayOf(25, 50, 75, 100, 125, 125)
        val translationY = view.resources.getDimensionPixelSize(R.dimen.dialpad_bottom_margin)
            .toFloat()

        AnimationUtil.animateTranslationY(view, translationY, 0f, startDelay, null)
        for (i in ids.indices) {
            AnimationUtil.animateTranslationY(
                view.findViewById(ids[i]), translationY, 0f, startDelay + delays[i], null
            )
        }
        mIsShown = true
    }

    /**
     * Slides the view down by its own height. Callers pass a listener to act when the animation
     * finishes.
     */
    fun animateHide(listener: Animator.AnimatorListener?) {
        val view = view ?: return
        AnimationUtil.animateTranslationY(view, 0f, view.height.toFloat(), 0L, listener)
        mIsShown = false
    }

    /**
     * Does nothing when the field is already empty, so no vibration occurs for an empty clear.
     * mVibrator comes from onCreate.
     */
    private fun clearDialed() {
        if (!TextUtil.isEmpty(
                mNumberTextView!!
                    .text.toString()
            )
        ) {
            if (mHapticFeedbackEnabled) {
                mVibrator!!.vibrate(VIBRATE_DURATION.toLong())
            }
            mNumberTextView!!.setText(EMPTY_NUMBER)
        }
    }

    /**
     * The flag may already be true from the XML attribute read in onInflate. The argument can only
     * turn it on, so DISABLE_TOOLBAR_BACK_NAVIGATION leaves any earlier true value in place.
     */
    private fun enableToolBarBackNavigation() {
        val arg = arguments
        if (!mEnableToolBarBackNavigation && arg != null &&
            ToolBarNavOption.ENABLE_TOOLBAR_BACK_NAVIGATION.name ==
            arg.getString(ARG_ENABLE_TOOLBAR_BACK_NAVIGATION)
        ) {
            mEnableToolBarBackNavigation = true
        }
        if (mEnableToolBarBackNavigation) {
            setHomeAsUpEnabled(true)
        }
    }

    private val mOnPhoneChangedListener: PhoneNumberFormattingTextWatcher.OnPhoneChangedListener? = null

    /**
     * Sends only an ACTION_DOWN event into the edit text, so insertion at the cursor and deletion
     * follow the widget's own key handling.
     */
    private fun keyPressed(keyCode: Int) {
        if (mHapticFeedbackEnabled) {
            mVibrator!!.vibrate(VIBRATE_DURATION.toLong())
        }
        val event = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
        mNumberTextView!!.onKeyDown(keyCode, event)
    }

    /**
     * A tone is played only if three checks pass: the system dialing-tone setting, a ringer mode
     * that is neither silent nor vibrate, and a live generator. The generator is null after
     * onPause or when creating it failed.
     */
    private fun playTone(tone: Int) {
        if (!mDTMFToneEnabled) {
            return
        }

        // Do nothing if the phone is in silent or vibrate mode.
        val audioManager =
            requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = audioManager.ringerMode
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return
        }
        synchronized(mToneGeneratorLock) {
            if (mToneGenerator == null) {
                return
            }

            // Start the new tone (will stop any playing tone)
            mToneGenerator!!.startTone(tone, TONE_LENGTH_MS)
        }
    }

    /**
     * Forwards only in keypad mode (1) with an attached host. Digits map to themselves, star to
     * 10, pound to 11 and clear to 16.
     */
    private fun sendDtmf(keyCode: Int) {
        if (mode == 1 && mCallback != null) {
            mCallback!!.onDtmfKey(keyCode)
        }
    }

    /**
     * Each digit press does three things in order: play its tone, insert its key into the field,
     * and forward its code to the host when in keypad mode.
     */
    private val mBtnClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.one -> {
                playTone(ToneGenerator.TONE_DTMF_1)
                keyPressed(KeyEvent.KEYCODE_1)
                sendDtmf(1)
            }
            R.id.two -> {
                playTone(ToneGenerator.TONE_DTMF_2)
                keyPressed(KeyEvent.KEYCODE_2)
                sendDtmf(2)
            }
            R.id.three -> {
                playTone(ToneGenerator.TONE_DTMF_3)
                keyPressed(KeyEvent.KEYCODE_3)
                sendDtmf(3)
            }
            R.id.four -> {
                playTone(ToneGenerator.TONE_DTMF_4)
                keyPressed(KeyEvent.KEYCODE_4)
                sendDtmf(4)
            }
            R.id.five -> {
                playTone(ToneGenerator.TONE_DTMF_5)
                keyPressed(KeyEvent.KEYCODE_5)
                sendDtmf(5)
            }
            R.id.six -> {
                playTone(ToneGenerator.TONE_DTMF_6)
                keyPressed(KeyEvent.KEYCODE_6)
                sendDtmf(6)
            }
            R.id.seven -> {
                playTone(ToneGenerator.TONE_DTMF_7)
                keyPressed(KeyEvent.KEYCODE_7)
                sendDtmf(7)
            }
            R.id.eight -> {
                playTone(ToneGenerator.TONE_DTMF_8)
                keyPressed(KeyEvent.KEYCODE_8)
                sendDtmf(8)
            }
            R.id.nine -> {
                playTone(ToneGenerator.TONE_DTMF_9)
                keyPressed(KeyEvent.KEYCODE_9)
                sendDtmf(9)
            }
            R.id.zero -> {
                playTone(ToneGenerator.TONE_DTMF_0)
                keyPressed(KeyEvent.KEYCODE_0)
                sendDtmf(0)
            }
            R.id.pound -> {
                playTone(ToneGenerator.TONE_DTMF_P)
                keyPressed(KeyEvent.KEYCODE_POUND)
                sendDtmf(11)
            }
            R.id.star -> {
                playTone(ToneGenerator.TONE_DTMF_S)
                keyPressed(KeyEvent.KEYCODE_STAR)
                sendDtmf(10)
            }
            // In dial and carrier modes a press deletes one character. In keypad mode it empties
            // the whole field. sendDtmf(16) still has an effect only in keypad mode.
            R.id.clear_btn -> {
                if (mode == 0 || mode == MODE_SWITCH_TO_CARRIER) {
                    keyPressed(KeyEvent.KEYCODE_DEL)
                } else {
                    clearDialed()
                }
                sendDtmf(16)
            }
            // Separators are stripped before the number goes to the contact editor. For example,
            // "+1 (555) 010" becomes "+1555010".
            R.id.add_btn -> {
                val activity = activity

                val number: String =
                    PhoneUtils.stripSeparators(mNumberTextView!!.text.toString())

                // Hosts that are PermissionActivity open the app's own contact editor after the
                // contacts permission is granted. Other hosts fall back to the system
                // insert-contact intent.
                if (activity is PermissionActivity) {
                    runActionWithContactsPermission(
                        object : BasePermissionsManager.PermissionAction {
                            override fun onGranted() {
                                startActivity(
                                    ContactEditActivity.createPersonalContactIntent(
                                        activity,
                                        number
                                    )
                                )
                            }

                            override fun onDenied() {
                                ToastExt.showToast(
                                    activity,
                                    R.string.security_permission_contacts,
                                    Toast.LENGTH_LONG
                                )
                            }
                        })
                } else {
                    val intent = Intent(Intent.ACTION_INSERT)
                    intent.type = ContactsContract.RawContacts.CONTENT_TYPE
                    // With an empty number the insert intent opens with no phone prefilled.
                    if (!TextUtil.isEmpty(number)) {
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
                    }
                    IntentUtils.startActivitySafely(view.context, intent)
                }
            }
            R.id.dial_btn -> dialBtnPressed()
            R.id.hide_btn ->
                if (mCallback != null) {
                    mCallback!!.onDropClicked()
                }
        }
    }

    override fun clearHintOnClickInNumber(clear: Boolean) {
        mNumberTextView!!.setClearHintOnClick(clear)
    }

    /**
     * On an empty field this does not call. It fills in CallScapeApp's accountNumber and moves the
     * cursor to the end. On a non-empty field with a host attached, it records SEARCH as the
     * analytics source and calls the number with separators stripped. With no host nothing
     * happens.
     */
    fun dialBtnPressed() {
        val callback = mCallback
        if (mNumberTextView!!.length() == 0) {
            mNumberTextView!!.setText(CallScapeApp.instance.accountNumber)
            mNumberTextView!!.setSelection(mNumberTextView!!.text.length)
        } else if (callback != null) {
            dialPadPresenter.analyticsParametersStorageHelper
                .storeFrom(ParamValues.SEARCH)
            callback.callNumberWithDtmf(
                PhoneUtils.stripSeparators(
                    mNumberTextView!!
                        .text.toString()
                ), null
            )
        }
    }

    /**
     * Returns true only when the press was handled. A long press on * or # with an empty field
     * returns false, so the view then performs its normal click and inserts a plain * or #.
     */
    private val mBtnLongClickListener: View.OnLongClickListener =
        View.OnLongClickListener { view: View ->
            when (view.id) {
                R.id.clear_btn -> {
                    clearDialed()
                    return@OnLongClickListener true
                }
                R.id.zero -> {
                    playTone(ToneGenerator.TONE_DTMF_0)
                    // Long-pressing 0 inserts '+' but plays the 0 tone.
                    keyPressed(KeyEvent.KEYCODE_PLUS)
                    return@OnLongClickListener true
                }
                R.id.star -> {
                    if (mNumberTextView!!.text.length > 0) {
                        playTone(ToneGenerator.TONE_DTMF_S)
                        keyPressed(KeyEvent.KEYCODE_COMMA)
                        return@OnLongClickListener true
                    }
                }
                R.id.pound -> {
                    if (mNumberTextView!!.text.length > 0) {
                        playTone(ToneGenerator.TONE_DTMF_P)
                        keyPressed(KeyEvent.KEYCODE_SEMICOLON)
                        return@OnLongClickListener true
                    }
                }
            }
            false
        }

    /**
     * Reflects the last animateShow or animateHide call.
     */
    val isShown: Boolean
        get() = mIsShown

    /**
     * The getter strips separators and needs the text view to exist. The setter defers a non-empty
     * number until initUi. A null or empty value clears the field only when the view exists.
     */
    var phoneNumber: String?
        get() = PhoneUtils.stripSeparators(mNumberTextView!!.text.toString())
        set(number) {
            if (!TextUtil.isEmpty(number)) {
                if (mNumberTextView == null) {
                    mInitialNumber = number
                } else {
                    mInitialNumber = null
                    mNumberTextView!!.setText(number)
                    mNumberTextView!!.setSelection(mNumberTextView!!.text.length)
                }
            } else {
                if (mNumberTextView != null) {
                    mNumberTextView!!.setText(null)
                }
            }
        }

    fun setOnTextChangeListener(listener: TextChangeListener?) {
        mTextCallback = listener
    }

    /**
     * The text view and the formatting watcher are set up before the listeners are wired. The mode
     * and the pending number are applied last, after every view field is assigned.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        mNumberTextView = view.findViewById(R.id.number)
        mFormattingTextWatcher = PhoneNumberFormattingTextWatcher(mOnPhoneChangedListener, false)

        view.findViewById<View>(R.id.one).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.two).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.three).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.four).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.five).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.six).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.seven).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.eight).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.nine).setOnClickListener(mBtnClickListener)

        view.findViewById<View>(R.id.star).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.pound).setOnClickListener(mBtnClickListener)
        view.findViewById<View>(R.id.zero).also { mZeroBtn = it }.setOnClickListener(
            mBtnClickListener
        )
        view.findViewById<View>(R.id.star).also { mStarBtn = it }.setOnClickListener(
            mBtnClickListener
        )
        view.findViewById<View>(R.id.pound).also { mPoundBtn = it }.setOnClickListener(
            mBtnClickListener
        )
        view.findViewById<View>(R.id.clear_btn).also { mDelBtn = it }.setOnClickListener(
            mBtnClickListener
        )
        mDropBtn = view.findViewById<View>(R.id.hide_btn).also { it.setOnClickListener(mBtnClickListener) }
        mAddBtn = view.findViewById<View>(R.id.add_btn).also { it.setOnClickListener(mBtnClickListener) }

        mZeroBtn.setOnLongClickListener(mBtnLongClickListener)
        mStarBtn.setOnLongClickListener(mBtnLongClickListener)
        mPoundBtn.setOnLongClickListener(mBtnLongClickListener)
        mDelBtn.setOnLongClickListener(mBtnLongClickListener)

        mNumberTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Notifies the external listener with the raw text on every change. It then toggles
            // the add button in dial mode or the delete button in carrier mode.
            override fun afterTextChanged(s: Editable) {
                if (mTextCallback != null) {
                    mTextCallback?.onPhoneNumberChanged(s.toString())
                }
                if (mode == 0) {
                    mAddBtn.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
                if (mode == MODE_SWITCH_TO_CARRIER) {
                    mDelBtn.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
            }
        })

        // Runs the mode setter again now that the views exist, so a mode set before the view was
        // created takes effect.
        mode = mode
        // Applies a number set before the view existed. When mInitialNumber is null, this clears
        // the field.
        phoneNumber = mInitialNumber
    }

    /**
     * The host context must implement ICallback. Otherwise attaching fails at once with a
     * descriptive ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mCallback = context as ICallback
        } catch (ignored: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement DialPadFragment.ICallback"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs after any onInflate call, so the XML attribute and the argument are both
        // considered.
        enableToolBarBackNavigation()
        mVibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_dialpad, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the null checks in sendDtmf, dialBtnPressed and the hide button skip the
        // host.
        mCallback = null
    }

    /**
     * Used when the fragment is declared in a layout. It reads the first attribute of
     * R.styleable.idsSingleD as the back-navigation flag, and recycle releases the TypedArray.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        if (!mEnableToolBarBackNavigation && context != null && attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.idsSingleD
            )
            mEnableToolBarBackNavigation = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
    }

    override fun onPause() {
        super.onPause()

        // Frees the tone generator while the fragment is off screen. playTone then sees null and
        // stays silent until onResume.
        synchronized(mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator!!.release()
                mToneGenerator = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both settings are re-read on every resume. A missing setting defaults to 1, which means
        // enabled.
        mDTMFToneEnabled = Settings.System.getInt(
            requireActivity().contentResolver, Settings.System.DTMF_TONE_WHEN_DIALING, 1
        ) == 1
        mHapticFeedbackEnabled = Settings.System.getInt(
            requireActivity().contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1
        ) == 1

        // Creates the generator on the DTMF stream at relative volume 80. If creation throws a
        // RuntimeException, the field stays null.
        synchronized(mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    mToneGenerator =
                        ToneGenerator(DIAL_TONE_STREAM_TYPE, TONE_RELATIVE_VOLUME)
                } catch (_e: RuntimeException) {
                    // Tones stay disabled if the tone generator can't be created.
                }
            }
        }
    }

    /**
     * Passed by name through newInstance and compared by name in enableToolBarBackNavigation.
     */
    enum class ToolBarNavOption {
        ENABLE_TOOLBAR_BACK_NAVIGATION, DISABLE_TOOLBAR_BACK_NAVIGATION
    }

    /**
     * Gets the field text after every edit, with separators still in place.
     */
    fun interface TextChangeListener {
        fun onPhoneNumberChanged(number: String?)
    }

    /**
     * Contract the host activity must satisfy, checked in onAttach.
     */
    interface ICallback : ICaller {
        fun onDropClicked()
        fun onDtmfKey(key: Int)
    }

    /**
     * The presenter is injected and marked active only when a user component is available.
     * Otherwise it is returned as constructed.
     */
    @ProvidePresenter
    fun provideDialPadPresenter(): DialPadPresenter {
        val component = this.userComponent
        val presenter = DialPadPresenter()
        if (component != null) {
            component.injectDialPadPresenter(presenter)
            presenter.isActive = true
        }
        return presenter
    }

    companion object {
        const val TAG = "DialPadFragment"
        const val MODE_DIALPAD = 0
        const val MODE_KEYPAD = 1
        const val MODE_SWITCH_TO_CARRIER = 2
        private const val ARG_ENABLE_TOOLBAR_BACK_NAVIGATION =
            "arg.ARG_ENABLE_TOOLBAR_BACK_NAVIGATION"
        /**
         * Passed to Vibrator.vibrate, which takes milliseconds.
         */
        const val VIBRATE_DURATION = 50
        private const val EMPTY_NUMBER = ""
        private const val TONE_RELATIVE_VOLUME = 80
        private const val DIAL_TONE_STREAM_TYPE = AudioManager.STREAM_DTMF
        private const val TONE_LENGTH_MS = 150

        /**
         * Stores the option's name as an argument. onCreate reads it through
         * enableToolBarBackNavigation.
         */
        @JvmStatic
        fun newInstance(option: ToolBarNavOption): DialPadFragment {
            val fragment = DialPadFragment()
            val args = Bundle()
            args.putString(ARG_ENABLE_TOOLBAR_BACK_NAVIGATION, option.name)
            fragment.arguments = args
            return fragment
        }
    }
}
