/*
 * Parses one JSON object into an o_2, requiring baseAddress, size and name while uuid stays
 * optional. It also implements then, which casts its input to ConfigFetchHandler.a_2 and returns
 * i9.m_2.e(null). Two static helpers append an exception to a builder and read a fragment's
 * default view-model creation extras.
 */
package campaign.consent

import android.util.Base64
import android.util.JsonReader
import androidx.fragment.app.w_2
import androidx.lifecycle.c0_2
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.o_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import kotlin.jvm.internal.Intrinsics
import util.text.TextAppender

class CrashlyticsReportAdapter :
    i9.i_2<Any?, Any?>, Sa.e_2.a_2<Any> {
    override fun a(reader: JsonReader): Any {
        var buildId: String? = null
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "baseAddress" -> baseAddress = reader.nextLong()
                "size" -> size = reader.nextLong()
                "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                "uuid" -> {
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become the build id string.
                    val value: ByteArray = Base64.decode(reader.nextString(), 2)
                    buildId = String(value, CrashlyticsReport.a);
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Collects the names of missing required fields, so an object lacking baseAddress and name
        // fails with "Missing required properties: baseAddress name".
        var str = ""
        if (baseAddress == null) {
            str = " baseAddress"
        }
        if (size == null) {
            str = str + " size"
        }
        if (name == null) {
            str = TextAppender.append(str, " name");
        }
        if (str.isEmpty()) {
            // Reached only when all three required fields were read, which makes the non-null
            // assertions hold; buildId may still be null.
            return o_2(baseAddress!!, size!!, name, buildId)
        }
        throw IllegalStateException("Missing required properties:" + str);
    }

    override fun then(it: Any?): i9.j<Any?> {
        // Any input other than a ConfigFetchHandler.a_2 throws ClassCastException before the
        // return.
        val fetchResponse: ConfigFetchHandler.a_2 = it as ConfigFetchHandler.a_2
        return i9.m_2.e(null)
    }

    companion object {
        @JvmStatic
        fun appendExceptionMessage(e: java.lang.Exception, builder: java.lang.StringBuilder): String {
            // Returns the builder's whole content, so text already in the builder stays ahead of
            // the exception string.
            builder.append(e.toString())
            val message = builder.toString()
            return message
        }

        @JvmStatic
        fun getDefaultViewModelExtras(
            fragment: w_2,
            owner: c0_2?,
            ownerName: String,
            extrasName: String
        ): X1.a_2 {
            val extras = fragment.defaultViewModelCreationExtras
            // Extras are read before the checks; a null owner throws a NullPointerException naming
            // ownerName.
            Intrinsics.checkNotNullParameter(owner, ownerName)
            Intrinsics.checkNotNullParameter(extras, extrasName)
            return extras
        }
    }
}
