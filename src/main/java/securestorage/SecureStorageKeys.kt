package securestorage

/** Keys of the secure preferences that survive sign-out. */
object SecureStorageKeys {
    val preserved: Collection<String> = listOf("KEY_DEVICE_ID", "LANGUAGE_KEY", "KEY_ONBOARDING_FIRST_START", "KEY_SELECTED_DAY_NIGHT_MODE")
}
