/*
 * Builds layered button backgrounds from shape drawables. createShapeDrawable fills one R9.f_2
 * with a color resource. createButtonBackground places a fill that is always visible under a state
 * list, which swaps in other fills when the view is checked or pressed.
 */
package app.auth

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

object ButtonBackgroundFactory {

    fun createShapeDrawable(shapeProvider: R9.c_2, context: Context, color: Int): R9.f_2 {

        val cornerTreatment = R9.i_2()
        R9.i_2()
        val cornerTreatment2 = R9.i_2()
        val cornerTreatment3 = R9.i_2()
        val cornerSize = R9.a_2(0f)
        val cornerSize2 = R9.a_2(0f)
        val cornerSize3 = R9.a_2(0f)
        val edgeTreatment = R9.e_2()
        val edgeTreatment2 = R9.e_2()
        val edgeTreatment3 = R9.e_2()
        val edgeTreatment4 = R9.e_2()
        val cornerTreatment4 = R9.g_2.a(1)
        R9.j.a_2.b(cornerTreatment4)
        // Every field from a to l of this R9.j is assigned before it goes into R9.f_2, and
        // shapeProvider, the caller's only shape input, goes into f.
        val shapeAppearanceModel = R9.j(0)
        shapeAppearanceModel.a = cornerTreatment
        shapeAppearanceModel.b = cornerTreatment4
        shapeAppearanceModel.c = cornerTreatment2
        shapeAppearanceModel.d = cornerTreatment3
        shapeAppearanceModel.e = cornerSize
        shapeAppearanceModel.f = shapeProvider
        shapeAppearanceModel.g = cornerSize2
        shapeAppearanceModel.h = cornerSize3
        shapeAppearanceModel.i = edgeTreatment
        shapeAppearanceModel.j_2 = edgeTreatment2
        shapeAppearanceModel.k = edgeTreatment3
        shapeAppearanceModel.l = edgeTreatment4
        val shapeDrawable = R9.f_2(shapeAppearanceModel)
        // The color argument is a resource id, resolved here and wrapped in a ColorStateList that
        // holds one color for every state before it is handed to l.
        shapeDrawable.l(ColorStateList.valueOf(context.getColor(color)))
        return shapeDrawable
    }

    fun createButtonBackground(
        context: Context,
        cornerSize: R9.h_2 = R9.h_2(0.2f)
    ): LayerDrawable {
        // All three fills share the same cornerSize object and differ only in their color
        // resource.
        val activeDrawable = createShapeDrawable(cornerSize, context, 2131101373)
        val pressedDrawable = createShapeDrawable(cornerSize, context, 2131101780)
        val checkedDrawable = createShapeDrawable(cornerSize, context, 2131100474)

        val stateListDrawable = StateListDrawable().apply {
            // One integer resource sets both the enter and the exit fade, so a state change fades
            // in and out at the same speed.
            val fadeDuration = context.resources.getInteger(2131427334)
            setExitFadeDuration(fadeDuration)
            setEnterFadeDuration(fadeDuration)

            // StateListDrawable uses the first state set that matches, so checked is tested before
            // pressed, and a view that is both checked and pressed shows the checked fill.
            addState(
                intArrayOf(android.R.attr.state_checked),
                checkedDrawable
            )

            addState(
                intArrayOf(android.R.attr.state_pressed),
                pressedDrawable
            )

            // The empty state set matches any state, so it must stay last, and it keeps the
            // overlay transparent so only the base fill shows.
            addState(
                intArrayOf(),
                ColorDrawable(Color.TRANSPARENT)
            )
        }

        // Layers draw in array order, so the active fill sits underneath and the state overlay
        // paints over it.
        return LayerDrawable(
            arrayOf<Drawable>(
                activeDrawable,
                stateListDrawable
            )
        )
    }
}
