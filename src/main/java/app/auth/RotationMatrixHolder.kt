/*
 * Holds one shared nine-element float array, exposed as a static Java field.
 */
package app.auth

object RotationMatrixHolder {
    @JvmField
    val rotationMatrix = FloatArray(9)
}
