/*
 * Mutable holder of a hash, limit, scenario and user, all set through setters after the
 * no-argument constructor, as InternalInputBuilderFactory.createRecommendationsInput returns it;
 * limit defaults to 0 and the strings to null.
 */
package pl.ixdavia.api.input;

public class RecommendationsInput {

    private String hash;
    private int limit;
    private String scenario;
    private String user;

    public RecommendationsInput() {
    }

    public String getHash() {
        return hash;
    }

    public int getLimit() {
        return limit;
    }

    public String getScenario() {
        return scenario;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
