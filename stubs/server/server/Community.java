/*
 * The backend stand-in's Q&A community: the endpoints the app's qna/ screens call through
 * cacserver/QnA, cacserver/Reply and the multipart posts of qna/ServiceQnAEditActivity. It starts
 * from stubs/server/data/community.json (other members' nicknames, seed posts, MV diagnosis files)
 * and keeps in memory what it is sent: nicknames, posts with their attachments (multipart files,
 * served back under http://files.example/community/), replies and sub-replies, likes, bookmarks and
 * reports. Lists are filtered by community (rcode) and search text, newest first, ten a page.
 * A faqRegister/ post that names no community (the noise report) is left to Noise.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Community implements BackendServer.Area {

    private static final String API = "/app/api/";
    private static final String FILES = "http://files.example/community/";
    private static final Pattern FILE = Pattern.compile("/community/(\\d+)/[^/]+");
    private static final int PAGE_SIZE = 10;
    private static final String DELETED = "Deleted comment";
    private static final String TAKEN = "This nickname is already regist";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final BackendServer mBackend;
    private final JsonObject mSeed;
    private final Map<String, String> mNicknames = new LinkedHashMap<>();
    private final List<Post> mPosts = new ArrayList<>();
    private final List<Attachment> mAttachments = new ArrayList<>();
    private final List<Comment> mComments = new ArrayList<>();
    private int mLastUid;

    /** What posts and replies have alike. */
    private static class Entry {
        int uid;
        String writer;
        String createDate;
        String content;
        boolean deleted;
        Set<String> reporters = new HashSet<>();
    }

    private static final class Post extends Entry {
        String rcode;
        String title;
        int views;
        List<Integer> mvids = new ArrayList<>();
        Set<String> likes = new HashSet<>();
        Set<String> bookmarks = new HashSet<>();
    }

    private static final class Attachment {
        int uid;
        int post;
        int mvUid;
        String name;
        String type;
        byte[] content;
        String createDate;
    }

    private static final class Comment extends Entry {
        int post;
        int group;
        boolean sub;
    }

    Community(BackendServer backend) {
        mBackend = backend;
        mSeed = BackendServer.load("community.json");
        reset();
    }

    @Override
    public synchronized void reset() {
        mNicknames.clear();
        mPosts.clear();
        mAttachments.clear();
        mComments.clear();
        mLastUid = 0;
        for (Map.Entry<String, JsonElement> nickname : mSeed.getAsJsonObject("nicknames").entrySet()) {
            mNicknames.put(nickname.getKey(), nickname.getValue().getAsString());
        }
        for (JsonElement element : mSeed.getAsJsonArray("posts")) {
            JsonObject seed = element.getAsJsonObject();
            Post post = new Post();
            post.uid = ++mLastUid;
            post.rcode = BackendServer.str(seed, "rcode");
            post.writer = BackendServer.str(seed, "writer");
            post.createDate = BackendServer.str(seed, "createDate");
            post.title = BackendServer.str(seed, "title");
            post.content = BackendServer.str(seed, "content");
            post.views = seed.get("views").getAsInt();
            for (JsonElement like : seed.getAsJsonArray("likes")) {
                post.likes.add(like.getAsString());
            }
            mPosts.add(post);
            if (seed.has("replies")) {
                for (JsonElement reply : seed.getAsJsonArray("replies")) {
                    Comment main = seedComment(post.uid, 0, reply.getAsJsonObject());
                    if (reply.getAsJsonObject().has("subs")) {
                        for (JsonElement sub : reply.getAsJsonObject().getAsJsonArray("subs")) {
                            seedComment(post.uid, main.uid, sub.getAsJsonObject());
                        }
                    }
                }
            }
        }
    }

    private Comment seedComment(int post, int parent, JsonObject seed) {
        Comment comment = newComment(post, parent, BackendServer.str(seed, "writer"), BackendServer.str(seed, "content"));
        comment.createDate = BackendServer.str(seed, "createDate");
        return comment;
    }

    @Override
    public synchronized BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        Matcher file = FILE.matcher(request.path);
        if (file.matches()) {
            return attachmentFile(Integer.parseInt(file.group(1)), request.range);
        }
        if (!request.path.startsWith(API)) {
            return null;
        }
        String endpoint = request.path.substring(API.length()).replaceAll("/$", "");
        Map<String, String> form = request.form;
        JsonObject reply;
        switch (endpoint) {
            case "getNickName":
                reply = getNickName(member(request));
                break;
            case "setNickName":
                reply = setNickName(member(request), BackendServer.require(form, "nickname"));
                break;
            case "getFaqList":
                member(request);
                reply = postList(posts(BackendServer.require(form, "rcode"), null, post -> true), form);
                break;
            case "searchFaq":
                member(request);
                reply = postList(posts(BackendServer.require(form, "rcode"), BackendServer.require(form, "keyword"), post -> true), form);
                break;
            case "getMyFaq": {
                String me = member(request);
                reply = postList(posts(null, null, post -> post.writer.equals(me)), form);
                break;
            }
            case "getMyReplyFaq": {
                String me = member(request);
                reply = postList(posts(null, null, post -> hasReplyBy(post, me)), form);
                break;
            }
            case "getBookMarkFaq": {
                String me = member(request);
                reply = postList(posts(null, null, post -> post.bookmarks.contains(me)), form);
                break;
            }
            case "getFaq":
                reply = getFaq(member(request), post(form));
                break;
            case "setLike":
                reply = mark(post(form).likes, member(request), BackendServer.requireInt(form, "state") == 1);
                break;
            case "setFaqBookMark":
                // the bookmark endpoint takes 0 to set and 1 to clear, the other way round to setLike/
                reply = mark(post(form).bookmarks, member(request), BackendServer.requireInt(form, "state") == 0);
                break;
            case "faqRegister":
                // a post of the Q&A screens names its community; the noise report (Noise) names none
                if (!form.containsKey("rcode")) {
                    return null;
                }
                reply = register(member(request), request);
                break;
            case "faqEdit":
                reply = edit(member(request), request);
                break;
            case "faqDelete":
                reply = delete(member(request), post(form));
                break;
            case "reportFAQ":
                reply = report(post(form).reporters, member(request), form);
                break;
            case "getMVFileName":
                member(request);
                reply = mvFiles(BackendServer.require(form, "id"));
                break;
            case "replyRegister":
                reply = replyRegister(member(request), post(form), form);
                break;
            case "getReply": {
                String me = member(request);
                reply = replies(post(form), me, BackendServer.requireInt(form, "page"));
                break;
            }
            case "replyEdit":
                reply = replyEdit(member(request), comment(form), BackendServer.require(form, "content"));
                break;
            case "replyDelete":
                reply = replyDelete(member(request), comment(form));
                break;
            case "reportReply":
                reply = report(comment(form).reporters, member(request), form);
                break;
            default:
                return null;
        }
        return BackendServer.Reply.json(200, reply);
    }

    /** The member a request speaks for (its key); guests have no community. */
    private String member(BackendServer.Request request) throws BackendServer.BadRequest {
        if (!"POST".equals(request.method)) {
            throw new BackendServer.BadRequest(405, "POST expected");
        }
        BackendServer.requireInt(request.form, "userType");
        BackendServer.Scope scope = mBackend.scope(BackendServer.require(request.form, "key"));
        if (!scope.member) {
            throw new BackendServer.BadRequest(403, "the community is for members");
        }
        return scope.identity;
    }

    private Post post(Map<String, String> form) throws BackendServer.BadRequest {
        return live(mPosts, BackendServer.requireInt(form, "uid"));
    }

    private Comment comment(Map<String, String> form) throws BackendServer.BadRequest {
        return live(mComments, BackendServer.requireInt(form, "uid"));
    }

    private static <T extends Entry> T live(List<T> entries, int uid) throws BackendServer.BadRequest {
        for (T entry : entries) {
            if (entry.uid == uid && !entry.deleted) {
                return entry;
            }
        }
        throw new BackendServer.BadRequest(404, "nothing (left) with uid " + uid);
    }

    /** The entries of one page (from 1). */
    private static <T> List<T> page(List<T> entries, int page) {
        int from = Math.max(0, Math.min(entries.size(), (page - 1) * PAGE_SIZE));
        return entries.subList(from, Math.min(entries.size(), Math.max(from, page * PAGE_SIZE)));
    }

    private static JsonObject result(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", code);
        if (msg != null) {
            reply.addProperty("msg", msg);
        }
        return reply;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    // region :: nicknames

    private JsonObject getNickName(String me) {
        String nickname = mNicknames.get(me);
        if (nickname == null) {
            return result(1, "No nickname yet");
        }
        JsonObject reply = result(0, null);
        reply.addProperty("nickname", nickname);
        return reply;
    }

    private JsonObject setNickName(String me, String wanted) {
        String nickname = wanted.trim();
        if (nickname.isEmpty()) {
            return result(1, "Enter a nickname");
        }
        for (Map.Entry<String, String> taken : mNicknames.entrySet()) {
            if (!taken.getKey().equals(me) && taken.getValue().equalsIgnoreCase(nickname)) {
                return result(1, TAKEN);
            }
        }
        mNicknames.put(me, nickname);
        return getNickName(me);
    }

    // endregion

    // region :: posts

    /**
     * The posts of a community (any when null) holding the keyword (any when null) that pass the
     * test, newest first.
     */
    private List<Post> posts(String rcode, String keyword, Predicate<Post> test) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase();
        List<Post> found = new ArrayList<>();
        for (Post post : mPosts) {
            if (!post.deleted && (rcode == null || rcode.equals(post.rcode)) && test.test(post)
                    && (post.title + "\n" + post.content).toLowerCase().contains(word)) {
                found.add(post);
            }
        }
        found.sort(Comparator.comparing((Post post) -> post.createDate).thenComparingInt(post -> post.uid).reversed());
        return found;
    }

    private JsonObject postList(List<Post> posts, Map<String, String> form) throws BackendServer.BadRequest {
        JsonArray data = new JsonArray();
        for (Post post : page(posts, BackendServer.requireInt(form, "page"))) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", post.uid);
            item.addProperty("nickname", mNicknames.get(post.writer));
            item.addProperty("createDate", post.createDate);
            item.addProperty("title", post.title);
            item.addProperty("replyCount", replyCount(post));
            item.addProperty("likeCount", post.likes.size());
            item.addProperty("viewCount", post.views);
            data.add(item);
        }
        JsonObject reply = result(0, null);
        reply.add("data", data);
        reply.addProperty("maxPage", pages(posts.size()));
        return reply;
    }

    private static int pages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** One post, its attachments and first page of replies; the view is counted after the answer. */
    private JsonObject getFaq(String me, Post post) {
        JsonObject faq = new JsonObject();
        faq.addProperty("uid", post.uid);
        faq.addProperty("title", post.title);
        faq.addProperty("nickname", mNicknames.get(post.writer));
        faq.addProperty("createDate", post.createDate);
        faq.addProperty("content", post.content);
        faq.addProperty("replyCount", replyCount(post));
        faq.addProperty("viewCount", post.views);
        faq.addProperty("likeCount", post.likes.size());
        faq.addProperty("liked", post.likes.contains(me) ? 1 : 0);
        faq.addProperty("bookmark", post.bookmarks.contains(me) ? 1 : 0);
        // 0 marks the reader's own post
        faq.addProperty("edit", post.writer.equals(me) ? 0 : 1);
        JsonArray attachments = new JsonArray();
        int sort = 0;
        for (Attachment attachment : mAttachments) {
            if (attachment.post == post.uid) {
                JsonObject item = new JsonObject();
                item.addProperty("uid", attachment.uid);
                item.addProperty("mvUid", attachment.mvUid);
                item.addProperty("sort", ++sort);
                item.addProperty("name", attachment.name);
                item.addProperty("url", attachment.content == null ? ""
                        : FILES + attachment.uid + "/" + URLEncoder.encode(attachment.name, StandardCharsets.UTF_8).replace("+", "%20"));
                item.addProperty("createDate", attachment.createDate);
                attachments.add(item);
            }
        }
        JsonObject replies = replies(post, me, 1);
        JsonObject reply = result(0, null);
        reply.add("faqData", faq);
        reply.add("attachment", attachments);
        reply.add("reply", replies.get("data"));
        reply.add("maxPage", replies.get("maxPage"));
        StringBuilder mvid = new StringBuilder();
        for (int id : post.mvids) {
            mvid.append(mvid.length() == 0 ? "" : ",").append(id);
        }
        reply.addProperty("mvid", mvid.toString());
        post.views++;
        return reply;
    }

    private JsonObject mark(Set<String> marks, String me, boolean set) {
        if (set ? !marks.add(me) : !marks.remove(me)) {
            return result(1, set ? "Already set" : "Not set");
        }
        return result(0, null);
    }

    private JsonObject register(String me, BackendServer.Request request) throws BackendServer.BadRequest {
        String rcode = request.form.get("rcode");
        JsonObject refused = refusePost(me, request.form);
        if (refused != null) {
            return refused;
        }
        Post post = new Post();
        post.uid = ++mLastUid;
        post.rcode = rcode;
        post.writer = me;
        post.createDate = now();
        mPosts.add(post);
        fill(post, request);
        JsonObject reply = result(0, null);
        reply.addProperty("uid", post.uid);
        return reply;
    }

    private JsonObject edit(String me, BackendServer.Request request) throws BackendServer.BadRequest {
        Post post = post(request.form);
        if (!post.writer.equals(me)) {
            return result(1, "Only the writer can edit this post");
        }
        JsonObject refused = refusePost(me, request.form);
        if (refused != null) {
            return refused;
        }
        Set<String> removed = new HashSet<>(List.of(request.form.getOrDefault("deleteFile", "").split(",")));
        mAttachments.removeIf(attachment -> attachment.post == post.uid
                && (removed.contains(String.valueOf(attachment.uid)) || attachment.mvUid > 0));
        fill(post, request);
        return result(0, null);
    }

    /** Why a post cannot be stored (no nickname, no title or no text), or null. */
    private JsonObject refusePost(String me, Map<String, String> form) throws BackendServer.BadRequest {
        if (!mNicknames.containsKey(me)) {
            return result(1, "Set a nickname first");
        }
        if (BackendServer.require(form, "title").trim().isEmpty() || BackendServer.require(form, "content").trim().isEmpty()) {
            return result(1, "A post needs a title and a text");
        }
        return null;
    }

    /** Title, text, uploaded files and the MV files named in mvid. */
    private void fill(Post post, BackendServer.Request request) {
        post.title = request.form.get("title").trim();
        post.content = request.form.get("content").trim();
        for (BackendServer.Upload upload : request.files) {
            Attachment attachment = newAttachment(post.uid, upload.fileName);
            attachment.type = upload.type.isEmpty() ? "application/octet-stream" : upload.type;
            attachment.content = upload.content;
        }
        post.mvids.clear();
        for (String id : request.form.getOrDefault("mvid", "").split(",")) {
            JsonObject mv = id.trim().isEmpty() ? null : BackendServer.find(mSeed.getAsJsonArray("mvFiles"), "mvUid", id.trim());
            if (mv != null) {
                post.mvids.add(mv.get("mvUid").getAsInt());
                newAttachment(post.uid, BackendServer.str(mv, "name")).mvUid = mv.get("mvUid").getAsInt();
            }
        }
    }

    private Attachment newAttachment(int post, String name) {
        Attachment attachment = new Attachment();
        attachment.uid = ++mLastUid;
        attachment.post = post;
        attachment.name = name;
        attachment.createDate = now();
        mAttachments.add(attachment);
        return attachment;
    }

    private JsonObject delete(String me, Post post) {
        if (!post.writer.equals(me)) {
            return result(1, "Only the writer can delete this post");
        }
        post.deleted = true;
        return result(0, null);
    }

    private JsonObject report(Set<String> reporters, String me, Map<String, String> form) throws BackendServer.BadRequest {
        BackendServer.requireInt(form, "reason");
        return reporters.add(me) ? result(0, null) : result(3, "Already reported");
    }

    private JsonObject mvFiles(String ids) {
        JsonArray data = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject mv = BackendServer.find(mSeed.getAsJsonArray("mvFiles"), "mvUid", id.trim());
            if (mv != null) {
                data.add(mv);
            }
        }
        JsonObject reply = result(0, null);
        reply.add("data", data);
        return reply;
    }

    /** An attachment's file, or null (not one of the community's). */
    private BackendServer.Reply attachmentFile(int uid, String range) {
        for (Attachment attachment : mAttachments) {
            if (attachment.uid == uid && attachment.content != null) {
                return BackendServer.file(attachment.content, attachment.type, attachment.name, range);
            }
        }
        return null;
    }

    // endregion

    // region :: replies

    private Comment newComment(int post, int parent, String writer, String content) {
        Comment comment = new Comment();
        comment.uid = ++mLastUid;
        comment.post = post;
        comment.group = parent > 0 ? parent : comment.uid;
        comment.sub = parent > 0;
        comment.writer = writer;
        comment.content = content;
        comment.createDate = now();
        mComments.add(comment);
        return comment;
    }

    /**
     * The replies shown, by thread (a reply and its answers): a deleted one stays, as "Deleted
     * comment", while its thread has a live one.
     */
    private List<Comment> thread(Post post) {
        List<Comment> shown = new ArrayList<>();
        for (Comment comment : mComments) {
            if (comment.post == post.uid && isLive(comment.group)) {
                shown.add(comment);
            }
        }
        shown.sort(Comparator.comparingInt((Comment comment) -> comment.group)
                .thenComparing(comment -> comment.sub).thenComparingInt(comment -> comment.uid));
        return shown;
    }

    private boolean isLive(int group) {
        for (Comment comment : mComments) {
            if (comment.group == group && !comment.deleted) {
                return true;
            }
        }
        return false;
    }

    private int replyCount(Post post) {
        int count = 0;
        for (Comment comment : mComments) {
            count += comment.post == post.uid && !comment.deleted ? 1 : 0;
        }
        return count;
    }

    private boolean hasReplyBy(Post post, String me) {
        for (Comment comment : mComments) {
            if (comment.post == post.uid && !comment.deleted && comment.writer.equals(me)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject replies(Post post, String me, int page) {
        List<Comment> shown = thread(post);
        JsonArray data = new JsonArray();
        for (Comment comment : page(shown, page)) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", comment.uid);
            item.addProperty("nickname", mNicknames.get(comment.writer));
            item.addProperty("createDate", comment.createDate);
            item.addProperty("content", comment.deleted ? DELETED : comment.content);
            item.addProperty("group", comment.group);
            item.addProperty("sub", comment.sub ? 1 : 0);
            item.addProperty("edit", !comment.deleted && comment.writer.equals(me) ? 0 : 1);
            data.add(item);
        }
        JsonObject reply = result(0, null);
        reply.add("data", data);
        reply.addProperty("maxPage", pages(shown.size()));
        return reply;
    }

    private JsonObject replyRegister(String me, Post post, Map<String, String> form) throws BackendServer.BadRequest {
        String content = BackendServer.require(form, "content").trim();
        int parent = form.containsKey("rUid") ? BackendServer.requireInt(form, "rUid") : 0;
        if (!mNicknames.containsKey(me) || content.isEmpty()) {
            return result(1, content.isEmpty() ? "A reply needs a text" : "Set a nickname first");
        }
        if (parent > 0) {
            Comment main = live(mComments, parent);
            if (main.post != post.uid || main.sub) {
                return result(1, "No reply " + parent + " to answer in this post");
            }
        }
        JsonObject reply = result(0, null);
        reply.addProperty("uid", newComment(post.uid, parent, me, content).uid);
        return reply;
    }

    private JsonObject replyEdit(String me, Comment comment, String content) {
        if (!comment.writer.equals(me) || content.trim().isEmpty()) {
            return result(1, content.trim().isEmpty() ? "A reply needs a text" : "Only the writer can edit this reply");
        }
        comment.content = content.trim();
        return result(0, null);
    }

    private JsonObject replyDelete(String me, Comment comment) {
        if (!comment.writer.equals(me)) {
            return result(1, "Only the writer can delete this reply");
        }
        comment.deleted = true;
        return result(0, null);
    }

    // endregion
}
