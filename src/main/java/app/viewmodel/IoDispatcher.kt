package app.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that presenters move network and disk work to. */
val IoDispatcher: CoroutineDispatcher = Dispatchers.IO
