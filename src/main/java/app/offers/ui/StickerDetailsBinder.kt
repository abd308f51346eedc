/*
 * Bind callback that fills a sticker row from the bound Sticker. It sets the title and subtitle,
 * the formatted collected count and validity date, and both icons. It then posts the shadow setup
 * so it runs after this bind returns.
 */
package app.offers.ui

import app.auth.StringResources
import app.databinding.StickerItemBinding
import hu.jalbenex.core.data.network.model.loyalty.Sticker
import java.util.Date
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class StickerDetailsBinder(
    val binding: StickerItemBinding,
    val delegate: AdapterDelegateViewHolder<*>
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        val context = delegate.context
        // The title comes from this cast, while the subtitle casts delegate.item again.
        val sticker = delegate.item as Sticker
        binding.titleView.setText(sticker.detailsTitle)
        binding.subtitleView.setText((delegate.item as Sticker).detailsSubTitle)

        // The collected count is the only format argument passed to this string resource.
        binding.collectedView.setText(
            StringResources.formatString(
                2132017364,
                context,
                *arrayOf<Any?>(sticker.collectedStickers)
            )
        )
        // Date reads validityDate as epoch milliseconds; the value is formatted with the sticker
        // validity date format and then inserted as the only argument.
        binding.validityView.setText(
            StringResources.formatString(
                2132017367,
                context,
                *arrayOf<Any?>(StringResources.getDateFormat(context, R.string.sticker_validity_date_format).format(
                    Date(sticker.validityDate)
                ))
            )
        )
        binding.iconView.loadIcon(sticker.iconUrl, null, 10000)
        binding.brandIconView.loadIcon(sticker.brandIconUrl, 2131231197, 10000)

        // Posting puts the shadow setup on the view's message queue instead of running it during
        // the bind.
        delegate.itemView.post(ItemViewPostRunnable(delegate))
    }

}
