package hu.jalbenex.core.ui.pwg.entered

import androidx.fragment.app.Fragment

/**
 * The prize-winning game's "you have entered" screen, whose help button the summary's click
 * listeners serve (their kinds other than 0). No screen of the app opens it yet.
 */
class PrizeWinningGameEnteredFragment : Fragment()
