/*
 * Calls CustomerToProfileData on CustomerResponse values and checks the name, the personal-offers
 * flag and the menu blocks it produces.
 */
package profile

import androidx.test.core.app.ApplicationProvider
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.data.network.model.customer.Consent
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.domain.model.profile.ProfileBlockName
import hu.jalbenex.core.ui.profile.ProfileScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a customer becomes the profile screen's data. */
@RunWith(RobolectricTestRunner::class)
class CustomerToProfileDataTest {

    private val app = ApplicationProvider.getApplicationContext<CoreApplication>()
    /**
     * The dependencies come from a ProfileScreenViewModel made by the app component's factory, so
     * the mapping gets the same ones the screen would.
     */
    private val dependencies = app.component().viewModelFactory.create(ProfileScreenViewModel::class.java).dependencies
    private val toProfile = CustomerToProfileData(dependencies, null, null, false)

    @Test
    fun theNameNeedsBothPartsAndTheMenuIsFramedByHeaderAndSignOut() {
        val full = toProfile(
            CustomerResponse(
                "c1", firstName = "Anna", lastName = "Kovacs",
                consents = listOf(Consent("PERSONAL_OFFERS_CONSENT", true)),
                profileMenuBlocks = listOf(listOf(ProfileBlockName.FAQ)),
            )
        )
        assertEquals("Anna Kovacs", full.name)
        // Both name parts are joined with a space. A PERSONAL_OFFERS_CONSENT consent set to true
        // turns receivePersonalOffers on.
        assertTrue(full.receivePersonalOffers)
        // The customer's blocks are framed by a HEADER block first and a SIGN_OUT block last, each
        // in a list of its own.
        assertEquals(listOf(listOf(ProfileBlockName.HEADER), listOf(ProfileBlockName.FAQ), listOf(ProfileBlockName.SIGN_OUT)), full.profileMenuBlocks)

        val firstNameOnly = toProfile(CustomerResponse("c1", firstName = "Anna"))
        // With only a first name the name is empty, with no consent the flag is false, and with no
        // blocks given the menu is just HEADER and SIGN_OUT.
        assertEquals("", firstNameOnly.name)
        assertFalse(firstNameOnly.receivePersonalOffers)
        assertEquals(listOf(listOf(ProfileBlockName.HEADER), listOf(ProfileBlockName.SIGN_OUT)), firstNameOnly.profileMenuBlocks)
    }
}
