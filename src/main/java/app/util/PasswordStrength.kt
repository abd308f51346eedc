package app.util

/** See [TextUtils2.isStrongPassword]. */
fun CharSequence?.isStrongPassword(): Boolean = TextUtils2.isStrongPassword(this)
