/*
 * Carries the query parameters for a widget request and can be passed between Android components
 * as a Parcelable. The params map is turned either into a key=value query string or into a map
 * that merges extraParams with cid. Two TagFilter objects hold the included and excluded tag
 * lists. Only params, tags and exceptTags go into the parcel, so after a round trip extraParams is
 * empty and contentType is back to ALL. When cid is absent, both output methods read
 * AppConfig.instance.
 */
package app.calbedex

import android.os.Parcel
import android.os.Parcelable
import com.calbedex.android_sdk.shared.CalbedexMeWidgetContentType
import config.AppConfig

class WidgetParams : Parcelable {
    val params = mutableMapOf<String, String?>()
    val extraParams = mutableMapOf<String, String>()
    val contentType: CalbedexMeWidgetContentType = CalbedexMeWidgetContentType.ALL

    var tags = TagFilter("tags", arrayListOf())
    var exceptTags = TagFilter("exceptTags", arrayListOf())

    data class TagFilter(val name: String, val values: ArrayList<String>) : Parcelable {
        fun toParamString(): String {
            // An empty list yields an empty string, never "name=[]".
            if (values.isEmpty()) return ""
            // Uses the toString override below, so name "tags" with values a and b gives
            // tags=["a","b"].
            return "$name=[$this]"
        }

        override fun describeContents(): Int = 0

        // Writes name first and then the list; createFromParcel must read them in that same order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeStringList(values)
        }

        companion object {
            @JvmField
            val CREATOR = TagFilterCreator()
        }

        class TagFilterCreator : Parcelable.Creator<TagFilter> {
            override fun createFromParcel(parcel: Parcel): TagFilter {
                // A missing name or list is read back as "" or an empty list rather than null.
                return TagFilter(
                    parcel.readString() ?: "",
                    parcel.createStringArrayList() ?: arrayListOf()
                )
            }

            override fun newArray(size: Int): Array<TagFilter?> {
                return arrayOfNulls(size)
            }
        }

        // Replaces the data class toString, so logging a TagFilter shows only the quoted,
        // comma-joined values and not the name.
        override fun toString(): String {
            return values.map { "\"$it\"" }.joinToString(",")
        }
    }

    fun toQueryString(): String {
        val params = mutableMapOf<String, String>()
        // Null values become empty strings, so a key whose value is null still appears, for
        // example "cid=".
        params.putAll(this.params.mapValues { it.value ?: "" })
        requireCompany(params)
        return params.map { "${it.key}=${it.value}" }.joinToString("&")
    }

    fun buildParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // extraParams are copied first, so a cid taken from params overwrites any cid in
        // extraParams.
        params.putAll(extraParams)
        if (this.params.containsKey("cid")) {
            params["cid"] = this.params["cid"] ?: ""
        } else {
            AppConfig.instance
        }
        return params.toMap()
    }

    // Reading AppConfig.instance fails while it has not been initialized
    private fun requireCompany(params: MutableMap<String, String>) {
        if (!params.containsKey("cid")) AppConfig.instance
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes params, then tags, then exceptTags; ParamsCreator reads them back in exactly this
        // order.
        parcel.writeMap(params)
        parcel.writeParcelable(tags, flags)
        parcel.writeParcelable(exceptTags, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<WidgetParams> {
        override fun createFromParcel(parcel: Parcel): WidgetParams {
            return WidgetParams().apply {
                // params is a val, so readMap fills the existing empty map instead of replacing
                // it.
                parcel.readMap(params, String::class.java.classLoader)
                // The !! throws if the parcel holds null at this position.
                tags = parcel.readParcelable(TagFilter::class.java.classLoader)!!
                exceptTags = parcel.readParcelable(TagFilter::class.java.classLoader)!!
            }
        }

        override fun newArray(size: Int): Array<WidgetParams?> {
            return arrayOfNulls(size)
        }
    }
}
