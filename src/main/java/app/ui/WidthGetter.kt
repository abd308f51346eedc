/*
 * Function object that maps a view to its laid-out width, which is zero before layout.
 */
package app.ui

import android.view.View

class WidthGetter : (View) -> Int {
    override fun invoke(view: View) = view.width
}
