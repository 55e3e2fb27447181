/*
 * Stand-in for the operator back end's device registration: the FCM token the app registers for push
 * messages to the logged-in number (MainApiService.sendFcmToken, PATCH with a form field "content" that
 * holds {"msisdn", "fcm_token"} ciphered with the salt key). It keeps each subscriber's token and refuses
 * a call without a session, with a wrong API key, for another number, or without a token.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class SystemArea implements BackendServer.Area {
    private static final Map<BackendServer, Map<String, String>> tokens = Collections.synchronizedMap(new WeakHashMap<>());

    /** The push token registered for a number, or null. */
    public static String fcmToken(BackendServer backend, String number) {
        return tokens.getOrDefault(backend, Map.of()).get(BackendServer.normalize(number));
    }

    @Override
    public BackendServer.Reply reply(BackendServer backend, HttpExchange ex, String path, String body) {
        if (!path.equals("/urlFcmToken")) return null;
        if (!ex.getRequestMethod().equals("PATCH")) return BackendServer.Reply.error(405, "Metode tidak didukung");
        if (!backend.apiKeyOk(ex)) return BackendServer.Reply.error(401, "API key tidak valid");
        BackendServer.Subscriber s = backend.session(ex);
        if (s == null) return BackendServer.Reply.error(401, "Sesi kamu sudah habis");
        JsonObject content = new Gson().fromJson(BackendServer.decrypt(BackendServer.form(body).getOrDefault("content", ""), BackendServer.SALT_KEY), JsonObject.class);
        if (!BackendServer.normalize(BackendServer.str(content, "msisdn")).equals(s.msisdn))
            return BackendServer.Reply.error(403, "Nomor tidak sesuai dengan sesi");
        String token = BackendServer.str(content, "fcm_token");
        if (token.isBlank()) return BackendServer.Reply.error(400, "Token tidak valid");
        tokens.computeIfAbsent(backend, b -> new ConcurrentHashMap<>()).put(s.msisdn, token);
        return BackendServer.Reply.ok(Map.of("fcm_token", token));
    }
}
