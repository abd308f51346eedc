package app.settings

/** Told the string resource of the message to show once a communication channel is picked. */
interface ChannelSelectedAction : (Any?) -> Unit

/** Told the communication channel that was picked, to store it. */
interface ChannelCancelledAction : (Any?) -> Any?
