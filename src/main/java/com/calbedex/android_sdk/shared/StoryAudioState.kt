package com.calbedex.android_sdk.shared

/** Whether a story page's sound plays, as the story player reports it. */
enum class StoryAudioState { MUTED, UNMUTED }
