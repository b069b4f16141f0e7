/*
 * Stand-in for Firebase ML's FirebaseMLException: an ML failure with a status code (the codes
 * follow the usual numbering; only those the stand-in detector raises are defined).
 */
package com.google.firebase.ml.common;

import com.google.firebase.FirebaseException;

public class FirebaseMLException extends FirebaseException {
    public static final int FAILED_PRECONDITION = 9;

    private final int mCode;

    public FirebaseMLException(String detailMessage, int code) {
        super(detailMessage);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
