package forms

import com.google.android.material.textfield.TextInputLayout

/** Takes the error message off a form field. */
fun clearError(field: TextInputLayout) {
    field.error = null
    field.isErrorEnabled = false
}
