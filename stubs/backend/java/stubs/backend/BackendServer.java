/*
 * Stand-in backend for tests and the start command: it plays the app's SAP Gateway OData backend
 * (the "SAP service": entity sets such as JioCandLogonSet behind the {"message","data":{"d":...}}
 * wrapper, bearer-token checked) and its auth service (the "login service": the app access token by
 * HTTP Basic, logout by cookie). The real servers cannot be reached here. It runs on 127.0.0.1,
 * keeps its state in memory, starts from a small seed file (stubs/backend/seed.json) and computes
 * every answer from that state and the request.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server. Routes are found by the last path segment (without its key predicate), so a client
 * may put each service under any prefix; the start and the tests use {@code baseUrl() + "login/"}
 * for the login service and {@code baseUrl() + "sap/"} for the SAP service.
 *
 * <ul>
 *   <li>plain routes ({@link #route}): no token check, e.g. "login", "logout";</li>
 *   <li>entity sets ({@link #entitySet}): {@code Authorization: Bearer <token>} must carry a token
 *       the login route handed out, else 401 with a message;</li>
 *   <li>storage: {@code PUT /storage/<path>} stores the body under that path (the Firebase Storage
 *       stand-in client of stubs/libs uploads there), {@code GET} serves what is stored there (the
 *       files the profile links to), no token check.</li>
 * </ul>
 * Later issues add their routes in a {@code XxxRoutes.register(this)} like those in the constructor.
 */
public final class BackendServer {

    /** The path prefix of the storage route; what follows it is the object's path. */
    static final String STORAGE_PREFIX = "/storage/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final State state;
    private final Map<String, EntitySetHandler.Route> routes = new HashMap<>();
    private final Map<String, EntitySetHandler> entitySets = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private int requests;

