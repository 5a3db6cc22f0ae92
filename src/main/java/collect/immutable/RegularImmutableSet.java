/*
 * Immutable hash set backed by two arrays. elements keeps the members in order for iteration and
 * copying, and table is an open-addressed hash table used only for membership tests. contains
 * probes table linearly, while iterator, copyIntoArray and internalArray read the first size slots
 * of elements. The set's hash code is computed elsewhere and passed in.
 */
package collect.immutable;

import java.util.Iterator;

import common.CommonUtils;

public final class RegularImmutableSet extends ImmutableCollection {
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);

    public RegularImmutableSet(Object[] elements2, int hashCode, Object[] table2, int mask2, int size2) {
        this.elements = elements2;
        this.hash = hashCode;
        this.table = table2;
        this.mask = mask2;
        this.size = size2;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Copies only the first size entries to the start of dst and returns that count; dst must
        // have room for them.
        System.arraycopy(this.elements, 0, dst, 0, this.size);
        return this.size;
    }

    @Override
    public final boolean contains(Object target) {
        Object[] objArr = this.table;
        // A null target, or the empty set's zero-length table, answers false without hashing.
        if (target == null || objArr.length == 0) {
            return false;
        }
        int hash_code = CommonUtils.smear(target.hashCode());
        while (true) {
            // The mask keeps the index inside the table even for negative hashes; for example,
            // with mask 7, the probe after index 7 gives 8 & 7 = 0 and wraps to the start. The
            // loop ends only on a match or an empty slot, so table must keep at least one null
            // entry.
            int index = this.mask & hash_code;
            Object element = objArr[index];
            if (element == null) {
                return false;
            }
            if (element.equals(target)) {
                return true;
            }
            hash_code = index + 1;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        // asList is built on first use and cached, so later iterators reuse the same list view
        // over elements.
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            ImmutableListHelper immutableListHelper = ImmutableList.HELPER;
            if (this.size == 0) {
                immutableList = RegularImmutableList.EMPTY;
            } else {
                immutableList = new RegularImmutableList(this.elements, this.size);
            }
            this.asList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Returns the backing array itself; only the range from internalArrayStart to
     * internalArrayEnd, 0 to size, holds members.
     */
    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
