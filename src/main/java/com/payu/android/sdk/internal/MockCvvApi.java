/*
 * Mock CVV endpoint that decides the outcome from the posted data alone and ignores the path.
 */
package com.payu.android.sdk.internal;

import retrofit.http.Field;
import retrofit.http.Path;

public final class MockCvvApi implements CvvApi {

    private static final String SUCCESS = "{" +
            "\"status\":{" +
            "\"statusCode\":\"SUCCESS\"," +
            "\"codeLiteral\":\"SUCCESS\"," +
            "\"code\":\"0\""
            +
            "}" +
            "}";

    private static final String ERROR = "{" +
            "\"status\":{" +
            "\"statusCode\":\"ERROR_VALUE_INVALID\"," +
            "\"codeLiteral\":\"CVV_INVALID\"," +
            "\"code\":\"999\""
            +
            "}" +
            "}";

    private JsonMapper jsonMapper;

    public MockCvvApi() {
        jsonMapper = new JsonMapper();
    }

    /**
     * Data containing the substring 888 anywhere gets the CVV_INVALID error status with code 999,
     * and any other data gets SUCCESS with code 0. Both results are parsed from the fixed JSON
     * strings above.
     */
    @Override
    public StatusResponse sendCvv(@Path("hostAndPath")
                                  String hostAndPath, @Field("data")
                                  String cvvDataHolder) {
        //@formatter:off
        String response = !cvvDataHolder.contains("888") ? SUCCESS : ERROR;
        //@formatter:on
        return jsonMapper.fromJson(response, StatusResponse.class);
    }
}
