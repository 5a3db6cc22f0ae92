/*
 * Returns, when invoked, the type of the first TypeProjection in the captured list, whatever the
 * variant.
 */
package app.serialization;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FirstItemProvider implements Function0 {
    public final int variant;
    public final List items;

    public FirstItemProvider(List list, int variant) {
        this.variant = variant;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // An empty list makes get(0) throw IndexOutOfBoundsException, and a first element
                // that is not a TypeProjection fails the cast.
                return ((TypeProjection) this.items.get(0)).getType();
            default:
                return ((TypeProjection) this.items.get(0)).getType();
        }
    }
}
