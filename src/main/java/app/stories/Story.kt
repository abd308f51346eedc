package app.stories

/** A story of the stories widget, as its row and viewer know it. */
data class Story(val id: Long, val name: String?)
