/*
 * Holds one shared JPEG ImageFormat constant, built from two string labels.
 */
package unnamed;

public final class ImageFormats {

  public static final ImageFormat JPEG = new ImageFormat("JPEG", "jpeg");

}
