package app.consent

/** The prize-winning-game consent screen: [DefaultConsentState] waits for the member, [EmptyConsentState] while the consent is sent. */
sealed class ConsentState
