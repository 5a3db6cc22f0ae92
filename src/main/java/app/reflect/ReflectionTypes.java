/*
 * Keeps the qualified name java.lang.Class as one shared Kotlin reflection FqName constant.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ReflectionTypes {
    public static final FqName javaLangClass = new FqName("java.lang.Class");
}
