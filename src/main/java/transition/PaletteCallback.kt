package transition

import android.app.SharedElementCallback

/** Exit transition callback of the main screen; the shared elements keep their default mapping. */
class PaletteCallback : SharedElementCallback()
