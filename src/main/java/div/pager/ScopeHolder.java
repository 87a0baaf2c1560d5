package div.pager;

import scope.Scope;

public final class ScopeHolder {
    public final Scope scope;

    /**
     * Stores the given scope reference unchanged.
     */
    public ScopeHolder(Scope scope) {
        this.scope = scope;
    }
}
