package facebook

import android.content.Context

/** Holds the context that the Facebook SDK settings and event logging are read from. */
class FacebookManager(val context: Context)
