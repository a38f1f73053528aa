/*
 * Handles a list kept inside a message object at a given offset, through two strategies held in
 * the static fields a and b. Field a holds a b, which accepts any List and may swap in an
 * ArrayList, an x or an H result. Field b holds a c, which casts every list to t.i. Both implement
 * three calls: a(message, offset) may call z() on the list or hand t0.e.s a replacement; b(dest,
 * source, offset) leaves the destination with its own elements followed by the source's; and
 * c(message, offset) returns the list a caller will add to. Lists are read with t0.q, and
 * replacements go to t0.e.s with the same message and offset.
 */
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.du3;
import unnamed.fg2;
import unnamed.kl1;

public abstract class y {
    /**
     * Both strategies are fixed singletons, and the null each passes up is ignored by y's
     * constructor.
     */
    public static final y a = new b(null);
    public static final y b = new c(null);

    public y(Object o) {
    }

    public abstract void a(Object message, long offset);

    public abstract <L> void b(Object destParent, Object sourceParent, long offset);

    public abstract <L> List<L> c(Object message, long offset);

    public static final class c extends y {
        public c(Object o) {
            super(null);
        }

        /**
         * The value is cast to t.i with no instanceof test, so a list of any other type fails here
         * with ClassCastException.
         */
        public static <E> t.i<E> d(Object message, long offset) {
            return (t.i) t0.q(message, offset);
        }

        @Override
        public void a(Object message, long offset) {
            d(message, offset).z();
        }

        @Override
        public <E> void b(Object destParent, Object sourceParent, long offset) {
            t.i<E> destList = d(destParent, offset);
            List<E> sourceList = d(sourceParent, offset);
            int destSize = destList.size();
            int sourceSize = sourceList.size();
            // Elements are copied only when both lists are non-empty. Example: dest has 2 elements
            // with e1() false and source has 3, so H(5) is called, the 3 are appended to its
            // result, and that result reaches t0.e.s.
            if (destSize > 0 && sourceSize > 0) {
                if (!destList.e1()) {
                    destList = destList.H(sourceSize + destSize);
                }
                destList.addAll(sourceList);
            }
            // With an empty destination, t0.e.s receives the source's own list object rather than
            // a copy. With an empty source, the destination list passes through unchanged.
            if (destSize > 0) {
                sourceList = destList;
            }
            t0.e.s(destParent, offset, sourceList);
        }

        @Override
        public <L> List<L> c(Object message, long offset) {
            t.i<L> list = d(message, offset);
            // A list whose e1() is false is replaced before returning: size 0 gives H(10) and size
            // 4 gives H(8). The list passed to t0.e.s is the one returned.
            if (!list.e1()) {
                list = list.H(list.size() == 0 ? 10 : list.size() * 2);
                t0.e.s(message, offset, list);
            }
            return list;
        }
    }

    public static final class b extends y {
        /**
         * This is the runtime class of an unmodifiable empty list; d and a test list classes
         * against it with isAssignableFrom.
         */
        public static final Class<?> c = Collections.unmodifiableList(Collections.emptyList()).getClass();

        public b(Object o) {
            super(null);
        }

        // Returns the list stored at the offset, replacing it with a writable copy when needed.
        public static <L> List<L> d(Object message, long offset, int additionalCapacity) {
            List<L> result;
            List<L> list = (List) t0.q(message, offset);
            // An empty list is never added to in place. A kl1 becomes a new x, a list that is both
            // fg2 and t.i goes through H, and anything else becomes an ArrayList, each sized by
            // additionalCapacity.
            if (list.isEmpty()) {
                if (list instanceof kl1) {
                    list = new x(additionalCapacity);
                } else if (!(list instanceof fg2) || !(list instanceof t.i)) {
                    list = new ArrayList<>(additionalCapacity);
                } else {
                    list = (List<L>) ((t.i) list).H(additionalCapacity);
                }
                t0.e.s(message, offset, list);
                return list;
            } else if (c.isAssignableFrom(list.getClass())) {
                ArrayList<L> newList = new ArrayList<>(list.size() + additionalCapacity);
                newList.addAll(list);
                result = newList;
                t0.e.s(message, offset, result);
                return result;
            } else if (list instanceof du3) {
                // A du3 list is copied into a new x sized as its size plus additionalCapacity, and
                // that x is what t0.e.s receives.
                x copy = new x(list.size() + additionalCapacity);
                result = copy;
                copy.addAll(copy.size(), (du3) list);
                t0.e.s(message, offset, result);
                return result;
            } else if (!(list instanceof fg2) || !(list instanceof t.i)) {
                return list;
            } else {
                t.i<L> protobufList = (t.i) list;
                // A fg2 t.i whose e1() is true is returned unchanged; otherwise H receives the
                // size plus additionalCapacity.
                if (protobufList.e1()) {
                    return list;
                }
                result = protobufList.H(list.size() + additionalCapacity);
                t0.e.s(message, offset, result);
                return result;
            }
        }

        @Override
        public void a(Object message, long offset) {
            // Picks what t0.e.s gets: a kl1 is replaced by its j() result, and a plain list by
            // Collections.unmodifiableList. A list already of class c returns early without
            // t0.e.s, and so does a fg2 t.i, which first gets z() when its e1() is true.
            List<?> current = (List) t0.q(message, offset);
            if (current instanceof kl1) {
                current = ((kl1) current).j();
            } else if (!c.isAssignableFrom(current.getClass())) {
                if (!(current instanceof fg2) || !(current instanceof t.i)) {
                    current = Collections.unmodifiableList(current);
                } else {
                    t.i<?> protoList = (t.i) current;
                    if (protoList.e1()) {
                        protoList.z();
                    }
                    return;
                }
            } else {
                return;
            }
            t0.e.s(message, offset, current);
        }

        @Override
        public <E> void b(Object destParent, Object sourceParent, long offset) {
            List<E> result;
            // d receives the source size as additionalCapacity, so any replacement it builds has
            // room for both lists; with 2 and 3 elements, an ArrayList copy starts at capacity 5.
            List sourceList = (List) t0.q(sourceParent, offset);
            List destList = d(destParent, offset, sourceList.size());
            int destSize = destList.size();
            int sourceSize = sourceList.size();
            if (destSize > 0 && sourceSize > 0) {
                destList.addAll(sourceList);
            }
            // An empty destination ends up holding the source's own list object, and any list d
            // just created for it is dropped.
            if (destSize > 0) {
                result = destList;
            } else {
                result = sourceList;
            }
            t0.e.s(destParent, offset, result);
        }

        @Override
        public <L> List<L> c(Object message, long offset) {
            // Asks d for 10 spare slots beyond the current size in any replacement it builds.
            return d(message, offset, 10);
        }
    }
}
