package nullability;

import java.lang.annotation.Annotation;

import androidx.annotation.NonNull;

/**
 * Decides the {@link Nullness} of a value for an annotation.
 */
public interface NullableChecker<A extends Annotation> {

    /**
     * Checks a value against an annotation.
     *
     * @param nonNull the annotation
     * @param object  the value to check
     * @return the {@link Nullness} setting
     */
    @NonNull
    Nullness check(@NonNull A nonNull, Object object);
}
