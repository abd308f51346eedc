package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * A [ViewModelProvider.Factory] that is used for dependency injection of ViewModels. It fetches ViewModels from a map
 * that is provided by the ViewModelModule (in DI)
 */
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // first try exact match in the map ...
        var creator: Provider<ViewModel>? = creators[modelClass]
        // then try finding an assignable class
        if (creator == null) {
            for ((key, value) in creators) {
                // Falls back to the first registered key that is a subtype of the requested class.
                // If several keys match, map iteration order decides which creator is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // An unregistered class fails here rather than returning null.
        if (creator == null) throw IllegalArgumentException("Can't find ViewModel to inject ($modelClass) - perhaps it's not added to ViewModelModule?")

        return try {
            creator.get() as T
        } catch (e: ClassCastException) {
            throw IllegalStateException("Something went terribly wrong while instantiating a ViewModel", e)
        }
    }
}
