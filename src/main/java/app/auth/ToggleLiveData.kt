/*
 * MutableLiveData that holds a nullable Boolean and adds no behavior of its own.
 */
package app.auth

class ToggleLiveData : androidx.lifecycle.MutableLiveData<Boolean?>()
