/*
 * Describes a reference to a named function: its receiver, owning class, name, signature and
 * arity. Equality is by value over all of these, so two references to the same function on equal
 * receivers compare equal and hash alike. The constructor splits the packed flags argument, and
 * toString is left to Reflection.referenceToString.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class FunctionalReference implements ArityFunction, Serializable {

    public final Object receiver;
    @SuppressWarnings("rawtypes")
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public final int arity;
    public final int flags;

    public FunctionalReference(
            int arity, Object receiver,
            @SuppressWarnings("rawtypes") Class owner,
            String name, String signature, int flags
    ) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of flags becomes isTopLevel and the remaining bits are shifted down into flags.
        // For flags 5 (binary 101), isTopLevel is true and the stored flags value is 2.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FunctionalReference)) {
            return false;
        }
        FunctionalReference that = (FunctionalReference) other;
        // Receiver and owner may be null and are compared null-safely. Name and signature are
        // dereferenced directly, so they must be non-null here and in hashCode.
        return isTopLevel == that.isTopLevel && arity == that.arity &&
                flags == that.flags && Intrinsics.areEqual(receiver, that.receiver) &&
                Intrinsics.areEqual(owner, that.owner) && name.equals(that.name) &&
                signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        int result = receiver != null ? receiver.hashCode() : 0;
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + signature.hashCode();
        // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
        result = 31 * result + (isTopLevel ? 1231 : 1237);
        result = 31 * result + arity;
        result = 31 * result + flags;
        return result;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return Reflection.referenceToString(this);
    }
}
