package unnamed

/** The same Remote Config reader under the name AppUtilsKt uses. */
typealias RemoteConfigUtil = RemoteConfig
