/*
 * Per-feature module limits: SINGLE allows one module, and MULTI allows up to Integer.MAX_VALUE.
 */
package pl.ixdavia.routing;

public enum RestrictionLevel {

    SINGLE(1), MULTI(Integer.MAX_VALUE);

    private int limit;

    RestrictionLevel(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
