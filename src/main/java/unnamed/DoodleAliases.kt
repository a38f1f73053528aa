package unnamed

/** The doodle editor's types under the names the code uses. */
typealias DoodleCallbacks = cn.hzw.doodle.IDoodleListener
typealias DoodleView = cn.hzw.doodle.DoodleView
typealias DoodleColor = cn.hzw.doodle.DoodleColor
