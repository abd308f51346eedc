/*
 * Shows a minigame screen in a Fragment, taking its view model from the application's component
 * factory and its Minigame from navigation arguments. The base fragment passes the current
 * MinigameEvent to RenderScreen. MinigameScreen turns that state into a loading placeholder or the
 * Rive game, plus a title, a done message and one action button. Game callbacks and button clicks
 * go to presenter. The latest round result is kept in Compose state and sent along with the claim
 * click. The companion navigate packs a Minigame into a Bundle as Parcelable or Serializable
 * before navigating.
 */
package hu.jalbenex.core.ui.minigame

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import hu.jalbenex.core.CoreApplication
import app.viewmodel.BaseFragment
import viewmodel.ViewModelInjector
import base.ViewModelScope
import button.RoundedButton
import header.SubpageHeader
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.MinigameType
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig
import hu.jalbenex.core.domain.model.ScreenName
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import app.minigame.wiring.MinigameClaiming
import app.minigame.wiring.MinigameDone
import app.minigame.wiring.MinigameEvent
import app.minigame.wiring.MinigameFragmentArgs
import app.minigame.wiring.MinigameLoading
import app.minigame.wiring.MinigameReady
import app.minigame.wiring.MinigameRiveLoading
import app.minigame.wiring.MinigameViewModel
import app.navigation.navigateSafely as safeNavigate
import app.ui.minigame.RiveMiniGame
import ui.effects.ShimmerShape
import shimmer.shimmer
import snackbar.MessageSnackbarHost
import app.theme.AppTheme

class MinigameFragment : BaseFragment<MinigameViewModel, MinigameEvent>() {

    /**
     * Read lazily by screenName and MinigameScreen; the navArgs delegate throws if the fragment
     * was opened without arguments.
     */
    private val args: MinigameFragmentArgs by navArgs()

    // The view model factory is provided by the application's component
    override fun createViewModel(): MinigameViewModel {
        // ViewModelScope is fixed to Fragment here, so the when below has one reachable branch.
        val scope: ViewModelScope = ViewModelScope.Fragment
        // Throws if the fragment is detached (context is null) or the application is not a
        // CoreApplication, so no view model is built without the component's factory.
        val factory = (context?.applicationContext as? CoreApplication)?.component()?.viewModelFactory()
            ?: throw IllegalStateException(
                "${ViewModelInjector::class.simpleName} should not be used without an Application that inherits from CoreApplication"
            )
        return when (scope) {
            ViewModelScope.Fragment -> {
                // Uses this fragment's viewModelStore, so the same MinigameViewModel comes back
                // for as long as that store lives, including across recreation of the view.
                ViewModelProvider.create(viewModelStore, factory, defaultViewModelCreationExtras)[MinigameViewModel::class]
            }
        }
    }

    @Composable
    override fun RenderScreen(viewState: MinigameEvent) {
        MinigameScreen(viewState)
    }

    /**
     * The when covers every MinigameType, so a new type must be mapped here; OTHER gives no screen
     * name.
     */
    override val screenName: ScreenName?
        get() = when(args.minigame.minigameAttributes.gameType) {
            MinigameType.SLOT_MACHINE -> {
                ScreenName.MINIGAME_SLOT_MACHINE
            }
            MinigameType.SPIN_THE_WHEEL -> {
                ScreenName.MINIGAME_FORTUNE_WHEEL
            }
            MinigameType.OTHER -> {
                null
            }
        }

