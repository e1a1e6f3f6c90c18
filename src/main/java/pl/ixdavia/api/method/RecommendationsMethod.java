/*
 * Fetches recommendations by passing the limit, user, hash and scenario from RecommendationsInput
 * straight to the recommendations service as positional arguments, with no conversion or checks.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.RecommendationsInput;
import pl.ixdavia.api.interfaces.RecommendationsInterface;

public final class RecommendationsMethod extends InputMethod {
    @Override
    protected final Object runMethod() {
      RecommendationsInterface recommendationsInterface = getService(RecommendationsInterface.class);
      return recommendationsInterface.getRecommendations(
                      ((RecommendationsInput) input).getLimit(),
                      ((RecommendationsInput) input).getUser(),
                      ((RecommendationsInput) input).getHash(),
                      ((RecommendationsInput) input).getScenario());
    }
}
