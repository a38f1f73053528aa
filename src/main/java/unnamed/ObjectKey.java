/*
 * Cache key that wraps one non-null object. Equality and hash code come from the wrapped object,
 * and the digest input is object.toString() encoded with CHARSET, so keys whose objects print the
 * same feed the same bytes.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A {@link CacheKey} that simply delegates to the object passed to its constructor.
 */
public final class ObjectKey implements CacheKey {
  public final Object object;

  public ObjectKey(Object object) {
    this.object = Objects.requireNonNull(object, "Argument must not be null");
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
