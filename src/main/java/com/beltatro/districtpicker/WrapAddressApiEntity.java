package com.beltatro.districtpicker;

/**
 * The answer of the region list request (commonApi().getAddressList): the server's code and
 * message around the region list, like api.ApiResult.
 */
public class WrapAddressApiEntity {

    /**
     * Getters only: nothing in this class changes the received code, message or data.
     */
    private String code;
    private String errorMessage;
    private WrapAddressEntity data;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public WrapAddressEntity getData() {
        return data;
    }
}
