/*
 * Contract for a status item: its marker type and downloaded and saved flags.
 */
package unnamed

interface StatusItem2 : SymbolDescriptorHolder {
  val type: ExtraMarker

  val isDownloaded: Boolean

  val isSaved: Boolean
}
