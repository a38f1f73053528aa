/*
 * Nullable EntryItem ArrayList, presized to size, that also serves as EntryItemList.
 */
package unnamed

import java.util.ArrayList

public class EntryItemArrayList(size: Int) : ArrayList<EntryItem?>(size), EntryItemList
