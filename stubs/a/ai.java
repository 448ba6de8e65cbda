/*
 * Stand-in for OkHttp's Interceptor under its obfuscated name (a.ai), as CacheInterceptor
 * implements it.
 */
package a;

import java.io.IOException;

/**
 * Intercepts a request on its way through the chain.
 */
public interface ai {

    /** Handles the chain's request and returns the response. */
    ay a(aj chain) throws IOException;
}
