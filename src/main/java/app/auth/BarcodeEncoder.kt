package app.auth

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws a barcode with zxing: [size] is the width in pixels (a bar code's height is a third of it). */
object BarcodeEncoder {
    fun encode(content: String, format: BarcodeFormat, size: Int, foreground: Int, background: Int): Bitmap {
        val width = maxOf(size, 1)
        val height = if (format == BarcodeFormat.QR_CODE) width else maxOf(width / 3, 1)
        val matrix = MultiFormatWriter().encode(content, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) foreground else if (background == 0) Color.WHITE else background
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
