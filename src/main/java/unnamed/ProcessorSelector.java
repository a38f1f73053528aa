/*
 * Picks the ChunkSource implementation for the items by type: 0 gives A, 2 gives C, 5 gives D,
 * types 1, 3 and 4 give B with 0, 1 and 2, and any other value gives E.
 */
package unnamed;

import java.util.List;

/**
 * Creates a chunk source for the configured type
 */

public class ProcessorSelector extends BaseSource<Integer, Integer> {
  @Override
  public ChunkSource create() {
    switch (type) {
      case 0:
        return new ChunkSourceA((List) items);
      case 1:
        return new ChunkSourceB((List) items, 0);
      case 2:
        return new ChunkSourceC((List) items);
      case 3:
        return new ChunkSourceB((List) items, 1);
      case 4:
        return new ChunkSourceB((List) items, 2);
      case 5:
        return new ChunkSourceD((List) items);
      default:
        return new ChunkSourceE((List) items);
    }
  }

  public ProcessorSelector(List items, int choice) {
    super(items);
    type = choice;
  }
  public final int type;
}
