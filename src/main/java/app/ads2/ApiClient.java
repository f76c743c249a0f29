/*
 * Holds one static Retrofit reference, which this class never assigns.
 */
package app.ads2;

import retrofit2.Retrofit;

public class ApiClient {
    public static Retrofit retrofit;
}
