/*
 * Hosts the color pallet and a close icon, and passes both on to one AnnotationListener. A color
 * pick travels from PalletLayout back to this view through PalletListener and then out to the
 * listener. A click on the icon goes straight out as a close request. Until setListener is called,
 * both events are dropped.
 */
package net.evvotec.anymeeting.meeting.ui.features.annotationtool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.evvotec.anymeeting.meeting.databinding.LayoutAnnotationBinding

class AnnotationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, defStyleAttr), PalletListener {

    private val binding = LayoutAnnotationBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: AnnotationListener? = null

    init {
        val onPalletIconClick = View.OnClickListener {
            listener?.onClosePallet()
        }
        binding.apply {
            icon.setOnClickListener(onPalletIconClick)
            palletLayout.setPalletListener(this@AnnotationLayout)
        }
    }

    fun setAvailableColors(colors: List<Int>) {
        binding.palletLayout.setAvailableColors(colors)
    }

    /**
     * Selecting in the pallet also fires onColorSelected, so the listener hears colors set this
     * way too. An unknown color is ignored.
     */
    fun setColor(color: Int) {
        binding.palletLayout.selectColor(color)
    }

    fun setListener(listener: AnnotationListener) {
        this.listener = listener
    }

    override fun onColorSelected(color: Int) {
        listener?.onColorSelected(color = color)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
