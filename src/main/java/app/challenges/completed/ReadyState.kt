/*
 * UiState holding the inactive challenges from a successful load; its toString prints the label
 * Ready rather than the class name.
 */
package app.challenges.completed

import hu.jalbenex.core.domain.model.ChallengeItem

public data class ReadyState(
  public val completedChallenges: List<ChallengeItem>,
) : UiState() {
  public override fun toString(): String = "Ready(completedChallenges=$completedChallenges)"
}
