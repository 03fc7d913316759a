/*
 * Lets the user take a photo with the camera or choose one from the image picker, rotate and crop
 * it in a crop view, and then pass the cropped bitmap to the presenter's setAvatarToCurrentUser.
 * The presenter drives the flow. It calls pickMedia or takePicture, gets the launcher results
 * through cropPhotoFromGallery and cropPhotoFromCamera, and calls setImage to show the bitmap.
 * Saving runs setAvatarToCurrentUser on the io scheduler and ends through the presenter's finish
 * or handleError on the main thread. The activity result stays RESULT_CANCELED unless
 * finishActivity sets another.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.avito.android.krop.util.ScaleAfterRotationStyle
import net.evvotec.sip.R
import net.evvotec.sip.databinding.CropActivityLayoutBinding
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.contact.ContactModule
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter
import net.evvotec.sip.ui.mvp.views.ICropPhotoActivityView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CropPhotoActivity : BaseActivity(), ICropPhotoActivityView, HasComponent<ContactComponent> {

    /**
     * The delegate binds to the view set by setContentView, so only read this after onCreate has
     * set the layout.
     */
    private val binding: CropActivityLayoutBinding by viewBinding(CropActivityLayoutBinding::bind)
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts.Yourself)
    /**
     * Filled only while the session is valid. After an invalid check it keeps whatever value it
     * had before, which is null on the first call.
     */
    private var contactComponent: ContactComponent? = null

    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var presenter: CropPhotoActivityPresenter

    @ProvidePresenter
    fun providePresenter() = CropPhotoActivityPresenter(getComponent(), intent)

    /**
     * Launchers are registered as property initializers so registration happens before the
     * activity starts, which the Activity Result API requires. The Boolean result reports whether
     * the camera saved an image to the given Uri.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        presenter.cropPhotoFromCamera(result)
    }

    /**
     * The Uri is null when the user closes the picker without choosing, and it goes to the
     * presenter unchanged.
     */
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        presenter.cropPhotoFromGallery(uri)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.logObjectDebug(intent?.action, null)
        // Any exit that skips finishActivity, such as a system back, reports cancelled to the
        // caller.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.crop_activity_layout)
        setupViews()
    }

    override fun finishActivity(result: Int, data: Intent?) {
        setResult(result, data)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the running activity receives a new intent, it passes the intent to the presenter
        // rather than being recreated.
        presenter.handleIntent(intent)
    }

    override fun setImage(bitmap: Bitmap) {
        binding.cropView.setBitmap(bitmap)
    }

    override fun rotateImage() {
        // Rotates the image 90 degrees counterclockwise
        binding.cropView.imageView.rotateBy(-90f, ScaleAfterRotationStyle.NONE)
    }

    override fun requestCroppedBitmap() {
        val cropPresenter = presenter
        // The bitmap is read from the view here on the main thread, before any work moves to the
        // io scheduler.
        val croppedBitmap = binding.cropView.getCroppedBitmap()
        // If the presenter is no longer active, the screen closes as cancelled and
        // setAvatarToCurrentUser is never called.
        if (!cropPresenter.isActive) {
            cropPresenter.finishCancelled()
            return
        }

        // fromCallable only wraps the bitmap already captured. The subscription is handed to the
        // presenter through addSubscription.
        Single
            .fromCallable { croppedBitmap }
            .flatMap { cropPresenter.setAvatarToCurrentUser(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                cropPresenter::finish,
                cropPresenter::handleError
            ).also {
                cropPresenter.addSubscription(it)
            }
    }

    /**
     * Each call rebuilds the contact component from the current user component. An invalid session
     * starts logout with SessionCheckFailed instead.
     */
    override fun getComponent(): ContactComponent? {
        setupUserSessionManager()
        if (userSessionManager.isSessionValid()) {
            contactComponent = userSessionManager.getUserComponent().contactComponent(ContactModule())
        } else {
            logoutHelper.logout(this@CropPhotoActivity, LogoutReason.SessionCheckFailed)
        }
        return contactComponent
    }

    override fun pickMedia() {
        // The picker offers images only, so videos cannot be chosen.
        pickMediaLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    override fun takePicture(outputUri: Uri) {
        // The camera app writes the photo to outputUri, and only a success flag comes back to the
        // launcher callback.
        takePictureLauncher.launch(outputUri)
    }

    /**
     * The rotate buttons turn the image in 90° steps without rescaling. The save button is found
     * by id rather than through the binding.
     */
    private fun setupViews() {
        binding.backImage.setOnClickListener {
            presenter.finishCancelled()
        }
        binding.rotateLeftImage.setOnClickListener {
            binding.cropView.imageView.rotateBy(-90f, ScaleAfterRotationStyle.NONE)
        }
        binding.rotateRightImage.setOnClickListener {
            binding.cropView.imageView.rotateBy(90f, ScaleAfterRotationStyle.NONE)
        }
        findViewById<View>(R.id.button_save).setOnClickListener {
            requestCroppedBitmap()
        }
    }
}
