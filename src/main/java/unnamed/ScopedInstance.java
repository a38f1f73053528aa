/*
 * Pairs a Context with a name. The shared static instances map is a plain HashMap keyed by String
 * and starts empty.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ScopedInstance {
  public static final Map<String, ScopedInstance> instances = new HashMap<>();
  public final String name;
  public final Context context;

  public ScopedInstance (Context context, String name) {
    this.context=context;
    this.name=name;
  }
}
