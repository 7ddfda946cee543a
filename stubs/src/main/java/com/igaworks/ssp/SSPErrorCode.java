// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp), which no registry serves: a load error.
package com.igaworks.ssp;

public class SSPErrorCode {
    public static final int NO_AD = 5002;

    private final int errorCode;
    private final String errorMessage;

    public SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
