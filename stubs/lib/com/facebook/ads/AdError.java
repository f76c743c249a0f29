// Stand-in for an Audience Network error (the stand-in ads never fail, so none is made).
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return null;
    }
}
