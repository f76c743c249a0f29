// Stand-in for the Audience Network ad type shared by its ads.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
