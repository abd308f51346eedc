/*
 * Converts a Minigame to and from a JSON object through Moshi. Each field is handed to an adapter
 * that is fetched once from the Moshi instance when the adapter is built. fromJson collects values
 * into local variables, choosing the variable by the position of the key in options. It builds the
 * Minigame only after the object closes, so an absent required key is reported only once the whole
 * object has been read. toJson writes all nineteen keys in one fixed order through the same
 * adapters. Eleven fields are required and reject JSON null; the other eight accept an absent key
 * or null.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignStatus
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignViewType
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ChallengeType

class MinigameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Minigame>() {
  /**
   * The position of each name here is the number selectName returns, so this order must match the
   * when branches in fromJson: index 0 is campaignDateFrom and index 18 is
   * loyaltyProgramMemberPromotionId. Inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignDateFrom",
      "campaignDateTo", "campaignDescription", "campaignGroupName", "campaignId", "campaignName",
      "category", "completedCredits", "memberCompletionDate", "mileStoneDescription",
      "mileStoneName", "requiredCredits", "status", "viewType", "availableInMainScreen", "iconUrl",
      "minigameAttributes", "loyaltyProgramMemberId", "loyaltyProgramMemberPromotionId")

  /**
   * Uses the primitive long type and is shared by the two required date bounds, campaignDateFrom
   * and campaignDateTo.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "campaignDateFrom")

  /**
   * Shared by the five optional text fields (campaignDescription, category, mileStoneDescription,
   * mileStoneName, iconUrl), each stored as read, null included.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "campaignDescription")

  private val challengeTypeAdapter: JsonAdapter<ChallengeType> =
      moshi.adapter(ChallengeType::class.java, emptySet(), "campaignGroupName")

  /**
   * One non-null string adapter reused for campaignId, campaignName, loyaltyProgramMemberId and
   * loyaltyProgramMemberPromotionId. Every read through it is followed by an unexpectedNull check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "campaignId")

  /**
   * Uses the boxed Int type so that completedCredits and requiredCredits can hold null when the
   * key is absent or null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "completedCredits")

  /**
   * Uses the boxed Long so memberCompletionDate, unlike the two date bounds, may stay null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "memberCompletionDate")

  private val campaignStatusAdapter: JsonAdapter<CampaignStatus> =
      moshi.adapter(CampaignStatus::class.java, emptySet(), "status")

  private val campaignViewTypeAdapter: JsonAdapter<CampaignViewType> =
      moshi.adapter(CampaignViewType::class.java, emptySet(), "viewType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "availableInMainScreen")

  private val minigameAttributesAdapter: JsonAdapter<MinigameAttributes> =
      moshi.adapter(MinigameAttributes::class.java, emptySet(), "minigameAttributes")

  /**
   * The capacity of 30 equals the result's length: 21 characters for the prefix with its opening
   * parenthesis, 8 for Minigame and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Minigame").append(')')
    }

  /**
   * Every local starts as null, so after the loop null means the key never appeared (required
   * fields) or was absent or null (optional ones). A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Minigame {
    var campaignDateFrom: Long? = null
    var campaignDateTo: Long? = null
    var campaignDescription: String? = null
    var campaignGroupName: ChallengeType? = null
    var campaignId: String? = null
    var campaignName: String? = null
    var category: String? = null
    var completedCredits: Int? = null
    var memberCompletionDate: Long? = null
    var mileStoneDescription: String? = null
    var mileStoneName: String? = null
    var requiredCredits: Int? = null
    var status: CampaignStatus? = null
    var viewType: CampaignViewType? = null
    var availableInMainScreen: Boolean? = null
    var iconUrl: String? = null
    var minigameAttributes: MinigameAttributes? = null
    var loyaltyProgramMemberId: String? = null
    var loyaltyProgramMemberPromotionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present with JSON null fails at once with unexpectedNull. This is
        // distinct from the missingProperty error raised after the loop when the key is absent
        // altogether.
        0 -> campaignDateFrom = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignDateFrom", "campaignDateFrom", reader)
        1 -> campaignDateTo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignDateTo", "campaignDateTo", reader)
        // Optional fields store whatever the adapter returns, so a JSON null and an absent key
        // both end as null.
        2 -> campaignDescription = nullableStringAdapter.fromJson(reader)
        3 -> campaignGroupName = challengeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignGroupName", "campaignGroupName", reader)
        4 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId", "campaignId", reader)
        5 -> campaignName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignName", "campaignName", reader)
        6 -> category = nullableStringAdapter.fromJson(reader)
        7 -> completedCredits = nullableIntAdapter.fromJson(reader)
        8 -> memberCompletionDate = nullableLongAdapter.fromJson(reader)
        9 -> mileStoneDescription = nullableStringAdapter.fromJson(reader)
        10 -> mileStoneName = nullableStringAdapter.fromJson(reader)
        11 -> requiredCredits = nullableIntAdapter.fromJson(reader)
        12 -> status = campaignStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        13 -> viewType = campaignViewTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewType", "viewType", reader)
        14 -> availableInMainScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableInMainScreen", "availableInMainScreen", reader)
        15 -> iconUrl = nullableStringAdapter.fromJson(reader)
        16 -> minigameAttributes = minigameAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minigameAttributes", "minigameAttributes", reader)
        17 -> loyaltyProgramMemberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loyaltyProgramMemberId", "loyaltyProgramMemberId", reader)
        18 -> loyaltyProgramMemberPromotionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loyaltyProgramMemberPromotionId", "loyaltyProgramMemberPromotionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not listed in options are consumed together with their values, so extra fields in
          // the payload do not stop the parse.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before any missingProperty check, so every present key has been
    // seen before a required one is judged absent.
    reader.endObject()
    // Required values are checked in argument order, so when several are absent the error names
    // the first in this list. For example, with both campaignDateFrom and campaignId missing, it
    // names campaignDateFrom.
    return Minigame(
        campaignDateFrom = campaignDateFrom ?: throw Util.missingProperty("campaignDateFrom",
            "campaignDateFrom", reader),
        campaignDateTo = campaignDateTo ?: throw Util.missingProperty("campaignDateTo",
            "campaignDateTo", reader),
        campaignDescription = campaignDescription,
        campaignGroupName = campaignGroupName ?: throw Util.missingProperty("campaignGroupName",
            "campaignGroupName", reader),
        campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
        campaignName = campaignName ?: throw Util.missingProperty("campaignName", "campaignName",
            reader),
        category = category,
        completedCredits = completedCredits,
        memberCompletionDate = memberCompletionDate,
        mileStoneDescription = mileStoneDescription,
        mileStoneName = mileStoneName,
        requiredCredits = requiredCredits,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        viewType = viewType ?: throw Util.missingProperty("viewType", "viewType", reader),
        availableInMainScreen = availableInMainScreen ?:
            throw Util.missingProperty("availableInMainScreen", "availableInMainScreen", reader),
        iconUrl = iconUrl,
        minigameAttributes = minigameAttributes ?:
            throw Util.missingProperty("minigameAttributes", "minigameAttributes", reader),
        loyaltyProgramMemberId = loyaltyProgramMemberId ?:
            throw Util.missingProperty("loyaltyProgramMemberId", "loyaltyProgramMemberId", reader),
        loyaltyProgramMemberPromotionId = loyaltyProgramMemberPromotionId ?:
            throw Util.missingProperty("loyaltyProgramMemberPromotionId",
            "loyaltyProgramMemberPromotionId", reader)
    )
  }

  /**
   * Keys are written in the same order as options. Optional properties holding null go to the
   * writer as null values, so whether they appear or are dropped depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Minigame?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignDateFrom")
    longAdapter.toJson(writer, value.campaignDateFrom)
    writer.name("campaignDateTo")
    longAdapter.toJson(writer, value.campaignDateTo)
    writer.name("campaignDescription")
    nullableStringAdapter.toJson(writer, value.campaignDescription)
    writer.name("campaignGroupName")
    challengeTypeAdapter.toJson(writer, value.campaignGroupName)
    writer.name("campaignId")
    stringAdapter.toJson(writer, value.campaignId)
    writer.name("campaignName")
    stringAdapter.toJson(writer, value.campaignName)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("completedCredits")
    nullableIntAdapter.toJson(writer, value.completedCredits)
    writer.name("memberCompletionDate")
    nullableLongAdapter.toJson(writer, value.memberCompletionDate)
    writer.name("mileStoneDescription")
    nullableStringAdapter.toJson(writer, value.mileStoneDescription)
    writer.name("mileStoneName")
    nullableStringAdapter.toJson(writer, value.mileStoneName)
    writer.name("requiredCredits")
    nullableIntAdapter.toJson(writer, value.requiredCredits)
    writer.name("status")
    campaignStatusAdapter.toJson(writer, value.status)
    writer.name("viewType")
    campaignViewTypeAdapter.toJson(writer, value.viewType)
    writer.name("availableInMainScreen")
    booleanAdapter.toJson(writer, value.availableInMainScreen)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("minigameAttributes")
    minigameAttributesAdapter.toJson(writer, value.minigameAttributes)
    writer.name("loyaltyProgramMemberId")
    stringAdapter.toJson(writer, value.loyaltyProgramMemberId)
    writer.name("loyaltyProgramMemberPromotionId")
    stringAdapter.toJson(writer, value.loyaltyProgramMemberPromotionId)
    writer.endObject()
  }
}
