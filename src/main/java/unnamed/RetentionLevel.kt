/*
 * Three retention levels, RUNTIME, BINARY and SOURCE, declared in that order with no extra data.
 */
package unnamed

enum class RetentionLevel {
    RUNTIME, BINARY, SOURCE
}
