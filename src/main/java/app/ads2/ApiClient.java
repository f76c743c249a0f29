package app.ads2;

import j.x;

public class ApiClient {
    /**
     * Shared client instance, held statically.
     */
    public static x retrofit;
}
