/*
 * MutableLiveData that holds a nullable Boolean and adds no behavior of its own.
 */
package app.auth

class FlagLiveData : androidx.lifecycle.MutableLiveData<Boolean?>()
