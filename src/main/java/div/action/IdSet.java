/*
 * Holds a set of ids, keeping the caller's own set rather than a copy.
 */
package div.action;

import java.util.HashSet;

public final class IdSet {
    public final HashSet ids;

    public IdSet(HashSet hashSet) {
        this.ids = hashSet;
    }
}
