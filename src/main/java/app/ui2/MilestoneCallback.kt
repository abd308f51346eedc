/*
 * Declares an empty interface with no methods to implement.
 */
package app.ui2

interface MilestoneCallback
