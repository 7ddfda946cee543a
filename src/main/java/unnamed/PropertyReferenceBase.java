/*
 * Treats a property reference as a zero-argument callable whose invoke reads the value through
 * get. getGetter casts the reflected object to KProperty and delegates to it, and computeReflected
 * supplies Reflection.property0(this).
 */
package unnamed;

public abstract class PropertyReferenceBase extends PropertyReference implements KProperty {
  @Override
  public KProperty.Getter getGetter() {
    return ((KProperty) getReflected()).getGetter();
  }

  public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }

  @Override
  public Reflected computeReflected() {
    return Reflection.property0(this);
  }

  @Override
  public Object invoke() {
    return this.get();
  }
}
