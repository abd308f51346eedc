package util

/** Builds regular expressions for digits typed in groups. */
object PatternBuilder {
    /**
     * Matches up to [groupCount] groups of [groupSize] digits, each full group but the last
     * followed by [separator], the last group holding 0 to [groupSize] digits, between [prefix]
     * and [suffix] (regular-expression text).
     */
    fun build(groupSize: Int, groupCount: Int, prefix: String, separator: String, suffix: String): String =
        prefix + "(\\d{$groupSize}" + Regex.escape(separator) + "){0," + (groupCount - 1) + "}\\d{0,$groupSize}" + suffix
}
