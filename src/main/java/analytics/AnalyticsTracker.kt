package analytics

/** Marks the screen that reports the bottom menu taps to analytics. */
interface AnalyticsTracker
