package loyalty

/** Marks an option a member can redeem collected items for. */
interface RedeemOption
