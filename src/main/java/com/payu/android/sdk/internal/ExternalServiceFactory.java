package com.payu.android.sdk.internal;

import android.content.Context;

import com.payu.android.sdk.payment.service.ExternalService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates instance of external service
 * <p>This factory can be used, only when {@link android.content.Context} as constructor parameter is mandatory</p>
 */
public final class ExternalServiceFactory {
    /**
     * Creates instance for given service class
     * @param context context to be passed as constructor parameter
     * @param serviceClass service class
     * @param type type of service
     * @param <T> Type of external service
     * @return instance of given service
     */
    public static <T extends ExternalService> T createService(Context context,
                                                              Class<? extends ExternalService> serviceClass, Class<T> type) {
        T result;
        // isAssignableFrom accepts type itself or any subtype of it.
        if (!type.isAssignableFrom(serviceClass)) {
            throw new ExternalServiceException(serviceClass, "should extend TokenProviderService");
        }
        // Every reflective failure is rethrown as an unchecked ExternalServiceException that keeps
        // its cause.
        try {
            // Only a constructor taking exactly one Context qualifies. getDeclaredConstructor also
            // finds non-public ones, and newInstance rejects those the caller cannot access with
            // IllegalAccessException.
            Constructor constructor = serviceClass.getDeclaredConstructor(Context.class);
            // The unchecked cast is backed by the isAssignableFrom check above.
            result = (T) constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            throw new ExternalServiceException(serviceClass, "Constructor with context parameter is mandatory", e);
        } catch (InstantiationException e) {
            throw new ExternalServiceException(serviceClass, "Cannot be abstract", e);
        } catch (InvocationTargetException e) {
            // Wraps whatever the service's own constructor threw.
            throw new ExternalServiceException(serviceClass, "Exception was thrown in constructor", e);
        } catch (IllegalAccessException e) {
            throw new ExternalServiceException(serviceClass, "Constructor with context parameter has to be public", e);
        }
        return result;
    }
}
