/*
 * Reads and writes RiveEventConfig JSON through Moshi, using a bit mask to track which of the two
 * defaulted properties were present. If both were present, fromJson calls the normal constructor.
 * Otherwise it looks up, caches and calls the defaults-aware constructor by reflection, passing
 * the mask so Kotlin fills in the absent ones.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RiveEventConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RiveEventConfig>() {
  @Volatile
  private var constructorRef: Constructor<RiveEventConfig>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("riveEvent", "riveTrigger",
      "nativeHandle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "riveEvent")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "riveTrigger")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RiveEventConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): RiveEventConfig {
    var riveEvent: String? = null
    var riveTrigger: String? = null
    var nativeHandle: String? = null
    // A cleared bit marks a defaulted parameter that was read from JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> riveEvent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riveEvent",
            "riveEvent", reader)
        1 -> {
          riveTrigger = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 (value 2), the bit of the second constructor parameter. An explicit JSON
          // null still counts as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nativeHandle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared. Reading riveTrigger gives 0xfffffffd, and then
    // reading nativeHandle gives 0xfffffff9, which means both were present. Bit 0 is never cleared
    // because riveEvent has no default.
    if (mask0 == 0xfffffff9.toInt()) {
      return RiveEventConfig(
          riveEvent = riveEvent ?: throw Util.missingProperty("riveEvent", "riveEvent", reader),
          riveTrigger = riveTrigger,
          nativeHandle = nativeHandle
      )
    }
    // Some defaulted parameters are missing, so the synthetic defaults constructor fills them in
    val localConstructor: Constructor<RiveEventConfig> = this.constructorRef
        ?: RiveEventConfig::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // riveEvent is checked before the reflective call, so an absent riveEvent raises
    // missingProperty on both paths. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        riveEvent ?: throw Util.missingProperty("riveEvent", "riveEvent", reader),
        riveTrigger,
        nativeHandle,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RiveEventConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("riveEvent")
    stringAdapter.toJson(writer, value.riveEvent)
    writer.name("riveTrigger")
    nullableStringAdapter.toJson(writer, value.riveTrigger)
    writer.name("nativeHandle")
    nullableStringAdapter.toJson(writer, value.nativeHandle)
    writer.endObject()
  }
}
