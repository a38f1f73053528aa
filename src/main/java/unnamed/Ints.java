/*
 * Static int helpers plus a List view over a range of an int array. IntArrayAsList reads and
 * writes straight through to the backing array between start and end, boxing on get and unboxing
 * on set, and its subList views share that array. toIntArray copies such a view with one range
 * copy and converts any other collection by unboxing each Number. checkedCast rejects longs
 * outside the int range, while saturatedCast clamps them.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class Ints extends PrimitiveUtils {

    public static class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
        public final int[] array;
        /**
         * start is inclusive and end exclusive indices into array, so size is end - start.
         */
        public final int start;
        public final int end;

        public IntArrayAsList(int[] iArr) {
            int length = iArr.length;
            this.array = iArr;
            this.start = 0;
            this.end = length;
        }

        @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
        public boolean contains(Object obj) {
            if (obj instanceof Integer) {
                int target = (Integer) obj;
                for (int i = this.start; i < this.end; i++) {
                    if (this.array[i] == target) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override // java.util.AbstractList, java.util.List, java.util.Collection
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IntArrayAsList)) {
                // Other lists fall back to AbstractList's element-by-element comparison.
                return super.equals(obj);
            }
            IntArrayAsList intArrayAsList = (IntArrayAsList) obj;
            int size = size();
            if (intArrayAsList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Each list is read at its own offset, so equal contents compare equal; [1,2]
                // taken from {0,1,2} at start 1 equals [1,2] at start 0.
                if (this.array[this.start + i] != intArrayAsList.array[intArrayAsList.start + i]) {
                    return false;
                }
            }
            return true;
        }

        @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
        public boolean isEmpty() {
            return false;
        }

        @Override // java.util.AbstractList, java.util.List
        public Object get(int i) {
            Integer valueOf;
            Preconditions.checkElementIndex(i, size());
            valueOf = Integer.valueOf(this.array[this.start + i]);
            return valueOf;
        }

        @Override // java.util.AbstractList, java.util.List, java.util.Collection, java.lang.Object
        public int hashCode() {
            int[] iArr = this.array;
            int result = 1;
            for (int i2 = this.start; i2 < this.end; i2++) {
                // Uses the same 31-based formula as List.hashCode, where an Integer hashes to its
                // own value, so it agrees with other lists of the same ints: [1,2] gives
                // (31+1)*31+2 = 994.
                result = result * 31 + iArr[i2];
            }
            return result;
        }

        @Override // java.util.AbstractList, java.util.List
        public int indexOf(Object obj) {
            if (obj instanceof Integer) {
                int target = (Integer) obj;
                for (int i = this.start; i < this.end; i++) {
                    if (this.array[i] == target) {
                        // Converts the array index back to a list position; with start 2, a match
                        // at array index 5 returns 3.
                        return i - this.start;
                    }
                }
                return -1;
            }
            return -1;
        }

        @Override // java.util.AbstractList, java.util.List
        public int lastIndexOf(Object obj) {
            if (obj instanceof Integer) {
                int target = (Integer) obj;
                // Scans downward from end - 1, so the first match found is the last one.
                for (int i = this.end - 1; i >= this.start; i--) {
                    if (this.array[i] == target) {
                        return i - this.start;
                    }
                }
                return -1;
            }
            return -1;
        }

        @Override // java.util.AbstractList, java.util.List
        public Object set(int i, Object obj) {
            // A non-Integer argument throws ClassCastException here, and a null throws at
            // requireNonNull after the bounds check, before the array is written.
            Integer integer = (Integer) obj;
            Preconditions.checkElementIndex(i, size());
            int[] iArr = this.array;
            int i2 = this.start + i;
            int oldValue = iArr[i2];
            Objects.requireNonNull(integer);
            iArr[i2] = integer;
            return Integer.valueOf(oldValue);
        }

        @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
        public int size() {
            return this.end - this.start;
        }

        @Override // java.util.AbstractList, java.util.List
        public List<Integer> subList(int i, int i2) {
            Preconditions.checkPositionIndexes(i, i2, size());
            if (i == i2) {
                return Collections.emptyList();
            }
            int[] iArr = this.array;
            int i3 = this.start + i;
            int i4 = this.start;
            // Bounds are relative to this view, so both shift by start; with start 3, subList(1,4)
            // covers array indices 4 up to 7 exclusive.
            return new IntArrayAsList(iArr, i3, i2 + i4);
        }

        @Override // java.util.AbstractCollection, java.lang.Object
        public String toString() {
            // Presizes at five characters per element.
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            sb.append(this.array[this.start]);
            int i = this.start;
            while (true) {
                i++;
                if (i < this.end) {
                    sb.append(", ");
                    sb.append(this.array[i]);
                } else {
                    sb.append(']');
                    return sb.toString();
                }
            }
        }

        public IntArrayAsList(int[] iArr, int start, int end) {
            this.array = iArr;
            this.start = start;
            this.end = end;
        }
    }

    public static int checkedCast(long j) {
        int i = (int) j;
        // Narrowing and then comparing back detects overflow: 2147483648L narrows to -2147483648,
        // which differs, so the check fails with the value in the message.
        Preconditions.checkArgument(i == j, "Out of range: %s", j);
        return i;
    }

    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (collection instanceof IntArrayAsList) {
            IntArrayAsList intArrayAsList = (IntArrayAsList) collection;
            // Copies only the view's range, so the result does not share storage with the backing
            // array.
            return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
        }
        // toArray takes a snapshot; a null element throws, and intValue truncates each Number, so
        // 3.9 becomes 3.
        Object[] array = collection.toArray();
        int length = array.length;
        int[] iArr = new int[length];
        for (int i = 0; i < length; i++) {
            Number number = (Number) array[i];
            Objects.requireNonNull(number);
            iArr[i] = number.intValue();
        }
        return iArr;
    }

    public static int saturatedCast(long j) {
        // Clamps instead of failing: 3000000000L becomes 2147483647 and -3000000000L becomes
        // -2147483648.
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (j < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) j;
    }
}
