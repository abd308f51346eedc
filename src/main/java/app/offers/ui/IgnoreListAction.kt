/*
 * Bind callback that ignores its payload list and changes no views.
 */
package app.offers.ui

class IgnoreListAction : (List<Any?>) -> Unit {
    override fun invoke(list: List<Any?>) {

    }
}
