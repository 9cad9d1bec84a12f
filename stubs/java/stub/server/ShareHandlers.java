/*
 * Stand-in: the backend's side of the share part's requests, because the real servers cannot be
 * had: share info with pass code and short link (66640201), share reports (66640200), the
 * watermarked copy of a video for saving (66640203 prepares it, 66640202 answers its URL), the
 * share-back decode of a pasted code, link or scanned QR link (66640206), the page a short link
 * opens (path /s/{code}: a link into the app; /v/{videoId} for a feed item's own share link), and the owner's actions on a video from the share
 * panel: delete (66640301, AccountRequests.subscribeAccount) and pin / unpin (66640312,
 * AccountRequests.setFollowState).
 *
 * State (BackendStore): table "shares" {code, shortUrl, type, targetId, uid, time} (one per sharer
 * and target), table "share_reports" {type, target, verb, uid, time}, table "watermarks"
 * {videoId, file, size, time}; videos get "shareCnt" counted and "top" set. Messages are read and
 * written by field number (PbWire), the numbers being those of the app's message classes named
 * at each handler.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

public final class ShareHandlers {

    public static final int PID_SHARE_REPORT = 66640200;
    public static final int PID_SHARE_INFO = 66640201;
    public static final int PID_WATERMARK_URL = 66640202;
    public static final int PID_WATERMARK_PREPARE = 66640203;
    public static final int PID_SHARE_BACK = 66640206;
    public static final int PID_VIDEO_DELETE = 66640301;
    public static final int PID_VIDEO_TOP = 66640312;

    /** Short links look like {stub}/s/{code}. */
    public static final String SHORT_PATH = "/s/";
    /** A video's own share page (the feed items' shareUrl): {stub}/v/{videoId}. */
    public static final String VIDEO_PATH = "/v/";

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ShareHandlers() {
    }

    public static void install() {
        Backend.register(PID_SHARE_INFO, ShareHandlers::shareInfo);
        Backend.register(PID_SHARE_REPORT, ShareHandlers::shareReport);
        Backend.register(PID_WATERMARK_PREPARE, ShareHandlers::watermarkPrepare);
        Backend.register(PID_WATERMARK_URL, ShareHandlers::watermarkUrl);
        Backend.register(PID_SHARE_BACK, ShareHandlers::shareBack);
        Backend.register(PID_VIDEO_DELETE, ShareHandlers::deleteVideo);
        Backend.register(PID_VIDEO_TOP, ShareHandlers::pinVideo);
        StubServer.register(SHORT_PATH, ShareHandlers::shortLinkPage);
        StubServer.register(VIDEO_PATH, ShareHandlers::videoPage);
    }

    /**
     * GET /s/{code}: a page naming what was shared, with a wkvideofeed:// link that opens it in the
     * app (the in-app browser routes such links to SchemeRouter).
     */
    static void shortLinkPage(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring(SHORT_PATH.length());
        JsonObject share = Backend.store().find("shares", "code", code);
        if (share == null) {
            StubServer.respond(exchange, 404, "text/plain", "no such share".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = java.net.URLEncoder.encode(BackendStore.str(share, "targetId"), "UTF-8");
        String[] links = {"type=detail&contentId=" + id, "type=mediaPage&mediaId=" + id,
                "type=topic&topicName=" + id, "type=topicRank", "type=locationDetail&poiId=" + id};
        int type = (int) BackendStore.num(share, "type");
        sharePage(exchange, "wkvideofeed://sdk/app?" + (type >= 0 && type < links.length ? links[type] : links[0])
                + "&source=share");
    }

    /** GET /v/{videoId}: the same page for one video (the link a feed item is shared with). */
    static void videoPage(HttpExchange exchange) throws IOException {
        String id = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(VIDEO_PATH.length()), "UTF-8");
        if (Backend.store().find("videos", "id", id) == null) {
            StubServer.respond(exchange, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sharePage(exchange, "wkvideofeed://sdk/app?type=detail&contentId=" + java.net.URLEncoder.encode(id, "UTF-8")
                + "&source=share");
    }

    private static void sharePage(HttpExchange exchange, String app) throws IOException {
        String page = "<html><head><meta charset=\"utf-8\"><title>Shared with you</title></head><body>"
                + "<p>Shared with you</p><p><a id=\"open\" href=\"" + app.replace("&", "&amp;") + "\">Open in the app</a></p>"
                + "</body></html>";
        StubServer.respond(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- share info

    /**
     * Request ItemOuterClass.ItemMessage {1 title = target id, 2 Extra, 3 weight (sint32) = share
     * type 0 video, 1 author, 2 topic, 3 topic rank, 4 place}. Answer ShareInfoMessages
     * .ShareInfoResponse {1 pass code, 2 QR link, 3 short link, 4 suffix ("": the app's own)}.
     * The same sharer asking again for the same target gets the same code.
     */
    static byte[] shareInfo(Backend.PbCall call) throws Exception {
        PbWire.Fields request = PbWire.parse(call.payload());
        String targetId = request.str(1);
        int type = zigzag(request.num(3));
        BackendStore store = call.store();
        checkTarget(store, type, targetId);
        JsonObject user = call.user();
        String uid = BackendStore.str(user, "uid");
        JsonObject share;
        synchronized (store) {
            share = null;
            for (JsonObject record : store.where2("shares", "type", type, "targetId", targetId)) {
                if (uid.equals(BackendStore.str(record, "uid"))) {
                    share = record;
                }
            }
            if (share == null) {
                String code = newCode(store);
                share = new JsonObject();
                share.addProperty("code", code);
                share.addProperty("shortUrl", StubServer.url() + SHORT_PATH + code);
                share.addProperty("type", type);
                share.addProperty("targetId", targetId);
                share.addProperty("uid", uid);
                share.addProperty("time", System.currentTimeMillis());
                store.insert("shares", share);
            }
        }
        String shortUrl = BackendStore.str(share, "shortUrl");
        return PbWire.msg()
                .str(1, BackendStore.str(share, "code"))
                .str(2, shortUrl)
                .str(3, shortUrl)
                .str(4, store.config("share_suffix"))
                .toByteArray();
    }

    private static void checkTarget(BackendStore store, int type, String targetId) throws Backend.Refusal {
        if (targetId.isEmpty() && type != 3) {
            throw new Backend.Refusal("-1", "no share target");
        }
        boolean known;
        switch (type) {
            case 0:
                known = store.find("videos", "id", targetId) != null;
                break;
            case 1:
                known = store.find("media", "mediaId", targetId) != null;
                break;
            case 2:
                known = store.find("topics", "name", targetId) != null;
                break;
            case 3:
            case 4:
                known = true;
                break;
            default:
                known = false;
        }
        if (!known) {
            throw new Backend.Refusal("-1", "unknown share target " + type + "/" + targetId);
        }
    }

    private static String newCode(BackendStore store) {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            if (store.find("shares", "code", code.toString()) == null) {
                return code.toString();
            }
        }
    }

    // ---------------------------------------------------------------- share report

    /**
     * Request SettingsProto.SettingsMessage {1 name = target (a place's name for type 4), 2 Extra,
     * 3 priority (sint32) = where it went (share code), 4 level (sint32) = share type, 5 label =
     * topic for type 2}. Stores the report; a video's share count goes up by one.
     */
    static byte[] shareReport(Backend.PbCall call) throws Exception {
        PbWire.Fields request = PbWire.parse(call.payload());
        int type = zigzag(request.num(4));
        String target = type == 2 ? request.str(5) : request.str(1);
        BackendStore store = call.store();
        JsonObject report = new JsonObject();
        report.addProperty("type", type);
        report.addProperty("target", target);
        report.addProperty("verb", zigzag(request.num(3)));
        report.addProperty("uid", BackendStore.str(call.user(), "uid"));
        report.addProperty("time", System.currentTimeMillis());
        store.insert("share_reports", report);
        if (type == 0) {
            JsonObject video = store.find("videos", "id", target);
            if (video != null) {
                store.add(video, "shareCnt", 1);
            }
        }
        return new byte[0];
    }

    // ---------------------------------------------------------------- watermark

    /** Request NameDetailAltMessages.NameDetailAltMessage {1 name = video id, 2 Extra}. */
    static byte[] watermarkPrepare(Backend.PbCall call) throws Exception {
        watermark(call.store(), PbWire.parse(call.payload()).str(1));
        return new byte[0];
    }

    /**
     * Request NameDetailMessages.NameDetailMessage {1 name = video id, 2 Extra}. Answer
     * CountMessages.CountMessage {1 name = URL of the watermarked copy, 2 number = its size}.
     */
    static byte[] watermarkUrl(Backend.PbCall call) throws Exception {
        JsonObject mark = watermark(call.store(), PbWire.parse(call.payload()).str(1));
        return PbWire.msg()
                .str(1, StubServer.url() + Backend.FILES_PATH + BackendStore.str(mark, "file"))
                .num(2, BackendStore.num(mark, "size"))
                .toByteArray();
    }

    /**
     * Makes (once per video) the copy to save: the video's bytes followed by an MP4 "free" box that
     * names the author (the stand-in cannot draw into the picture), served as /files/wm_{id}.mp4.
     */
    private static JsonObject watermark(BackendStore store, String videoId) throws Exception {
        synchronized (store) {
            JsonObject mark = store.find("watermarks", "videoId", videoId);
            if (mark != null) {
                return mark;
            }
            JsonObject video = store.find("videos", "id", videoId);
            if (video == null) {
                throw new Backend.Refusal("-1", "no such video " + videoId);
            }
            String url = BackendStore.str(video, "url");
            byte[] source = store.file(url.substring(url.lastIndexOf('/') + 1));
            if (source == null) {
                throw new Backend.Refusal("-1", "no file for video " + videoId);
            }
            JsonObject media = store.find("media", "mediaId", BackendStore.str(video, "mediaId"));
            byte[] label = ("watermark:@" + BackendStore.str(media, "name")).getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(source);
            DataOutputStream box = new DataOutputStream(out);
            box.writeInt(8 + label.length);
            box.writeBytes("free");
            box.write(label);
            String file = "wm_" + videoId + ".mp4";
            store.putFile(file, out.toByteArray());
            mark = new JsonObject();
            mark.addProperty("videoId", videoId);
            mark.addProperty("file", file);
            mark.addProperty("size", out.size());
            mark.addProperty("time", System.currentTimeMillis());
            return store.insert("watermarks", mark);
        }
    }

    // ---------------------------------------------------------------- share back

    /**
     * Request PairMessages.PairMessage {1 name = link, 2 label = pass code, 3 Extra}. Answer
     * ShareBackMessages.ShareBackResponse {1 valid, 2 type (sint32), 3 video {1 title, 2 id,
     * 3 cover}, 4 author DetailMessage {2 wid = media id, 3 name, 5 head image, 16 media id},
     * 5 topic ReportItem {2 name, 3 cover}, 7 follow state of the asking user toward the author
     * (0 none, 1 following, 2 followed by, 3 both), 9 place ItemDetail {1 poi id, 9 city code,
     * 11 area code, 21 name}}. A link is one of this stand-in's short links, or any link naming a
     * target in its query (contentId, mediaId, topicName, poiId) or path.
     */
    static byte[] shareBack(Backend.PbCall call) throws Exception {
        PbWire.Fields request = PbWire.parse(call.payload());
        String link = request.str(1);
        String code = request.str(2);
        BackendStore store = call.store();
        int type;
        String targetId;
        JsonObject share = !link.isEmpty() ? store.find("shares", "shortUrl", link)
                : store.find("shares", "code", code);
        if (share == null && !link.isEmpty() && link.contains(SHORT_PATH)) {
            share = store.find("shares", "code", link.substring(link.lastIndexOf('/') + 1));
        }
        if (share != null) {
            type = (int) BackendStore.num(share, "type");
            targetId = BackendStore.str(share, "targetId");
        } else {
            String[] target = link.isEmpty() ? null : targetOfLink(store, link);
            if (target == null) {
                throw new Backend.Refusal("-1", "nothing shared under " + (link.isEmpty() ? code : link));
            }
            type = Integer.parseInt(target[0]);
            targetId = target[1];
        }

        PbWire.Msg answer = PbWire.msg().bool(1, true).zigzag(2, type);
        JsonObject user = call.user();
        switch (type) {
            case 0: {
                JsonObject video = store.find("videos", "id", targetId);
                if (video == null) {
                    throw new Backend.Refusal("-1", "video gone " + targetId);
                }
                answer.msg(3, PbWire.msg()
                        .str(1, BackendStore.str(video, "title"))
                        .str(2, targetId)
                        .str(3, BackendStore.str(video, "cover")));
                answer.num(7, followState(store, user, BackendStore.str(video, "mediaId")));
                break;
            }
            case 1: {
                JsonObject media = store.find("media", "mediaId", targetId);
                if (media == null) {
                    throw new Backend.Refusal("-1", "author gone " + targetId);
                }
                answer.msg(4, PbWire.msg()
                        .str(2, targetId)
                        .str(3, BackendStore.str(media, "name"))
                        .str(5, BackendStore.str(media, "head"))
                        .str(16, targetId));
                answer.num(7, followState(store, user, targetId));
                break;
            }
            case 2: {
                JsonObject topic = store.find("topics", "name", targetId);
                answer.msg(5, PbWire.msg()
                        .str(2, targetId)
                        .str(3, BackendStore.str(topic, "cover")));
                break;
            }
            case 4: {
                JsonObject place = store.find("places", "poiId", targetId);
                answer.msg(9, PbWire.msg()
                        .str(1, targetId)
                        .str(9, BackendStore.str(place, "cityCode"))
                        .str(11, BackendStore.str(place, "areaCode"))
                        .str(21, place == null ? targetId : BackendStore.str(place, "name")));
                break;
            }
            default:
                break;
        }
        return answer.toByteArray();
    }

    /** {type, target id} named by a link, or null. */
    private static String[] targetOfLink(BackendStore store, String link) throws IOException {
        URI uri;
        try {
            uri = URI.create(link.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        Map<String, String> query = Backend.parseForm(uri.getRawQuery());
        if (has(query, "contentId")) {
            return new String[]{"0", query.get("contentId")};
        }
        if (has(query, "mediaId")) {
            return new String[]{"1", query.get("mediaId")};
        }
        if (has(query, "topicName")) {
            return new String[]{"2", query.get("topicName")};
        }
        if ("topicRank".equals(query.get("type"))) {
            return new String[]{"3", ""};
        }
        if (has(query, "poiId")) {
            return new String[]{"4", query.get("poiId")};
        }
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        for (String part : path.split("/")) {
            String segment;
            try {
                segment = URLDecoder.decode(part, "UTF-8");
            } catch (IOException e) {
                continue;
            }
            if (segment.isEmpty()) {
                continue;
            }
            if (store.find("videos", "id", segment) != null) {
                return new String[]{"0", segment};
            }
            if (store.find("media", "mediaId", segment) != null) {
                return new String[]{"1", segment};
            }
        }
        return null;
    }

    private static boolean has(Map<String, String> query, String key) {
        String value = query.get(key);
        return value != null && !value.isEmpty();
    }

    /** 0 none, 1 the user's account follows the media, 2 the media follows it, 3 both. */
    private static long followState(BackendStore store, JsonObject user, String mediaId) {
        if (user == null) {
            return 0;
        }
        String own = BackendStore.str(user, "mediaId");
        String uid = BackendStore.str(user, "uid");
        boolean following = !store.where2("follows", "uid", uid, "targetMediaId", mediaId).isEmpty();
        boolean followed = !own.isEmpty() && !store.where2("follows", "mediaId", mediaId, "targetMediaId", own).isEmpty();
        return (following ? 1 : 0) + (followed ? 2 : 0);
    }

    // ---------------------------------------------------------------- owner actions

    /**
     * Request messages.FeedMessages.FeedItem {1 title = video id, 2 link = the user's media id,
     * 3 Extra}. Deletes the user's own video with its comments and likes; the answer is a
     * FlagMessage {1 true}.
     */
    static byte[] deleteVideo(Backend.PbCall call) throws Exception {
        PbWire.Fields request = PbWire.parse(call.payload());
        JsonObject video = ownVideo(call, request.str(1), request.str(2));
        BackendStore store = call.store();
        String videoId = BackendStore.str(video, "id");
        synchronized (store) {
            store.delete("videos", "id", videoId);
            store.delete("comments", "videoId", videoId);
            store.delete("likes", "videoId", videoId);
            store.delete("watermarks", "videoId", videoId);
        }
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /**
     * Request messages.ContentProto.ContentInfo {1 title = video id, 2 summary = the user's media
     * id, 3 priority 1 pin / 2 unpin, 4 Extra}. Answer messages.FlagMessages.FlagMessage {1 done,
     * 2 text}: false with the reason when the action does not apply (not the user's video, unknown
     * action), which the app reports as an error.
     */
    static byte[] pinVideo(Backend.PbCall call) throws Exception {
        PbWire.Fields request = PbWire.parse(call.payload());
        long action = request.num(3);
        if (action != 1 && action != 2) {
            return PbWire.msg().bool(1, false).str(2, "unknown action " + action).toByteArray();
        }
        JsonObject video;
        try {
            video = ownVideo(call, request.str(1), request.str(2));
        } catch (Backend.Refusal refusal) {
            return PbWire.msg().bool(1, false).str(2, refusal.retmsg).toByteArray();
        }
        BackendStore store = call.store();
        synchronized (store) {
            video.addProperty("top", action == 1);
        }
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /** The video, when it belongs to the media account that is the calling user's own. */
    private static JsonObject ownVideo(Backend.PbCall call, String videoId, String mediaId) throws Exception {
        JsonObject user = call.requireUser();
        BackendStore store = call.store();
        JsonObject media = store.find("media", "mediaId", mediaId);
        if (media == null || !(mediaId.equals(BackendStore.str(user, "mediaId"))
                || BackendStore.str(user, "uid").equals(BackendStore.str(media, "uid")))) {
            throw new Backend.Refusal("-1", "not your account " + mediaId);
        }
        JsonObject video = store.find("videos", "id", videoId);
        if (video == null) {
            throw new Backend.Refusal("-1", "no such video " + videoId);
        }
        if (!mediaId.equals(BackendStore.str(video, "mediaId"))) {
            throw new Backend.Refusal("-1", "not your video " + videoId);
        }
        return video;
    }

    // ---------------------------------------------------------------- sint32

    static int zigzag(long raw) {
        int n = (int) raw;
        return (n >>> 1) ^ -(n & 1);
    }
}
