package hu.jalbenex.core.ui.consent.request

import java.io.Serializable

/** What the consent request dialog asks for; it travels as the KEY_CONSENT_TYPE extra. */
class ConsentRequestDialogScreenConfig : Serializable
