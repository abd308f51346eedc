/*
 * MutableLiveData that holds a LiveValue and adds no behavior of its own.
 */
package app.auth

class LiveValueHolder : androidx.lifecycle.MutableLiveData<LiveValue>()
