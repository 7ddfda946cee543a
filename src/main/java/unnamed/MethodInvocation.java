/*
 * Pairs a reflective Method with its arguments; toString prints the declaring class, the method
 * name and the argument list, e.g. "a.Foo.bar() [1, 2]".
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * 使用 {@link Method} 包装 {@link List}
 */
public final class MethodInvocation {

  public final Method method;
  public final List<?> args;

  public MethodInvocation(Method method, List<?> args) {
    this.method = method;
    // This is a read-only view, so later changes to the caller's list still show through.
    this.args = Collections.unmodifiableList(args);
  }

  @Override
  public String toString() {
    return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), args);
  }

  public Method getMethod() {
    return method;
  }
}
