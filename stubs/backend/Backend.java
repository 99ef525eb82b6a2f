// Stands in for the app's backend server (http://www.appserver.example:8080/v1.0/, the captcha
// API-1/API-2 under /v1.0/gee/), which can't be had: an in-memory server on port 8080 of the address
// that the app's host name resolves to (build/hosts maps it to this machine).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongPredicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Transport of the backend: bodies are base64(3DES-CBC(json)) both ways with the app's key (the
 * three uploads come as plain multipart), every answer is HTTP 200. Store holds the state and rules.
 */
public final class Backend {

    static final String BASE = "http://www.appserver.example:8080/v1.0/";
    private static Function<String, String> smsCodes;
    private static LongPredicate payments;
    private static Function<String, String[]> imProfiles;

    private Backend() {
    }

    /**
     * Starts the server once per JVM; later calls do nothing. Robolectric loads classes once per
     * sandbox, so the running server's hooks are kept in the system properties.
     */
    @SuppressWarnings("unchecked")
    public static void start() {
        synchronized (System.getProperties()) {
            Object[] running = (Object[]) System.getProperties().get(Backend.class.getName());
            if (running == null) {
                Store store = new Store();
                try {
                    addMembers(store);
                    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(URI.create(BASE).getHost()), 8080), 0);
                    server.createContext("/v1.0/", exchange -> handle(store, exchange));
                    server.start();
                    log("listening on " + server.getAddress());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                running = new Object[]{(Function<String, String>) phone -> {
                    synchronized (store) {
                        return store.codes.get(phone);
                    }
                }, (LongPredicate) userId -> {
                    synchronized (store) {
                        return store.markPaid(userId);
                    }
                }, (Function<String, String[]>) accid -> {
                    synchronized (store) {
                        return store.imProfile(accid);
                    }
                }};
                System.getProperties().put(Backend.class.getName(), running);
            }
            smsCodes = (Function<String, String>) running[0];
            payments = (LongPredicate) running[1];
            imProfiles = (Function<String, String[]>) running[2];
        }
    }

    /**
     * Registers the sample members of members.json as any member registers: SMS code, register,
     * profile; one with a face picture is verified through the face-match route, as after liveness.
     */
    private static void addMembers(Store store) throws IOException {
        for (JsonElement e : JsonParser.parseString(Files.readString(Path.of("stubs/backend/members.json"))).getAsJsonArray()) {
            JsonObject member = e.getAsJsonObject();
            JsonElement face = member.remove("face");
            JsonObject request = new JsonObject();
            request.add("user", member);
            store.call("imUser/getvCode", Map.of(), request, null);
            member.addProperty("vCode", store.codes.get(member.get("pnumber").getAsString()));
            JsonObject answer = JsonParser.parseString(store.call("imUser/register", Map.of(), request, null)).getAsJsonObject();
            member.add("id", answer.getAsJsonObject("data").get("id"));
            store.call("imUser/updateImuser", Map.of(), request, null);
            if (face != null) {
                JsonObject match = new JsonObject();
                match.add("userid", member.get("id"));
                match.add("image", face);
                store.call("userdata/faceMatch", Map.of(), match, null);
            }
        }
    }

    /** The last SMS code sent to phone, as its owner would read it (tests; there is no SMS gateway). */
    public static String smsCode(String phone) {
        start();
        return smsCodes.apply(phone);
    }

    /**
     * Marks the user's latest unpaid WeChat/Alipay order paid, as the payment provider's callback
     * would: coins are credited or VIP extended. Only tests call it; the stand-ins never pay.
     */
    public static boolean markPaid(long userId) {
        start();
        return payments.test(userId);
    }

    /**
     * The name and avatar that the backend holds for the member with that IM account, or null: the
     * IM server has each account from the member's registration on (the IM stand-in asks here).
     */
    public static String[] imProfile(String accid) {
        start();
        return imProfiles.apply(accid);
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    private static void handle(Store store, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1.0/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = "text/plain;charset=UTF-8";
        byte[] answer;
        synchronized (store) {
            try {
                if (path.startsWith("files/")) {
                    answer = store.download(path.substring("files/".length()));
                    type = "image/*";
                } else if (path.startsWith("gee/")) {
                    answer = store.captcha(path, new String(body, StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8);
                    type = "application/json;charset=UTF-8";
                } else {
                    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                    JsonObject request = new JsonObject();
                    byte[] file = null;
                    if (contentType != null && contentType.startsWith("multipart/")) {
                        file = filePart(body, contentType, request);
                    } else if (body.length > 0) {
                        JsonElement json = JsonParser.parseString(decrypt(body));
                        request = json.isJsonObject() ? json.getAsJsonObject() : request;
                    }
                    answer = encrypt(store.call(path, query(exchange.getRequestURI().getRawQuery()), request, file));
                }
            } catch (Exception e) {
                log(path + " failed: " + e);
                answer = encrypt("{\"status\":1,\"msg\":\"服务器错误\"}");
            }
        }
        if (answer == null) {
            answer = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** The bytes of the form's file part; its file name goes into request.fileName. */
    private static byte[] filePart(byte[] body, String contentType, JsonObject request) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        if (name < 0) {
            return null;
        }
        String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
        request.addProperty("fileName", URLDecoder.decode(fileName, StandardCharsets.UTF_8));
        int start = text.indexOf("\r\n\r\n", name) + 4;
        return Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary, start));
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(
                new DESedeKeySpec("REPLACE_WITH_24_BYTE_KEY".getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec("IV_8BYTE".getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static String decrypt(byte[] body) throws GeneralSecurityException {
        byte[] data = Base64.getMimeDecoder().decode(new String(body, StandardCharsets.UTF_8).replaceAll("\\s", ""));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }

    private static byte[] encrypt(String json) {
        try {
            return Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
