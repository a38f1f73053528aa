/*
 * A growable list of primitive long values held in the array l, of which only the first m slots
 * count as contents. The List methods take and return boxed Long, while e(int) reads and b(long)
 * appends raw long values without boxing. Every mutating method calls a() before it changes l or
 * m. Index checks go through c(int), and g(int) builds the exception text. H(int) makes an
 * independent copy with a chosen capacity, and the shared instance n starts over an array of
 * length zero.
 */
package com.google.protobuf;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

import unnamed.CapacityGrowth;
import unnamed.ToStringHelper2;
import unnamed.fg2;

public final class z extends c implements t.h, RandomAccess, fg2 {
    /**
     * This shared empty list sits on a zero-length array, so any growth path on it replaces l
     * first.
     */
    public static final z n = new z(new long[0], 0);
    /**
     * Backing storage; the slots from m up to l.length are spare capacity and are never read as
     * elements.
     */
    public long[] l;
    /**
     * Element count; every loop and range check here stops at m, not at l.length.
     */
    public int m;

    static {
        n.k = false;
    }

    /**
     * Starts empty with room for 10 values before the first growth.
     */
    public z() {
        long[] initial = new long[10];
        this.l = initial;
        this.m = 0;
    }

    @Override
    public void add(int index, Object element) {
        // Unboxing comes before a() and the range check. A null element therefore throws
        // NullPointerException, and a non-Long throws ClassCastException, before anything else
        // runs.
        long newValue = ((Long) element).longValue();
        a();
        // index may equal m, which appends. Example: with m = 3, index 3 is accepted and index 4
        // throws with the text from g.
        if (index >= 0) {
            int count = this.m;
            if (index <= count) {
                long[] array = this.l;
                // With room left, l[index..m-1] shifts right by one in place. Example: m = 3 and
                // index = 1 move l[1] and l[2] to l[2] and l[3].
                if (count < array.length) {
                    System.arraycopy(array, index, array, index + 1, count - index);
                } else {
                    // When the array is full, a larger one from CapacityGrowth.newCapacity is
                    // filled in two pieces around index, leaving that slot free for the new value.
                    long[] newArray = new long[CapacityGrowth.newCapacity(count, 3, 2, 1)];
                    System.arraycopy(array, 0, newArray, 0, index);
                    System.arraycopy(this.l, index, newArray, index + 1, this.m - index);
                    this.l = newArray;
                }
                this.l[index] = newValue;
                this.m++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(g(index));
    }

    @Override
    public boolean addAll(Collection collection) {
        a();
        Charset charset = t.a;
        Objects.requireNonNull(collection);
        // Only another z takes the array-copy path; any other collection goes to super.addAll.
        if (!(collection instanceof z)) {
            return super.addAll(collection);
        }
        z other = (z) collection;
        int otherSize = other.m;
        // Adding an empty z returns false and leaves modCount as it was.
        if (otherSize == 0) {
            return false;
        }
        int count = this.m;
        // Testing by subtraction keeps count + otherSize from overflowing int. Example: count 5
        // and otherSize 8 give newSize 13, and with l.length 10 the array is copied to exactly 13
        // slots.
        if (Integer.MAX_VALUE - count >= otherSize) {
            int newSize = count + otherSize;
            long[] array = this.l;
            if (newSize > array.length) {
                this.l = Arrays.copyOf(array, newSize);
            }
            System.arraycopy(other.l, 0, this.l, this.m, other.m);
            this.m = newSize;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    public void b(long value) {
        a();
        int count = this.m;
        long[] array = this.l;
        // A full array is replaced by one sized by CapacityGrowth.newCapacity, and the m current
        // values are copied over before the append.
        if (count == array.length) {
            long[] newArray = new long[CapacityGrowth.newCapacity(count, 3, 2, 1)];
            System.arraycopy(array, 0, newArray, 0, count);
            this.l = newArray;
        }
        long[] target = this.l;
        int position = this.m;
        this.m = position + 1;
        target[position] = value;
    }

    public final void c(int index) {
        // Element indexes run from 0 to m-1. e, remove and set use this check, while add(int,
        // Object) also allows m.
        if (index < 0 || index >= this.m) {
            throw new IndexOutOfBoundsException(g(index));
        }
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public long e(int index) {
        // get boxes the value read here.
        c(index);
        return this.l[index];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other list falls to super.equals. Two z lists compare only their first m values, so
        // different spare capacity does not matter.
        if (!(obj instanceof z)) {
            return super.equals(obj);
        }
        z other = (z) obj;
        if (this.m != other.m) {
            return false;
        }
        long[] otherValues = other.l;
        for (int i = 0; i < this.m; i++) {
            if (this.l[i] != otherValues[i]) {
                return false;
            }
        }
        return true;
    }

    public final String g(int index) {
        // Builds text such as "Index:5, Size:3" from the index and the current m.
        return ToStringHelper2.concat("Index:", index, ", Size:").append(this.m).toString();
    }

    /**
     * Adopts values as l without copying, so the caller's array and this list share storage; size
     * says how many leading slots are elements.
     */
    public z(long[] values, int size) {
        this.l = values;
        this.m = size;
    }

    @Override
    public Object get(int index) {
        return Long.valueOf(e(index));
    }

    @Override
    public t.h H(int capacity) {
        // A capacity below m throws IllegalArgumentException. Otherwise l is copied to exactly
        // capacity slots, padded with zeros or cut, and m is kept. Example: m 4 and H(8) give 8
        // slots holding 4 elements.
        if (capacity >= this.m) {
            return new z(Arrays.copyOf(this.l, capacity), this.m);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < this.m; i++) {
            // Only the first m values feed the hash, so spare capacity never affects the result.
            result = (result * 31) + t.b(this.l[i]);
        }
        return result;
    }

    @Override
    public int indexOf(Object obj) {
        // Only a Long can match. With 5L stored, indexOf(Integer.valueOf(5)) is -1, and contains
        // returns false for it too.
        if (!(obj instanceof Long)) {
            return -1;
        }
        long value = ((Long) obj).longValue();
        int length = this.m;
        for (int i = 0; i < length; i++) {
            if (this.l[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object remove(int index) {
        a();
        c(index);
        long[] array = this.l;
        long value = array[index];
        int count = this.m;
        // Later values shift left by one, and removing the last element skips the copy. The slot
        // at the old m-1 keeps its value as spare capacity.
        if (index < count - 1) {
            System.arraycopy(array, index + 1, array, index, (count - index) - 1);
        }
        this.m--;
        this.modCount++;
        return Long.valueOf(value);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        a();
        // toIndex < fromIndex throws. Example: m 6, fromIndex 1 and toIndex 3 move l[3..5] to
        // l[1..3], and m becomes 4.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        long[] array = this.l;
        System.arraycopy(array, toIndex, array, fromIndex, this.m - toIndex);
        this.m -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public Object set(int index, Object obj) {
        // As in add, unboxing comes before a() and c(). Size and modCount stay the same, and the
        // old value is returned boxed.
        long newValue = ((Long) obj).longValue();
        a();
        c(index);
        long[] array = this.l;
        long value = array[index];
        array[index] = newValue;
        return Long.valueOf(value);
    }

    @Override
    public int size() {
        return this.m;
    }

    @Override
    public boolean add(Object obj) {
        // Always returns true after appending through b.
        b(((Long) obj).longValue());
        return true;
    }
}