    private BackendServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        AuthRoutes.register(this);
        CandidateRoutes.register(this);
        AccountRoutes.register(this);
        VideoRoutes.register(this);
        SurveyRoutes.register(this);
        DiscoverRoutes.register(this);
        ExperienceRoutes.register(this);
        AssessmentRoutes.register(this);
        ProfileRoutes.register(this);
        PreboardRoutes.register(this);
        PreboardPart2Routes.register(this);
        DeclarationRoutes.register(this);
        OnboardingRoutes.register(this);
        DocumentRoutes.register(this);
        PreboardDocumentRoutes.register(this);
        JobRoutes.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default seed file (see {@link #defaultSeed}). */
    public static BackendServer start(int port) {
        return start(port, defaultSeed());
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the given seed file. */
    public static BackendServer start(int port, Path seed) {
        State state = State.load(seed);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(http, state);
            http.createContext("/", backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in backend on port " + port + ": " + e.getMessage(), e);
        }
    }

    /**
     * The seed file: the system property {@code stubs.backend.seed} when set, else
     * stubs/backend/seed.json in the working directory or the nearest parent that has one.
     */
    public static Path defaultSeed() {
        String property = System.getProperty("stubs.backend.seed");
        if (property != null && !property.isEmpty()) {
            return Paths.get(property);
        }
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        return dir.resolve("stubs/backend/seed.json");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ (ends with '/', as Retrofit base URLs must). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests answered since the last call, oldest first, as "METHOD /path?query" (decoded). */
    public List<String> takeLog() {
        List<String> sms;
        synchronized (state) {
            sms = state.assessment.takeSms();
        }
        synchronized (log) {
            log.addAll(sms);
            List<String> taken = new ArrayList<>(log);
            log.clear();
            return taken;
        }
    }

    /** How many requests arrived so far (the start command waits until it stops growing). */
    public int requestCount() {
        synchronized (log) {
            return requests;
        }
    }

    /** The current password of a candidate (e.g. the temporary one a reset set), or null when unknown. */
    public String password(String alias) {
        synchronized (state) {
            State.Candidate candidate = state.candidate(alias);
            return candidate == null ? null : candidate.password;
        }
    }

    /** The assessment OTP last sent to a candidate (as the SMS in the log tells it), or null. */
    public String otp(String alias) {
        synchronized (state) {
            return state.assessment.otp(alias);
        }
    }

    /** The bytes stored under a storage path (without the "storage/" prefix), or null. */
    public byte[] stored(String path) {
        synchronized (state) {
            return state.stored(path);
        }
    }

    /** Reads the state under the server's lock (tests check what a job stored). */
    public <T> T read(java.util.function.Function<State, T> reader) {
        synchronized (state) {
            return reader.apply(state);
        }
    }

    /** The files a candidate has uploaded (seeded or by UploadDocSet) as "name: bytes" pairs, oldest first. */
    public Map<String, byte[]> uploads(String alias) {
        synchronized (state) {
            Map<String, byte[]> files = new java.util.LinkedHashMap<>();
            for (com.google.gson.JsonObject attachment : state.attachments()) {
                if (attachment.get("alias").getAsString().equalsIgnoreCase(alias)) {
                    files.put(attachment.get("VFilename").getAsString(), state.stored("files/" + attachment.get("id").getAsString()));
                }
            }
            return files;
        }
    }

    /** Adds a route without token check (login service style), keyed by its last path segment. */
    void route(String name, EntitySetHandler.Route route) {
        routes.put(name, route);
    }

    /** Adds an entity set of the SAP service; requests to it need a valid bearer token. */
    void entitySet(String name, EntitySetHandler handler) {
        entitySets.put(name, handler);
    }

    /** The handler an entity set has so far, or null (a later set may build on it). */
    EntitySetHandler entitySetHandler(String name) {
        return entitySets.get(name);
    }

    /** The token of an {@code Authorization: Bearer T} header, or null. */
    static String bearerToken(BackendRequest request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = authorization.substring(7).trim();
        return token.isEmpty() || token.equals("null") ? null : token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            synchronized (log) {
                requests++;
                log.add(method + " " + ODataRequest.percentDecode(rawPath)
                        + (rawQuery == null ? "" : "?" + ODataRequest.percentDecode(rawQuery)));
            }
            String path = ODataRequest.percentDecode(rawPath);
            boolean storage = path.startsWith(STORAGE_PREFIX);
            ODataRequest odata = storage ? ODataRequest.parse("/storage", null) : ODataRequest.parse(rawPath, rawQuery);
            byte[] body = exchange.getRequestBody().readAllBytes();
            BackendRequest request = new BackendRequest(method, odata, exchange.getRequestHeaders(), body, state);
            synchronized (state) {
                reply = storage ? AccountRoutes.storage(request, path.substring(STORAGE_PREFIX.length())) : dispatch(request);
            }
        } catch (ODataRequest.BadRequest e) {
            reply = Reply.error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        send(exchange, reply);
    }

    private Reply dispatch(BackendRequest request) {
        String name = request.odata().entitySet();
        EntitySetHandler.Route route = routes.get(name);
        if (route != null) {
            return route.handle(request);
        }
        EntitySetHandler handler = entitySets.get(name);
        if (handler == null) {
            return Reply.error(404, "Resource not found for segment '" + name + "'");
        }
        String token = bearerToken(request);
        if (token == null) {
            return Reply.error(401, "Missing bearer token");
        }
        State.AppSession session = state.sessionByToken(token);
        if (session == null) {
            return Reply.error(401, "Invalid or expired token");
        }
        request.session(session);
        switch (request.method()) {
            case "GET":
                return handler.get(request);
            case "POST":
                return handler.post(request);
            default:
                return Reply.error(405, "Method " + request.method() + " is not allowed on " + name);
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.bytes() != null ? reply.bytes() : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        for (Map.Entry<String, List<String>> header : reply.headers().entrySet()) {
            for (String value : header.getValue()) {
                exchange.getResponseHeaders().add(header.getKey(), value);
            }
        }
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {@code java stubs.backend.BackendServer [PORT [SEED]]}: starts and prints the base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(backend.baseUrl());
    }
}
