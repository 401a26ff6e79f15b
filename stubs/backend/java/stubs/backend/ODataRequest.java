package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request path read the OData way: the last segment names the entity set (or a plain route such
 * as "login"), an optional key predicate follows it, e.g. {@code StateF4Set(Country='IN')}, and the
 * query carries {@code $filter} (terms {@code Name eq 'v'} joined by {@code and}; quotes inside a
 * literal are doubled; {@code datetime'...'} literals), {@code $expand} and {@code $format}.
 *
 * <p>The app encodes only spaces (OkHttp may add %27 for quotes), so the whole path and query are
 * percent-decoded first and the query is split on '&' only outside quoted literals. A '+' stays a
 * '+'. The segment before the entity set (the service prefix, e.g. "/sap/") is kept but not used for
 * routing, so whatever prefix a client's base URL has reaches the same routes.
 */
public final class ODataRequest {

    /** A malformed path or query option; answered with 400 and this message. */
    public static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public BadRequest(String message) {
            super(message);
        }
    }

    /** One {@code $filter} term. type is "string", "datetime" (or another prefix such as "guid") or "literal". */
    public record Term(String property, String operator, String value, String type) {
    }

    private final String path;
    private final String prefix;
    private final String entitySet;
    private final String navigation;
    private final Map<String, String> keys;
    private final Map<String, String> options;
    private final List<Term> filter;
    private final List<String> expand;

    private ODataRequest(String path, String prefix, String entitySet, String navigation,
                         Map<String, String> keys, Map<String, String> options, List<Term> filter, List<String> expand) {
        this.path = path;
        this.prefix = prefix;
        this.entitySet = entitySet;
        this.navigation = navigation;
        this.keys = keys;
        this.options = options;
        this.filter = filter;
        this.expand = expand;
    }

    /** Reads a raw (still encoded) path and query, as HttpExchange's URI gives them. */
    public static ODataRequest parse(String rawPath, String rawQuery) {
        String path = percentDecode(rawPath == null ? "/" : rawPath);
        String query = rawQuery == null ? null : percentDecode(rawQuery);

        int paren = path.indexOf('(');
        String head = paren < 0 ? path : path.substring(0, paren);
        int slash = head.lastIndexOf('/');
        String prefix = head.substring(0, slash + 1);
        String entitySet = head.substring(slash + 1);

        Map<String, String> keys = new LinkedHashMap<>();
        String navigation = "";
        if (paren >= 0) {
            int close = closingParen(path, paren);
            for (String part : splitOutsideQuotes(path.substring(paren + 1, close), ',')) {
                if (part.isBlank()) {
                    continue;
                }
                int eq = indexOutsideQuotes(part, '=');
                String name = eq < 0 ? "" : part.substring(0, eq).trim();
                Cursor value = new Cursor(eq < 0 ? part : part.substring(eq + 1));
                value.skipSpaces();
                keys.put(name, value.literal().value());
            }
            navigation = path.substring(close + 1);
            if (navigation.startsWith("/")) {
                navigation = navigation.substring(1);
            }
        }

        Map<String, String> options = new LinkedHashMap<>();
        if (query != null) {
            for (String part : splitOutsideQuotes(query, '&')) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                options.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : part.substring(eq + 1));
            }
        }
        List<Term> filter = options.containsKey("$filter") ? parseFilter(options.get("$filter")) : List.of();
        List<String> expand = new ArrayList<>();
        if (options.containsKey("$expand")) {
            for (String nav : options.get("$expand").split(",")) {
                if (!nav.isBlank()) {
                    expand.add(nav.trim());
                }
            }
        }
        return new ODataRequest(path, prefix, entitySet, navigation, Collections.unmodifiableMap(keys),
                Collections.unmodifiableMap(options), Collections.unmodifiableList(filter),
                Collections.unmodifiableList(expand));
    }

    /** The decoded path without the query. */
    public String path() {
        return path;
    }

    /** The part of the path before the entity set, e.g. "/sap/". */
    public String prefix() {
        return prefix;
    }

    /** The entity set (or plain route) name: the last path segment without its key predicate. */
    public String entitySet() {
        return entitySet;
    }

    /** A navigation property after the key predicate ({@code Set(K='v')/ToList}), or "". */
    public String navigation() {
        return navigation;
    }

    /** Key predicate values by name; a single unnamed key stands under "". */
    public Map<String, String> keys() {
        return keys;
    }

    /** A key value by name, ignoring case, or null. */
    public String key(String name) {
        return ignoringCase(keys, name);
    }

    /** All query options, decoded ($filter, $expand, $format, and any other). */
    public Map<String, String> options() {
        return options;
    }

    public List<Term> filter() {
        return filter;
    }

    /** The value of the first {@code eq} term on this property, ignoring case, or null. */
    public String filterValue(String property) {
        for (Term term : filter) {
            if (term.property().equalsIgnoreCase(property)) {
                return term.value();
            }
        }
        return null;
    }

    public List<String> expand() {
        return expand;
    }

    /** Whether $expand names this navigation property (ignoring case). */
    public boolean expands(String navigation) {
        for (String nav : expand) {
            if (nav.equalsIgnoreCase(navigation)) {
                return true;
            }
        }
        return false;
    }

    /** The $format option ("json" when absent: the app always reads JSON). */
    public String format() {
        String format = options.get("$format");
        return format == null || format.isEmpty() ? "json" : format;
    }

    /** Writes a value as an OData string literal: quoted, inner quotes doubled. */
    public static String quote(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    private static String ignoringCase(Map<String, String> map, String name) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Reads "Name eq literal [and Name eq literal]...". Spaces around "eq" and "and" may be missing
     * next to a quote (the app writes {@code eq'v'} and {@code 'v'and} in places).
     */
    static List<Term> parseFilter(String text) {
        List<Term> terms = new ArrayList<>();
        Cursor in = new Cursor(text);
        in.skipSpaces();
        while (!in.atEnd()) {
            if (!terms.isEmpty()) {
                String word = in.word();
                if (!word.equalsIgnoreCase("and")) {
                    throw new BadRequest("Unsupported $filter at '" + in.rest() + "': only 'eq' terms joined by 'and'");
                }
                in.skipSpaces();
            }
            String property = in.name();
            if (property.isEmpty()) {
                throw new BadRequest("Property name expected in $filter at '" + in.rest() + "'");
            }
            in.skipSpaces();
            String operator = in.word();
            if (!operator.equalsIgnoreCase("eq")) {
                throw new BadRequest("Unsupported operator '" + operator + "' in $filter: only 'eq'");
            }
            in.skipSpaces();
            Term literal = in.literal();
            terms.add(new Term(property, "eq", literal.value(), literal.type()));
            in.skipSpaces();
        }
        return terms;
    }

    /** A small reader over filter and key text. */
    private static final class Cursor {
        private final String text;
        private int pos;

        Cursor(String text) {
            this.text = text;
        }

        boolean atEnd() {
            return pos >= text.length();
        }

        String rest() {
            return text.substring(pos);
        }

        void skipSpaces() {
            while (!atEnd() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        String word() {
            int start = pos;
            while (!atEnd() && Character.isLetter(text.charAt(pos))) {
                pos++;
            }
            return text.substring(start, pos);
        }

        String name() {
            int start = pos;
            while (!atEnd() && (Character.isLetterOrDigit(text.charAt(pos)) || "_/.".indexOf(text.charAt(pos)) >= 0)) {
                pos++;
            }
            return text.substring(start, pos);
        }

        /** A quoted string, a typed literal such as datetime'2020-01-01T00:00:00', or a bare token. */
        Term literal() {
            if (atEnd()) {
                throw new BadRequest("Literal expected at end of '" + text + "'");
            }
            String type = "string";
            if (text.charAt(pos) != '\'') {
                int start = pos;
                while (!atEnd() && Character.isLetter(text.charAt(pos))) {
                    pos++;
                }
                if (!atEnd() && text.charAt(pos) == '\'' && pos > start) {
                    type = text.substring(start, pos).toLowerCase(Locale.ROOT);
                } else {
                    while (!atEnd() && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != ')') {
                        pos++;
                    }
                    return new Term("", "", text.substring(start, pos), "literal");
                }
            }
            pos++; // opening quote
            StringBuilder value = new StringBuilder();
            while (true) {
                if (atEnd()) {
                    throw new BadRequest("Unterminated string literal in '" + text + "'");
                }
                char c = text.charAt(pos++);
                if (c == '\'') {
                    if (!atEnd() && text.charAt(pos) == '\'') {
                        value.append('\'');
                        pos++;
                    } else {
                        break;
                    }
                } else {
                    value.append(c);
                }
            }
            return new Term("", "", value.toString(), type);
        }
    }

    private static int closingParen(String path, int open) {
        boolean quoted = false;
        for (int i = open + 1; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == ')' && !quoted) {
                return i;
            }
        }
        throw new BadRequest("Key predicate without ')' in '" + path + "'");
    }

    private static int indexOutsideQuotes(String text, char wanted) {
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == wanted && !quoted) {
                return i;
            }
        }
        return -1;
    }

    /** Splits on sep outside quoted literals; a doubled quote leaves and re-enters the literal, so it works out. */
    private static List<String> splitOutsideQuotes(String text, char sep) {
        List<String> parts = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == sep && !quoted) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** %XX decoding as UTF-8; '+' is left alone and a stray '%' is kept as it is. */
    static String percentDecode(String text) {
        if (text.indexOf('%') < 0) {
            return text;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length() && hex(text.charAt(i + 1)) >= 0 && hex(text.charAt(i + 2)) >= 0) {
                out.write(hex(text.charAt(i + 1)) * 16 + hex(text.charAt(i + 2)));
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                if (Character.isHighSurrogate(c) && i + 1 < text.length()) {
                    bytes = text.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
                    i++;
                }
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }
}
