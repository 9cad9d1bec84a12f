/*
 * Stand-in: the backend's side of the account part's requests (account, media account profile,
 * comments, messages, fans, likes lists, reports), because the app's backend cannot be had. Each
 * pid does its work on the shared store (Backend.store()): a comment is listed after it is posted,
 * a like is stored and counted, a profile change is read back.
 *
 * Tables used: users (+ mode, state, youthMode, seen* times), media (+ country, province, hobby),
 * videos (read), likes (read), follows (read), comments (+ quote: the answered reply),
 * commentLikes, messages (system/operation notices), reports, pushClicks.
 * Messages are read with PbWire by the field numbers of the app's own message classes.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stub.auth.AuthStub;
import stub.server.PbWire.Fields;
import stub.server.PbWire.Msg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class AccountHandlers {

    /** A login lasts 30 days. */
    static final long TOKEN_LIFETIME = 30L * 24 * 60 * 60 * 1000;
    /** Replies shown under a comment in the first page. */
    static final int FIRST_REPLIES = 2;

    private AccountHandlers() {
    }

    public static void install() {
        // login and the media account
        Backend.register(66642107, AccountHandlers::loginByAuthCode);
        Backend.register(66642001, AccountHandlers::refreshToken);
        Backend.register(66642106, AccountHandlers::mediaAccount);
        Backend.register(66642100, AccountHandlers::createEnabled);
        Backend.register(66642102, AccountHandlers::createMedia);
        Backend.register(66642200, AccountHandlers::privacy);
        Backend.register(66642201, AccountHandlers::setPrivacy);
        Backend.register(66642101, AccountHandlers::nameAvailable);
        Backend.register(66642104, AccountHandlers::updateProfile);
        Backend.register(66642103, AccountHandlers::uploadAvatar);
        Backend.register(66642105, AccountHandlers::uploadCover);
        Backend.register(66642111, AccountHandlers::youthMode);
        Backend.register(66642109, AccountHandlers::uploadToken);
        Backend.register(66642110, AccountHandlers::publishVideo);
        Backend.register(66640403, AccountHandlers::fans);
        // comments
        Backend.register(66641105, AccountHandlers::commentList);
        Backend.register(66641204, AccountHandlers::replyList);
        Backend.register(66641106, AccountHandlers::commentInfo);
        Backend.register(66641101, AccountHandlers::addComment);
        Backend.register(66641201, AccountHandlers::addReply);
        Backend.register(66641301, call -> likeComment(call, PbWire.parse(call.payload()).str(3), true));
        Backend.register(66641302, call -> likeComment(call, PbWire.parse(call.payload()).str(3), false));
        Backend.register(66641303, call -> likeComment(call, PbWire.parse(call.payload()).str(4), true));
        Backend.register(66641304, call -> likeComment(call, PbWire.parse(call.payload()).str(4), false));
        Backend.register(66641102, call -> deleteComment(call, PbWire.parse(call.payload()).str(2)));
        Backend.register(66641202, call -> deleteComment(call, PbWire.parse(call.payload()).str(4)));
        Backend.register(66641108, AccountHandlers::pinComment);
        Backend.register(66641107, AccountHandlers::danmu);
        // messages
        Backend.register(66640100, AccountHandlers::commentMessages);
        Backend.register(66640108, AccountHandlers::commentMessages);
        Backend.register(66640101, call -> likeMessages(call, null));
        Backend.register(66640109, call -> likeMessages(call, null));
        Backend.register(66640603, call -> likeMessages(call, PbWire.parse(call.payload()).str(2)));
        Backend.register(66640105, AccountHandlers::fanMessages);
        Backend.register(66640106, AccountHandlers::noticeMessages);
        Backend.register(66640111, AccountHandlers::noticeMessages);
        Backend.register(66640901, call -> messageCount(call, 1));
        Backend.register(66640902, call -> messageCount(call, 2));
        Backend.register(66640903, call -> messageCount(call, 3));
        Backend.register(66640904, AccountHandlers::pendant);
        Backend.register(66640905, AccountHandlers::pushClick);
        // reports
        Backend.register(66640701, call -> report(call, "video"));
        Backend.register(66640700, call -> report(call, "comment"));
        Backend.register(66640702, call -> report(call, "author"));
    }

    // ------------------------------------------------------------------ store helpers

    private static BackendStore store() {
        return Backend.store();
    }

    private static String str(JsonObject record, String field) {
        return BackendStore.str(record, field);
    }

    private static long num(JsonObject record, String field) {
        return BackendStore.num(record, field);
    }

    private static boolean bool(JsonObject record, String field) {
        return BackendStore.bool(record, field);
    }

    private static void put(JsonObject record, String field, Object value) {
        synchronized (store()) {
            if (value instanceof Number) {
                record.add(field, new JsonPrimitive((Number) value));
            } else if (value instanceof Boolean) {
                record.add(field, new JsonPrimitive((Boolean) value));
            } else {
                record.add(field, new JsonPrimitive(value == null ? "" : value.toString()));
            }
        }
    }

    /** A record found by a non-empty value, or null. */
    private static JsonObject find(String table, String field, String value) {
        return value == null || value.isEmpty() ? null : store().find(table, field, value);
    }

    private static JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    private static JsonObject userByUnion(String unionId) {
        return find("users", "unionId", unionId);
    }

    /** The caller by token, else by the union id the request names. */
    private static JsonObject caller(Backend.PbCall call, String unionId) throws IOException {
        JsonObject me = call.user();
        return me != null ? me : userByUnion(unionId);
    }

    private static JsonObject media(String mediaId) {
        return find("media", "mediaId", mediaId);
    }

    private static JsonObject mediaOf(JsonObject user) {
        return user == null ? null : media(str(user, "mediaId"));
    }

    private static JsonObject video(String id) {
        return find("videos", "id", id);
    }

    private static JsonObject comment(String id) {
        return find("comments", "id", id);
    }

    /** The user owning a media account, or null. */
    private static JsonObject owner(String mediaId) {
        JsonObject media = media(mediaId);
        JsonObject user = media == null ? null : user(str(media, "uid"));
        return user != null ? user : find("users", "mediaId", mediaId);
    }

    private static String fileUrl(String name) {
        String base = System.getProperty("stub.url", "");
        return base + Backend.FILES_PATH + name;
    }

    /** Keeps uploaded image bytes under /files/ and gives their URL. */
    private static String keepFile(String prefix, Fields part) {
        byte[] content = part.has(5) ? part.raw(5) : new byte[0];
        String name = prefix + "_" + store().newId() + ".png";
        store().putFile(name, content);
        return fileUrl(name);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static int sexCode(String sex) {
        if ("m".equalsIgnoreCase(sex) || "0".equals(sex)) {
            return 0;
        }
        if ("f".equalsIgnoreCase(sex) || "1".equals(sex)) {
            return 1;
        }
        return -1;
    }

    private static String newToken() {
        return "token-" + UUID.randomUUID().toString().replace("-", "");
    }

    /** Items of a page that starts after cursor (0 = the first page) in the list's order. */
    private static <T> List<T> pageAfter(List<T> list, long cursor, int size, Comparator<T> order, java.util.function.ToLongFunction<T> seq) {
        List<T> sorted = new ArrayList<>(list);
        sorted.sort(order);
        List<T> page = new ArrayList<>();
        for (T item : sorted) {
            if (cursor > 0 && seq.applyAsLong(item) >= cursor) {
                continue;
            }
            if (page.size() >= size) {
                break;
            }
            page.add(item);
        }
        return page;
    }

    private static boolean hasMoreAfter(List<?> all, List<?> page, int size) {
        return page.size() >= size && all.size() > page.size();
    }

    // ------------------------------------------------------------------ messages the app reads

    /** messages3 Audio: the account item of MediaAccountItem.fromCreateWineUserResponse. */
    private static Msg audio(JsonObject media, JsonObject user) throws IOException {
        Msg out = PbWire.msg();
        if (media != null) {
            out.str(1, str(media, "mediaId"))
                    .str(3, str(media, "name"))
                    .str(4, str(media, "desc"))
                    .num(5, sexCode(str(media, "sex")))
                    .str(6, str(media, "country"))
                    .str(7, str(media, "province"))
                    .str(8, str(media, "city"))
                    .str(9, str(media, "hobby"))
                    .str(10, str(media, "head"))
                    .str(11, str(media, "head"))
                    .str(12, str(media, "bg"))
                    .num(13, media.has("stateOk") && !bool(media, "stateOk") ? 1 : 0);
        } else if (user != null) {
            out.str(3, str(user, "name")).num(5, -1);
        }
        if (user != null) {
            out.str(2, str(user, "unionId")).num(17, num(user, "youthMode"));
        }
        return out;
    }

    /** detail DetailMessage: a media account as the feed and the media page read it. */
    private static Msg detailMessage(JsonObject media, JsonObject viewer) throws IOException {
        Msg out = PbWire.msg();
        if (media == null) {
            return out;
        }
        String mediaId = str(media, "mediaId");
        JsonObject owner = owner(mediaId);
        out.str(2, mediaId)
                .str(3, str(media, "name"))
                .str(4, str(media, "desc"))
                .str(5, str(media, "head"))
                .str(6, str(media, "head"))
                .str(7, str(media, "bg"))
                .str(8, String.valueOf(sexCode(str(media, "sex"))))
                .str(9, str(media, "country"))
                .str(10, str(media, "province"))
                .str(11, str(media, "city"))
                .str(12, str(media, "hobby"))
                .str(13, str(media, "head"))
                .str(14, str(media, "name"))
                .str(15, str(media, "desc"))
                .str(16, mediaId)
                .str(17, str(owner, "unionId"))
                .num(18, media.has("stateOk") && !bool(media, "stateOk") ? 1 : 0)
                .num(19, viewer != null && isFollowing(str(viewer, "mediaId"), mediaId) ? 1 : 0);
        return out;
    }

    /** detail ArticleInfo: a video as ContentModel.fromPb reads it. */
    private static Msg article(JsonObject video, JsonObject viewer) throws IOException {
        Msg out = PbWire.msg();
        if (video == null) {
            return out.num(19, 3);
        }
        String id = str(video, "id");
        Msg cover = PbWire.msg().str(2, str(video, "cover")).num(3, num(video, "width")).num(4, num(video, "height"));
        Msg avatar = PbWire.msg().str(1, str(video, "url")).num(2, num(video, "height")).num(3, num(video, "width"))
                .num(4, num(video, "duration")).str(5, "video/mp4").msg(7, cover);
        out.str(2, id)
                .str(3, str(video, "title"))
                .msg(6, detailMessage(media(str(video, "mediaId")), viewer))
                .num(9, store().count("likes", "videoId", id))
                .num(10, store().count("comments", "videoId", id))
                .num(12, num(video, "shareCnt"))
                .msg(14, avatar)
                .bool(18, viewer != null && !store().where2("likes", "uid", str(viewer, "uid"), "videoId", id).isEmpty())
                .num(19, num(video, "state"))
                .num(21, num(video, "pubTime"))
                .num(22, num(video, "pubTime"));
        return out;
    }

    /**
     * detail UserInfo of a record's writer (its uid, else its media account): name, email the
     * union id, phone the media id, address the origin, avatar.
     */
    private static Msg userInfo(JsonObject record) throws IOException {
        JsonObject user = user(str(record, "uid"));
        JsonObject media = user != null ? mediaOf(user) : media(str(record, "mediaId"));
        Msg out = PbWire.msg();
        if (user == null && media == null) {
            return out;
        }
        out.str(1, media != null ? str(media, "name") : str(user, "name"))
                .str(2, str(user, "unionId"))
                .str(3, media != null ? str(media, "mediaId") : "")
                .str(4, "lx")
                .str(5, str(media, "city"))
                .bool(7, true)
                .str(8, str(media, "head"));
        return out;
    }

    private static boolean isFollowing(String mediaId, String targetMediaId) {
        if (mediaId == null || mediaId.isEmpty() || targetMediaId == null || targetMediaId.isEmpty()) {
            return false;
        }
        return !store().where2("follows", "mediaId", mediaId, "targetMediaId", targetMediaId).isEmpty();
    }

    // ------------------------------------------------------------------ login, media account

    /**
     * 66642107 media.Media {1 auth code}: the sign-in stand-in's auth code names a phone; that
     * user (made on first sign-in) gets a new token. Answer media.Detail {1 Audio, 2 token,
     * 3 expiry, 4 first sign-in, 5 phone id}.
     */
    static byte[] loginByAuthCode(Backend.PbCall call) throws Exception {
        String code = PbWire.parse(call.payload()).str(1);
        String phoneKey = AuthStub.phoneForAuthCode(code);
        if (phoneKey == null) {
            throw new Backend.Refusal("-2", "invalid auth code");
        }
        String phone = phoneKey.substring(phoneKey.indexOf(' ') + 1);
        JsonObject user;
        boolean isNew;
        long expire = now() + TOKEN_LIFETIME;
        synchronized (store()) {
            user = store().find("users", "phone", phone);
            isNew = user == null;
            if (isNew) {
                String id = store().newId();
                user = new JsonObject();
                put(user, "uid", "u" + id);
                put(user, "unionId", "un" + id);
                put(user, "phone", phone);
                put(user, "wid", "w" + id);
                put(user, "mediaId", "");
                put(user, "name", "User " + phone.substring(Math.max(0, phone.length() - 4)));
                store().insert("users", user);
            }
            put(user, "token", newToken());
            put(user, "expireTime", expire);
            put(user, "loginTime", now());
        }
        return PbWire.msg().msg(1, audio(mediaOf(user), user)).str(2, str(user, "token")).zigzag(3, expire)
                .bool(4, isNew).str(5, phone).toByteArray();
    }

    /** 66642001 RecordMessage {1 token}: a new token. Answer MetricMessage {1 token, 2 expiry, 3 phone id}. */
    static byte[] refreshToken(Backend.PbCall call) throws Exception {
        String token = PbWire.parse(call.payload()).str(1);
        JsonObject user = store().userByToken(token);
        if (user == null) {
            throw new Backend.Refusal("-1", "not logged in");
        }
        long expire = now() + TOKEN_LIFETIME;
        put(user, "token", newToken());
        put(user, "expireTime", expire);
        return PbWire.msg().str(1, str(user, "token")).zigzag(2, expire).str(3, str(user, "phone")).toByteArray();
    }

    /** 66642106 MediaAccountList {2 union id}: messages3 ItemList {1 Audio} of the user's media account (empty without one). */
    static byte[] mediaAccount(Backend.PbCall call) throws Exception {
        JsonObject user = caller(call, PbWire.parse(call.payload()).str(2));
        JsonObject media = mediaOf(user);
        Msg list = PbWire.msg();
        if (media != null) {
            list.msg(1, audio(media, user));
        }
        return list.toByteArray();
    }

    /** 66642100 PullEnableCreate {2 union id}: IntValue {1 0 = a known user may create a media account}. */
    static byte[] createEnabled(Backend.PbCall call) throws Exception {
        JsonObject user = caller(call, PbWire.parse(call.payload()).str(2));
        return PbWire.msg().num(1, user != null ? 0 : 1).toByteArray();
    }

    /**
     * 66642102 messages3 Content {1 name, 2 introduce, 3 sex, 4 country, 5 union id, 6 head
     * image}: the user's media account. Answer Audio.
     */
    static byte[] createMedia(Backend.PbCall call) throws Exception {
        Fields req = PbWire.parse(call.payload());
        JsonObject user = caller(call, req.str(5));
        if (user == null) {
            throw new Backend.Refusal("-1", "not logged in");
        }
        String name = req.str(1).trim();
        if (name.isEmpty()) {
            throw new Backend.Refusal("-3", "name missing");
        }
        JsonObject media;
        synchronized (store()) {
            if (mediaOf(user) != null) {
                throw new Backend.Refusal("-4", "media account exists");
            }
            if (nameTaken(name, null)) {
                throw new Backend.Refusal("-5", "name taken");
            }
            String mediaId = "m" + store().newId();
            media = new JsonObject();
            put(media, "mediaId", mediaId);
            put(media, "uid", str(user, "uid"));
            put(media, "name", name);
            put(media, "desc", req.str(2));
            put(media, "sex", req.str(3));
            put(media, "country", req.str(4));
            put(media, "head", req.has(6) ? keepFile("avatar_" + mediaId, req.msg(6)) : "");
            put(media, "bg", "");
            put(media, "city", "");
            put(media, "stateOk", true);
            store().insert("media", media);
            put(user, "mediaId", mediaId);
        }
        return audio(media, user).toByteArray();
    }

    private static boolean nameTaken(String name, String exceptMediaId) {
        for (JsonObject media : store().all("media")) {
            if (str(media, "name").equalsIgnoreCase(name) && !str(media, "mediaId").equals(exceptMediaId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 66642200 messages9 Content {1 union id}: Pagination {5 the mode switch, 4 the state switch}
     * (1 on, 2 off; 1 until set).
     */
    static byte[] privacy(Backend.PbCall call) throws Exception {
        JsonObject user = caller(call, PbWire.parse(call.payload()).str(1));
        if (user == null) {
            throw new Backend.Refusal("-1", "not logged in");
        }
        long mode = user.has("mode") ? num(user, "mode") : 1;
        long state = user.has("state") ? num(user, "state") : 1;
        return PbWire.msg().num(4, state).num(5, mode).toByteArray();
    }

    /** 66642201 messages9 PageInfo {4 the mode switch, 5 the state switch}: stores what is sent. */
    static byte[] setPrivacy(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        if (req.has(4)) {
            put(user, "mode", (int) req.num(4));
        }
        if (req.has(5)) {
            put(user, "state", (int) req.num(5));
        }
        return new byte[0];
    }

    /** 66642101 LabelledItem {1 name}: IntValue {1 1 when no other media account has the name}. */
    static byte[] nameAvailable(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        String name = PbWire.parse(call.payload()).str(1).trim();
        boolean free = !name.isEmpty() && !nameTaken(name, str(user, "mediaId"));
        return PbWire.msg().num(1, free ? 1 : 0).toByteArray();
    }

    /**
     * 66642104 messages3 PageInfo {1 media id, 2 name, 3 introduce, 4 sex, 5 avatar url}: changes
     * the given fields of the caller's own media account.
     */
    static byte[] updateProfile(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject media = ownMedia(user, req.str(1));
        synchronized (store()) {
            if (!req.str(2).isEmpty()) {
                if (nameTaken(req.str(2), str(media, "mediaId"))) {
                    throw new Backend.Refusal("-5", "name taken");
                }
                put(media, "name", req.str(2));
            }
            if (req.has(3)) {
                put(media, "desc", req.str(3));
            }
            if (req.has(4)) {
                put(media, "sex", req.str(4));
            }
            if (!req.str(5).isEmpty()) {
                put(media, "head", req.str(5));
            }
        }
        return new byte[0];
    }

    private static JsonObject ownMedia(JsonObject user, String mediaId) throws Backend.Refusal {
        JsonObject media = mediaId.isEmpty() ? mediaOf(user) : media(mediaId);
        if (media == null || !str(media, "mediaId").equals(str(user, "mediaId"))) {
            throw new Backend.Refusal("-6", "not your media account");
        }
        return media;
    }

    /** 66642103 ContentProto2 {1 image, 2 media id}: StringPair {1 head url, 2 head icon url}. */
    static byte[] uploadAvatar(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject media = ownMedia(user, req.str(2));
        String url = keepFile("avatar_" + str(media, "mediaId"), req.msg(1));
        put(media, "head", url);
        return PbWire.msg().str(1, url).str(2, url).toByteArray();
    }

    /** 66642105 ComplexEnvelope {1 image, 2 media id}: Label {1 cover url}. */
    static byte[] uploadCover(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject media = ownMedia(user, req.str(2));
        String url = keepFile("banner_" + str(media, "mediaId"), req.msg(1));
        put(media, "bg", url);
        return PbWire.msg().str(1, url).toByteArray();
    }

    /** 66642111 ItemInfo {1 media id, 2 youth mode}: FlagInfo {1 youth mode on}. */
    static byte[] youthMode(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        int mode = (int) PbWire.parse(call.payload()).num(2);
        put(user, "youthMode", mode);
        return PbWire.msg().bool(1, mode != 0).toByteArray();
    }

    /** The Qiniu bucket the app's videos are uploaded to. */
    static final String VIDEO_BUCKET = "videos";

    /** 66642109 ItemInfo {1 media id, 2 file size}: Label {1 an upload token of the upload host stand-in}. */
    static byte[] uploadToken(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        ownMedia(user, PbWire.parse(call.payload()).str(1));
        return PbWire.msg().str(1, QiniuHandlers.uploadToken(VIDEO_BUCKET)).toByteArray();
    }

    /**
     * 66642110 messages3 Content {1 title, 2 serial id, 3 storage key, 4 bucket, 5 media id,
     * 6 cover image, 8 request header {9 tag: the poi id of its place}}: the uploaded file
     * becomes a video of the caller's media account, at that place. Answer
     * RepeatedMessage {2 ArticleInfo of the new video}.
     */
    static byte[] publishVideo(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject media = ownMedia(user, req.str(5));
        JsonObject upload = null;
        for (JsonObject record : store().where("uploads", "key", req.str(3))) {
            if (str(record, "bucket").equals(req.str(4))) {
                upload = record;
            }
        }
        if (upload == null) {
            throw new Backend.Refusal("-13", "file not uploaded");
        }
        org.json.JSONObject stream = null;
        org.json.JSONArray streams = new org.json.JSONObject(str(upload, "avinfo")).optJSONArray("Videos");
        if (streams != null && streams.length() > 0) {
            stream = streams.getJSONObject(0);
        }
        JsonObject video = new JsonObject();
        synchronized (store()) {
            String id = "v" + store().newId();
            put(video, "id", id);
            put(video, "mediaId", str(media, "mediaId"));
            put(video, "title", req.str(1));
            put(video, "url", str(upload, "url"));
            put(video, "cover", req.has(6) ? keepFile("cover_" + id, req.msg(6)) : "");
            put(video, "width", stream == null ? 0 : stream.optInt("width"));
            put(video, "height", stream == null ? 0 : stream.optInt("height"));
            put(video, "duration", stream == null ? 0 : (long) stream.optDouble("duration", 0));
            put(video, "topic", "");
            put(video, "poiId", req.msg(8).str(9));
            put(video, "pubTime", now());
            put(video, "shareCnt", 0);
            put(video, "state", 1);
            put(video, "serialId", req.str(2));
            store().insert("videos", video);
        }
        return PbWire.msg().msg(2, article(video, user)).toByteArray();
    }

    /**
     * 66640403 FeedProto.Feed {1 media id, 2 Header {1 cursor, 2 page size}}: messages5 ItemList
     * of its fans, newest follow first; each item's size is the follow time (the next cursor).
     */
    static byte[] fans(Backend.PbCall call) throws Exception {
        Fields req = PbWire.parse(call.payload());
        String mediaId = req.str(1);
        Fields header = req.msg(2);
        int size = (int) header.num(2) > 0 ? (int) header.num(2) : 20;
        JsonObject viewer = call.user();
        String myMedia = str(viewer, "mediaId");
        List<JsonObject> all = store().where("follows", "targetMediaId", mediaId);
        List<JsonObject> page = pageAfter(all, header.num(1), size,
                Comparator.comparingLong((JsonObject f) -> num(f, "time")).reversed(), f -> num(f, "time"));
        Msg list = PbWire.msg();
        for (JsonObject follow : page) {
            String fanMedia = str(follow, "mediaId");
            JsonObject fan = user(str(follow, "uid"));
            JsonObject media = media(fanMedia);
            boolean iFollow = isFollowing(myMedia, fanMedia);
            boolean theyFollowMe = isFollowing(fanMedia, myMedia);
            list.msg(1, PbWire.msg()
                    .str(1, str(fan, "unionId"))
                    .str(2, media != null ? str(media, "name") : str(fan, "name"))
                    .str(3, str(media, "head"))
                    .str(4, str(media, "desc"))
                    .zigzag(5, store().count("follows", "targetMediaId", fanMedia))
                    .str(6, str(media, "country"))
                    .num(7, num(follow, "time"))
                    .str(8, str(media, "head"))
                    .str(9, "lx")
                    .num(11, iFollow ? (theyFollowMe ? 2 : 1) : 0)
                    .str(12, fanMedia));
        }
        return list.toByteArray();
    }

    // ------------------------------------------------------------------ comments

    private static boolean isTopLevel(JsonObject comment) {
        return str(comment, "replyTo").isEmpty();
    }

    private static boolean byVideoOwner(JsonObject comment, JsonObject video) {
        String owner = str(video, "mediaId");
        return !owner.isEmpty() && owner.equals(str(comment, "mediaId"));
    }

    private static boolean likedBy(String commentId, String uid) {
        return uid != null && !uid.isEmpty() && !store().where2("commentLikes", "uid", uid, "commentId", commentId).isEmpty();
    }

    private static List<JsonObject> replies(String commentId) {
        List<JsonObject> list = store().where("comments", "replyTo", commentId);
        list.sort(Comparator.comparingLong(c -> num(c, "time")));
        return list;
    }

    /** message2 ProfileMessage: a comment with its first replies (see CommentItem.fromCommentInfo). */
    private static Msg commentOut(JsonObject comment, JsonObject viewer, int replyCount) throws IOException {
        String id = str(comment, "id");
        JsonObject video = video(str(comment, "videoId"));
        JsonObject videoOwner = owner(str(video, "mediaId"));
        String viewerUid = str(viewer, "uid");
        List<JsonObject> replies = replies(id);
        Msg out = PbWire.msg().str(1, id)
                .str(2, str(comment, "text"))
                .msg(3, userInfo(comment))
                .num(4, num(comment, "time"))
                .num(5, store().count("commentLikes", "commentId", id))
                .num(6, replies.size())
                .bool(7, likedBy(id, viewerUid))
                .bool(8, !viewerUid.isEmpty() && viewerUid.equals(str(comment, "uid")))
                .bool(9, videoOwner != null && likedBy(id, str(videoOwner, "uid")));
        for (int i = 0; i < Math.min(replyCount, replies.size()); i++) {
            out.msg(11, replyOut(replies.get(i), viewer));
        }
        return out.bool(15, byVideoOwner(comment, video))
                .bool(17, !str(comment, "mediaId").isEmpty())
                .bool(18, bool(comment, "top"));
    }

    /** messages6 NodeInfo: a reply (see CommentReplyItem.fromReplyInfo). */
    private static Msg replyOut(JsonObject reply, JsonObject viewer) throws IOException {
        String id = str(reply, "id");
        JsonObject video = video(str(reply, "videoId"));
        JsonObject videoOwner = owner(str(video, "mediaId"));
        String viewerUid = str(viewer, "uid");
        Msg out = PbWire.msg().str(1, id)
                .str(2, str(reply, "replyTo"))
                .str(3, str(reply, "text"))
                .msg(4, userInfo(reply))
                .num(5, num(reply, "time"))
                .num(6, store().count("commentLikes", "commentId", id))
                .bool(8, likedBy(id, viewerUid))
                .bool(9, !viewerUid.isEmpty() && viewerUid.equals(str(reply, "uid")));
        JsonObject quoted = comment(str(reply, "quote"));
        if (quoted != null) {
            out.msg(11, PbWire.msg().str(1, str(quoted, "id")).str(2, str(quoted, "replyTo")).msg(4, userInfo(quoted)));
        }
        return out.bool(13, byVideoOwner(reply, video))
                .bool(15, videoOwner != null && likedBy(id, str(videoOwner, "uid")))
                .bool(16, !str(reply, "mediaId").isEmpty());
    }

    /**
     * 66641105 MediaInfo2 {2 video id, 3 page size, 4 cursor, 10 score}: SearchResult {1 comments
     * (pinned first, then newest), 2 next cursor, 3 comment count, 4 query time, 6 pinned id,
     * 7 score}.
     */
    static byte[] commentList(Backend.PbCall call) throws Exception {
        Fields req = PbWire.parse(call.payload());
        String videoId = req.str(2);
        int size = (int) req.num(3) > 0 ? (int) req.num(3) : 20;
        int offset = (int) Math.max(0, req.num(4));
        JsonObject viewer = call.user();
        List<JsonObject> top = new ArrayList<>();
        String pinned = "";
        for (JsonObject comment : store().where("comments", "videoId", videoId)) {
            if (isTopLevel(comment)) {
                top.add(comment);
                if (bool(comment, "top")) {
                    pinned = str(comment, "id");
                }
            }
        }
        top.sort((a, b) -> {
            if (bool(a, "top") != bool(b, "top")) {
                return bool(a, "top") ? -1 : 1;
            }
            return Long.compare(num(b, "time"), num(a, "time"));
        });
        Msg out = PbWire.msg();
        int end = Math.min(top.size(), offset + size);
        for (int i = offset; i < end; i++) {
            out.msg(1, commentOut(top.get(i), viewer, FIRST_REPLIES));
        }
        return out.num(2, Math.max(offset, end))
                .num(3, top.size())
                .num(4, now())
                .str(6, pinned)
                .dbl(7, req.dbl(10))
                .toByteArray();
    }

    /**
     * 66641204 messages6 ContentItem {3 comment id, 5 cursor, 6 page size, 9 ids shown already}:
     * RecordList {1 replies (oldest first), 2 next cursor, 3 query time}.
     */
    static byte[] replyList(Backend.PbCall call) throws Exception {
        Fields req = PbWire.parse(call.payload());
        String commentId = req.str(3);
        int size = (int) req.num(6) > 0 ? (int) req.num(6) : 10;
        int offset = (int) Math.max(0, req.num(5));
        Set<String> shown = new HashSet<>(req.strs(9));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject reply : replies(commentId)) {
            if (!shown.contains(str(reply, "id"))) {
                list.add(reply);
            }
        }
        JsonObject viewer = call.user();
        Msg out = PbWire.msg();
        int end = Math.min(list.size(), offset + size);
        for (int i = offset; i < end; i++) {
            out.msg(1, replyOut(list.get(i), viewer));
        }
        return out.num(2, Math.max(offset, end)).num(3, now()).toByteArray();
    }

    /** 66641106 ContentInfo {4 comment id}: TrackingInfo {1 the comment with its replies, 2 time}. */
    static byte[] commentInfo(Backend.PbCall call) throws Exception {
        Fields req = PbWire.parse(call.payload());
        JsonObject comment = comment(req.str(4));
        if (comment == null) {
            throw new Backend.Refusal("-8", "comment deleted");
        }
        if (!isTopLevel(comment)) {
            comment = comment(str(comment, "replyTo"));
            if (comment == null) {
                throw new Backend.Refusal("-8", "comment deleted");
            }
        }
        return PbWire.msg().msg(1, commentOut(comment, call.user(), Integer.MAX_VALUE)).num(2, now()).toByteArray();
    }

    private static JsonObject newComment(JsonObject user, String videoId, String text, String replyTo, String quote) throws Backend.Refusal {
        if (video(videoId) == null) {
            throw new Backend.Refusal("-9", "no such video");
        }
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.Refusal("-10", "empty comment");
        }
        JsonObject comment = new JsonObject();
        synchronized (store()) {
            String prefix = replyTo.isEmpty() ? "c" : "r";
            put(comment, "id", prefix + store().newId());
            put(comment, "videoId", videoId);
            put(comment, "mediaId", str(user, "mediaId"));
            put(comment, "uid", str(user, "uid"));
            put(comment, "text", text);
            put(comment, "time", now());
            put(comment, "replyTo", replyTo);
            put(comment, "quote", quote);
            put(comment, "top", false);
            store().insert("comments", comment);
        }
        return comment;
    }

    /** 66641101 Settings2 {2 video id, 3 text}: StringMessage {1 the new comment id}. */
    static byte[] addComment(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject comment = newComment(user, req.str(2), req.str(3), "", "");
        return PbWire.msg().str(1, str(comment, "id")).toByteArray();
    }

    /**
     * 66641201 reply ItemInfo {2 video id, 3 text, 4 comment id, 5 the answered reply}: CommentId
     * {1 the new reply id}.
     */
    static byte[] addReply(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject parent = comment(req.str(4));
        if (parent == null || !isTopLevel(parent)) {
            throw new Backend.Refusal("-8", "comment deleted");
        }
        JsonObject reply = newComment(user, req.str(2), req.str(3), str(parent, "id"), req.str(5));
        return PbWire.msg().str(1, str(reply, "id")).toByteArray();
    }

    /** 66641301-66641304: a like of a comment or reply is stored or removed. Answer {1 true}. */
    static byte[] likeComment(Backend.PbCall call, String commentId, boolean like) throws Exception {
        JsonObject user = call.requireUser();
        if (comment(commentId) == null) {
            throw new Backend.Refusal("-8", "comment deleted");
        }
        String uid = str(user, "uid");
        synchronized (store()) {
            store().delete2("commentLikes", "uid", uid, "commentId", commentId);
            if (like) {
                JsonObject record = new JsonObject();
                put(record, "uid", uid);
                put(record, "commentId", commentId);
                put(record, "time", now());
                store().insert("commentLikes", record);
            }
        }
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /**
     * 66641102 / 66641202: the comment (with its replies) or reply goes, when the caller wrote it
     * or owns the video. Answer {1 true}.
     */
    static byte[] deleteComment(Backend.PbCall call, String commentId) throws Exception {
        JsonObject user = call.requireUser();
        JsonObject comment = comment(commentId);
        if (comment == null) {
            throw new Backend.Refusal("-8", "comment deleted");
        }
        JsonObject video = video(str(comment, "videoId"));
        boolean mine = str(user, "uid").equals(str(comment, "uid"));
        boolean videoOwner = !str(user, "mediaId").isEmpty() && str(user, "mediaId").equals(str(video, "mediaId"));
        if (!mine && !videoOwner) {
            throw new Backend.Refusal("-11", "not allowed");
        }
        synchronized (store()) {
            List<JsonObject> gone = new ArrayList<>(store().where("comments", "replyTo", commentId));
            gone.add(comment);
            for (JsonObject item : gone) {
                store().delete("commentLikes", "commentId", str(item, "id"));
                store().delete("comments", "id", str(item, "id"));
            }
        }
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /** 66641108 ExtraInfo {2 video id, 3 comment id, 5 pin}: the video owner pins or unpins it. Answer {1 true}. */
    static byte[] pinComment(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        JsonObject comment = comment(req.str(3));
        if (comment == null || !isTopLevel(comment)) {
            throw new Backend.Refusal("-8", "comment deleted");
        }
        JsonObject video = video(str(comment, "videoId"));
        if (str(user, "mediaId").isEmpty() || !str(user, "mediaId").equals(str(video, "mediaId"))) {
            throw new Backend.Refusal("-11", "not allowed");
        }
        synchronized (store()) {
            for (JsonObject other : store().where("comments", "videoId", str(video, "id"))) {
                put(other, "top", false);
            }
            put(comment, "top", req.bool(5));
        }
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /**
     * 66641107 RecordInfo {2 video ids, 4 count per video}: SearchList {1 per video SearchResult
     * {5 video id, 1 its newest comments as danmu}}.
     */
    static byte[] danmu(Backend.PbCall call) throws Exception {
        Fields req = PbWire.parse(call.payload());
        int count = (int) req.num(4) > 0 ? (int) req.num(4) : 20;
        Msg list = PbWire.msg();
        for (String videoId : req.strs(2)) {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject comment : store().where("comments", "videoId", videoId)) {
                if (isTopLevel(comment)) {
                    top.add(comment);
                }
            }
            top.sort(Comparator.comparingLong((JsonObject c) -> num(c, "time")).reversed());
            Msg result = PbWire.msg();
            JsonObject video = video(videoId);
            for (JsonObject comment : top.subList(0, Math.min(count, top.size()))) {
                JsonObject author = user(str(comment, "uid"));
                result.msg(1, PbWire.msg().str(1, str(comment, "id"))
                        .str(2, str(comment, "text"))
                        .msg(3, PbWire.msg().str(8, str(mediaOf(author), "head")))
                        .num(6, store().count("comments", "replyTo", str(comment, "id")))
                        .bool(15, byVideoOwner(comment, video))
                        .bool(18, bool(comment, "top")));
            }
            list.msg(1, result.str(5, videoId));
        }
        return list.toByteArray();
    }

    // ------------------------------------------------------------------ messages

    /** Comments and replies others wrote on the user's videos or to the user's comments. */
    private static List<JsonObject> commentsToMe(JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        if (me == null) {
            return list;
        }
        String uid = str(me, "uid");
        String myMedia = str(me, "mediaId");
        for (JsonObject comment : store().all("comments")) {
            if (uid.equals(str(comment, "uid"))) {
                continue;
            }
            JsonObject video = video(str(comment, "videoId"));
            JsonObject parent = comment(str(comment, "replyTo"));
            JsonObject quoted = comment(str(comment, "quote"));
            boolean onMyVideo = !myMedia.isEmpty() && myMedia.equals(str(video, "mediaId"));
            boolean toMe = (parent != null && uid.equals(str(parent, "uid"))) || (quoted != null && uid.equals(str(quoted, "uid")));
            if (onMyVideo || toMe) {
                list.add(comment);
            }
        }
        return list;
    }

    /** A like record {uid, time, videoId | commentId}, from likes of videos and comments. */
    private static List<JsonObject> likesTo(String mediaId, String uid) {
        List<JsonObject> list = new ArrayList<>();
        if (mediaId != null && !mediaId.isEmpty()) {
            for (JsonObject video : store().where("videos", "mediaId", mediaId)) {
                for (JsonObject like : store().where("likes", "videoId", str(video, "id"))) {
                    if (!str(like, "uid").equals(uid)) {
                        list.add(like);
                    }
                }
            }
        }
        if (uid != null && !uid.isEmpty()) {
            for (JsonObject like : store().all("commentLikes")) {
                JsonObject comment = comment(str(like, "commentId"));
                if (comment != null && uid.equals(str(comment, "uid")) && !uid.equals(str(like, "uid"))) {
                    list.add(like);
                }
            }
        }
        return list;
    }

    private static List<JsonObject> fansOf(String mediaId) {
        return mediaId == null || mediaId.isEmpty() ? new ArrayList<>() : store().where("follows", "targetMediaId", mediaId);
    }

    private static List<JsonObject> noticesTo(String mediaId) {
        List<JsonObject> list = new ArrayList<>();
        if (mediaId == null || mediaId.isEmpty()) {
            return list;
        }
        for (JsonObject message : store().where("messages", "toMediaId", mediaId)) {
            String type = str(message, "type");
            if ("system".equals(type) || "oper".equals(type)) {
                list.add(message);
            }
        }
        return list;
    }

    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparingLong((JsonObject r) -> num(r, "time")).reversed();

    /** Remembers the newest time the user has seen of a kind (on a list's first page). */
    private static void markSeen(JsonObject user, String kind, List<JsonObject> items, long cursor) {
        if (user == null || cursor > 0 || items.isEmpty()) {
            return;
        }
        long newest = 0;
        for (JsonObject item : items) {
            newest = Math.max(newest, num(item, "time"));
        }
        if (newest > num(user, kind)) {
            put(user, kind, newest);
        }
    }

    /** FeedMessages.Envelope: a comment as a message (see MessageModel.fromCommentPb). */
    private static Msg envelope(JsonObject comment, JsonObject viewer, boolean withRelated) throws IOException {
        JsonObject video = video(str(comment, "videoId"));
        Msg out = PbWire.msg().msg(1, userInfo(comment))
                .bool(2, byVideoOwner(comment, video))
                .str(3, str(comment, "videoId"))
                .num(4, num(comment, "time"));
        if (withRelated) {
            JsonObject parent = comment(str(comment, "replyTo"));
            if (parent != null) {
                out.msg(5, envelope(parent, viewer, false));
            }
        }
        out.num(6, num(comment, "time"))
                .msg(7, article(video, viewer))
                .str(9, str(comment, "text"));
        if (withRelated) {
            JsonObject quoted = comment(str(comment, "quote"));
            if (quoted != null) {
                out.msg(10, envelope(quoted, viewer, false));
            }
        }
        return out.str(11, str(comment, "id"));
    }

    /** 66640100 / 66640108 Header {1 cursor, 2 page size}: ItemList {1 more, 2 Envelope per comment}. */
    static byte[] commentMessages(Backend.PbCall call) throws Exception {
        JsonObject me = call.requireUser();
        Fields header = PbWire.parse(call.payload());
        int size = (int) header.num(2) > 0 ? (int) header.num(2) : 20;
        List<JsonObject> all = commentsToMe(me);
        List<JsonObject> page = pageAfter(all, header.num(1), size, NEWEST_FIRST, c -> num(c, "time"));
        markSeen(me, "seenComments", all, header.num(1));
        Msg out = PbWire.msg().bool(1, hasMoreAfter(all, page, size));
        for (JsonObject comment : page) {
            out.msg(2, envelope(comment, me, true));
        }
        return out.toByteArray();
    }

    /**
     * 66640101 / 66640109 Header, 66640603 Action {1 Header, 2 media id}: ApprovalList {1 likes,
     * 2 more} of the user's (or the media account's) videos and comments.
     */
    static byte[] likeMessages(Backend.PbCall call, String mediaId) throws Exception {
        JsonObject me = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        Fields header = mediaId == null ? req : req.msg(1);
        String target = mediaId == null || mediaId.isEmpty() ? str(me, "mediaId") : mediaId;
        JsonObject targetOwner = mediaId == null ? me : owner(target);
        int size = (int) header.num(2) > 0 ? (int) header.num(2) : 20;
        List<JsonObject> all = likesTo(target, str(targetOwner, "uid"));
        List<JsonObject> page = pageAfter(all, header.num(1), size, NEWEST_FIRST, l -> num(l, "time"));
        if (targetOwner == me) {
            markSeen(me, "seenLikes", all, header.num(1));
        }
        Msg out = PbWire.msg();
        for (JsonObject like : page) {
            JsonObject comment = comment(str(like, "commentId"));
            String videoId = comment != null ? str(comment, "videoId") : str(like, "videoId");
            Msg approval = PbWire.msg().msg(1, userInfo(like))
                    .num(2, num(like, "time"))
                    .str(3, comment != null ? str(comment, "id") : videoId);
            if (comment != null) {
                approval.msg(4, PbWire.msg().msg(1, userInfo(comment))
                        .num(2, num(comment, "time"))
                        .str(3, str(comment, "id")));
            }
            out.msg(1, approval.num(5, num(like, "time")).msg(6, article(video(videoId), me)));
        }
        return out.bool(2, hasMoreAfter(all, page, size)).toByteArray();
    }

    /** FollowProto Follow: a follower (see MessageModel.fromFollowPb). */
    private static Msg follow(JsonObject follow) throws IOException {
        JsonObject fan = user(str(follow, "uid"));
        JsonObject media = media(str(follow, "mediaId"));
        return PbWire.msg().str(1, "lx")
                .str(2, media != null ? str(media, "name") : str(fan, "name"))
                .num(3, num(follow, "time"))
                .str(4, str(fan, "unionId"))
                .num(5, num(follow, "time"))
                .str(6, str(media, "head"))
                .str(7, str(media, "bg"))
                .str(9, str(follow, "mediaId"));
    }

    /** 66640105 Header {1 cursor, 2 page size}: Follows {1 followers of the user's media, 2 more}. */
    static byte[] fanMessages(Backend.PbCall call) throws Exception {
        JsonObject me = call.requireUser();
        Fields header = PbWire.parse(call.payload());
        int size = (int) header.num(2) > 0 ? (int) header.num(2) : 20;
        List<JsonObject> all = fansOf(str(me, "mediaId"));
        List<JsonObject> page = pageAfter(all, header.num(1), size, NEWEST_FIRST, f -> num(f, "time"));
        markSeen(me, "seenFans", all, header.num(1));
        Msg out = PbWire.msg();
        for (JsonObject follow : page) {
            out.msg(1, follow(follow));
        }
        return out.bool(2, hasMoreAfter(all, page, size)).toByteArray();
    }

    /**
     * 66640106 / 66640111 Action {1 Header {1 cursor, 2 page size}, 2 media id}: MessageList
     * {1 Message {2 PbMessage} per notice, 2 more}.
     */
    static byte[] noticeMessages(Backend.PbCall call) throws Exception {
        JsonObject me = call.requireUser();
        Fields req = PbWire.parse(call.payload());
        Fields header = req.msg(1);
        String mediaId = req.str(2);
        if (!mediaId.equals(str(me, "mediaId"))) {
            throw new Backend.Refusal("-6", "not your media account");
        }
        int size = (int) header.num(2) > 0 ? (int) header.num(2) : 20;
        List<JsonObject> all = noticesTo(mediaId);
        List<JsonObject> page = pageAfter(all, header.num(1), size, NEWEST_FIRST, m -> num(m, "time"));
        markSeen(me, "seenNotices", all, header.num(1));
        Msg out = PbWire.msg();
        for (JsonObject message : page) {
            long time = num(message, "time");
            Msg pb = PbWire.msg().str(1, str(message, "id"))
                    .num(2, time)
                    .num(3, time)
                    .str(4, str(message, "title").isEmpty() ? str(message, "text") : str(message, "title"))
                    .str(5, str(message, "text"))
                    .str(6, str(message, "text"))
                    .str(8, str(message, "icon"))
                    .str(10, str(message, "url"))
                    .num(13, time)
                    .str(14, str(message, "id"));
            out.msg(1, PbWire.msg().msg(2, pb));
        }
        return out.bool(2, hasMoreAfter(all, page, size)).toByteArray();
    }

    private static int newer(List<JsonObject> items, long seen) {
        int count = 0;
        for (JsonObject item : items) {
            if (num(item, "time") > seen) {
                count++;
            }
        }
        return count;
    }

    /**
     * 66640901 follow tab: videos of followed accounts since the login. 66640902 / 66640903 the
     * user's unread messages: MultiFieldMessage {1 unread, 2 comments, 3 likes, 4 fans,
     * 6 notices, 7 newest kind (1 like, 2 comment, 3 fan, 4 notice), 5 its sender's avatar}.
     */
    static byte[] messageCount(Backend.PbCall call, int type) throws Exception {
        JsonObject me = call.user();
        Msg out = PbWire.msg();
        if (me == null) {
            return out.toByteArray();
        }
        if (type == 1) {
            int count = 0;
            for (JsonObject follow : store().where("follows", "uid", str(me, "uid"))) {
                for (JsonObject video : store().where("videos", "mediaId", str(follow, "targetMediaId"))) {
                    if (num(video, "pubTime") > num(me, "loginTime")) {
                        count++;
                    }
                }
            }
            return out.num(1, count).toByteArray();
        }
        String myMedia = str(me, "mediaId");
        List<JsonObject> comments = unseen(commentsToMe(me), num(me, "seenComments"));
        List<JsonObject> likes = unseen(likesTo(myMedia, str(me, "uid")), num(me, "seenLikes"));
        List<JsonObject> fans = unseen(fansOf(myMedia), num(me, "seenFans"));
        List<JsonObject> notices = unseen(noticesTo(myMedia), num(me, "seenNotices"));
        int latestKind = 0;
        long latestTime = 0;
        String latestUid = "";
        Object[][] kinds = {{likes, 1}, {comments, 2}, {fans, 3}, {notices, 4}};
        for (Object[] kind : kinds) {
            for (Object item : (List<?>) kind[0]) {
                JsonObject record = (JsonObject) item;
                if (num(record, "time") > latestTime) {
                    latestTime = num(record, "time");
                    latestKind = (Integer) kind[1];
                    latestUid = str(record, "uid");
                }
            }
        }
        int unread = comments.size() + likes.size() + fans.size() + notices.size();
        return out.num(1, unread)
                .num(2, comments.size())
                .num(3, likes.size())
                .num(4, fans.size())
                .str(5, str(mediaOf(user(latestUid)), "head"))
                .num(6, notices.size())
                .num(7, latestKind)
                .toByteArray();
    }

    private static List<JsonObject> unseen(List<JsonObject> items, long seen) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            if (num(item, "time") > seen) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 66640904: the newest running pendant of table "pendants" {id, title, image, url, start,
     * end} as container Detail {1 id, 2 title, 3 image, 5 url}; none gives an empty answer.
     */
    static byte[] pendant(Backend.PbCall call) throws Exception {
        long now = now();
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject pendant : store().all("pendants")) {
            if (num(pendant, "start") <= now && (num(pendant, "end") == 0 || num(pendant, "end") > now)) {
                running.add(pendant);
            }
        }
        if (running.isEmpty()) {
            return new byte[0];
        }
        Collections.sort(running, Comparator.comparingLong((JsonObject p) -> num(p, "start")).reversed());
        JsonObject pendant = running.get(0);
        return PbWire.msg().str(1, str(pendant, "id")).str(2, str(pendant, "title")).str(3, str(pendant, "image"))
                .str(5, str(pendant, "url")).toByteArray();
    }

    /** 66640905: an opened push is recorded in table "pushClicks". */
    static byte[] pushClick(Backend.PbCall call) throws Exception {
        JsonObject me = call.user();
        JsonObject record = new JsonObject();
        put(record, "uid", str(me, "uid"));
        put(record, "time", now());
        put(record, "request", java.util.Base64.getEncoder().encodeToString(call.payload()));
        store().insert("pushClicks", record);
        return new byte[0];
    }

    // ------------------------------------------------------------------ reports

    /**
     * 66640701 (video: ItemProto2 {2 video id, 3 reason, 6 media id}), 66640700 (comment: flag
     * Detail {2 video id, 3 comment id, 4 reply id, 5 reason, 10 media id}), 66640702 (author:
     * Summary {2 media id, 3 reason}): the report is stored in table "reports". Answer
     * FlagMessage {1 true}.
     */
    static byte[] report(Backend.PbCall call, String type) throws Exception {
        Fields req = PbWire.parse(call.payload());
        JsonObject me = call.user();
        JsonObject record = new JsonObject();
        put(record, "type", type);
        put(record, "uid", str(me, "uid"));
        put(record, "time", now());
        if ("video".equals(type)) {
            put(record, "videoId", req.str(2));
            put(record, "reason", req.str(3));
            put(record, "mediaId", req.str(6));
        } else if ("comment".equals(type)) {
            put(record, "videoId", req.str(2));
            put(record, "commentId", req.str(3));
            put(record, "replyId", req.str(4));
            put(record, "reason", req.str(5));
            put(record, "mediaId", req.str(10));
        } else {
            put(record, "mediaId", req.str(2));
            put(record, "reason", req.str(3));
        }
        if (str(record, "reason").isEmpty()) {
            throw new Backend.Refusal("-12", "no reason");
        }
        store().insert("reports", record);
        return PbWire.msg().bool(1, true).toByteArray();
    }
}
