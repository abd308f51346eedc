package app.args

import android.os.Bundle

/** Reading navigation arguments, as the generated Args classes do. */
object BundleArgsHelper {

    /**
     * Whether [bundle] holds [key]; the bundle reads its values with [argsClass]'s class loader.
     * [name] names the bundle in the caller's messages.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
