package app.offers.ui

import S.k_2
import hu.jalbenex.core.domain.model.dashboard.MinigameData
import Zd.a_2

class MinigameContent(val delegate: a_2<*>,
    val onClick: (Any) -> Unit
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, dirty: Int) {
        // The else branch runs only when dirty's low two bits equal 2 and composer.s() returns
        // true.
        if ((dirty and 3) != 2 || !composer.s()) {
            val data = delegate.c() as MinigameData
            // Every J call here is matched by the A call after renderMinigame.
            composer.J(-1883961383)

            MinigameCard.renderMinigame(
                data.minigame,
                androidx.compose.foundation.layout.r_2.g(f0.g_2.a_2.b, 16f, 24f, 16f, 0f, 8),
                onClick,
                composer,
                0
            )
            composer.A()
        } else {
            composer.w()
        }
    }
}
