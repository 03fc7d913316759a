/*
 * A Picasso transformation that crops the centre square of a bitmap and draws it as an
 * anti-aliased circle. The constant key "circle" lets Picasso cache the result.
 */
package net.evvotec.anymeeting.extensions.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        // A 300x200 source gives size 200, x 50 and y 0.
        val size = min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // When the source is already square, createBitmap can return the source itself, so it is
        // recycled only when a new bitmap was made.
        if (squaredBitmap != source) {
            source.recycle()
        }
        val bitmap = Bitmap.createBitmap(size, size, squaredBitmap.config)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        squaredBitmap.recycle()

        return bitmap
    }

    override fun key(): String = "circle"
}
