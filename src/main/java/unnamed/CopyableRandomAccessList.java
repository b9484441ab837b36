/*
 * Random-access list that can make a mutable copy with a given capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface CopyableRandomAccessList extends List, RandomAccess {
    CopyableRandomAccessList mutableCopyWithCapacity(int maximumCapacity);
}
