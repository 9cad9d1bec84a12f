/*
 * Stand-in: the backend's side of the media part (author pages, author videos and likes, follows,
 * creator recommendations, topics, places and operate items), because the app's real servers
 * cannot be had. Every pid does its work on the shared store (stubs/data/backend.json): a follow
 * is stored and then counted and listed, a like counts on the author page, topic and place reads
 * are counted, operate items are picked by their site, time window and target.
 *
 * Requests are read and answers written by protobuf field number (PbWire), the numbers being the
 * ones the app's message classes read and write.
 *
 * Tables and fields used (besides those of backend.json's head comment):
 *   media: mediaId, uid, name, head, bg, desc, sex, country, province, city, hobby, stateOk,
 *          createType, likesOpen (default true), followsOpen (default true)
 *   videos: id, mediaId, title, url, cover, width, height, duration, topic (topic id or name),
 *           poiId, pubTime, shareCnt, plays, top, state (1 published)
 *   topics: id, name, desc, cover, bg, rank, reads
 *   places: poiId, name, address, lat, lon, country, provinceCode, provinceName, cityCode,
 *           cityName, areaCode, areaName, type, reads
 *   follows: uid, mediaId, targetMediaId, time; likes: uid, videoId, time
 *   operate: actId, actSite, title, desc, image, icon, url, link, fallType, fallAdd, start, end,
 *            packageName, appName, md5, apkUrl (a file under /files/ is made when absent, md5
 *            then its MD5), and optional targets mediaId / videoId / topic
 *   heartbeats (written): uid, tab, scene, time
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stub.server.BackendStore.bool;
import static stub.server.BackendStore.num;
import static stub.server.BackendStore.str;

public final class MediaHandlers {

    public static final int PID_MEDIA_INFO = 66640500;
    public static final int PID_MEDIA_DETAIL = 66640501;
    public static final int PID_MEDIA_FEEDS = 66640310;
    public static final int PID_MEDIA_FEEDS_NEW = 66640311;
    public static final int PID_MEDIA_LIKED = 66640604;
    public static final int PID_OPERATE_VIDEOS = 66640210;
    public static final int PID_OPERATE_LIST = 66640211;
    public static final int PID_HEARTBEAT = 66640212;
    public static final int PID_FOLLOW = 66640400;
    public static final int PID_UNFOLLOW = 66640401;
    public static final int PID_FOLLOW_LIST = 66640402;
    public static final int PID_RECOMMEND_MEDIA = 66640503;
    public static final int PID_TOPIC_SUMMARY = 66640800;
    public static final int PID_TOPIC_VIDEOS = 66640801;
    public static final int PID_TOPIC_RANK = 66640802;
    public static final int PID_PLACE_VIDEOS = 66640803;
    public static final int PID_PLACE_INFO = 66640805;

    private static final int DEFAULT_PAGE = 20;

    private MediaHandlers() {
    }

    public static void install() {
        Backend.register(PID_MEDIA_INFO, MediaHandlers::mediaInfo);
        Backend.register(PID_MEDIA_DETAIL, MediaHandlers::mediaInfo);
        Backend.register(PID_MEDIA_FEEDS, MediaHandlers::mediaVideos);
        Backend.register(PID_MEDIA_FEEDS_NEW, MediaHandlers::mediaVideos);
        Backend.register(PID_MEDIA_LIKED, MediaHandlers::mediaLiked);
        Backend.register(PID_OPERATE_VIDEOS, MediaHandlers::operateForVideos);
        Backend.register(PID_OPERATE_LIST, MediaHandlers::operateList);
        Backend.register(PID_HEARTBEAT, MediaHandlers::heartbeat);
        Backend.register(PID_FOLLOW, MediaHandlers::follow);
        Backend.register(PID_UNFOLLOW, MediaHandlers::unfollow);
        Backend.register(PID_FOLLOW_LIST, MediaHandlers::followList);
        Backend.register(PID_RECOMMEND_MEDIA, MediaHandlers::recommendMedia);
        Backend.register(PID_TOPIC_SUMMARY, MediaHandlers::topicSummary);
        Backend.register(PID_TOPIC_VIDEOS, MediaHandlers::topicVideos);
        Backend.register(PID_TOPIC_RANK, MediaHandlers::topicRank);
        Backend.register(PID_PLACE_VIDEOS, MediaHandlers::placeVideos);
        Backend.register(PID_PLACE_INFO, MediaHandlers::placeInfo);
        appFiles(Backend.store());
    }

    /**
     * The promoted apps' files: an operate item whose apkUrl is under /files/ and is not stored
     * yet gets a small archive naming its package there, and the item takes that file's MD5.
     */
    static void appFiles(BackendStore store) {
        for (JsonObject operate : store.all("operate")) {
            String url = str(operate, "apkUrl");
            int at = url.indexOf(Backend.FILES_PATH);
            if (at < 0 || store.file(url.substring(at + Backend.FILES_PATH.length())) != null) {
                continue;
            }
            try {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                    java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("AndroidManifest.xml");
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    zip.write(("<manifest package=\"" + str(operate, "packageName") + "\" label=\""
                            + str(operate, "appName") + "\"/>").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                store.putFile(url.substring(at + Backend.FILES_PATH.length()), bytes.toByteArray());
                StringBuilder md5 = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes.toByteArray())) {
                    md5.append(String.format("%02x", b & 0xff));
                }
                operate.addProperty("md5", md5.toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- author

    /**
     * 66640500 / 66640501. Request TextValue {1 media id}. Answer DeviceStats {1 detail,
     * 2 follow relation (1 I follow, 3 both, 2 they follow me, 0 none), 4 likes received, 5 fans,
     * 6 videos, 8 source id, 10 following, 11 share blocked, 12 likes list open, 13 follow list
     * open, 14 videos liked}.
     */
    static byte[] mediaInfo(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        String mediaId = PbWire.parse(call.payload()).str(1);
        JsonObject media = store.find("media", "mediaId", mediaId);
        if (media == null) {
            throw new Backend.Refusal("1012", "no such account");
        }
        JsonObject viewer = call.user();
        String viewerUid = str(viewer, "uid");
        String authorUid = str(media, "uid");
        boolean iFollow = !viewerUid.isEmpty() && isFollowing(store, viewerUid, mediaId);
        boolean theyFollow = !authorUid.isEmpty() && !str(viewer, "mediaId").isEmpty()
                && isFollowing(store, authorUid, str(viewer, "mediaId"));
        int relation = iFollow ? (theyFollow ? 3 : 1) : (theyFollow ? 2 : 0);
        boolean self = !viewerUid.isEmpty() && viewerUid.equals(authorUid);
        return PbWire.msg()
                .msg(1, detail(media))
                .num(2, relation)
                .num(4, likesReceived(store, mediaId))
                .num(5, store.count("follows", "targetMediaId", mediaId))
                .num(6, visibleVideos(store, mediaId, self).size())
                .str(8, mediaId)
                .num(10, authorUid.isEmpty() ? 0 : store.count("follows", "uid", authorUid))
                .num(11, 0)
                .num(12, openFlag(media, "likesOpen") ? 1 : 0)
                .num(13, openFlag(media, "followsOpen") ? 1 : 0)
                .num(14, authorUid.isEmpty() ? 0 : store.count("likes", "uid", authorUid))
                .toByteArray();
    }

    /**
     * 66640310 / 66640311. Request MessageFields {1 media id, 2 page Header {1 cursor, 2 page
     * size}, 4 pinned first}. Answer RepeatedMessage {1 end, 2 videos}, newest first; the cursor
     * is the publish time of the last video shown.
     */
    static byte[] mediaVideos(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String mediaId = request.str(1);
        PbWire.Fields page = request.msg(2);
        JsonObject viewer = call.user();
        JsonObject media = store.find("media", "mediaId", mediaId);
        boolean self = media != null && !str(viewer, "uid").isEmpty() && str(viewer, "uid").equals(str(media, "uid"));
        List<JsonObject> videos = visibleVideos(store, mediaId, self);
        final boolean pinnedFirst = request.bool(4);
        Collections.sort(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (pinnedFirst && bool(a, "top") != bool(b, "top")) {
                    return bool(a, "top") ? -1 : 1;
                }
                return Long.compare(num(b, "pubTime"), num(a, "pubTime"));
            }
        });
        return videoPage(store, videos, page.num(1), (int) page.num(2), str(viewer, "uid"))
                .toByteArray();
    }

    /**
     * 66640604. Request Record {1 media id, 2 page Header, 3 request header}. Answer
     * RepeatedMessage {1 end, 2 videos the author liked}, last liked first; the cursor is the
     * time of the like. A closed likes list is shown only to its owner.
     */
    static byte[] mediaLiked(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        JsonObject media = store.find("media", "mediaId", request.str(1));
        if (media == null) {
            throw new Backend.Refusal("1012", "no such account");
        }
        JsonObject viewer = call.user();
        boolean self = !str(viewer, "uid").isEmpty() && str(viewer, "uid").equals(str(media, "uid"));
        if (!self && !openFlag(media, "likesOpen")) {
            throw new Backend.Refusal("403", "likes are private");
        }
        List<JsonObject> likes = str(media, "uid").isEmpty()
                ? new ArrayList<JsonObject>() : store.where("likes", "uid", str(media, "uid"));
        Collections.sort(likes, (a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        PbWire.Fields page = request.msg(2);
        long cursor = page.num(1);
        int size = pageSize(page.num(2));
        PbWire.Msg items = PbWire.msg();
        int shown = 0;
        boolean more = false;
        for (JsonObject like : likes) {
            if (cursor > 0 && num(like, "time") >= cursor) {
                continue;
            }
            JsonObject video = store.find("videos", "id", str(like, "videoId"));
            if (video == null || num(video, "state") != 1) {
                continue;
            }
            if (shown == size) {
                more = true;
                break;
            }
            // The like's time is this list's cursor.
            items.msg(2, article(store, video, str(viewer, "uid")).num(22, num(like, "time")));
            shown++;
        }
        return PbWire.msg().bool(1, !more).append(items).toByteArray();
    }

    // ---------------------------------------------------------------- follows

    /**
     * 66640400. Request Profile {1 media id to follow, 2 request header, 3 video id}. Stores the
     * follow (once) and a follow message for the author. Answer Result {1 success}.
     */
    static byte[] follow(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        BackendStore store = call.store();
        String target = PbWire.parse(call.payload()).str(1);
        JsonObject media = store.find("media", "mediaId", target);
        if (media == null) {
            throw new Backend.Refusal("1012", "no such account");
        }
        if (str(user, "uid").equals(str(media, "uid"))) {
            throw new Backend.Refusal("400", "cannot follow yourself");
        }
        synchronized (store) {
            if (!isFollowing(store, str(user, "uid"), target)) {
                long now = System.currentTimeMillis();
                JsonObject follow = new JsonObject();
                follow.addProperty("uid", str(user, "uid"));
                follow.addProperty("mediaId", str(user, "mediaId"));
                follow.addProperty("targetMediaId", target);
                follow.addProperty("time", now);
                store.insert("follows", follow);
                JsonObject message = new JsonObject();
                message.addProperty("id", "g" + store.newId());
                message.addProperty("toMediaId", target);
                message.addProperty("fromMediaId", str(user, "mediaId"));
                message.addProperty("fromUid", str(user, "uid"));
                message.addProperty("type", "follow");
                message.addProperty("videoId", "");
                message.addProperty("commentId", "");
                message.addProperty("text", "");
                message.addProperty("time", now);
                message.addProperty("read", false);
                store.insert("messages", message);
            }
        }
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /** 66640401. Request Profile {1 media id}. Removes the follow. Answer Result {1 success}. */
    static byte[] unfollow(Backend.PbCall call) throws Exception {
        JsonObject user = call.requireUser();
        String target = PbWire.parse(call.payload()).str(1);
        call.store().delete2("follows", "uid", str(user, "uid"), "targetMediaId", target);
        return PbWire.msg().bool(1, true).toByteArray();
    }

    /**
     * 66640402. Request Request {1 page Header {1 cursor, 2 page size}, 2 whose list: a uid,
     * union id, token or media id}. Answer FollowList {1 FollowVo {1 media id, 2 head, 3 name,
     * 4 cover, 5 introduction, 6 follow time (the cursor), 7 followed, 8 state, 9 relation},
     * 2 total}, last followed first.
     */
    static byte[] followList(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String uid = ownerUid(store, request.str(2));
        if (uid.isEmpty() && call.user() != null) {
            uid = str(call.user(), "uid");
        }
        List<JsonObject> follows = uid.isEmpty() ? new ArrayList<JsonObject>() : store.where("follows", "uid", uid);
        Collections.sort(follows, (a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        PbWire.Fields page = request.msg(1);
        long cursor = page.num(1);
        int size = pageSize(page.num(2));
        JsonObject owner = store.find("users", "uid", uid);
        PbWire.Msg answer = PbWire.msg();
        int shown = 0;
        for (JsonObject follow : follows) {
            if ((cursor > 0 && num(follow, "time") >= cursor) || shown == size) {
                continue;
            }
            JsonObject media = store.find("media", "mediaId", str(follow, "targetMediaId"));
            if (media == null) {
                continue;
            }
            boolean mutual = !str(media, "uid").isEmpty() && !str(owner, "mediaId").isEmpty()
                    && isFollowing(store, str(media, "uid"), str(owner, "mediaId"));
            answer.msg(1, PbWire.msg()
                    .str(1, str(media, "mediaId"))
                    .str(2, str(media, "head"))
                    .str(3, str(media, "name"))
                    .str(4, str(media, "bg"))
                    .str(5, str(media, "desc"))
                    .num(6, num(follow, "time"))
                    .bool(7, true)
                    .num(8, stateOk(media) ? 0 : 1)
                    .num(9, mutual ? 3 : 1));
            shown++;
        }
        answer.num(2, follows.size());
        return answer.toByteArray();
    }

    /**
     * 66640503. Request Envelope {1 page Header {2 page size, 3 seq (creators already given)},
     * 2 request header, 3 type}. Answer Batch {1 Record {1 media id, 2 name, 3 head, 4 city,
     * 5 introduction, 6 fans, 7 videos, 8 up to three videos}, 2 seq for the next page,
     * 3 finished}: creators the user does not follow, most fans first.
     */
    static byte[] recommendMedia(Backend.PbCall call) throws Exception {
        final BackendStore store = call.store();
        PbWire.Fields page = PbWire.parse(call.payload()).msg(1);
        JsonObject viewer = call.user();
        String viewerUid = str(viewer, "uid");
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject media : store.all("media")) {
            boolean own = !viewerUid.isEmpty() && viewerUid.equals(str(media, "uid"));
            if (!own && stateOk(media) && (viewerUid.isEmpty() || !isFollowing(store, viewerUid, str(media, "mediaId")))) {
                candidates.add(media);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(
                store.count("follows", "targetMediaId", str(b, "mediaId")),
                store.count("follows", "targetMediaId", str(a, "mediaId"))));
        int from = (int) Math.min(Math.max(0, page.num(3)), candidates.size());
        int size = page.num(2) > 0 ? (int) page.num(2) : 10;
        int to = Math.min(candidates.size(), from + size);
        PbWire.Msg answer = PbWire.msg();
        for (JsonObject media : candidates.subList(from, to)) {
            List<JsonObject> videos = visibleVideos(store, str(media, "mediaId"), false);
            Collections.sort(videos, (a, b) -> Long.compare(num(b, "pubTime"), num(a, "pubTime")));
            PbWire.Msg record = PbWire.msg()
                    .str(1, str(media, "mediaId"))
                    .str(2, str(media, "name"))
                    .str(3, str(media, "head"))
                    .str(4, str(media, "city"))
                    .str(5, str(media, "desc"))
                    .num(6, store.count("follows", "targetMediaId", str(media, "mediaId")))
                    .num(7, videos.size());
            for (JsonObject video : videos.subList(0, Math.min(3, videos.size()))) {
                record.msg(8, article(store, video, viewerUid));
            }
            answer.msg(1, record);
        }
        return answer.num(2, to).bool(3, to >= candidates.size()).toByteArray();
    }

    // ---------------------------------------------------------------- topics

    /**
     * 66640800. Request PageRequest {1 topic name (without '#'), 2 request header}. Counts a
     * read. Answer ListResponse {1 ReportItem, 2 share link}.
     */
    static byte[] topicSummary(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        JsonObject topic = topicNamed(store, PbWire.parse(call.payload()).str(1));
        if (topic == null) {
            throw new Backend.Refusal("404", "no such topic");
        }
        store.add(topic, "reads", 1);
        String page = "topic_" + str(topic, "id") + ".html";
        if (store.file(page) == null) {
            store.putFile(page, ("<html><body><h1>#" + str(topic, "name") + "</h1><p>" + str(topic, "desc")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return PbWire.msg()
                .msg(1, topicItem(store, topic))
                .str(2, StubServer.url() + Backend.FILES_PATH + page)
                .toByteArray();
    }

    /**
     * 66640801. Request SyncRequest {1 topic name, 2 page Header {1 cursor, 2 page size},
     * 3 request header}. Answer ItemList {1 end, 2 videos of the topic}, newest first.
     */
    static byte[] topicVideos(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        JsonObject topic = topicNamed(store, request.str(1));
        if (topic == null) {
            throw new Backend.Refusal("404", "no such topic");
        }
        List<JsonObject> videos = topicVideoList(store, topic);
        Collections.sort(videos, (a, b) -> Long.compare(num(b, "pubTime"), num(a, "pubTime")));
        PbWire.Fields page = request.msg(2);
        return videoPage(store, videos, page.num(1), (int) page.num(2), str(call.user(), "uid"))
                .toByteArray();
    }

    /**
     * 66640802. Request ContentWrapper {2 Header {6 the rank after which to go on (0 first)},
     * 3 request header}. Answer FeedResponse {1 has more, 2 ReportItem per topic (11 its rank, the
     * next cursor), 3 cursor, 4 request id}, by rank.
     */
    static byte[] topicRank(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        long after = PbWire.parse(call.payload()).msg(2).num(6);
        List<JsonObject> topics = store.all("topics");
        Collections.sort(topics, (a, b) -> Long.compare(num(a, "rank"), num(b, "rank")));
        PbWire.Msg answer = PbWire.msg();
        int shown = 0;
        boolean more = false;
        long last = after;
        for (JsonObject topic : topics) {
            if (num(topic, "rank") <= after) {
                continue;
            }
            if (shown == DEFAULT_PAGE) {
                more = true;
                break;
            }
            answer.msg(2, topicItem(store, topic));
            last = num(topic, "rank");
            shown++;
        }
        return PbWire.msg().bool(1, more).append(answer)
                .str(3, String.valueOf(last))
                .str(4, "r" + store.newId())
                .toByteArray();
    }

    // ---------------------------------------------------------------- places

    /**
     * 66640803. Request LocationRequest {1 request header, 2 Header {5 offset: the cursor, 0 for
     * the first page}, 3 place id}. Answer Stats {1 end, 2 videos at the place}, newest first.
     */
    static byte[] placeVideos(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String poiId = request.str(3);
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : store.where("videos", "poiId", poiId)) {
            if (!poiId.isEmpty() && num(video, "state") == 1) {
                videos.add(video);
            }
        }
        Collections.sort(videos, (a, b) -> Long.compare(num(b, "pubTime"), num(a, "pubTime")));
        PbWire.Fields header = request.msg(2);
        return videoPage(store, videos, header.num(5), 10, str(call.user(), "uid"))
                .toByteArray();
    }

    /**
     * 66640805. Request Item {1 place id, 2 request header}. Counts a read. Answer Detail {1 the
     * place (ItemDetail), 3 videos there, 6 reads, 7 query id, 8 share link}.
     */
    static byte[] placeInfo(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        String poiId = PbWire.parse(call.payload()).str(1);
        JsonObject place = store.find("places", "poiId", poiId);
        if (place == null) {
            throw new Backend.Refusal("404", "no such place");
        }
        long reads = store.add(place, "reads", 1);
        int videos = 0;
        for (JsonObject video : store.where("videos", "poiId", poiId)) {
            if (num(video, "state") == 1) {
                videos++;
            }
        }
        String page = "place_" + poiId + ".html";
        if (store.file(page) == null) {
            store.putFile(page, ("<html><body><h1>" + str(place, "name") + "</h1><p>" + str(place, "address")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return PbWire.msg()
                .msg(1, placeDetail(place))
                .num(3, videos)
                .num(6, reads)
                .str(7, "q" + store.newId())
                .str(8, StubServer.url() + Backend.FILES_PATH + page)
                .toByteArray();
    }

    // ---------------------------------------------------------------- operate items

    /**
     * 66640210. Request Container {1 request header, 2 OperateInfo {1 phone id, 2 user id,
     * 3 sites}, 3 TextList {1 video id, 2 author media id, 3 topics} per video}. Answer
     * OperateListResponse {1 OperateGroup {1 video id, 2 items}} for the videos that have items:
     * the live items of a video site (1 bottom, 2 label) whose target (media, video or topic)
     * fits the video, or that have none.
     */
    static byte[] operateForVideos(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        List<Long> sites = request.msg(2).nums(3);
        PbWire.Msg answer = PbWire.msg();
        for (PbWire.Fields item : request.msgs(3)) {
            String videoId = item.str(1);
            String mediaId = item.str(2);
            Set<String> topics = new LinkedHashSet<>();
            for (String topic : item.strs(3)) {
                topics.add(stripHash(topic));
            }
            PbWire.Msg group = PbWire.msg().str(1, videoId);
            int count = 0;
            for (JsonObject operate : liveOperates(store, sites)) {
                long site = num(operate, "actSite");
                if (site != 1 && site != 2) {
                    continue;
                }
                if (targets(operate, "videoId", videoId) && targets(operate, "mediaId", mediaId)
                        && (str(operate, "topic").isEmpty() || topics.contains(stripHash(str(operate, "topic"))))) {
                    group.msg(2, operateItem(operate));
                    count++;
                }
            }
            if (count > 0) {
                answer.msg(1, group);
            }
        }
        return answer.toByteArray();
    }

    /**
     * 66640211. Request ListRequest {1 request header, 2 OperateInfo {3 sites}, 3 search key (a
     * media id or user id)}. Answer OperateListResponse with one group (id = the key) of the live
     * items of those sites that target the key or nobody, those that target the key first.
     */
    static byte[] operateList(Backend.PbCall call) throws Exception {
        BackendStore store = call.store();
        PbWire.Fields request = PbWire.parse(call.payload());
        String key = request.str(3);
        PbWire.Msg group = PbWire.msg().str(1, key);
        PbWire.Msg general = PbWire.msg();
        for (JsonObject operate : liveOperates(store, request.msg(2).nums(3))) {
            if (!key.isEmpty() && str(operate, "mediaId").equals(key)) {
                group.msg(2, operateItem(operate));
            } else if (str(operate, "mediaId").isEmpty()) {
                general.msg(2, operateItem(operate));
            }
        }
        return PbWire.msg().msg(1, group.append(general)).toByteArray();
    }

    /**
     * 66640212. Request Heartbeat {1 user id, 2 request header (its channel is the tab), 3 scene,
     * 4 OperateInfo}. Stores the beat. Answer {1 the expire time of the user's login, 0 when
     * logged out}.
     */
    static byte[] heartbeat(Backend.PbCall call) throws Exception {
        PbWire.Fields request = PbWire.parse(call.payload());
        JsonObject user = call.user();
        JsonObject beat = new JsonObject();
        beat.addProperty("uid", user == null ? request.str(1) : str(user, "uid"));
        beat.addProperty("tab", request.msg(2).str(2));
        beat.addProperty("scene", request.num(3));
        beat.addProperty("time", System.currentTimeMillis());
        call.store().insert("heartbeats", beat);
        return PbWire.msg().num(1, num(user, "expireTime")).toByteArray();
    }

    // ---------------------------------------------------------------- messages of the answers

    /**
     * One video as ArticleInfo: 2 id, 3 and 4 title, 5 kind, 6 author, 7 cover, 9 likes,
     * 10 comments, 11 plays, 12 and 13 shares, 14 the video file, 15 its place, 16 topics,
     * 17 viewer follows the author, 18 viewer liked it, 19 state, 21 publish time, 22 cursor
     * (publish time), 24 source id, 26 pinned.
     */
    public static PbWire.Msg article(BackendStore store, JsonObject video, String viewerUid) {
        String id = str(video, "id");
        JsonObject media = store.find("media", "mediaId", str(video, "mediaId"));
        List<String> topics = new ArrayList<>();
        JsonObject topic = topicById(store, str(video, "topic"));
        if (topic != null) {
            topics.add("#" + str(topic, "name"));
        } else if (!str(video, "topic").isEmpty()) {
            topics.add("#" + stripHash(str(video, "topic")));
        }
        PbWire.Msg article = PbWire.msg()
                .str(2, id)
                .str(3, str(video, "title"))
                .str(4, str(video, "title"))
                .num(5, 1)
                .msg(6, media == null ? null : detail(media))
                .msg(7, cover(video))
                .num(9, store.count("likes", "videoId", id))
                .num(10, store.count("comments", "videoId", id))
                .num(11, num(video, "plays"))
                .num(12, num(video, "shareCnt"))
                .num(13, num(video, "shareCnt"))
                .msg(14, PbWire.msg()
                        .str(1, str(video, "url"))
                        .num(2, num(video, "height"))
                        .num(3, num(video, "width"))
                        .num(4, num(video, "duration"))
                        .str(5, "video/mp4")
                        .num(6, FeedHandlers.fileSize(store, str(video, "url")))
                        .msg(7, cover(video))
                        .str(9, str(video, "url")));
        JsonObject place = str(video, "poiId").isEmpty() ? null : store.find("places", "poiId", str(video, "poiId"));
        if (place != null) {
            article.msg(15, placeDetail(place));
        }
        return article.strs(16, topics)
                .bool(17, !viewerUid.isEmpty() && isFollowing(store, viewerUid, str(video, "mediaId")))
                .bool(18, !viewerUid.isEmpty() && !store.where2("likes", "uid", viewerUid, "videoId", id).isEmpty())
                .num(19, num(video, "state"))
                .num(21, num(video, "pubTime"))
                .num(22, num(video, "pubTime"))
                .str(24, id)
                .bool(26, bool(video, "top"));
    }

    /**
     * An author as DetailMessage: 1 biz id, 2 wid, 3 name, 4 introduction, 5 and 6 head, 7 cover,
     * 8 sex, 9 country, 10 province, 11 city, 12 hobby, 13-15 the checked head, name and
     * introduction, 16 media id, 17 uid, 18 state (0 ok), 19 share allowed, 20 creation type,
     * 21 description, 22 head.
     */
    public static PbWire.Msg detail(JsonObject media) {
        return PbWire.msg()
                .str(1, str(media, "mediaId"))
                .str(2, str(media, "mediaId"))
                .str(3, str(media, "name"))
                .str(4, str(media, "desc"))
                .str(5, str(media, "head"))
                .str(6, str(media, "head"))
                .str(7, str(media, "bg"))
                .str(8, str(media, "sex"))
                .str(9, str(media, "country"))
                .str(10, str(media, "province"))
                .str(11, str(media, "city"))
                .str(12, str(media, "hobby"))
                .str(13, str(media, "head"))
                .str(14, str(media, "name"))
                .str(15, str(media, "desc"))
                .str(16, str(media, "mediaId"))
                .str(17, str(media, "uid"))
                .num(18, stateOk(media) ? 0 : 1)
                .num(19, 1)
                .num(20, num(media, "createType"))
                .str(21, str(media, "desc"))
                .str(22, str(media, "head"));
    }

    /** A topic as ReportItem: 1 number, 2 name, 3 icon, 4 background, 5 description, 7 authors
     * who joined, 9 reads, 11 and 12 rank. */
    static PbWire.Msg topicItem(BackendStore store, JsonObject topic) {
        Set<String> authors = new LinkedHashSet<>();
        for (JsonObject video : topicVideoList(store, topic)) {
            authors.add(str(video, "mediaId"));
        }
        return PbWire.msg()
                .num(1, number(str(topic, "id")))
                .str(2, str(topic, "name"))
                .str(3, str(topic, "cover"))
                .str(4, str(topic, "bg"))
                .str(5, str(topic, "desc"))
                .num(7, authors.size())
                .num(9, num(topic, "reads"))
                .num(11, num(topic, "rank"))
                .num(12, num(topic, "rank"));
    }

    /** A place as ItemDetail: 1 id, 2 name, 3 address, 4 longitude, 5 latitude, 6-12 region,
     * 13 type, 21 title, 22 summary. */
    static PbWire.Msg placeDetail(JsonObject place) {
        return PbWire.msg()
                .str(1, str(place, "poiId"))
                .str(2, str(place, "name"))
                .str(3, str(place, "address"))
                .str(4, str(place, "lon"))
                .str(5, str(place, "lat"))
                .str(6, str(place, "country"))
                .str(7, str(place, "provinceCode"))
                .str(8, str(place, "provinceName"))
                .str(9, str(place, "cityCode"))
                .str(10, str(place, "cityName"))
                .str(11, str(place, "areaCode"))
                .str(12, str(place, "areaName"))
                .str(13, str(place, "type"))
                .str(21, str(place, "name"))
                .str(22, str(place, "address"));
    }

    /** An operate item: 1 id, 2 feed type, 3 site, 4 title, 5 text, 6 url, 7 and 8 picture,
     * 9 icon, 10 link, 11 start, 12 end, 21 act id, 22 site, 23 fall address, 24 feed type,
     * 25 ApkInfo {1 package, 2 app, 3 md5, 4 url, 5 id}, 26 text. */
    static PbWire.Msg operateItem(JsonObject operate) {
        PbWire.Msg item = PbWire.msg()
                .str(1, str(operate, "actId"))
                .num(2, num(operate, "fallType"))
                .num(3, num(operate, "actSite"))
                .str(4, str(operate, "title"))
                .str(5, str(operate, "desc"))
                .str(6, str(operate, "url"))
                .str(7, str(operate, "image"))
                .str(8, str(operate, "image"))
                .str(9, str(operate, "icon"))
                .str(10, str(operate, "link"))
                .num(11, num(operate, "start"))
                .num(12, num(operate, "end"))
                .str(21, str(operate, "actId"))
                .num(22, num(operate, "actSite"))
                .str(23, str(operate, "fallAdd"))
                .num(24, num(operate, "fallType"));
        if (!str(operate, "packageName").isEmpty()) {
            item.msg(25, PbWire.msg()
                    .str(1, str(operate, "packageName"))
                    .str(2, str(operate, "appName"))
                    .str(3, str(operate, "md5"))
                    .str(4, str(operate, "apkUrl"))
                    .str(5, str(operate, "actId")));
        }
        return item.str(26, str(operate, "desc"));
    }

    private static PbWire.Msg cover(JsonObject video) {
        return PbWire.msg()
                .str(2, str(video, "cover"))
                .num(3, num(video, "width"))
                .num(4, num(video, "height"))
                .str(5, str(video, "cover"))
                .num(6, num(video, "width"))
                .num(7, num(video, "height"))
                .str(8, "image/png")
                .str(13, str(video, "cover"))
                .str(16, str(video, "cover"));
    }

    // ---------------------------------------------------------------- rules

    /**
     * A page of a sorted video list as {1 end, 2 videos}: the videos after the one whose publish
     * time is the cursor (0 for the first page; when that video is gone, the first older one on),
     * at most size of them.
     */
    private static PbWire.Msg videoPage(BackendStore store, List<JsonObject> videos, long cursor, int size,
                                        String viewerUid) {
        int start = 0;
        if (cursor > 0) {
            start = -1;
            for (int i = 0; i < videos.size() && start < 0; i++) {
                if (num(videos.get(i), "pubTime") == cursor) {
                    start = i + 1;
                }
            }
            for (int i = 0; i < videos.size() && start < 0; i++) {
                if (num(videos.get(i), "pubTime") < cursor) {
                    start = i;
                }
            }
            if (start < 0) {
                start = videos.size();
            }
        }
        int end = Math.min(videos.size(), start + pageSize(size));
        PbWire.Msg answer = PbWire.msg().bool(1, end >= videos.size());
        for (JsonObject video : videos.subList(start, end)) {
            answer.msg(2, article(store, video, viewerUid));
        }
        return answer;
    }

    private static int pageSize(long asked) {
        return asked > 0 && asked <= 100 ? (int) asked : DEFAULT_PAGE;
    }

    /** The author's videos: published ones, or all of them for the author. */
    private static List<JsonObject> visibleVideos(BackendStore store, String mediaId, boolean self) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : store.where("videos", "mediaId", mediaId)) {
            if (self || num(video, "state") == 1) {
                list.add(video);
            }
        }
        return list;
    }

    private static long likesReceived(BackendStore store, String mediaId) {
        long total = 0;
        for (JsonObject video : store.where("videos", "mediaId", mediaId)) {
            total += store.count("likes", "videoId", str(video, "id"));
        }
        return total;
    }

    private static boolean isFollowing(BackendStore store, String uid, String targetMediaId) {
        return !store.where2("follows", "uid", uid, "targetMediaId", targetMediaId).isEmpty();
    }

    /** The uid of a user named by uid, union id, token or media id; "" when none. */
    private static String ownerUid(BackendStore store, String key) {
        if (key.isEmpty()) {
            return "";
        }
        for (String field : new String[]{"uid", "unionId", "token", "mediaId"}) {
            JsonObject user = store.find("users", field, key);
            if (user != null) {
                return str(user, "uid");
            }
        }
        JsonObject media = store.find("media", "mediaId", key);
        return str(media, "uid");
    }

    private static boolean stateOk(JsonObject media) {
        JsonElement value = media.get("stateOk");
        return value == null || value.isJsonNull() || value.getAsBoolean();
    }

    private static boolean openFlag(JsonObject media, String field) {
        JsonElement value = media.get(field);
        return value == null || value.isJsonNull() || value.getAsBoolean();
    }

    private static JsonObject topicByName(BackendStore store, String name) {
        String wanted = stripHash(name);
        for (JsonObject topic : store.all("topics")) {
            if (wanted.equalsIgnoreCase(str(topic, "name")) || wanted.equals(str(topic, "id"))) {
                return topic;
            }
        }
        return null;
    }

    /**
     * The topic of that name; a name no record has is a topic nobody has posted to yet (a record
     * of that name and id that is not stored); null for an empty name.
     */
    private static JsonObject topicNamed(BackendStore store, String name) {
        JsonObject topic = topicByName(store, name);
        String bare = stripHash(name);
        if (topic == null && !bare.isEmpty()) {
            topic = new JsonObject();
            topic.addProperty("id", bare);
            topic.addProperty("name", bare);
        }
        return topic;
    }

    private static JsonObject topicById(BackendStore store, String idOrName) {
        JsonObject topic = store.find("topics", "id", idOrName);
        return topic != null ? topic : (idOrName.isEmpty() ? null : topicByName(store, idOrName));
    }

    private static List<JsonObject> topicVideoList(BackendStore store, JsonObject topic) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : store.all("videos")) {
            String value = stripHash(str(video, "topic"));
            if (num(video, "state") == 1 && (value.equals(str(topic, "id")) || value.equalsIgnoreCase(str(topic, "name")))) {
                list.add(video);
            }
        }
        return list;
    }

    /** Items of the asked sites whose time window holds now. */
    private static List<JsonObject> liveOperates(BackendStore store, List<Long> sites) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject operate : store.all("operate")) {
            boolean live = (num(operate, "start") == 0 || num(operate, "start") <= now)
                    && (num(operate, "end") == 0 || now < num(operate, "end"));
            if (live && sites.contains(num(operate, "actSite"))) {
                list.add(operate);
            }
        }
        return list;
    }

    /** An item without the target field fits everything; with it, only the same value. */
    private static boolean targets(JsonObject operate, String field, String value) {
        return str(operate, field).isEmpty() || str(operate, field).equals(value);
    }

    private static String stripHash(String value) {
        String text = value == null ? "" : value.trim();
        while (text.startsWith("#")) {
            text = text.substring(1);
        }
        return text;
    }

    /** The digits of an id such as "t4001" (4001), 0 when it has none. */
    private static long number(String id) {
        String digits = id.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
