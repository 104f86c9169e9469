// Stand-in for the Parse server (sign-in, data and push service) that can't be had here. A small HTTP
// server on 127.0.0.1 at the address of the string setting "parse_server_url"
// (http://127.0.0.1:1337/parse/), answering the REST requests that parse-android 1.13.1 makes for the
// app's calls: sign-up (POST classes/_User), log-in (login), users/me, logout, requestPasswordReset,
// objects of any class (classes/NAME[/ID]: create, fetch, update, query with equality, $ne, $in,
// $nin, $exists, $gt, $gte, $lt, $lte, limit, skip, count), installations (classes/_Installation,
// kept one per installationId), batch, push (recorded, not delivered: a test delivers the push
// intent itself) and cloud functions (recorded, answered with an empty result). Everything it is
// sent is kept in memory so a query returns what was saved. A new user gets a six-character
// referral code. E-mail verification sends no mail: a new user stays unverified until verifyEmail
// is called. The GET and DELETE requests the SDK sends as POST with "_method" are taken as such.
// A _User is changed or deleted only with that user's own session token (else error 206), and
// "featureSkus" is never taken from a client (on a Parse server only the server side grants it).
// It stops itself after its lifetime; nothing goes outside this machine.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ParseStandInServer extends LocalHttpServer {

    /**
     * Parse Server has no such cap. Once this many requests have been logged, this server stops
     * itself on another thread, though the request that reached the limit is still answered.
     */
    public static final int MAX_REQUESTS = 2000;

    private static ParseStandInServer shared;

    /** Objects by class name, then by objectId, in the order they were saved. */
    private final Map<String, Map<String, JSONObject>> classes = new LinkedHashMap<String, Map<String, JSONObject>>();
    private final Map<String, String> passwords = new LinkedHashMap<String, String>();
    private final Map<String, String> sessions = new LinkedHashMap<String, String>();
    private final List<JSONObject> pushes = new ArrayList<JSONObject>();
    private final List<String> functionCalls = new ArrayList<String>();
    private final List<String> resetRequests = new ArrayList<String>();
    private final List<String> requests = new ArrayList<String>();
    private int nextId = 1;

    /**
     * The server for the address the Parse SDK was initialised with (one a process, as Parse is),
     * started on first use and kept for lifetimeSeconds.
     */
    public static synchronized ParseStandInServer shared(String serverUrl, int lifetimeSeconds) throws IOException {
        if (shared == null) {
            int port = Integer.parseInt(serverUrl.replaceAll("^https?://[^:/]+:(\\d+).*$", "$1"));
            ParseStandInServer server = new ParseStandInServer();
            server.start(port, lifetimeSeconds);
            shared = server;
        }
        return shared;
    }

    public void start(int port, int lifetimeSeconds) throws IOException {
        listen(port, lifetimeSeconds * 1000L);
    }

    /** Marks the user's e-mail as verified, as following the mailed link would. */
    public synchronized void verifyEmail(String username) {
        JSONObject user = findUser(username);
        if (user != null) {
            put(user, "emailVerified", true);
        }
    }

    /** The saved objects of a class (copies), in saving order. */
    public synchronized List<JSONObject> objects(String className) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject o : table(className).values()) {
            list.add(copy(o));
        }
        return list;
    }

    /** The bodies of the push requests received ({"where":..., "data":...}). */
    public synchronized List<JSONObject> getPushes() {
        return new ArrayList<JSONObject>(pushes);
    }

    public synchronized List<String> getFunctionCalls() {
        return new ArrayList<String>(functionCalls);
    }

    public synchronized List<String> getPasswordResetRequests() {
        return new ArrayList<String>(resetRequests);
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<String>(requests);
    }

    @Override
    void answer(HttpExchange exchange) throws IOException {
        int status;
        String reply;
        try {
            JSONObject body = readBody(exchange);
            String method = body.has("_method") ? body.getString("_method") : exchange.getRequestMethod();
            body.remove("_method");
            for (Map.Entry<String, String> param : params(exchange.getRequestURI().getRawQuery()).entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
            String path = route(exchange.getRequestURI().getPath());
            // Only this header is read. Parse Server refuses requests without a matching
            // X-Parse-Application-Id (403) and answers 209 for an unknown session token on any
            // path. Here any application id passes, and an unknown token fails only where users/me
            // or a _User change checks it.
            String token = exchange.getRequestHeaders().getFirst("X-Parse-Session-Token");
            Object[] result;
            synchronized (this) {
                requests.add(method + " " + path);
                if (requests.size() >= MAX_REQUESTS) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            stop();
                        }
                    }).start();
                }
                result = handle(method, path, body, token);
            }
            status = (Integer) result[0];
            reply = result[1].toString();
        } catch (JSONException e) {
            status = 400;
            reply = error(107, "invalid JSON: " + e.getMessage())[1].toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The path below the server address: "/parse/classes/x" and "/1/classes/x" give "classes/x". */
    private static String route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.startsWith("parse/")) {
            p = p.substring("parse/".length());
        } else if (p.startsWith("1/")) {
            p = p.substring(2);
        }
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private Object[] handle(String method, String path, JSONObject body, String token) throws JSONException {
        String[] parts = path.split("/");
        if (path.equals("users") || path.startsWith("classes/_User")) {
            body.remove("featureSkus");
        }
        if (path.equals("users") || path.equals("classes/_User") && "POST".equals(method)) {
            return signUp(body);
        } else if (path.equals("login")) {
            return logIn(body.optString("username"), body.optString("password"));
        } else if (path.equals("users/me") || path.equals("sessions/me")) {
            JSONObject user = token == null ? null : table("_User").get(sessions.get(token));
            if (user == null) {
                return error(209, "invalid session token");
            }
            JSONObject reply = copy(user);
            reply.put("sessionToken", token);
            return ok(200, reply);
        } else if (path.equals("logout")) {
            if (token != null) {
                sessions.remove(token);
            }
            return ok(200, new JSONObject());
        } else if (path.equals("requestPasswordReset")) {
            String email = body.optString("email");
            for (JSONObject user : table("_User").values()) {
                if (email.equals(user.optString("email"))) {
                    resetRequests.add(email);
                    return ok(200, new JSONObject());
                }
            }
            return error(205, "No user found with email " + email + ".");
        } else if (path.equals("push")) {
            pushes.add(copy(body));
            return ok(200, new JSONObject().put("result", true));
        } else if (parts[0].equals("functions") && parts.length == 2) {
            functionCalls.add(parts[1] + " " + body);
            return ok(200, new JSONObject().put("result", JSONObject.NULL));
        } else if (path.equals("batch")) {
            JSONArray answers = new JSONArray();
            JSONArray list = body.getJSONArray("requests");
            for (int i = 0; i < list.length(); i++) {
                JSONObject request = list.getJSONObject(i);
                Object[] result = handle(request.getString("method"), route(request.getString("path")),
                        request.optJSONObject("body") == null ? new JSONObject() : request.getJSONObject("body"), token);
                JSONObject answer = new JSONObject();
                answer.put((Integer) result[0] < 300 ? "success" : "error", result[1]);
                answers.put(answer);
            }
            return new Object[]{200, answers};
        } else if (parts[0].equals("classes") && parts.length == 2) {
            if ("GET".equals(method)) {
                return find(parts[1], body);
            }
            return create(parts[1], body);
        } else if (parts[0].equals("classes") && parts.length == 3) {
            JSONObject stored = table(parts[1]).get(parts[2]);
            if (stored == null) {
                return error(101, "Object not found.");
            }
            if ("GET".equals(method)) {
                return ok(200, copy(stored));
            } else if (parts[1].equals("_User") && !parts[2].equals(sessions.get(token))) {
                return error(206, "Cannot modify user " + parts[2] + ".");
            } else if ("DELETE".equals(method)) {
                table(parts[1]).remove(parts[2]);
                return ok(200, new JSONObject());
            }
            apply(stored, body);
            return ok(200, new JSONObject().put("updatedAt", stored.getString("updatedAt")));
        }
        return new Object[]{404, new JSONObject().put("code", 100).put("error", "unknown path " + path)};
    }

    private Object[] signUp(JSONObject body) throws JSONException {
        String username = body.optString("username");
        if (username.isEmpty()) {
            return error(200, "bad or missing username");
        }
        // Parse Server also refuses a second user whose e-mail is already in use (error 203); here
        // only the username must be unique.
        if (findUser(username) != null) {
            return error(202, "Account already exists for this username.");
        }
        String password = body.optString("password");
        if (password.isEmpty()) {
            return error(201, "password is required.");
        }
        body.remove("password");
        JSONObject created = store("_User", body);
        put(created, "emailVerified", false);
        put(created, "referralCode", created.getString("objectId").substring(4));
        passwords.put(created.getString("objectId"), password);
        String token = newSession(created);
        return ok(201, new JSONObject().put("objectId", created.getString("objectId"))
                .put("createdAt", created.getString("createdAt")).put("sessionToken", token));
    }

    private Object[] logIn(String username, String password) throws JSONException {
        JSONObject user = findUser(username);
        if (user == null || !password.equals(passwords.get(user.getString("objectId")))) {
            return error(101, "Invalid username/password.");
        }
        JSONObject reply = copy(user);
        reply.put("sessionToken", newSession(user));
        return ok(200, reply);
    }

    private Object[] create(String className, JSONObject body) throws JSONException {
        if (className.equals("_Installation") && body.has("installationId")) {
            for (JSONObject installation : table(className).values()) {
                if (body.getString("installationId").equals(installation.optString("installationId"))) {
                    apply(installation, body);
                    return ok(200, new JSONObject().put("objectId", installation.getString("objectId"))
                            .put("createdAt", installation.getString("createdAt")).put("updatedAt", installation.getString("updatedAt")));
                }
            }
        }
        JSONObject created = store(className, body);
        return ok(201, new JSONObject().put("objectId", created.getString("objectId")).put("createdAt", created.getString("createdAt")));
    }

    /**
     * Keys, include and order are ignored here. Results always come in saving order and pointers
     * come back as stored, whereas Parse Server sorts by order and expands include.
     */
    private Object[] find(String className, JSONObject body) throws JSONException {
        Object where = body.opt("where");
        JSONObject constraints = where instanceof JSONObject ? (JSONObject) where
                : where == null ? new JSONObject() : new JSONObject(where.toString());
        int limit = body.has("limit") ? Integer.parseInt(body.get("limit").toString()) : 100;
        int skip = body.has("skip") ? Integer.parseInt(body.get("skip").toString()) : 0;
        JSONArray results = new JSONArray();
        int count = 0;
        for (JSONObject object : table(className).values()) {
            if (matches(object, constraints)) {
                if (count >= skip && results.length() < limit) {
                    results.put(copy(object));
                }
                count++;
            }
        }
        JSONObject reply = new JSONObject().put("results", results);
        if (body.has("count") && !"0".equals(body.get("count").toString())) {
            reply.put("count", count);
        }
        return ok(200, reply);
    }

    private boolean matches(JSONObject object, JSONObject constraints) throws JSONException {
        Iterator<String> keys = constraints.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object wanted = constraints.get(key);
            Object value = object.opt(key);
            // Operators other than those handled below, such as $regex or $all, are passed over
            // and narrow nothing. A top-level $or is taken as a field name, and since no object
            // has that field, the query finds nothing. Parse Server evaluates all of these.
            if (wanted instanceof JSONObject && !((JSONObject) wanted).has("__type")) {
                JSONObject ops = (JSONObject) wanted;
                Iterator<String> names = ops.keys();
                while (names.hasNext()) {
                    String op = names.next();
                    Object arg = ops.get(op);
                    if (op.equals("$ne") && same(value, arg)) {
                        return false;
                    } else if (op.equals("$in") && !inList(value, (JSONArray) arg)) {
                        return false;
                    } else if (op.equals("$nin") && inList(value, (JSONArray) arg)) {
                        return false;
                    } else if (op.equals("$exists") && (value != null) != ops.getBoolean(op)) {
                        return false;
                    } else if (op.startsWith("$gt") || op.startsWith("$lt")) {
                        if (value == null) {
                            return false;
                        }
                        int c = order(value).compareTo(order(arg));
                        if (op.equals("$gt") && c <= 0 || op.equals("$gte") && c < 0
                                || op.equals("$lt") && c >= 0 || op.equals("$lte") && c > 0) {
                            return false;
                        }
                    }
                }
            } else if (!same(value, wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Equal values; a stored array matches a value it contains, as Parse queries do. */
    private static boolean same(Object value, Object wanted) throws JSONException {
        if (value instanceof JSONArray && !(wanted instanceof JSONArray)) {
            return inList(wanted, (JSONArray) value);
        }
        if (value == null || value == JSONObject.NULL) {
            return wanted == null || wanted == JSONObject.NULL;
        }
        if (value instanceof JSONObject && wanted instanceof JSONObject) {
            JSONObject a = (JSONObject) value;
            JSONObject b = (JSONObject) wanted;
            if ("Pointer".equals(a.optString("__type"))) {
                return a.optString("objectId").equals(b.optString("objectId"));
            }
            return a.toString().equals(b.toString());
        }
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) wanted).doubleValue();
        }
        return value.toString().equals(wanted.toString());
    }

    private static boolean inList(Object value, JSONArray list) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (same(list.get(i), value)) {
                return true;
            }
        }
        return false;
    }

    /** Dates (as {"__type":"Date","iso":...} or ISO text) and numbers in a comparable form. */
    private static String order(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).optString("iso");
        }
        if (value instanceof Number) {
            return String.format(Locale.US, "%030.6f", ((Number) value).doubleValue());
        }
        return value.toString();
    }

    private JSONObject store(String className, JSONObject body) throws JSONException {
        JSONObject object = new JSONObject();
        // Parse Server draws random ten-character objectIds; here they count up across all classes
        // (id00000001, id00000002, ...). So signUp's referral code, the text after the first four
        // characters, is 000001 when the user is the first object saved.
        String id = String.format(Locale.US, "id%08d", nextId++);
        String now = now();
        object.put("objectId", id);
        object.put("createdAt", now);
        object.put("updatedAt", now);
        apply(object, body);
        table(className).put(id, object);
        return object;
    }

    /** Applies the SDK's field operations (plain values, Delete, Increment, Add, AddUnique, Remove). */
    private void apply(JSONObject object, JSONObject body) throws JSONException {
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")) {
                continue;
            }
            Object value = body.get(key);
            String op = value instanceof JSONObject ? ((JSONObject) value).optString("__op", null) : null;
            if (op == null) {
                object.put(key, value);
            } else if (op.equals("Delete")) {
                object.remove(key);
            } else if (op.equals("Increment")) {
                object.put(key, object.optDouble(key, 0) + ((JSONObject) value).getDouble("amount"));
            } else if (op.equals("Add") || op.equals("AddUnique") || op.equals("Remove")) {
                JSONArray current = object.optJSONArray(key) == null ? new JSONArray() : object.getJSONArray(key);
                JSONArray objects = ((JSONObject) value).getJSONArray("objects");
                JSONArray next = new JSONArray();
                for (int i = 0; i < current.length(); i++) {
                    if (!op.equals("Remove") || !inList(current.get(i), objects)) {
                        next.put(current.get(i));
                    }
                }
                for (int i = 0; i < objects.length() && !op.equals("Remove"); i++) {
                    if (op.equals("Add") || !inList(objects.get(i), next)) {
                        next.put(objects.get(i));
                    }
                }
                object.put(key, next);
            } else {
                object.put(key, value);
            }
        }
        object.put("updatedAt", now());
    }

    private JSONObject findUser(String username) {
        for (JSONObject user : table("_User").values()) {
            if (username.equals(user.optString("username"))) {
                return user;
            }
        }
        return null;
    }

    private String newSession(JSONObject user) throws JSONException {
        String token = "r:" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getString("objectId"));
        return token;
    }

    private Map<String, JSONObject> table(String className) {
        Map<String, JSONObject> table = classes.get(className);
        if (table == null) {
            table = new LinkedHashMap<String, JSONObject>();
            classes.put(className, table);
        }
        return table;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Object[] ok(int status, Object reply) {
        return new Object[]{status, reply};
    }

    /**
     * Every error answers HTTP 400 with {code, error}. Parse Server answers 404 for code 101, so
     * the object lookup and the failed log-in differ from it in status.
     */
    private static Object[] error(int code, String message) {
        try {
            return new Object[]{400, new JSONObject().put("code", code).put("error", message)};
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException, JSONException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }
}
