// Stand-in for the adknowva ad SDK (com.adknowva.adlib; not served): why an ad request ended.
package com.adknowva.adlib;

public final class ResultCode {
    public static final int SUCCESS = 0;
    public static final int UNABLE_TO_FILL = 3;

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode newInstance(int code) {
        return new ResultCode(code, code == UNABLE_TO_FILL ? "Unable to fill" : "Result " + code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
