package unnamed

/** The same Remote Config reader under the name MainViewModel uses. */
typealias Tags = RemoteConfig
