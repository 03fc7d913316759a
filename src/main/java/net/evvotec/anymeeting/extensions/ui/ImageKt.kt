/*
 * Draws or loads round avatars: a gradient circle with initials or a leading emoji, drawn locally,
 * or a remote image loaded with Picasso and passed through CircleTransform. loadAvatar writes into
 * an ImageView and uses the drawn avatar as placeholder and error image. loadAvatarBitmap fetches
 * off the main thread for suspend callers. loadAvatarIcon falls back from the fetched bitmap to
 * the drawn avatar, then to a bundled drawable. URLs containing both "AccountManager" and
 * "default-avatar" count as having no avatar. readExifRotation separately turns the EXIF
 * orientation into degrees.
 */
package net.evvotec.anymeeting.extensions.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.exifinterface.media.ExifInterface
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.evvotec.anymeeting.extensions.android.dpToPx
import net.evvotec.anymeeting.R
import kotlin.math.abs

@Suppress("MagicNumber")
private fun generateAvatarBitmap(context: Context, name: String, fallback: String?): Bitmap {
    // Takes the first piece of each of up to three space-separated words, and drops empty words
    // from doubled spaces; "ann  lee" splits to ["ann", "", "lee"] and gives ["a", "l"].
    val firstLetters = name
        .split(" ")
        .take(3)
        .mapNotNull {
            val firstChar = it.firstOrNull() ?: return@mapNotNull null
            if (firstChar.isSurrogate()) {
                val lowSurrogateIndex = it.indexOfFirst { char -> Character.isLowSurrogate(char) }
                // Index 0 means the word starts with a low surrogate, so only that single char is
                // kept.
                if (lowSurrogateIndex > 0) {
                    // Keep the whole surrogate pair
                    it.take(lowSurrogateIndex + 1)
                } else {
                    firstChar.toString()
                }
            } else {
                firstChar.toString()
            }
        }
    // A multi-char first piece is shown alone; otherwise multi-char pieces are skipped, so "ann 😀x
    // lee" gives ["a", "😀", "l"] and then "AL".
    val initials = when {
        firstLetters.isEmpty() -> ""
        firstLetters[0].length > 1 -> {
            firstLetters.first() // First letter is emoji
        }
        else -> firstLetters.filter { it.length == 1 }.take(2).joinToString("").uppercase()
    }
    // Hashing name plus fallback gives the same colours for the same inputs; the remainder can be
    // negative, so abs keeps the index in range.
    val gradient = fallback?.run {
        val index = "$name$fallback".hashCode()
        val gradient = AvatarGradient.values()[abs(index % AvatarGradient.values().size)]
        gradient.colors.map { Color.parseColor(it) }.toIntArray()
    } ?: AvatarGradient.BLUE.colors.map { Color.parseColor(it) }.toIntArray()
    // A 20dp radius gives a square bitmap 40dp on each side.
    val avatarRadius = context.dpToPx(20f)
    val bitmap = Bitmap.createBitmap(
        (2 * avatarRadius).toInt(),
        (2 * avatarRadius).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val c = Canvas(bitmap)
    val shader = LinearGradient(
        0f,
        0f,
        0f,
        2 * avatarRadius,
        gradient,
        null,
        Shader.TileMode.REPEAT
    )
    val paint = Paint().apply {
        isAntiAlias = true
        setShader(shader)
    }
    c.drawCircle(avatarRadius, avatarRadius, avatarRadius, paint)
    val textPaint = Paint().apply {
        textSize = context.dpToPx(16f)
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
    }
    val x = c.width / 2
    // The ascent is negative, so subtracting half of ascent plus descent moves the baseline to
    // centre the glyphs vertically.
    val y = (c.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2)
    c.drawText(initials, x.toFloat(), y, textPaint)
    return bitmap
}

/**
 * Returns 90, 180 or 270 only for the three plain rotate orientations. It returns 0 for flips,
 * transposes, a null stream and any exception while reading.
 */
fun readExifRotation(context: Context, imageUri: Uri): Float =
    runCatching {
        context.contentResolver.openInputStream(imageUri)?.use {
            val exif = ExifInterface(it)
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }.toFloat()
        }
    }.getOrNull() ?: 0f

fun ImageView.loadAvatar(avatarUrl: String?, name: String?, fallback: String?) {
    // Nullable parts are concatenated as text, so null becomes "null". A repeat call with the same
    // inputs returns early, and any other tag on the view is overwritten.
    val viewTag = avatarUrl + name + fallback
    if (tag == viewTag) return

    tag = viewTag
    // A drawn avatar exists only for a non-blank name; otherwise the bundled drawable stands in.
    val defaultAvatarBitmap = name?.takeIf { it.isNotBlank() }?.let {
        BitmapDrawable(resources, generateAvatarBitmap(context, it, fallback))
    }
    if (avatarUrl.isNullOrBlank() || (avatarUrl.contains("AccountManager") && avatarUrl.contains("default-avatar"))) {
        if (defaultAvatarBitmap != null) {
            setImageDrawable(defaultAvatarBitmap)
        } else {
            setImageResource(R.drawable.icon_default_chat_avatar)
        }
    } else {
        // transform, error and placeholder configure this same request; nothing loads until
        // into(this).
        val requestCreator = Picasso.get().load(avatarUrl)
        requestCreator.transform(CircleTransform())

        if (defaultAvatarBitmap != null) {
            requestCreator.error(defaultAvatarBitmap)
            requestCreator.placeholder(defaultAvatarBitmap)
        } else {
            requestCreator.error(R.drawable.icon_default_chat_avatar)
            requestCreator.placeholder(R.drawable.icon_default_chat_avatar)
        }

        requestCreator.into(this)
    }
}

/**
 * Picasso's get() blocks, hence the IO dispatcher. A blank or default URL and any thrown exception
 * all give null.
 */
suspend fun loadAvatarBitmap(avatarUrl: String?): Bitmap? = try {
    if (avatarUrl.isNullOrBlank() ||
        (avatarUrl.contains("AccountManager") && avatarUrl.contains("default-avatar"))
    ) {
        null
    } else {
        withContext(Dispatchers.IO) {
            val requestCreator = Picasso.get().load(avatarUrl)
            requestCreator.transform(CircleTransform())
            requestCreator.get()
        }
    }
} catch (e: Exception) {
    null
}

/**
 * A fetched bitmap is preferred, then an avatar drawn from a non-blank name, then the bundled
 * drawable, so the result is never null.
 */
suspend fun loadAvatarIcon(
    avatarUrl: String?,
    context: Context,
    name: String?,
    fallback: String?
): IconCompat? =
    loadAvatarBitmap(avatarUrl)?.let { IconCompat.createWithBitmap(it) }
        ?: name?.takeIf { it.isNotBlank() }?.let {
            IconCompat.createWithBitmap(generateAvatarBitmap(context, it, fallback))
        }
        ?: IconCompat.createWithResource(context, R.drawable.icon_default_chat_avatar)
