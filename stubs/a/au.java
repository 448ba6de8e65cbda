/*
 * Stand-in for OkHttp's Request under its obfuscated name (a.au): a holder around an
 * okhttp3.Request, with a builder around okhttp3.Request.Builder.
 */
package a;

import okhttp3.Request;

/**
 * An HTTP request.
 */
public final class au {

    private final Request request;

    public au(Request request) {
        this.request = request;
    }

    /** The okhttp3 request held. */
    public Request request() {
        return request;
    }

    /** A builder starting from this request. */
    public Builder e() {
        return new Builder(request.newBuilder());
    }

    /**
     * Builds a changed copy of a request.
     */
    public static final class Builder {

        private final Request.Builder builder;

        Builder(Request.Builder builder) {
            this.builder = builder;
        }

        /** Sets a header, replacing any of the same name. */
        public Builder a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** Builds the request. */
        public au a() {
            return new au(builder.build());
        }
    }
}
