package consent

import app.api.mapping.CustomerInteractor

/** The consent screen's access to the member's consents, through [customerInteractor]. */
class UiState(val customerInteractor: CustomerInteractor)
