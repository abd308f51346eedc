/*
 * Navigation directions that carry one challengeId from the completed list to the details
 * destination and compare by that id.
 */
package app.challenges.completed

import android.os.Bundle
import androidx.navigation.NavDirections

public class CompletedChallengesToDetailsAction(public val challengeId: String) : NavDirections {
  public override val actionId: Int = 2131361905

  /**
   * A fresh Bundle is built on every read, holding only the challengeId string under the key
   * "challengeId", which is the key the receiving destination must read.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("challengeId", this.challengeId)
      return result
    }


  /**
   * Equality compares the exact class plus challengeId and ignores actionId, which is the same
   * constant for all instances; hashCode uses the same id, so equal actions hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as CompletedChallengesToDetailsAction

    if (challengeId != other.challengeId) return false

    return true
  }


  public override fun hashCode(): Int = challengeId.hashCode()

  public override fun toString(): String = "ActionCompletedChallengesToDetails(challengeId=${challengeId})"
}
