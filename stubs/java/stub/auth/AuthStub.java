/*
 * Stand-in: the sign-in service of the sign-in SDK (com.elbebex.auth), which cannot be had.
 * /auth/sms hands out a 6-digit SMS code for a phone number (no SMS is sent: the code is printed
 * and kept, see codeFor). /auth/login answers a session id for the right code (each code works
 * once) and refuses a wrong one. /auth/oauth reads the SDK's binary AuthRequest packet for that
 * session (PacketUtil framing, key and iv from the app id as HttpSign makes them) and answers a
 * Result whose token is a new auth code; phoneForAuthCode tells the backend stand-in whose code
 * it is.
 */
package stub.auth;

import com.elbebex.auth.c.codec.GzipUtil;
import com.elbebex.auth.c.codec.PacketUtil;
import com.elbebex.auth.c.proto.AuthProto;
import com.elbebex.auth.c.proto.AuthRequestProto;
import com.elbebex.auth.http.HttpSign;
import com.elbebex.auth.server.AesCipher;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stub.server.Backend;
import stub.server.StubServer;

public final class AuthStub {
    public static final String SMS_PATH = "/auth/sms";
    public static final String LOGIN_PATH = "/auth/login";
    public static final String OAUTH_PATH = "/auth/oauth";

    private static final SecureRandom random = new SecureRandom();
    /** SMS code by "countryCode phone". */
    private static final Map<String, String> smsCodes = new HashMap<>();
    /** Phone ("countryCode phone") by session id. */
    private static final Map<String, String> sessions = new HashMap<>();
    /** Phone by auth code. */
    private static final Map<String, String> authCodes = new HashMap<>();

    private AuthStub() {
    }

    public static void install() {
        StubServer.register(SMS_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                sms(exchange);
            }
        });
        StubServer.register(LOGIN_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                login(exchange);
            }
        });
        StubServer.register(OAUTH_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                oauth(exchange);
            }
        });
    }

    /** The code last handed out for this number and not used yet, or null. */
    public static synchronized String codeFor(String countryCode, String phone) {
        return smsCodes.get(countryCode + " " + phone);
    }

    /** "countryCode phone" of the user an auth code was made for, or null. */
    public static synchronized String phoneForAuthCode(String authCode) {
        return authCodes.get(authCode);
    }

    public static synchronized void clear() {
        smsCodes.clear();
        sessions.clear();
        authCodes.clear();
    }

    private static void sms(HttpExchange exchange) throws IOException {
        Map<String, String> form = Backend.parseForm(new String(StubServer.readBody(exchange), "UTF-8"));
        String phone = form.get("phoneNum");
        if (phone == null || !phone.matches("[0-9]{5,15}")) {
            answer(exchange, "1", "invalid phone number", null, null);
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String user = form.get("countryCode") + " " + phone;
        synchronized (AuthStub.class) {
            smsCodes.put(user, code);
        }
        System.out.println("[sign-in stand-in] SMS code for +" + user + ": " + code);
        answer(exchange, "0", "code sent", null, null);
    }

    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = Backend.parseForm(new String(StubServer.readBody(exchange), "UTF-8"));
        String user = form.get("countryCode") + " " + form.get("phoneNum");
        String code = form.get("smsCode");
        String sessionId = null;
        synchronized (AuthStub.class) {
            String expected = smsCodes.get(user);
            if (expected != null && expected.equals(code)) {
                smsCodes.remove(user);
                sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, user);
            }
        }
        if (sessionId == null) {
            answer(exchange, "1", "wrong verification code", null, null);
        } else {
            answer(exchange, "0", "ok", "sessionId", sessionId);
        }
    }

    private static void oauth(HttpExchange exchange) throws IOException {
        byte[] raw = StubServer.readBody(exchange);
        HttpSign sign;
        AuthRequestProto.AuthRequest request;
        try {
            int deviceInfoLength = PacketUtil.bytesToInt(slice(raw, 1, 4));
            AuthProto.DeviceInfo deviceInfo = AuthProto.DeviceInfo.newBuilder()
                    .mergeFrom(slice(raw, 5, deviceInfoLength)).build();
            sign = new HttpSign(deviceInfo.getAppId());
            int encryptedStart = 5 + deviceInfoLength;
            byte[] payload = GzipUtil.gunzip(AesCipher.decrypt(slice(raw, encryptedStart, raw.length - encryptedStart),
                    sign.mAESKey, sign.mAESIV));
            int pos = 1;
            int clientInfoLength = PacketUtil.bytesToInt(slice(payload, pos, 4));
            pos += 4 + clientInfoLength;
            pos += 4; // packet id
            int packetLength = PacketUtil.bytesToInt(slice(payload, pos, 4));
            pos += 4;
            request = AuthRequestProto.AuthRequest.newBuilder().mergeFrom(slice(payload, pos, packetLength)).build();
        } catch (Exception e) {
            StubServer.respond(exchange, 400, "text/plain", ("cannot read packet: " + e).getBytes("UTF-8"));
            return;
        }
        String user;
        String authCode = null;
        synchronized (AuthStub.class) {
            user = sessions.remove(request.getSessionId());
            if (user != null) {
                authCode = UUID.randomUUID().toString().replace("-", "");
                authCodes.put(authCode, user);
            }
        }
        if (user == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(intBytes(1));
            out.write(result("", "1", "session expired, sign in again"));
            StubServer.respond(exchange, 200, "application/octet-stream", out.toByteArray());
            return;
        }
        ByteArrayOutputStream packets = new ByteArrayOutputStream();
        byte[] result = result(authCode, "0", "ok");
        packets.write(1);
        packets.write(intBytes(Integer.parseInt(com.elbebex.auth.openapi.OAuthApi.PID_AUTH)));
        packets.write(intBytes(result.length));
        packets.write(result);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(intBytes(0));
        out.write(1); // gzip
        out.write(0);
        out.write(AesCipher.encrypt(GzipUtil.gzip(packets.toByteArray()), sign.mAESKey, sign.mAESIV));
        StubServer.respond(exchange, 200, "application/octet-stream", out.toByteArray());
    }

    /** ResultProto.Result: type (1), token (2), retCode (3), retMsg (4). */
    private static byte[] result(String token, String retCode, String retMsg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "authcode");
        if (!token.isEmpty()) {
            out.writeString(2, token);
        }
        out.writeString(3, retCode);
        out.writeString(4, retMsg);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static byte[] slice(byte[] data, int from, int length) {
        if (from < 0 || length < 0 || from + length > data.length) {
            throw new IllegalArgumentException("packet too short");
        }
        byte[] part = new byte[length];
        System.arraycopy(data, from, part, 0, length);
        return part;
    }

    private static void answer(HttpExchange exchange, String retCd, String retMsg, String key, String value)
            throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("retCd", retCd);
            body.put("retMsg", retMsg);
            if (key != null) {
                body.put(key, value);
            }
        } catch (Exception ignored) {
        }
        StubServer.respond(exchange, 200, "application/json", body.toString().getBytes("UTF-8"));
    }
}
