/*
 * Singleton annotation descriptor used only as a marker: callers rely on its presence alone. Every
 * accessor (type, name, arguments, source) throws IllegalStateException, and only toString
 * answers, with a fixed label.
 */
package unnamed;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * The annotation SingleFqNameAnnotations finds for its one name: only its presence matters, so
 * every member throws.
 */
public final class MatchingAnnotationDescriptor implements AnnotationDescriptor {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final MatchingAnnotationDescriptor INSTANCE = new MatchingAnnotationDescriptor();

    private MatchingAnnotationDescriptor() {
    }

    /**
     * A fresh exception is built on each call, so every throw carries the stack of the accessor
     * that was actually called.
     */
    private static IllegalStateException noMembers() {
        return new IllegalStateException(
                "No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public KotlinType getType() {
        throw noMembers();
    }

    @Override
    public FqName getFqName() {
        throw noMembers();
    }

    @Override
    public Map<Name, ConstantValue<?>> getAllValueArguments() {
        throw noMembers();
    }

    @Override
    public SourceElement getSource() {
        throw noMembers();
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
