/*
 * Generic response envelope holding a success flag, result code, error message and typed data,
 * plus shared static codes and key names.
 */
package api;

public class ApiResult<T> {
    public static boolean RESULT_OK = true;
    /**
     * Only this code lets UpdateUtils.checkUpdate pass the data on; any other code becomes an
     * error.
     */
    public static String CODE_RESULT_OK = "A00000";
    public static boolean RESULT_ERROR = false;
    public static String LACK_PARAMS = "003";
    public static String ERROR_MESSAGE = "errorMessage";
    public static String CODE = "code";
    public static String TOKEN="tokenId";
    public static String INVALID_TOKENID = "004";
    public static String FIX_TIME = "C01002";
    public static String FORCE_UPGRADE = "C01003";

    public boolean success;
    public String code;
    public String errorMessage;
    public T data;
}
