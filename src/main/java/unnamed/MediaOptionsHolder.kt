/*
 * Turns requests into MediaOptions by OR-ing each flag with its allowance, so audioAllowed true
 * turns audio on even when audio is false.
 */
package unnamed

class MediaOptionsHolder(
    val audioAllowed: Boolean, 
    val videoAllowed: Boolean
) {
    val defaultSettings: StreamSettings = StreamSettings(StreamSettings.DEFAULT, true)
    var pending = false
    val entries = ArrayList<StreamSettings>()
    
    fun createOptions(video: Boolean, audio: Boolean): MediaOptions {
        // Audio comes first here, while the parameters take video first.
        return MediaOptions(audioAllowed || audio, videoAllowed || video)
    }
}
