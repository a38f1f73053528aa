/*
 * Orders ManagedChannelProvider objects in ascending order of the int each returns from d(). The
 * registry passed to the constructor is not kept.
 */
package unnamed;

import io.grpc.ManagedChannelProvider;
import io.grpc.ManagedChannelRegistry;

import java.util.Comparator;

public class ProviderPriorityComparator implements Comparator<ManagedChannelProvider> {

    public ProviderPriorityComparator(ManagedChannelRegistry registry) {
    }

    @Override
    public int compare(ManagedChannelProvider o1, ManagedChannelProvider o2) {
      return o1.d() - o2.d();
    }
  }
