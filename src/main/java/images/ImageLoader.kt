package images

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a list row's image from its address into its view, through Glide. */
class ImageLoader {
    fun load(url: String?, into: ImageView) {
        Glide.with(into).load(url).into(into)
    }
}
