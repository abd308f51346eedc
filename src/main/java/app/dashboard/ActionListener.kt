package app.dashboard

/** An action of a home tab row, such as retrying a load. */
fun interface ActionListener {
    fun onAction()
}
