package stubs.backend;

/**
 * The handler of one entity set on the SAP service. The server checks the bearer token before it
 * calls one; a method a set does not serve answers 405.
 */
public interface EntitySetHandler {

    /** One route body: from the request to the answer. */
    @FunctionalInterface
    interface Route {
        Reply handle(BackendRequest request);
    }

    default Reply get(BackendRequest request) {
        return notAllowed(request);
    }

    default Reply post(BackendRequest request) {
        return notAllowed(request);
    }

    private static Reply notAllowed(BackendRequest request) {
        return Reply.error(405, "Method " + request.method() + " is not allowed on " + request.odata().entitySet());
    }

    /** A set that serves POST (deep insert / function-like calls) only. */
    static EntitySetHandler post(Route route) {
        return new EntitySetHandler() {
            @Override
            public Reply post(BackendRequest request) {
                return route.handle(request);
            }
        };
    }

    /** A set that serves GET (reads with keys, $filter, $expand) only. */
    static EntitySetHandler get(Route route) {
        return new EntitySetHandler() {
            @Override
            public Reply get(BackendRequest request) {
                return route.handle(request);
            }
        };
    }
}
