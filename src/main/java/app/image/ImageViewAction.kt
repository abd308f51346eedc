package app.image

import android.widget.ImageView

/** Work done on a row's image view, such as registering it for the tilt glow. */
typealias ImageViewAction = (ImageView) -> Unit
