package app.stickers

import android.view.View

/** A tap on a sticker card's "see details": the view to animate from and the campaign's rules. */
typealias StickerTapCallback = (View, String) -> Unit
