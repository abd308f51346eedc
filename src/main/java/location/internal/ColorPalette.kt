package location.internal

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Client side of a remote binder interface: writes the interface token first and sends each call
 * under its transaction code, waiting for the reply or not (one-way).
 */
abstract class ColorPalette(private val remote: IBinder, private val descriptor: String) : IInterface {

    override fun asBinder(): IBinder = remote

    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** Sends the call and returns the reply, which the caller recycles. */
    fun transact(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: Throwable) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    fun transactOneway(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
