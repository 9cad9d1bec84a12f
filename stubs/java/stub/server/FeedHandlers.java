/*
 * Stand-in: the backend's side of the feed part (video feeds, likes, single video, interest tags,
 * esid, "not interested" and the player's related-domain lookup), because the app's real servers
 * cannot be had. Every pid does its work on the shared store (stubs/data/backend.json): a like is
 * stored and counted, a video marked "not interested" leaves that user's recommend feed, follow
 * feeds list the videos of the accounts followed, the esid is assigned once per device.
 *
 * Protobuf requests are read and answers written by field number (PbWire); videos go out as
 * ArticleInfo through MediaHandlers.article. The JSON feed (postJson to /feeds.sec) answers the
 * SmallVideoItem JSON that the app reads with Gson.
 *
 * Tables and fields used (besides those of backend.json's head comment):
 *   videos: id, mediaId, title, url, cover, width, height, duration (s), pubTime, shareCnt, state
 *   likes: uid, videoId, time; follows: uid, targetMediaId; comments: videoId
 *   dislikes (written): uid, videoId, channel, tag, time
 *   esids (written): device, esid, time; config "name_esid" (esid -> source) names the esids
 *   plays (written): uid, videoId, channel, time (one per like/cancel report with play times)
 *
 * The MP4 files of the videos are served with a header (ftyp, moov with mvhd and a video tkhd)
 * that carries the record's duration and size, so the app's player reads them as the video.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stub.server.BackendStore.num;
import static stub.server.BackendStore.str;

public final class FeedHandlers {

    public static final int PID_RECOMMEND_FEED = 66656001;
    public static final int PID_LIKE = 66640601;
    public static final int PID_CANCEL_LIKE = 66640602;
    public static final int PID_VIDEO_DETAIL = 66640302;
    public static final int PID_INTEREST_TAGS = 66640150;
    public static final int PID_NOT_INTERESTED = 66640710;
    public static final int PID_FEED_CONFIG = 66640804;
    public static final int PID_RELATED_DOMAIN = 66642108;
    public static final String PID_ESID = "66639006";

    /** Videos per feed page. */
    static final int PAGE_SIZE = 10;

    private FeedHandlers() {
    }

    public static void install() {
        for (String pid : new String[]{"66639001", "66639004", "66639005"}) {
            Backend.registerJson(pid, FeedHandlers::jsonFeed);
        }
        Backend.registerJson(PID_ESID, FeedHandlers::esid);
        Backend.register(PID_RECOMMEND_FEED, FeedHandlers::recommendFeed);
        Backend.register(PID_LIKE, call -> like(call, true));
        Backend.register(PID_CANCEL_LIKE, call -> like(call, false));
        Backend.register(PID_VIDEO_DETAIL, FeedHandlers::videoDetail);
        Backend.register(PID_INTEREST_TAGS, FeedHandlers::interestTags);
        Backend.register(PID_NOT_INTERESTED, FeedHandlers::notInterested);
        Backend.register(PID_FEED_CONFIG, call -> new byte[0]);
        Backend.register(PID_RELATED_DOMAIN, FeedHandlers::relatedDomain);
    }

    // ---------------------------------------------------------------- JSON feed

    /**
     * 66639001 / 66639004 / 66639005. The JSON request names channelId, pageNo, act,
     * appInfo.uhid (the viewer's union id), customInfo.targetUhid (whose likes/follows on a
     * store page) and wids (57022). Answer SmallVideoItem {retCd, pvid, esid, seq, hasMore,
     * result: ResultBean per video}.
     *
     * Channels: 57002 / 57018 follow (videos of the accounts the viewer, or the target user, follows),
     * 57017 likes (57004 the footprint page: the same) of the target user (or the viewer), 57022 the given ids, anything else the
     * recommend feed (published videos, newest first, without those the viewer marked "not
     * interested").
     */
    static String jsonFeed(Backend.JsonCall call) throws Exception {
        BackendStore store = call.store();
        JSONObject request = call.json();
        String channel = request.optString("channelId");
        int pageNo = Math.max(1, parseInt(request.optString("pageNo"), 1));
        JSONObject appInfo = request.optJSONObject("appInfo");
        JSONObject custom = request.optJSONObject("customInfo");
        String viewerUid = uidOf(store, appInfo == null ? "" : appInfo.optString("uhid"));
        String targetUid = uidOf(store, custom == null ? "" : custom.optString("targetUhid"));

        List<JsonObject> videos = channelVideos(store, channel, viewerUid, targetUid, request.optString("wids"));
        int from = (pageNo - 1) * PAGE_SIZE;
        List<JsonObject> page = from >= videos.size()
                ? Collections.<JsonObject>emptyList()
                : videos.subList(from, Math.min(videos.size(), from + PAGE_SIZE));

        JsonArray result = new JsonArray();
        for (JsonObject video : page) {
            ensureVideoFile(store, video);
            result.add(resultBean(store, video, channel, viewerUid));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("retCd", "0");
        answer.addProperty("retMsg", "ok");
        answer.addProperty("pvid", "pv" + store.newId());
        answer.addProperty("esid", "");
        answer.addProperty("seq", from + page.size());
        answer.addProperty("hasMore", from + page.size() < videos.size());
        answer.add("result", result);
        return answer.toString();
    }

    /**
     * 66639006 (JSON): the device's esid. A device gets one esid, picked from the esids the
     * config names ("name_esid"), and keeps it. Answer {retCd, esid, result: []}.
     */
    static String esid(Backend.JsonCall call) throws Exception {
        BackendStore store = call.store();
        JSONObject appInfo = call.json().optJSONObject("appInfo");
        String device = appInfo == null ? "" : appInfo.optString("dhid");
        if (device.isEmpty() && appInfo != null) {
            device = appInfo.optString("androidId");
        }
        String esid;
        synchronized (store) {
            JsonObject record = device.isEmpty() ? null : store.find("esids", "device", device);
            if (record != null) {
                esid = str(record, "esid");
            } else {
                List<String> known = configuredEsids(store);
                esid = known.isEmpty() ? "" : known.get(Math.floorMod(device.hashCode(), known.size()));
                if (!device.isEmpty() && !esid.isEmpty()) {
                    JsonObject created = new JsonObject();
                    created.addProperty("device", device);
                    created.addProperty("esid", esid);
                    created.addProperty("time", System.currentTimeMillis());
                    store.insert("esids", created);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("retCd", "0");
        answer.addProperty("esid", esid);
        answer.add("result", new JsonArray());
        return answer.toString();
    }

    // ---------------------------------------------------------------- protobuf pids

    /**
     * 66656001. Request ReportInfo {1 Extra {1 channel id}, 2 Header {2 page size, 4 page no},
     * 3 extras map, 4 act, 5 time}. Answer ItemList {1 ArticleInfo per video, 2 pvid, 3 end,
     * 4 count} of the channel's feed (as the JSON feed) for the logged-in viewer.
     */
    static byte[] recommendFeed(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String channel = request.msg(1).str(1);
        PbWire.Fields header = request.msg(2);
        int pageNo = (int) Math.max(1, header.num(4));
        int size = header.num(2) > 0 && header.num(2) <= 50 ? (int) header.num(2) : PAGE_SIZE;
        JsonObject viewer = call.user();
        String viewerUid = viewer == null ? "" : str(viewer, "uid");
        String targetUid = "";
        for (PbWire.Fields entry : request.msgs(3)) {
            if ("targetUhid".equals(entry.str(1))) {
                targetUid = uidOf(store, entry.str(2));
            }
        }
        List<JsonObject> videos = channelVideos(store, channel, viewerUid, targetUid, "");
        int from = (pageNo - 1) * size;
        PbWire.Msg answer = PbWire.msg();
        int shown = 0;
        for (int i = from; i < videos.size() && i < from + size; i++) {
            ensureVideoFile(store, videos.get(i));
            answer.msg(1, MediaHandlers.article(store, videos.get(i), viewerUid));
            shown++;
        }
        return answer.str(2, "pv" + store.newId())
                .bool(3, from + shown >= videos.size())
                .num(4, shown)
                .toByteArray();
    }

    /**
     * 66640601 like / 66640602 cancel. Request Envelope {1 video id, 2 Extra {1 channel,
     * 11 play start, 12 play end}}. Stores or removes the viewer's like (one per user and video),
     * so the video's like count and liked state follow. Refused when logged out or for an
     * unknown video.
     */
    static byte[] like(Backend.PbCall call, boolean like) throws Exception {
        JsonObject user = call.requireUser();
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String videoId = request.str(1);
        if (store.find("videos", "id", videoId) == null) {
            throw new Backend.Refusal("1013", "no such video");
        }
        String uid = str(user, "uid");
        synchronized (store) {
            boolean liked = !store.where2("likes", "uid", uid, "videoId", videoId).isEmpty();
            if (like && !liked) {
                JsonObject record = new JsonObject();
                record.addProperty("uid", uid);
                record.addProperty("videoId", videoId);
                record.addProperty("time", System.currentTimeMillis());
                store.insert("likes", record);
            } else if (!like && liked) {
                store.delete2("likes", "uid", uid, "videoId", videoId);
            }
            PbWire.Fields extra = request.msg(2);
            if (extra.num(11) > 0 || extra.num(12) > 0) {
                JsonObject play = new JsonObject();
                play.addProperty("uid", uid);
                play.addProperty("videoId", videoId);
                play.addProperty("channel", extra.str(1));
                play.addProperty("time", System.currentTimeMillis());
                store.insert("plays", play);
            }
        }
        return new byte[0];
    }

    /**
     * 66640302. Request ShareItem {1 video id, 2 share link, 3 Extra}. Answer ConfigRequest
     * {1 ArticleInfo} of the video (its state tells an offline video); refused for an unknown
     * one.
     */
    static byte[] videoDetail(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        String videoId = PbWire.parse(call.payload()).str(1);
        JsonObject video = store.find("videos", "id", videoId);
        if (video == null) {
            throw new Backend.Refusal("1013", "no such video");
        }
        ensureVideoFile(store, video);
        JsonObject viewer = call.user();
        return PbWire.msg()
                .msg(1, MediaHandlers.article(store, video, viewer == null ? "" : str(viewer, "uid")))
                .toByteArray();
    }

    /**
     * 66640150. Request Envelope {2 Extra {1 the asking channel}}. Answer Record {1 InterestDetails
     * {1 tags: the topic names, most read first, 2 category: the channel}}.
     */
    static byte[] interestTags(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        String channel = PbWire.parse(call.payload()).msg(2).str(1);
        List<JsonObject> topics = new ArrayList<>(store.all("topics"));
        topics.sort((a, b) -> Long.compare(num(b, "reads"), num(a, "reads")));
        List<String> tags = new ArrayList<>();
        for (JsonObject topic : topics) {
            String name = str(topic, "name");
            if (!name.isEmpty() && !tags.contains(name)) {
                tags.add(name);
            }
        }
        return PbWire.msg()
                .msg(1, PbWire.msg().strs(1, tags).str(2, channel))
                .toByteArray();
    }

    /**
     * 66640710 "not interested". Request Item {1 the video's channel, 2 video id, 3 Extra {9 tag}}.
     * Stores the dislike, so the video leaves the user's recommend feed.
     */
    static byte[] notInterested(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String videoId = request.str(2);
        if (store.find("videos", "id", videoId) == null) {
            throw new Backend.Refusal("1013", "no such video");
        }
        synchronized (store) {
            if (store.where2("dislikes", "uid", str(user, "uid"), "videoId", videoId).isEmpty()) {
                JsonObject record = new JsonObject();
                record.addProperty("uid", str(user, "uid"));
                record.addProperty("videoId", videoId);
                record.addProperty("channel", request.str(1));
                record.addProperty("tag", request.msg(3).str(9));
                record.addProperty("time", System.currentTimeMillis());
                store.insert("dislikes", record);
            }
        }
        return new byte[0];
    }

    /**
     * 66642108. Request RelatedRequest {1 media id}. Answer MediaDomainResponse {1 map entry
     * {1 media id, 2 MediaDomain {1 media id, 2 name, 3 domain: the author's description}}}.
     */
    static byte[] relatedDomain(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        String mediaId = PbWire.parse(call.payload()).str(1);
        JsonObject media = store.find("media", "mediaId", mediaId);
        PbWire.Msg answer = PbWire.msg();
        if (media != null) {
            answer.msg(1, PbWire.msg()
                    .str(1, mediaId)
                    .msg(2, PbWire.msg().str(1, mediaId).str(2, str(media, "name")).str(3, str(media, "desc"))));
        }
        return answer.toByteArray();
    }

    // ---------------------------------------------------------------- feeds

    /**
     * The videos of a channel, newest first: see jsonFeed.
     */
    static List<JsonObject> channelVideos(BackendStore store, String channel, String viewerUid,
                                          String targetUid, String wids) {
        List<JsonObject> videos = new ArrayList<>();
        if ("57002".equals(channel) || "57018".equals(channel)) {
            String whose = !targetUid.isEmpty() ? targetUid : viewerUid;
            Set<String> followed = new HashSet<>();
            for (JsonObject follow : store.where("follows", "uid", whose)) {
                followed.add(str(follow, "targetMediaId"));
            }
            for (JsonObject video : published(store)) {
                if (followed.contains(str(video, "mediaId"))) {
                    videos.add(video);
                }
            }
        } else if ("57017".equals(channel) || "57004".equals(channel)) {
            String whose = !targetUid.isEmpty() ? targetUid : viewerUid;
            List<JsonObject> likes = new ArrayList<>(store.where("likes", "uid", whose));
            likes.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
            for (JsonObject like : likes) {
                JsonObject video = store.find("videos", "id", str(like, "videoId"));
                if (video != null && num(video, "state") == 1) {
                    videos.add(video);
                }
            }
            return videos;
        } else if ("57022".equals(channel) && !wids.isEmpty()) {
            for (String id : wids.split(",")) {
                JsonObject video = store.find("videos", "id", id.trim());
                if (video != null && num(video, "state") == 1) {
                    videos.add(video);
                }
            }
            return videos;
        } else {
            Set<String> disliked = new HashSet<>();
            for (JsonObject dislike : store.where("dislikes", "uid", viewerUid)) {
                disliked.add(str(dislike, "videoId"));
            }
            for (JsonObject video : published(store)) {
                if (!disliked.contains(str(video, "id"))) {
                    videos.add(video);
                }
            }
        }
        videos.sort((a, b) -> Long.compare(num(b, "pubTime"), num(a, "pubTime")));
        return videos;
    }

    private static List<JsonObject> published(BackendStore store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : store.all("videos")) {
            if (num(video, "state") == 1) {
                list.add(video);
            }
        }
        return list;
    }

    /**
     * One video as the app's JSON ResultBean: id, channel and one item with title, author and follow
     * ("Y" when the viewer follows the author; the app reads the item's flag), video file (src, size, duration in ms), cover, counts, liked
     * "Y" for the viewer's likes and the publish time.
     */
    static JsonObject resultBean(BackendStore store, JsonObject video, String channel, String viewerUid) {
        String id = str(video, "id");
        JsonObject media = store.find("media", "mediaId", str(video, "mediaId"));
        JsonObject author = new JsonObject();
        author.addProperty("mediaId", str(video, "mediaId"));
        if (media != null) {
            author.addProperty("uid", str(media, "uid"));
            author.addProperty("name", str(media, "name"));
            author.addProperty("head", str(media, "head"));
            author.addProperty("desc", str(media, "desc"));
            author.addProperty("city", str(media, "city"));
            author.addProperty("stateOk", !media.has("stateOk") || media.get("stateOk").getAsBoolean());
        }
        String follow = !viewerUid.isEmpty()
                && !store.where2("follows", "uid", viewerUid, "targetMediaId", str(video, "mediaId")).isEmpty() ? "Y" : "N";
        author.addProperty("follow", follow);

        String url = str(video, "url");
        int size = fileSize(store, url);
        JsonObject file = new JsonObject();
        file.addProperty("src", url);
        file.addProperty("orgSize", size);
        file.addProperty("dura", num(video, "duration") * 1000);
        file.addProperty("playRatio", 1.0f);

        JsonObject image = new JsonObject();
        image.addProperty("url", str(video, "cover"));
        image.addProperty("w", num(video, "width"));
        image.addProperty("h", num(video, "height"));
        JsonArray images = new JsonArray();
        images.add(image);

        JsonObject item = new JsonObject();
        item.addProperty("itemId", id);
        item.addProperty("title", str(video, "title"));
        item.add("author", author);
        item.addProperty("follow", follow);
        item.add("video", file);
        item.add("imgs", images);
        item.addProperty("likeCnt", store.count("likes", "videoId", id));
        item.addProperty("liked", !viewerUid.isEmpty()
                && !store.where2("likes", "uid", viewerUid, "videoId", id).isEmpty() ? "Y" : "N");
        item.addProperty("comment", store.count("comments", "videoId", id));
        item.addProperty("shareCnt", num(video, "shareCnt"));
        item.addProperty("pubTimeDesc", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(num(video, "pubTime"))));
        item.addProperty("shareUrl", StubServer.url() + ShareHandlers.VIDEO_PATH + id);
        JsonArray items = new JsonArray();
        items.add(item);

        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("channelId", channel);
        bean.addProperty("createDt", num(video, "pubTime"));
        bean.add("item", items);
        return bean;
    }

    // ---------------------------------------------------------------- helpers

    /** The uid of the user with this union id (or uid); "" when none. */
    static String uidOf(BackendStore store, String unionId) {
        if (unionId == null || unionId.isEmpty()) {
            return "";
        }
        JsonObject user = store.find("users", "unionId", unionId);
        if (user == null) {
            user = store.find("users", "uid", unionId);
        }
        return user == null ? "" : str(user, "uid");
    }

    private static List<String> configuredEsids(BackendStore store) {
        List<String> esids = new ArrayList<>();
        String names = store.config("name_esid");
        if (names != null && !names.isEmpty()) {
            JsonObject map = new JsonParser().parse(names).getAsJsonObject();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                esids.add(entry.getKey());
            }
        }
        Collections.sort(esids);
        return esids;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Size of a file the stand-in serves under /files/, 0 for others. */
    static int fileSize(BackendStore store, String url) {
        String name = fileName(url);
        byte[] bytes = name == null ? null : store.file(name);
        return bytes == null ? 0 : bytes.length;
    }

    private static String fileName(String url) {
        int at = url == null ? -1 : url.indexOf(Backend.FILES_PATH);
        return at < 0 ? null : url.substring(at + Backend.FILES_PATH.length());
    }

    /**
     * Gives the video's file (served under /files/) an MP4 header with the record's duration and
     * size when it has no moov box yet.
     */
    static void ensureVideoFile(BackendStore store, JsonObject video) {
        String name = fileName(str(video, "url"));
        if (name == null || !name.toLowerCase(Locale.US).endsWith(".mp4")) {
            return;
        }
        byte[] bytes = store.file(name);
        if (bytes != null && contains(bytes, "moov")) {
            return;
        }
        try {
            store.putFile(name, mp4(name, num(video, "duration"), (int) num(video, "width"), (int) num(video, "height")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean contains(byte[] data, String type) {
        byte[] key = type.getBytes(StandardCharsets.US_ASCII);
        outer:
        for (int i = 0; i + key.length <= data.length; i++) {
            for (int j = 0; j < key.length; j++) {
                if (data[i + j] != key[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** ftyp, moov {mvhd (timescale 1000, duration), trak {tkhd (width, height)}}, free (name). */
    public static byte[] mp4(String name, long seconds, int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(24);
        data.writeBytes("ftypisom");
        data.writeInt(0x200);
        data.writeBytes("isommp41");

        int mvhdSize = 8 + 100;
        int tkhdSize = 8 + 84;
        int trakSize = 8 + tkhdSize;
        data.writeInt(8 + mvhdSize + trakSize);
        data.writeBytes("moov");
        // mvhd version 0: flags, creation, modification, timescale, duration, rate, volume, ...
        data.writeInt(mvhdSize);
        data.writeBytes("mvhd");
        data.writeInt(0);
        data.writeInt(0);
        data.writeInt(0);
        data.writeInt(1000);
        data.writeInt((int) (seconds * 1000));
        data.writeInt(0x00010000);
        data.writeShort(0x0100);
        data.write(new byte[10]);
        writeMatrix(data);
        data.write(new byte[24]);
        data.writeInt(2);
        data.writeInt(trakSize);
        data.writeBytes("trak");
        // tkhd version 0: flags (enabled), creation, modification, track id, reserved, duration,
        // reserved, layer, group, volume, reserved, matrix, width, height (16.16)
        data.writeInt(tkhdSize);
        data.writeBytes("tkhd");
        data.writeInt(3);
        data.writeInt(0);
        data.writeInt(0);
        data.writeInt(1);
        data.writeInt(0);
        data.writeInt((int) (seconds * 1000));
        data.write(new byte[8]);
        data.writeShort(0);
        data.writeShort(0);
        data.writeShort(0);
        data.writeShort(0);
        writeMatrix(data);
        data.writeInt(width << 16);
        data.writeInt(height << 16);

        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        data.writeInt(8 + label.length);
        data.writeBytes("free");
        data.write(label);
        return out.toByteArray();
    }

    private static void writeMatrix(DataOutputStream data) throws IOException {
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : matrix) {
            data.writeInt(value);
        }
    }
}
