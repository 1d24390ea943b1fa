/*
 * Converts a string into a lowerCamelCase identifier via stripNonJava, which splits on each
 * character outside ASCII letters and digits; joinToCamelCaseAsVar keeps the first segment
 * unchanged and joinToCamelCase capitalizes each later segment through toCamelCase.
 */
package unnamed

private val javaCharRegex = "[^a-zA-Z0-9]".toRegex()

private fun String.toCamelCase(): String {
    val sections = split("_")
    return if (sections.isEmpty()) ""
    else if (sections.size == 1) sections.first().capitalize()
    else {
        sections.joinToCamelCase()
    }
}

private fun String.toCamelCaseAsVar(): String {
    val sections = split("_")
    return if (sections.isEmpty()) ""
    else if (sections.size == 1) sections.first()
    else {
        sections.joinToCamelCaseAsVar()
    }
}

private fun List<String>.joinToCamelCase(): String {
    return when (size) {
        0 -> throw IllegalArgumentException("invalid section size, cannot be zero")
        1 -> first().toCamelCase()
        else -> {
            map { it.toCamelCase() }.joinToString(separator = "")
        }
    }
}

private fun List<String>.joinToCamelCaseAsVar(): String {
    return when (size) {
        0 -> throw IllegalArgumentException("invalid section size, cannot be zero")
        1 -> first().toCamelCaseAsVar()
        else -> {
            first().toCamelCaseAsVar() + drop(1).joinToCamelCase()
        }
    }
}

/**
 * 按非字母数字字符分割字符串，再拼接为小驼峰形式
 */
fun String.stripNonJava(): String {
    // For example "foo_bar-baz" splits to foo, bar, baz and becomes fooBarBaz; empty segments from
    // adjacent or leading separators add nothing, so "_x" gives X.
    return javaCharRegex.split(this)
        .map { segment ->
            segment.trim()
        }.joinToCamelCaseAsVar()
}
