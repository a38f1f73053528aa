/*
 * Creates instances through a stored Method, which is invoked with no receiver and given the
 * requested class and Object.class. InstanceCreator.verify runs on the class first.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveFactory extends InstanceCreator {

    public final Method method;

    public ReflectiveFactory(Method method) {
        this.method = method;
    }

    @Override
    public <T> T create(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        InstanceCreator.verify(clazz);
        return (T) method.invoke(null, clazz, Object.class);
    }
}
