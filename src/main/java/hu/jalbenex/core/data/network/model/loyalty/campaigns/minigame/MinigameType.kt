/*
 * Maps each minigame kind to its UI resources: a drawable icon, seven string resource ids for card
 * and subpage texts, and a float riveFileRatio. Each constant must supply all nine values, since
 * none has a default.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import hu.jalbenex.core.R

enum class MinigameType(val minigameIcon: Int, val cardLine1: Int, val cardLine2: Int, val cardValidity: Int, val subpageHeader: Int, val subpageTitle: Int, val subpageSubtitle: Int, val subpageButton: Int, val riveFileRatio: Float) {
    /**
     * Fallback entry: every text slot points to the same generic label, and its icon is the online
     * graphic rather than a game-specific one.
     */
    OTHER(
        minigameIcon = R.drawable.ic_mgraph_online,
        cardLine1 = R.string.minigame_card_label_other,
        cardLine2 = R.string.minigame_card_label_other,
        cardValidity = R.string.minigame_card_label_other,
        subpageHeader = R.string.minigame_card_label_other,
        subpageTitle = R.string.minigame_card_label_other,
        subpageSubtitle = R.string.minigame_card_label_other,
        subpageButton = R.string.minigame_card_label_other,
        riveFileRatio = 1f
    ),
    /**
     * Each text slot here has its own string resource, named after that slot.
     */
    SLOT_MACHINE(
        minigameIcon = R.drawable.ic_mgraph_slot_machine,
        cardLine1 = R.string.minigame_card_label_slot_machine_line_1,
        cardLine2 = R.string.minigame_card_label_slot_machine_line_2,
        cardValidity = R.string.minigame_card_label_slot_machine_valid,
        subpageHeader = R.string.minigame_card_label_slot_machine_subpage_header,
        subpageTitle = R.string.minigame_card_label_slot_machine_subpage_title,
        subpageSubtitle = R.string.minigame_card_label_slot_machine_subpage_subtitle,
        subpageButton = R.string.minigame_card_label_slot_machine_subpage_button,
        riveFileRatio = 1f
    ),
    /**
     * The only entry whose riveFileRatio is not 1.
     */
    SPIN_THE_WHEEL(
        minigameIcon = R.drawable.ic_mgraph_spin_the_wheel,
        cardLine1 = R.string.minigame_card_label_spin_the_wheel_line_1,
        cardLine2 = R.string.minigame_card_label_spin_the_wheel_line_2,
        cardValidity = R.string.minigame_card_label_spin_the_wheel_valid,
        subpageHeader = R.string.minigame_card_label_spin_the_wheel_subpage_header,
        subpageTitle = R.string.minigame_card_label_spin_the_wheel_subpage_title,
        subpageSubtitle = R.string.minigame_card_label_spin_the_wheel_subpage_subtitle,
        subpageButton = R.string.minigame_card_label_spin_the_wheel_subpage_button,
        riveFileRatio = 0.9010989f
    );
}
