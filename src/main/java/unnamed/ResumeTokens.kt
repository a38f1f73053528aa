package unnamed

/**
 * A single shared instance, so every user sees the same token.
 */
object ResumeTokens {
    /** Symbol token that marks the resume site. */
    val resumeToken: nh3 = nh3("RESUME_TOKEN")
}
