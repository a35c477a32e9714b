// Small working replacement for Fast Android Networking's ANError (com.androidnetworking), which no registry here serves: only the members this app calls.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorBody;

    public ANError(int errorCode, String errorBody, String errorDetail) {
        super(errorCode + " " + errorDetail);
        // Unlike the library, a missing body falls back to the detail instead of staying null.
        this.errorBody = errorBody != null ? errorBody : errorDetail;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
