/*
 * Builds a RecommendationsInput from a user, a scenario, a hash and a limit. It gets an empty
 * input from InternalInputBuilderFactory and copies over only the values whose flags are raised.
 * Builders chain through self and can be branched with but, which makes a shallow copy that
 * includes the flags.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.InternalInputBuilderFactory;

public class RecommendationsInputBuilder implements Cloneable {
    protected String hash;
    /**
     * The primitive limit starts at 0, but limitSet keeps that default from being sent;
     * withLimit(0) does send an explicit 0.
     */
    protected int limit;
    protected String scenario;
    protected String user;
    protected boolean userSet = false;
    protected boolean scenarioSet = false;
    protected boolean hashSet = false;
    protected boolean limitSet = false;
    protected RecommendationsInputBuilder self = this;
    

    public RecommendationsInputBuilder withUser(String user) {
        this.user = user;
        this.userSet = true;
        return self;
    }
    
    public RecommendationsInputBuilder withScenario(String scenario) {
        this.scenario = scenario;
        this.scenarioSet = true;
        return self;
    }
    
    public RecommendationsInputBuilder withHash(String hash) {
        this.hash = hash;
        this.hashSet = true;
        return self;
    }
    
    public RecommendationsInputBuilder withLimit(int limit) {
        this.limit = limit;
        this.limitSet = true;
        return self;
    }
    

    @Override
    public Object clone() {
        try {
            RecommendationsInputBuilder copy = (RecommendationsInputBuilder) super.clone();
            // Without this, with-calls on the copy would return and change the original.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
    
    /**
     * For example, base.but().withLimit(5) gives a builder with limit 5, while base keeps its own
     * limit and flag.
     */
    public RecommendationsInputBuilder but() {
        return (RecommendationsInputBuilder) clone();
    }
    
    public RecommendationsInput build() {
        try {
            RecommendationsInput recommendationsInput = InternalInputBuilderFactory.createRecommendationsInput();
            
            if (this.userSet)
                recommendationsInput.setUser(this.user);
            if (this.scenarioSet)
                recommendationsInput.setScenario(this.scenario);
            if (this.hashSet)
                recommendationsInput.setHash(this.hash);
            // An int cannot be null, so only the flag can tell an unset limit from an explicit 0.
            if (this.limitSet)
                recommendationsInput.setLimit(this.limit);
            
            return recommendationsInput;
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged; other throwables become
            // UndeclaredThrowableException.
            throw e;
        } catch (Throwable e) {
            throw new UndeclaredThrowableException(e);
        }
    }
    
}
