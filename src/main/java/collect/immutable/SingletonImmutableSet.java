/*
 * Immutable set of exactly one element. contains, hashCode and toString all call methods on that
 * element, so a null element would make them throw NullPointerException.
 */
package collect.immutable;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableCollection {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        dst[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object target) {
        return this.element.equals(target);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = this.element.toString();
        // The capacity is the element's text plus the two brackets, so an element that prints as a
        // gives [a] in three characters.
        StringBuilder sb = new StringBuilder(obj.length() + 2);
        sb.append('[').append(obj).append(']');
        return sb.toString();
    }
}
