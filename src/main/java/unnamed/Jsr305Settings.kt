/*
 * Holds JSR-305 diagnostic levels and derives whether checking is ignored.
 */
package unnamed

data class Jsr305Settings(
    val globalLevel: DiagnosticLevel,
    val migrationLevel: DiagnosticLevel? = null,
    val userDefinedLevelForSpecificAnnotation: Map<QualifiedName, DiagnosticLevel> = emptyMap()
) {

    /**
     * True only when both levels are IGNORE; a null migration level keeps it false.
     */
    val isIgnored: Boolean = globalLevel == DiagnosticLevel.IGNORE && migrationLevel == DiagnosticLevel.IGNORE

    val lazyValue = lazy(MigrationSummaryProvider(this))
}
