/*
 * Answers annotation lookups for exactly one fully qualified name. findAnnotation returns
 * MatchingAnnotationDescriptor.INSTANCE for that name and null for any other. Iteration yields
 * nothing, yet isEmpty reports false.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class SingleFqNameAnnotations implements Annotations {
    public final FqName fqNameToMatch;

    public SingleFqNameAnnotations(FqName fqNameToMatch) {
        // A null name throws a NullPointerException here, at construction.
        Intrinsics.checkNotNullParameter(fqNameToMatch, "fqNameToMatch");
        this.fqNameToMatch = fqNameToMatch;
    }

    @Override
    public MatchingAnnotationDescriptor findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return Intrinsics.areEqual(fqName, fqNameToMatch)
               ? MatchingAnnotationDescriptor.INSTANCE : null;
    }

    @Override
    public boolean hasAnnotation(FqName name) {
        return Annotations.DefaultImpls.hasAnnotation(this, name);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return CollectionsKt.<AnnotationDescriptor>emptyList().iterator();
    }

}
