/*
 * Wraps a Java `Class` for callers that expect a class container, with equality, hash and string
 * form all taken from the wrapped class.
 */
package unnamed;

public final class JavaClassReference implements JavaClassContainer {
    public final Class<?> jClass;

    public JavaClassReference(Class<?> jClass) {
        KotlinChecks.checkNotNull(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public Class getJClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        // Two references are equal only when both are this type and wrap equal classes, which
        // keeps this consistent with `hashCode`.
        if ((obj instanceof JavaClassReference) && KotlinChecks.areEqual(this.jClass, ((JavaClassReference) obj).jClass)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
