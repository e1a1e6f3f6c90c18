/*
 * Posts a comment by serialising the whole input object to JSON with Gson and sending it as a text
 * body to the comment service.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.CommentInterface;

import retrofit.mime.TypedString;

/**
 * Method creates comment. Requires logIn
 */
@LogInRequired
public final class CommentMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        CommentInterface service = getService(CommentInterface.class);
        String json = toJson(input);

        return service.comment(new TypedString(json));
    }
}
