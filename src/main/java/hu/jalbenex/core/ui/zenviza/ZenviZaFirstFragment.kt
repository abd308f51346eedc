package hu.jalbenex.core.ui.zenviza

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import hu.jalbenex.core.domain.model.TierLevel

/** The first page of "how to earn points": the ways to earn points, one row each. */
class ZenviZaFirstFragment : Fragment() {

    /** One way to earn points, named by its tier. */
    data class EarnPointsItem(val type: TierLevel, val description: String, val icon: Drawable?)
}
