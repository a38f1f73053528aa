package unnamed

public open class KotlinReflectionNotFoundError : Error {

    /**
     * The default message names kotlin-reflect.jar as the missing classpath entry.
     */
    constructor() : super("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath")

    // Every kind builds the same error from the message.
    constructor(message: String, kind: Int) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
