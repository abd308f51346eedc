package app.ui2

/**
 * Implemented by views whose text can be set from a remote text id.
 */
interface RemoteTextSink {

    /**
     * Sets the text for the given remote text id.
     *
     * @param textResId remote text id, or null.
     */
    fun setTextRemote(textResId: Int?)
}
