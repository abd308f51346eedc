/*
 * Turns text into barcode bitmaps drawn in one color resource. createBarcodeBitmap makes a
 * CODE_128 image, and if the encoder throws any exception it returns a drawable resource rendered
 * to a bitmap instead. createQrBitmap makes a QR image with no fallback, so its failures reach the
 * caller.
 */
package app.auth

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.google.zxing.BarcodeFormat

object BarcodeBitmapFactory {

    fun createBarcodeBitmap(context: Context, content: String): Bitmap {
        try {
            return BarcodeEncoder.encode(
                content,
                BarcodeFormat.CODE_128,
                1,
                context.getColor(2131100453),
                0
            )
        } catch (e: Exception) {
            val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131231142)
            return drawable!!.toBitmap()
        }
    }

    fun createQrBitmap(context: Context, content: String): Bitmap {
        return BarcodeEncoder.encode(
            content,
            BarcodeFormat.QR_CODE,
            3000,
            context.getColor(2131100453),
            0
        )
    }
}
