/*
 * Immutable pair of a boolean flag and a name string.
 */
package unnamed;

public final class FlagNamePair{
  public final boolean flag;
  public final String name;
  public FlagNamePair(boolean flag, String name) {
    this.flag = flag;
    this.name = name;
  }
}
