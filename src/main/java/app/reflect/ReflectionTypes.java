package app.reflect;

import names.QualifiedName;

public abstract class ReflectionTypes {
    /**
     * Shared name for the class type, made once instead of at every lookup.
     */
    public static final QualifiedName javaLangClass = new QualifiedName("java.lang.Class");
}