    @Composable
    fun MinigameScreen(viewState: MinigameEvent) {
        // Navigation arguments are not available in previews, so minigame is null there. The game
        // type then falls back to SPIN_THE_WHEEL and rounds is null.
        val minigame = if (LocalInspectionMode.current) null else args.minigame
        val gameType = minigame?.minigameAttributes?.gameType ?: MinigameType.SPIN_THE_WHEEL
        val rounds = minigame?.minigameAttributes?.rounds
        // Holds the last result reported by onRoundResult and is null until the first round ends.
        // It uses remember, not a saveable state, so it is lost when the activity is recreated.
        var gameResult by remember {
            mutableStateOf<RiveRoundConfig?>(
                value = null
            )
        }

        val context = LocalContext.current
        val scrollState = rememberScrollState()
        val density = LocalDensity.current
        // Horizontal inset of the game; it only grows, 4 dp per layout pass, to shrink the game
        // until the page stops scrolling.
        var gamePadding by remember {
            mutableStateOf(
                value = 0.dp
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.surfaceFillContainerBackgroundMain01, RectangleShape),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .onGloballyPositioned {
                        // Narrows the game while the content does not fit on the screen and
                        // shrinking the game can still make it fit
                        val gameHeight = (it.size.width - with(density) { (gamePadding * 2).toPx() }) / gameType.riveFileRatio
                        // The loop stops once nothing scrolls (maxValue 0), or when the overflow
                        // is at least the game's height and shrinking the game could not make the
                        // page fit.
                        if (scrollState.maxValue > 0 && scrollState.maxValue < gameHeight) {
                            gamePadding += 4.dp
                        }
                    },
                verticalArrangement = Arrangement.Top,
            ) {
                SubpageHeader(stringResource(gameType.subpageHeader), null, null, null)

                Text(
                    text = stringResource(gameType.subpageTitle),
                    style = AppTheme.typography.headerH2Medium,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )

                // The subtitle hides once the game is done, when the done title appears lower
                // down.
                AnimatedVisibility(
                    visible = viewState != MinigameDone,
                ) {
                    Text(
                        text = stringResource(gameType.subpageSubtitle),
                        style = AppTheme.typography.txtLRegular,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 8.dp,
                                start = 16.dp,
                                end = 16.dp,
                            )
                    )
                }

                // Before the game data is ready, a square area with a circle background stands in
                // for the game.
                if (viewState == MinigameLoading) {
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .padding(16.dp)
                            .background(
                                color = AppTheme.colors.surfaceStrokeButtonPrimaryDefault,
                                shape = CircleShape
                            )
                    )
                } else {
                    // gamePadding narrows the width, and aspectRatio then lowers the height to
                    // match; this is what the onGloballyPositioned check measures.
                    var gameModifier: Modifier = Modifier
                        .padding(
                            top = 16.dp,
                            start = gamePadding,
                            end = gamePadding,
                        )
                        .fillMaxWidth()
                        .aspectRatio(gameType.riveFileRatio)
                    // While the Rive file loads, the game area is inset a further 22 dp plus
                    // gamePadding on each side and covered with a circular shimmer.
                    if (viewState == MinigameRiveLoading) {
                        gameModifier = gameModifier
                            .padding(horizontal = 22.dp + gamePadding)
                            .shimmer(shimmerShape = ShimmerShape.Circle)
                    }

                    // Composed in every state except MinigameLoading. Each callback only forwards
                    // to presenter, except onRoundResult, which first stores the result for the
                    // claim click.
                    RiveMiniGame(
                        minigame?.minigameAttributes?.gameTypeVariant,
                        gameModifier,
                        rounds,
                        onLoaded = {
                            presenter.onGameLoaded()
                        },
                        onRoundResult = { result ->
                            gameResult = result
                            presenter.onRoundResult(result)
                        },
                        onError = {
                            presenter.onGameError()
                        },
                        onFinished = { result ->
                            presenter.onGameFinished(minigame, result)
                        },
                        onAnimationEnd = {
                            presenter.onAnimationFinished()
                        },
                    )
                }

                Spacer(Modifier.weight(1f))

                AnimatedVisibility(
                    visible = viewState == MinigameDone,
                ) {
                    Text(
                        text = stringResource(R.string.minigame_done_title),
                        style = AppTheme.typography.headerH2Medium,
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }

                // Once done the button closes; before that its label comes from the game type.
                val buttonString = if(viewState == MinigameDone) {
                    stringResource(R.string.close)
                } else {
                    stringResource(gameType.subpageButton)
                }

                // The button is disabled while loading, while the Rive file loads and while a
                // claim is running.
                val buttonEnabled = viewState == MinigameReady || viewState == MinigameDone

                // The button shimmers while the game is loading or the claim is in progress
                val buttonModifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    )
                    .let {
                        // Used as an expression, this when must cover every MinigameEvent; the
                        // five states listed here are the ones used throughout this screen.
                        when (viewState) {
                            MinigameRiveLoading, MinigameClaiming -> {
                                it.shimmer(shimmerShape = ShimmerShape.Rounded(AppTheme.dimensions.cornerRadius))
                            }
                            MinigameReady, MinigameDone, MinigameLoading -> {
                                it
                            }
                        }
                    }

                // Claiming and closing share this one handler. onClickClaim tells them apart by
                // the viewState passed in, and gameResult may still be null.
                RoundedButton(
                    buttonString,
                    buttonModifier,
                    null,
                    null,
                    null,
                    null,
                    buttonEnabled,
                    true,
                    onClick = {
                        presenter.onClickClaim(
                            viewState = viewState,
                            result = gameResult,
                            context = context,
                        )
                    },
                )
            }

            // Previews get an empty MutableSharedFlow in place of presenter.messages, so no
            // snackbar is ever emitted there.
            MessageSnackbarHost(
                if (LocalInspectionMode.current) MutableSharedFlow() else presenter.messages,
                0,
                Modifier.padding(24.dp),
            )
        }
    }

    companion object {
        /**
         * Builds the argument bundle by hand under the key minigame and navigates from the source
         * fragment's NavController.
         */
        fun navigate(source: Fragment, minigame: Minigame) {
            val navController = source.findNavController()
            val bundle = Bundle()
            // Both checks inspect the Minigame class, not the instance, so every call takes the
            // same branch. Parcelable wins when both interfaces are implemented.
            if (Parcelable::class.java.isAssignableFrom(Minigame::class.java)) {
                bundle.putParcelable("minigame", minigame as Parcelable)
            } else {
                // If Minigame implements neither interface, the call throws
                // UnsupportedOperationException before any navigation happens.
                if (!Serializable::class.java.isAssignableFrom(Minigame::class.java)) {
                    throw UnsupportedOperationException(
                        Minigame::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("minigame", minigame as Serializable)
            }
            // Navigates to the fixed destination id with the bundle, leaving the two remaining
            // parameters null.
            navController.safeNavigate(2131363113, bundle, null, null)
        }
    }
}
