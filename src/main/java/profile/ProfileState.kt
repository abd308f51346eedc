package profile

/** What the profile screen shows: nothing yet, loading, the loaded profile, or an error. */
sealed class ProfileState
