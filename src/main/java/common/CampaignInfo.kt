package common

/** Marks a campaign model that the campaign screens can show. */
interface CampaignInfo
