/*
 * Stand-in for OkHttp's Interceptor.Chain under its obfuscated name (a.aj).
 */
package a;

import java.io.IOException;

/**
 * The chain an interceptor works in.
 */
public interface aj {

    /** The request. */
    au a();

    /** Sends the request on and returns its response. */
    ay a(au request) throws IOException;
}
