package di

import hu.jalbenex.core.CoreApplication

/** The network part of the dependency graph: the application its objects are built for. */
class NetworkModule(@JvmField val application: CoreApplication?)
