/*
 * Supplies graph-search children for a descriptor node: the current node is cast to k, each
 * element of its f() is mapped through J0_2(), and the results come back as a new list whose
 * capacity comes from CollectionUtils.sizeOrDefault with 10 as the default.
 */
package unnamed;

import java.util.ArrayList;

public class DescriptorChildrenProvider implements GraphSearch.ChildrenProvider {
    public static final DescriptorChildrenProvider INSTANCE = new DescriptorChildrenProvider();

    @Override
    public Iterable getChildren(Object current) {
        kotlin.reflect.jvm.internal.impl.descriptors.k descriptor = (kotlin.reflect.jvm.internal.impl.descriptors.k) current;
        // Reading the field makes sure DescriptorUtils is initialized.
        int state = DescriptorUtils.state;
        Iterable iterable = descriptor.f();
        ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        for (kotlin.reflect.jvm.internal.impl.descriptors.k child : (Iterable<kotlin.reflect.jvm.internal.impl.descriptors.k>) iterable) {
            list.add(child.J0_2());
        }
        return list;
    }
}
