package app.dashboard2

/** The home tab's prize games row: a new, empty one is its default model. */
class PrizeGamesCarousel
