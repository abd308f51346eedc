/*
 * Checks which remote transaction code each location call sends, what it writes, and how a status
 * sent back on its callback binder completes the task. Each call object gets a LocationService
 * that wraps a FakeService binder and a set of LocationFeature values. That set decides which of
 * two codes the call uses. FakeService reads each parcel in the order the calls write it: the
 * interface token, an optional parcelable, and for some codes a PendingIntent and a callback
 * binder. answer then writes a Status back on that binder.
 */
package location.internal

import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskCompletionSource
import location.LocationFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location client's remote calls through a fake service binder, and their answers. */
@RunWith(RobolectricTestRunner::class)
class LocationInternalsTest {

    /** The remote service: records each call's code, its first parcelable and its callback binder. */
    private class FakeService(private val creator: android.os.Parcelable.Creator<*>?) : Binder() {
        /**
         * Codes are kept in the order received, and the tests expect exactly one per call.
         */
        val codes = mutableListOf<Int>()
        var received: Any? = null
        var callback: IBinder? = null

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // enforceInterface throws if the token differs, so a wrong descriptor fails the test
            // at the call.
            data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService")
            codes += code
            // creator must match what the tested call writes first. With null, no parcelable is
            // read, for calls whose payload the test does not inspect.
            if (creator != null) received = ParcelHelper.readParcelable(data, creator)
            // For code 57 a PendingIntent follows the first parcelable. It is read only to reach
            // the callback binder behind it.
            if (code == 57) ParcelHelper.readParcelable(data, PendingIntent.CREATOR)
            // Only codes 98 and 57 store a callback, so answer can follow only one of those.
            if (code == 98 || code == 57) callback = data.readStrongBinder()
            return true
        }

        /** Answers the last call on its callback binder with the status. */
        fun answer(descriptor: String, status: Status) {
            val data = Parcel.obtain()
            // The descriptor must be the one the callback binder enforces. Code 1 is sent one-way
            // with no reply parcel.
            data.writeInterfaceToken(descriptor)
            ParcelHelper.writeParcelable(data, status)
            callback!!.transact(1, data, null, IBinder.FLAG_ONEWAY)
            data.recycle()
        }
    }

    /**
     * One immutable broadcast PendingIntent serves as the target for the removal, geofencing and
     * location update calls alike.
     */
    private val intent = PendingIntent.getBroadcast(ApplicationProvider.getApplicationContext(), 0, Intent("geofence"), PendingIntent.FLAG_IMMUTABLE)

    @Test
    fun removalByIdsRemovesThoseGeofencesAndReportsTheStatus() {
        val fake = FakeService(GeofenceParams.CREATOR)
        val done = TaskCompletionSource<Any?>()
        // With the status feature, the removal by ids is expected to send 98 with a GeofenceParams
        // carrying the ids in their given order.
        GeofenceIdsRemoval(listOf("home", "work")).accept(LocationService(fake, setOf(LocationFeature.GEOFENCING_WITH_STATUS)), done)
        assertEquals(listOf(98), fake.codes)
        assertEquals(listOf("home", "work"), (fake.received as GeofenceParams).geofenceIds)
        fake.answer("apiinternal.ResultCallbacks", Status.RESULT_SUCCESS)
        // The callback is a Binder in this process, so its transact runs at once and the task is
        // settled by the time answer returns.
        assertTrue(done.task.isSuccessful)

        val byIntent = FakeService(GeofenceParams.CREATOR)
        val failed = TaskCompletionSource<Any?>()
        // With an empty feature set, removal by PendingIntent also sends 98. An ERROR status fails
        // the task with an ApiException holding that code.
        PendingIntentRemoval(intent).accept(LocationService(byIntent, emptySet()), failed)
        assertEquals(listOf(98), byIntent.codes)
        assertEquals(intent, (byIntent.received as GeofenceParams).pendingIntent)
        byIntent.answer("apiinternal.ResultCallbacks", Status(CommonStatusCodes.ERROR))
        assertEquals(CommonStatusCodes.ERROR, (failed.task.exception as ApiException).statusCode)
    }

    @Test(expected = IllegalArgumentException::class)
    fun removalWithoutIdsIsRefused() {
        GeofenceIdsRemoval(emptyList<String>()).accept(LocationService(FakeService(null), emptySet()), TaskCompletionSource<Any?>())
    }

    @Test
    fun addingGeofencesUsesTheLegacyCallWhenTheServiceLacksTheStatusFeature() {
        val geofence = Geofence.Builder().setRequestId("home").setCircularRegion(47.5, 19.0, 100f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        val request = GeofencingRequest.Builder().addGeofence(geofence).build()
        val legacy = FakeService(GeofencingRequest.CREATOR)
        val done = TaskCompletionSource<Any?>()
        // Without the status feature, the add goes out as 57, and its callback is answered under
        // the IGeofencerCallbacks descriptor, not the one the removals use.
        GeofencingRequestIntentCall(request, intent).accept(LocationService(legacy, emptySet()), done)
        assertEquals(listOf(57), legacy.codes)
        legacy.answer("com.google.android.gms.location.internal.IGeofencerCallbacks", Status.RESULT_SUCCESS)
        assertTrue(done.task.isSuccessful)

        val current = FakeService(null)
        // FakeService(null) reads nothing after the token for code 97, so only the code is checked
        // here.
        GeofencingRequestIntentCall(request, intent).accept(LocationService(current, setOf(LocationFeature.GEOFENCING_WITH_STATUS)), done)
        assertEquals(listOf(97), current.codes)
    }

    @Test
    fun intentLocationUpdatesPickTheCallByFeature() {
        val request = LocationRequest.Builder(10_000).build()
        val current = FakeService(LocationRequestParams.CREATOR)
        PendingIntentLocationUpdate(intent, request).accept(LocationService(current, setOf(LocationFeature.LOCATION_UPDATES_WITH_STATUS)), TaskCompletionSource<Any?>())
        assertEquals(listOf(88), current.codes)
        assertEquals(intent, (current.received as LocationRequestParams).pendingIntent)

        // Without the updates feature the call sends 59 with a CouponBinder. Its tag is
        // PendingIntent@ followed by the intent's hashCode, for example PendingIntent@12345 for a
        // hash of 12345, and it wraps the request.
        val legacy = FakeService(CouponBinder.CREATOR)
        PendingIntentLocationUpdate(intent, request).accept(LocationService(legacy, emptySet()), TaskCompletionSource<Any?>())
        assertEquals(listOf(59), legacy.codes)
        val sent = legacy.received as CouponBinder
        assertEquals("PendingIntent@" + intent.hashCode(), sent.tag)
        assertEquals(request, sent.request.request)
    }
}
