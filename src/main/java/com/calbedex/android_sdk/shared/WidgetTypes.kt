package com.calbedex.android_sdk.shared

/** How a stories widget lays out its items: stored as 0 for a carousel, anything else is a grid. */
enum class WidgetType { CAROUSEL, GRID }

/** What a stories widget opens: stored as its name. */
enum class WidgetExperienceType { SHORTS, STORY }

/** The content a widget asks for, stored in the `contentType` columns as [value]. */
enum class CalbedexMeWidgetContentType(val value: String) { ALL("all") }

/** Where a story label sits on its item. */
enum class LabelPosition { IN, OUT }
