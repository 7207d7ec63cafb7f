/*
 * Numeric codes the API returns. ERROR_NO_DATA and ERROR_PARAMS share 400, so a 400 matches both
 * names.
 */
package com.renledor.mec.api;

public final class RESPONSE_CODE {

    public static final int SUCCESS = 200;
    public static final int SUCCESS_WITH_DOCUMENT = 201;
    public static final int ERROR_NO_DATA = 400;
    public static final int ERROR_QUERY = 401;
    public static final int ERROR_PARAMS = 400;
    public static final int UNAUTHORIZED = 405;
}
