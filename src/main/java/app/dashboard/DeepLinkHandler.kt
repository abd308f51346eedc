package app.dashboard

import androidx.fragment.app.Fragment

// Parses a regex or generic deep link from the host Activity's intent.
// Receiver: Fragment (uses fragment.activity?.intent and fragment.requireActivity()).
class DeepLinkHandler(private val fragment: Fragment) {

    fun <T : Any> handleLink(parse: (String) -> T?, action: (T) -> Unit) {
        val dataString = fragment.activity?.intent?.dataString ?: return
        val parsed = parse(dataString) ?: return
        // Clearing the intent data after a successful parse keeps the same link from being handled
        // again. Links that do not parse stay in place.
        fragment.requireActivity().intent.data = null
        action(parsed)
    }

    fun handleRegexLink(regex: String, action: (MatchResult) -> Unit) {
        val dataString = fragment.activity?.intent?.dataString ?: return
        // find matches anywhere in the string unless the pattern is anchored.
        val match = Regex(regex).find(dataString) ?: return
        fragment.requireActivity().intent.data = null
        action(match)
    }
}
