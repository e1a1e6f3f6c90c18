/*
 * Answers a free return request by sending the whole input, serialised to JSON, as a text body to
 * the service.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.interfaces.MyAllegroInterface;

import retrofit.mime.TypedString;

/**
 * Sends a response for a free return request.
 */
public final class FreeReturnMethod extends InputMethod {

    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        MyAllegroInterface service = getService(MyAllegroInterface.class);

        return service.freeReturn(new TypedString(toJson(input)));
    }
}
