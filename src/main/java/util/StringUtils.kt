/*
 * An emptiness check for nullable strings.
 */
package util

object StringUtils {
    /**
     * A string of spaces counts as non-empty.
     */
    fun isEmpty(s: String?) = s.isNullOrEmpty()
}
