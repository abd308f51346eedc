package profile

import hu.jalbenex.core.domain.model.ProfileData

/**
 * Contains the data necessary for the user profile.
 */
data class ProfileReady(val profile: ProfileData?) : ProfileState() {
    /**
     * Prints the profile under the label customer; a null profile prints as null.
     */
    override fun toString(): String {
        return "ProfileReady(customer=${profile})"
    }
}
