/*
 * Stand-in for OkHttp's Response under its obfuscated name (a.ay): a holder around an
 * okhttp3.Response.
 */
package a;

import okhttp3.Response;

/**
 * An HTTP response.
 */
public final class ay {

    private final Response response;

    public ay(Response response) {
        this.response = response;
    }

    /** The okhttp3 response held. */
    public Response response() {
        return response;
    }
}
