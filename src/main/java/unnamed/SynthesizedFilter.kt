/*
 * Three filter settings, in ordinal order ALL, ONLY_NON_SYNTHESIZED and NONE.
 */
package unnamed

enum class SynthesizedFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE,
}
