/*
 * Stand-in for the app's own back end, the flap API behind unnamed.FlapClient and unnamed.FlapService, which can't
 * be had here. It is okhttp's MockWebServer on a free local port with this Dispatcher, which answers the endpoints
 * the app calls from its data file (stubs/backend/data.json: topics, sections, items, config files) and from the
 * state of one run (accounts, user state, follows, flips, likes, magazines, blocks, mutes), in the form the app's
 * parsers read. Image links point back at it; it serves one plain placeholder image for them, and each picture
 * uploadImage took at the link it answered.
 * Start it in a test or the start command with FlapBackend.startForApp() (it points the app's
 * pref_key_flap_base_url_override setting at itself); -Dbackend.log=true prints each request.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class FlapBackend extends Dispatcher {
  static final Gson GSON = new Gson();
  final MockWebServer server = new MockWebServer();
  final JsonObject data;
  /** Accounts by e-mail, made by createAccount. A client's account is the one its session cookie names. */
  final Map<String, Account> accounts = new LinkedHashMap<>();
  int nextUserId = 1001;
  /** The session cookie the reply being built sets ("" to end the session), else null. */
  private String newSession;

  /** A reader, with what it follows, likes, flips and blocks; a client without a session is the guest (id 0). */
  static final class Account {
    String userid, email, username, password, realName;
    /** The profile's bio and picture (updateAccountProfile's description and profileImageUrl; "" removes the picture), sent in its user info. */
    String description, profileImageUrl;
    /** The account's privacy and federation choices (updateAccountPrivacy, updateFederation), reported in its user info. */
    boolean isPrivate, apEnabled;
    /**
     * The user state as the app stores it (flipboard.model.UserState): state.revision, state.data.tocSections, ...
     * Each change gives the next revision; createAccount's first state is revision 1.
     */
    JsonObject userState = new JsonObject();
    final List<String> liked = new ArrayList<>(), blocked = new ArrayList<>(), followedUsers = new ArrayList<>();
    final List<JsonObject> magazines = new ArrayList<>(), boards = new ArrayList<>();
    /** The invites to contribute that the account opened by their link (resolveShortUrl), by magazine target, until accepted. */
    final Map<String, JsonObject> invitesHeld = new LinkedHashMap<>();
    /** The name shown for the account: its real name, else its username. */
    String displayName() {
      return realName != null ? realName : username;
    }
    Account(String userid, String email, String username, String password, String realName) {
      this.userid = userid;
      this.email = email;
      this.username = username;
      this.password = password;
      this.realName = realName;
      JsonObject state = new JsonObject(), data = new JsonObject();
      state.addProperty("revision", 0);
      data.add("tocSections", new JsonArray());
      data.add("mutedAuthors", new JsonArray());
      data.add("mutedSourceDomains", new JsonArray());
      state.add("data", data);
      userState.add("state", state);
    }

    JsonObject data() {
      return userState.getAsJsonObject("state").getAsJsonObject("data");
    }

    /** A change to the state: the next revision, which the next read shows. */
    void changed() {
      JsonObject state = userState.getAsJsonObject("state");
      state.addProperty("revision", state.get("revision").getAsInt() + 1);
    }

    List<String> followed() {
      List<String> ids = new ArrayList<>();
      for (JsonElement toc : data().getAsJsonArray("tocSections")) ids.add(toc.getAsJsonObject().get("remoteid").getAsString());
      return ids;
    }
  }

  final Account guest = new Account("0", "", "", "", null);
  /** The flips into each magazine (by its target), newest first, and every reader's likes by item id. */
  final Map<String, List<JsonObject>> flips = new LinkedHashMap<>();
  final Map<String, Integer> likes = new LinkedHashMap<>();
  int magazineCount = 1, uploads = 1, boardCount = 1, flipCount = 1;
  /** The pictures uploadImage took, by the path of the link it answered (/image/uploadN.png), served there. */
  final Map<String, byte[]> uploaded = new LinkedHashMap<>();
  /** Contributor invites by the section they are for (inviteContributor): who invited, the new section, the text, the token. */
  final Map<String, List<JsonObject>> invites = new LinkedHashMap<>();
  /** The contributors of each magazine (by its target) other than its owner: who accepted an invite (acceptInvite). */
  final Map<String, List<String>> contributors = new LinkedHashMap<>();
  /** The members of each community group (by its join target, the name its remote id ends in): joinGroup, leaveGroup. */
  final Map<String, List<String>> groupMembers = new LinkedHashMap<>();
  /** The comments on each item (by its social id), oldest first: social/reply adds them, a reply with its parentId. */
  final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
  int commentCount = 1;
  /** The login links mailed (sendLoginLink), in the order they were asked for. */
  public final List<String> mailedLinks = new ArrayList<>();
  /** The reports of items (flagItem), in the order they came. */
  public final List<JsonObject> reports = new ArrayList<>();
  /** The issue tracker's stand-in, served on the same port (its paths: TrackerBackend.serves). */
  final TrackerBackend tracker = new TrackerBackend(this);

  public FlapBackend() throws IOException {
    data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    server.setDispatcher(this);
  }

  /** Starts a back end on a free local port and points the app (which must exist) at it. */
  public static FlapBackend startForApp() throws IOException {
    FlapBackend backend = new FlapBackend();
    backend.server.start();
    unnamed.AppPreferences.get().edit().putString("pref_key_flap_base_url_override", backend.url()).commit();
    return backend;
  }

  public String url() {
    return server.url("/").toString();
  }

  public void stop() throws IOException {
    // The app's timers end with its run: an upload still pending (the 5 s user state) would reach the next run's server.
    if (unnamed.AppSessionManager.instance != null) unnamed.AppSessionManager.instance.sharedTimer.cancel();
    try {
      server.shutdown();
    } catch (IOException slowQueue) {
      // "Gave up waiting for queue to shut down": a reply still being written on a loaded machine; the run ends anyway.
    }
  }

  /**
   * An account as createAccount makes it, for tests that start signed up: it follows the data's newAccount sections, so
   * its first user state (revision 1) holds them, as the app adopts only a state with sections. Each entry is what the
   * first launch makes of a first-run section (Section(FirstRunSection, title)): an image link, no title image.
   */
  public synchronized Account createAccount(String email, String password) {
    Account account = new Account(String.valueOf(nextUserId++), email, email.substring(0, email.indexOf('@')), password, null);
    accounts.put(email.toLowerCase(), account);
    for (JsonElement id : data.getAsJsonArray("newAccount")) {
      account.data().getAsJsonArray("tocSections").add(tocSection(section(id.getAsString(), account)));
    }
    account.changed();
    return account;
  }

  @Override
  public synchronized MockResponse dispatch(RecordedRequest request) {
    HttpUrl url = request.getRequestUrl();
    String path = url.encodedPath();
    Map<String, List<String>> form = form(request);
    if (Boolean.getBoolean("backend.log")) System.out.println("BACKEND " + request.getMethod() + " " + request.getPath() + (form.isEmpty() ? "" : " " + form));
    String cookie = request.getHeader("Cookie"), userid = url.queryParameter("userid");
    if (cookie != null && cookie.contains("session=")) userid = cookie.replaceAll(".*session=([^;]*).*", "$1");
    Account user = guest;
    for (Account a : accounts.values()) if (a.userid.equals(userid)) user = a;
    newSession = null;
    try {
      Object reply = null;
      if (path.startsWith("/image/")) return uploaded.containsKey(path) ? new MockResponse().setHeader("Content-Type", "image/jpeg")
          .setBody(new Buffer().write(uploaded.get(path))) : placeholder(path);
      if (path.equals("/v1/uploadImage")) uploaded.put("/image/upload" + uploads + ".png", request.getBody().clone().readByteArray());
      if (path.startsWith("/article/")) return article(path.substring(9));
      if (path.startsWith("/audio/")) return sound(path.substring(7).replace(".wav", ""));
      if (TrackerBackend.serves(path)) return tracker.dispatch(request);
      if (path.startsWith("/v1/")) reply = answer(path.substring(4), url, form, request.getBody().clone().readUtf8(), user);
      if (reply == null) return new MockResponse().setResponseCode(404);
      String body = reply instanceof String ? (String) reply : GSON.toJson(reply);
      // The app keeps a config file only from a reply that carries its server's mark (RemoteConfigFile);
      // it sends back the file's ETag, and an unchanged file is answered 304.
      String etag = "\"" + Integer.toHexString(body.hashCode()) + "\"";
      if (path.equals("/v1/fetchConfig") && etag.equals(request.getHeader("If-None-Match"))) {
        return new MockResponse().setResponseCode(304).setHeader("X-Flipboard-Server", "backend").setHeader("ETag", etag);
      }
      MockResponse response = new MockResponse().setHeader("Content-Type", "application/json").setHeader("X-Flipboard-Server", "backend").setBody(body);
      if (path.equals("/v1/fetchConfig")) response.setHeader("ETag", etag);
      if (newSession != null) response.addHeader("Set-Cookie", "session=" + newSession + "; Path=/" + (newSession.isEmpty() ? "; Max-Age=0" : ""));
      return response;
    } catch (RuntimeException e) {
      e.printStackTrace();
      return new MockResponse().setResponseCode(500);
    }
  }

  private Object answer(String method, HttpUrl url, Map<String, List<String>> form, String body, Account user) {
    switch (method) {
      case "createAccount": {
        String email = first(form, "email");
        if (email == null || !email.contains("@")) return error(1100, "Please enter a valid e-mail address.");
        if (accounts.containsKey(email.toLowerCase())) return error(1102, "An account with this e-mail address already exists.");
        Account account = createAccount(email, first(form, "password"));
        if (first(form, "username") != null) account.username = first(form, "username");
        account.realName = first(form, "realName");
        newSession = account.userid;
        JsonObject reply = userInfo(account);
        reply.addProperty("hasToc", false); // a new account: the app asks for its details (name, username, bio)
        return reply;
      }
      case "login": {
        String name = first(form, "username");
        Account account = null;
        for (Account a : accounts.values()) {
          if (a.email.equalsIgnoreCase(name) || a.username.equalsIgnoreCase(name)) account = a;
        }
        if (account == null || !account.password.equals(first(form, "password"))) {
          JsonObject reply = error(1107, "The e-mail, username or password is not right.");
          JsonObject details = new JsonObject();
          details.addProperty("error", 3111);
          reply.add("loginDetails", details);
          return reply;
        }
        newSession = account.userid;
        return userInfo(account);
      }
      case "loginWithLoginLink": {
        Account account = accounts.get(String.valueOf(first(form, "email")).toLowerCase());
        if (account == null || !loginLinkToken(account.email).equals(first(form, "token"))) return error(1107, "This login link is not valid.");
        newSession = account.userid;
        return userInfo(account);
      }
      case "sendLoginLink": { // mails the account (by its e-mail or username) a link that logs it in: kept in mailedLinks
        Account account = null;
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(first(form, "email")) || a.username.equalsIgnoreCase(first(form, "email"))) account = a;
        if (account == null) return error(1107, "There is no account with this e-mail address or username.");
        mailedLinks.add("https://flipboard.com/login?email=" + java.net.URLEncoder.encode(account.email, StandardCharsets.UTF_8) + "&token=" + loginLinkToken(account.email));
        if (Boolean.getBoolean("backend.log")) System.out.println("BACKEND MAIL " + account.email + " " + mailedLinks.get(mailedLinks.size() - 1));
        return ok();
      }
      case "updateAccountPrivacy":
      case "updateFederation":
        if (user == guest) return error(1107, "Not signed in.");
        if (method.equals("updateAccountPrivacy")) user.isPrivate = Boolean.parseBoolean(first(form, "private"));
        else user.apEnabled = Boolean.parseBoolean(first(form, "apEnabled"));
        return ok();
      case "updateAccountProfile":
        if (user == guest) return error(1107, "Not signed in.");
        if (first(form, "realName") != null) user.realName = first(form, "realName");
        if (first(form, "username") != null && !first(form, "username").isEmpty()) user.username = first(form, "username");
        if (first(form, "description") != null) user.description = first(form, "description");
        if (first(form, "profileImageUrl") != null) user.profileImageUrl = first(form, "profileImageUrl").isEmpty() ? null : first(form, "profileImageUrl");
        return ok();
      case "logout":
        newSession = "";
        return ok();
      case "checkEmail": {
        String email = url.queryParameter("email");
        boolean taken = email != null && accounts.containsKey(email.trim().toLowerCase());
        JsonObject reply = taken ? error(3109, "An account with this e-mail address already exists.") : ok();
        reply.addProperty("valid", !taken && email != null && email.contains("@"));
        return reply;
      }
      case "checkUsername": {
        String name = url.queryParameter("username");
        boolean taken = false;
        for (Account a : accounts.values()) taken |= a.username.equalsIgnoreCase(name);
        JsonObject reply = ok();
        reply.addProperty("username", name);
        reply.addProperty("available", !taken);
        return reply;
      }
      case "fetchConfig": {
        String name = url.queryParameter("name");
        if ("contentGuide.json".equals(name)) return contentGuide();
        if ("externalLibraryFeeds.json".equals(name)) return externalFeeds(user);
        JsonElement file = data.getAsJsonObject("configs").get(name);
        return file == null ? null : file.toString();
      }
      case "getRecommendedBoards": {
        JsonObject reply = ok();
        reply.add("recommendedResults", topicInfos(data.getAsJsonArray("recommended")));
        reply.add("editorialResults", topicInfos(data.getAsJsonArray("editorial")));
        return reply;
      }
      case "loadTopics":
      case "loadSectionTopics": {
        // A topic whose subsections are all topics, those the reader follows (or the board holds) selected.
        JsonArray all = new JsonArray();
        for (JsonElement topic : data.getAsJsonArray("topics")) all.add(topic.getAsJsonObject().get("remoteid"));
        List<String> selected = url.queryParameter("sectionid") != null ? List.of(url.queryParameter("sectionid")) : user.followed();
        for (JsonObject board : user.boards) { // the reader's board of that section: its sources
          if (!board.get("remoteid").getAsString().equals(url.queryParameter("sectionid"))) continue;
          selected = new ArrayList<>();
          for (JsonElement source : board.getAsJsonArray("subsections")) selected.add(source.getAsJsonObject().get("remoteid").getAsString());
        }
        JsonArray topics = topicInfos(all);
        for (JsonElement topic : topics) {
          topic.getAsJsonObject().addProperty("isSelected", selected.contains(topic.getAsJsonObject().get("remoteid").getAsString()));
        }
        JsonObject root = new JsonObject();
        root.addProperty("remoteid", url.queryParameter("sectionid") != null ? url.queryParameter("sectionid") : "topics");
        root.addProperty("title", "Topics");
        root.add("subsections", topics);
        return root;
      }
      case "updateFeed":
      case "loadSection": {
        StringBuilder feed = new StringBuilder();
        String limit = url.queryParameter("limit");
        for (String id : url.queryParameter("sections").split(",")) {
          feed.append(feed(id, user, 0, limit == null ? 30 : Integer.parseInt(limit), true));
        }
        return feed.toString();
      }
      case "loadMore": {
        String key = url.queryParameter("pageKey");
        return feed(url.queryParameter("sections"), user, key == null ? 0 : Integer.parseInt(key),
            Integer.parseInt(url.queryParameter("limit")), false);
      }
      case "createBoard": {
        String feed = first(form, "feedId") != null ? first(form, "feedId") : first(form, "sections");
        JsonObject section = feed == null ? null : section(feed, user);
        if (section == null) return error(1300, "There is no such topic.");
        JsonObject board = tocSection(section);
        board.addProperty("title", first(form, "title") != null ? first(form, "title") : section.get("title").getAsString());
        board.addProperty("boardId", "board" + boardCount++);
        board.addProperty("version", 1);
        JsonArray sources = new JsonArray(); // the board's sources: the sections it is made of
        for (String id : form.getOrDefault("sections", new ArrayList<>())) {
          JsonObject source = section(id, user);
          if (source != null) sources.add(tocSection(source));
        }
        board.add("subsections", sources);
        if (first(form, "feedId") == null) { // a board of the reader's own sources: a feed of its own, of theirs
          board.addProperty("remoteid", "flipboard/board%2F" + board.get("boardId").getAsString());
          board.addProperty("feedType", "board");
        } else if (topic(feed) != null) { // a board made from a topic keeps it as its root topic
          JsonObject root = new JsonObject();
          root.addProperty("remoteid", feed);
          root.add("title", topic(feed).get("title"));
          board.add("rootTopic", root);
        }
        user.boards.add(board);
        JsonObject reply = ok();
        reply.add("results", new JsonArray());
        reply.getAsJsonArray("results").add(board);
        return reply;
      }
      case "updateBoard": {
        JsonArray results = new JsonArray();
        for (JsonObject board : user.boards) {
          if (!board.get("boardId").getAsString().equals(first(form, "boardId"))) continue;
          JsonArray sources = board.getAsJsonArray("subsections"); // its sources, less the removed, with the added
          List<String> removed = form.getOrDefault("removeSections", new ArrayList<>());
          for (int i = sources.size() - 1; i >= 0; i--) {
            if (removed.contains(sources.get(i).getAsJsonObject().get("remoteid").getAsString())) sources.remove(i);
          }
          for (String id : form.getOrDefault("addSections", new ArrayList<>())) {
            JsonObject source = section(id, user);
            if (source != null) sources.add(tocSection(source));
          }
          board.addProperty("version", board.get("version").getAsInt() + 1);
          results.add(board);
        }
        JsonObject reply = ok();
        reply.add("results", results);
        return reply;
      }
      case "fetchBoards":
      case "getBoards":
      case "getSmartMagazines":
      case "loadSections": {
        JsonArray boards = new JsonArray();
        String only = url.queryParameter("boardIds");
        for (JsonObject board : user.boards) if (only == null || only.contains(board.get("boardId").getAsString())) boards.add(board);
        if (method.equals("loadSections")) user.magazines.forEach(boards::add); // the reader's magazines are its sections too
        JsonObject reply = ok();
        reply.add("results", boards);
        return reply;
      }
      case "fetchUserState":
      case "fetchUserStateSince":
        user.userState.addProperty("userid", Long.parseLong(user.userid));
        user.userState.addProperty("success", true);
        return user.userState;
      case "saveUserState": {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        JsonObject state = sent.getAsJsonObject("state");
        if (state != null && state.has("data")) user.userState.getAsJsonObject("state").add("data", state.get("data"));
        user.changed();
        return user.userState;
      }
      case "addSection": {
        String id = first(form, "sectionid");
        if (!user.followed().contains(id)) {
          JsonObject section = section(id, user);
          user.data().getAsJsonArray("tocSections").add(section != null ? tocSection(section) : tocOf(id, first(form, "title")));
          user.changed();
        }
        JsonObject reply = ok();
        reply.add("result", section(id, user));
        return reply;
      }
      case "moveSection": { // a drag in the Edit Home sheet: the followed section at index from (cover stories aside) goes to index to
        List<JsonElement> tocs = user.data().getAsJsonArray("tocSections").asList();
        tocs.add(Integer.parseInt(first(form, "to")), tocs.remove(Integer.parseInt(first(form, "from"))));
        user.changed();
        return ok();
      }
      case "updateFavorites": {
        JsonArray favorites = new JsonArray();
        for (String id : form.getOrDefault("sections", List.of())) {
          JsonObject section = section(id, user);
          if (section != null) favorites.add(section);
        }
        JsonObject reply = ok();
        reply.add("results", favorites);
        return reply;
      }
      case "fetchFollowed": {
        JsonArray items = new JsonArray();
        for (String id : user.followedUsers) items.add(accountById(id) != null ? userLink(accountById(id)) : authorLink(id));
        JsonObject reply = ok();
        reply.add("items", items);
        return reply;
      }
      case "social/userList": {
        // People for uid to follow: the run's other accounts (from contacts: those whose e-mail is among emails), then, on
        // this service, the writers of the data's stories (named by their name, as elsewhere here); none uid follows.
        // Followers on other services are not known here. One page. Another person's uid (their follower count's list):
        // the accounts that follow them.
        Account of = accountById(String.valueOf(url.queryParameter("uid")));
        if (of == null) of = user;
        boolean fromContacts = "SUGGESTED_FOLLOWERS_FROM_EMAIL".equals(url.queryParameter("listType"));
        List<String> emails = List.of(String.valueOf(url.queryParameter("emails")).toLowerCase().split(","));
        JsonArray items = new JsonArray();
        String uid = url.queryParameter("uid");
        if (uid != null && !uid.equals(user.userid) && (of != user || writerLink(uid) != null)) {
          for (Account a : followers(uid)) items.add(userLink(a));
          JsonObject reply = ok();
          reply.add("items", items);
          return reply;
        }
        for (Account a : accounts.values()) {
          if (a != of && !of.followedUsers.contains(a.userid) && (!fromContacts || emails.contains(a.email.toLowerCase()))) items.add(userLink(a));
        }
        if (!fromContacts && "flipboard".equals(url.queryParameter("service"))) {
          List<String> writers = new ArrayList<>();
          for (JsonElement item : data.getAsJsonArray("items")) {
            String name = item.getAsJsonObject().get("author").getAsString();
            if (writers.contains(name) || of.followedUsers.contains(name)) continue;
            writers.add(name);
            items.add(writerLink(name));
          }
        }
        JsonObject reply = ok();
        reply.add("items", items);
        return reply;
      }
      case "updateUserRelation":
      case "unfollowAuthors": {
        for (String id : form.getOrDefault("userid", List.of())) {
          user.followedUsers.remove(id);
          if (method.equals("updateUserRelation")) user.followedUsers.add(id);
        }
        user.changed();
        return ok();
      }
      case "unfollowAuthorsCheck": {
        // Sent as the reader follows a person (UserSession.followAuthor), which is undone on a refusal: a known person (an
        // account, or a writer of the data's stories, by name) is followed from now on.
        List<String> ids = form.getOrDefault("userid", List.of());
        for (String id : ids) {
          boolean writer = false;
          for (JsonElement item : data.getAsJsonArray("items")) writer |= item.getAsJsonObject().get("author").getAsString().equals(id);
          if (accountById(id) == null && !writer) return error(1300, "There is no such person.");
        }
        for (String id : ids) if (!user.followedUsers.contains(id)) user.followedUsers.add(id);
        user.changed();
        return ok();
      }
      case "search":
      case "searchSuggestions":
      case "searchMore":
        return search(url.queryParameter("q"), url.queryParameter("categories"), user);
      case "social/like":
      case "social/unlike": {
        String oid = first(form, "oid");
        boolean like = method.endsWith("/like");
        if (like != user.liked.contains(oid)) {
          if (like) user.liked.add(oid); else user.liked.remove(oid);
          likes.merge(oid, like ? 1 : -1, Integer::sum);
        }
        return success();
      }
      case "social/commentary": {
        JsonArray items = new JsonArray();
        for (String oid : url.queryParameterValues("oid")) {
          JsonObject item = new JsonObject();
          item.addProperty("id", oid);
          item.addProperty("ttl", 60);
          item.addProperty("likeCount", likes.getOrDefault(oid, 0));
          item.addProperty("isLiked", user.liked.contains(oid));
          item.addProperty("shareCount", flips.values().stream().flatMap(List::stream).filter(f -> oid.equals(f.get("item").getAsString())).count());
          item.addProperty("commentCount", comments.getOrDefault(oid, new ArrayList<>()).size());
          item.add("commentary", new JsonArray());
          items.add(item);
        }
        JsonObject reply = success();
        reply.add("items", items);
        for (String oid : url.queryParameterValues("oid")) {
          // A profile's posts ("flipboard-_posts_:m:<userid>-0", ProfileView): the profile's metrics, counted from the run.
          Account of = oid.matches("flipboard-_posts_:m:.*-0") ? accountById(oid.substring(20, oid.length() - 2)) : null;
          if (of != null) reply.add("profileMetrics", profileMetrics(of));
        }
        return reply;
      }
      case "social/reply":
      case "social/comment":
      case "social/comments":
      case "social/commentTopics":
      case "social/commentSections":
      case "social/commentReplies": {
        // An item's comments are one comment section, named by the item's social id: its comments, each with its
        // replies (a reply to a reply goes under the same comment).
        if (method.equals("social/reply")) {
          JsonObject reply = success();
          if (user == guest) {
            reply.addProperty("success", false);
            reply.addProperty("errorMessage", "Sign in to comment.");
            return reply;
          }
          String oid = first(form, "oid"), parent = first(form, "parentCommentId");
          List<JsonObject> thread = comments.computeIfAbsent(oid, k -> new ArrayList<>());
          for (JsonObject earlier : thread) if (parent != null && earlier.get("id").getAsString().equals(parent) && earlier.has("parentId")) parent = earlier.get("parentId").getAsString();
          JsonObject comment = new JsonObject();
          comment.addProperty("id", "comment" + commentCount++);
          comment.addProperty("type", parent == null ? "comment" : "reply");
          comment.addProperty("text", first(form, "text"));
          comment.addProperty("userid", user.userid);
          if (parent != null) comment.addProperty("parentId", parent);
          comment.addProperty("authorUsername", user.username);
          comment.addProperty("authorDisplayName", user.displayName());
          comment.addProperty("dateCreated", System.currentTimeMillis() / 1000);
          thread.add(comment);
          reply.addProperty("commentId", comment.get("id").getAsString());
          return reply;
        }
        if (method.equals("social/comment") || method.equals("social/comments")) {
          // As social/commentary: per item its comments (social/comment: the one comment asked for, in its item).
          String commentId = url.queryParameter("commentId");
          JsonArray items = new JsonArray();
          for (Map.Entry<String, List<JsonObject>> entry : comments.entrySet()) {
            if (commentId == null && !url.queryParameterValues("oid").contains(entry.getKey())) continue;
            JsonArray commentary = new JsonArray();
            for (JsonObject comment : entry.getValue()) if (commentId == null || comment.get("id").getAsString().equals(commentId)) commentary.add(commentFor(comment, user));
            if (commentId != null && commentary.size() == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", entry.getKey());
            item.addProperty("commentCount", entry.getValue().size());
            item.add("commentary", commentary);
            items.add(item);
          }
          if (commentId == null) {
            for (String oid : url.queryParameterValues("oid")) {
              if (comments.containsKey(oid)) continue;
              JsonObject item = new JsonObject();
              item.addProperty("id", oid);
              item.add("commentary", new JsonArray());
              items.add(item);
            }
          }
          JsonObject reply = success();
          reply.add("items", items);
          return reply;
        }
        // The sections asked for (social/commentTopics: topic, the item's id), with their comments and replies;
        // social/commentReplies: the replies of one comment (commentId) as its section's comments.
        String asked = method.equals("social/commentTopics") ? url.queryParameter("topic") : url.queryParameter("sections");
        String repliesOf = url.queryParameter("commentId");
        JsonArray sections = new JsonArray();
        for (String oid : String.valueOf(asked).split(",")) {
          List<JsonObject> thread = comments.getOrDefault(oid, new ArrayList<>());
          JsonArray nodes = new JsonArray();
          for (JsonObject comment : thread) {
            if (repliesOf != null ? !comment.has("parentId") || !comment.get("parentId").getAsString().equals(repliesOf) : comment.has("parentId")) continue;
            JsonObject node = commentFor(comment, user);
            JsonArray replies = new JsonArray();
            for (JsonObject r : thread) if (r.has("parentId") && r.get("parentId").equals(comment.get("id"))) replies.add(commentFor(r, user));
            if (repliesOf == null) {
              node.add("replies", replies);
              node.addProperty("replyCount", replies.size());
            }
            nodes.add(node);
          }
          JsonObject section = new JsonObject();
          section.addProperty("id", oid);
          section.add("comments", nodes);
          sections.add(section);
        }
        JsonObject reply = success();
        reply.add("sections", sections);
        return reply;
      }
      case "boost":
      case "flip": {
        String oid = first(form, "oid");
        JsonObject item = oid != null ? itemById(oid) : null;
        if (method.equals("flip")) {
          JsonObject magazine = magazine(first(form, "target"));
          if (magazine == null) return error(1300, "There is no such magazine.");
          JsonObject flip = new JsonObject();
          flip.addProperty("id", "flip" + flipCount++);
          flip.addProperty("url", first(form, "url"));
          flip.addProperty("caption", first(form, "text"));
          flip.addProperty("item", String.valueOf(oid));
          flips.computeIfAbsent(magazine.get("magazineTarget").getAsString(), k -> new ArrayList<>()).add(0, flip);
        }
        JsonObject reply = ok();
        if (item != null) reply.addProperty("result", item.get("id").getAsString());
        return reply;
      }
      case "social/pin": {
        // Pins the item (oid) to the top of the reader's magazine; an empty oid unpins.
        JsonObject magazine = magazine(first(form, "target"));
        if (magazine == null || !user.magazines.contains(magazine)) return error(1300, "There is no such magazine of yours.");
        String oid = first(form, "oid");
        if (oid == null || oid.isEmpty()) magazine.remove("pinnedItem"); else magazine.addProperty("pinnedItem", oid);
        return ok();
      }
      case "social/remove": {
        // Takes the item (oid, else its url) out of the reader's magazine (sectionid: its remote id); in an item's comment
        // section (sectionid: the item's social id), the reader's own comment (oid) and its replies.
        List<JsonObject> thread = comments.get(first(form, "sectionid"));
        if (thread != null) {
          String oid = first(form, "oid");
          boolean own = thread.stream().anyMatch(c -> c.get("id").getAsString().equals(oid) && c.get("userid").getAsString().equals(user.userid));
          if (!own) return error(1301, "There is no such comment of yours.");
          thread.removeIf(c -> c.get("id").getAsString().equals(oid) || (c.has("parentId") && c.get("parentId").getAsString().equals(oid)));
          return ok();
        }
        String sectionId = String.valueOf(first(form, "sectionid")).replace("auth/", "");
        JsonObject magazine = sectionId.startsWith("flipboard/magazine%2F") ? magazine(sectionId.substring(21)) : null;
        if (magazine == null || !user.magazines.contains(magazine)) return error(1300, "There is no such magazine of yours.");
        String oid = first(form, "oid"), link = first(form, "url");
        boolean removed = flips.getOrDefault(magazine.get("magazineTarget").getAsString(), new ArrayList<>()).removeIf(flip ->
            flip.get("item").getAsString().equals(oid) || flip.get("id").getAsString().equals(oid) || (link != null && link.equals(flip.get("url").getAsString())));
        return removed ? ok() : error(1301, "The item is not in this magazine.");
      }
      case "searchItems":
        return searchItems(url.queryParameter("q"), url.queryParameter("limit") == null ? 30 : Integer.parseInt(url.queryParameter("limit")));
      case "createMagazine": {
        JsonObject magazine = new JsonObject();
        String target = String.valueOf(magazineCount++);
        magazine.addProperty("remoteid", "flipboard/magazine%2F" + target);
        magazine.addProperty("magazineTarget", target);
        magazine.addProperty("feedType", "magazine");
        magazine.addProperty("service", "flipboard");
        magazine.addProperty("title", first(form, "title"));
        magazine.addProperty("description", first(form, "description"));
        magazine.addProperty("magazineVisibility", first(form, "magazineVisibility") == null ? "public" : first(form, "magazineVisibility"));
        magazine.addProperty("imageURL", url("image", "607d8b"));
        magazine.addProperty("sourceURL", url("@" + encode(user.username), target)); // its web link, under its author's
        JsonObject author = new JsonObject();
        author.addProperty("userid", user.userid);
        author.addProperty("authorDisplayName", user.displayName());
        author.addProperty("authorUsername", user.username);
        magazine.add("author", author);
        user.magazines.add(magazine);
        JsonObject reply = ok();
        reply.add("result", magazine);
        return reply;
      }
      case "updateMagazine": {
        JsonObject magazine = magazine(first(form, "target"));
        if (magazine == null) return error(1300, "There is no such magazine.");
        for (String field : new String[] {"title", "description", "magazineVisibility"}) {
          if (first(form, field) != null) magazine.addProperty(field, first(form, field));
        }
        JsonObject reply = ok();
        reply.add("result", magazine);
        return reply;
      }
      case "resetMagazineCover": {
        // The reader's magazine gets back the cover it was made with.
        JsonObject magazine = magazine(first(form, "target"));
        if (magazine == null || !user.magazines.contains(magazine)) return error(1300, "There is no such magazine of yours.");
        magazine.addProperty("imageURL", url("image", "607d8b"));
        return ok();
      }
      case "deleteMagazine":
        return user.magazines.remove(magazine(first(form, "target"))) ? ok() : error(1300, "There is no such magazine.");
      case "getMagazines":
      case "fetchMagazineList":
      case "getContributorMagazines": {
        Account owner = url.queryParameter("userid") != null ? accountById(url.queryParameter("userid")) : user;
        JsonObject reply = ok();
        reply.add("magazines", magazinesOf(owner, !method.equals("getContributorMagazines")));
        return reply;
      }
      case "fetchMagazineListBySession": {
        // The magazines of others that the signed-in reader follows (the app keeps them as its followed magazines).
        JsonArray magazines = new JsonArray();
        for (String id : user.followed()) {
          String remoteid = id.startsWith("auth/") ? id.substring(5) : id;
          JsonObject magazine = remoteid.startsWith("flipboard/magazine%2F") ? magazine(remoteid.substring(21)) : null;
          if (magazine != null && !user.magazines.contains(magazine)) magazines.add(magazine);
        }
        JsonObject reply = ok();
        reply.add("magazines", magazines);
        return reply;
      }
      case "inviteContributor": {
        // One invite per section and new section: a repeat answers the token already given.
        String target = first(form, "target"), sectionId = first(form, "sectionid");
        if (target == null || sectionId == null) return error(1100, "An invite needs a section.");
        List<JsonObject> list = invites.computeIfAbsent(target, k -> new ArrayList<>());
        JsonObject invite = null;
        for (JsonObject existing : list) if (existing.get("sectionid").getAsString().equals(sectionId)) invite = existing;
        if (invite == null) {
          invite = new JsonObject();
          invite.addProperty("userid", user.userid);
          invite.addProperty("sectionid", sectionId);
          invite.addProperty("text", first(form, "text"));
          invite.addProperty("inviteToken", "invite-" + (invites.values().stream().mapToInt(List::size).sum() + 1));
          list.add(invite);
        }
        JsonObject reply = ok();
        reply.addProperty("result", "https://flip.it/" + invite.get("inviteToken").getAsString()); // the invite's link, which resolveShortUrl opens
        return reply;
      }
      case "acceptInvite": {
        // The reader accepts an invite it opened: it becomes a contributor of the magazine.
        String target = first(form, "target");
        JsonObject invite = target == null ? null : user.invitesHeld.get(target);
        if (invite == null || !invite.get("inviteToken").getAsString().equals(first(form, "inviteToken"))) return error(1100, "There is no such invite.");
        user.invitesHeld.remove(target);
        List<String> list = contributors.computeIfAbsent(target, k -> new ArrayList<>());
        if (!list.contains(user.userid)) list.add(user.userid);
        return ok();
      }
      case "curator/removeContributor": {
        // The owner removes a contributor, or a contributor removes itself.
        String target = url.queryParameter("target"), contributor = url.queryParameter("contributorid");
        JsonObject magazine = target == null ? null : magazine(target.substring(target.lastIndexOf("%2F") + 3));
        if (magazine == null) return error(1300, "There is no such magazine.");
        boolean owner = user.magazines.contains(magazine);
        if (!owner && !user.userid.equals(contributor)) return error(1300, "Only the owner removes others.");
        List<String> list = contributors.getOrDefault(magazine.get("magazineTarget").getAsString(), new ArrayList<>());
        return list.remove(contributor) ? ok() : error(1300, "Not a contributor of this magazine.");
      }
      case "joinGroup":
      case "leaveGroup": { // the reader joins or leaves the community group of that join target
        String target = first(form, "target");
        if (target == null || byRemoteid("groups", "flipboard/community%2F" + target) == null) return error(1300, "There is no such group.");
        List<String> members = groupMembers.computeIfAbsent(target, k -> new ArrayList<>());
        members.remove(user.userid);
        if (method.equals("joinGroup")) members.add(user.userid);
        return ok();
      }
      case "getGroupMembers": { // a group's members (filter members), as contributors; it has no experts here. One page.
        JsonArray list = new JsonArray();
        for (String id : groupMembers.getOrDefault(url.queryParameter("target"), List.of())) {
          Account a = accountById(id);
          if (a == null || !"members".equals(url.queryParameter("filter"))) continue;
          JsonObject member = new JsonObject();
          member.addProperty("type", "user");
          member.addProperty("userid", a.userid);
          member.addProperty("authorDisplayName", a.displayName());
          member.addProperty("authorUsername", a.username);
          list.add(member);
        }
        JsonObject reply = ok();
        reply.add("contributors", list);
        return reply;
      }
      case "blockUsers":
      case "unblockUsers": {
        for (String id : form.getOrDefault("userid", List.of())) {
          String entry = first(form, "type") + ":" + id;
          user.blocked.remove(entry);
          if (method.equals("blockUsers")) user.blocked.add(entry);
        }
        return ok();
      }
      case "getBlockedUsers": {
        JsonArray items = new JsonArray();
        for (String entry : user.blocked) {
          if (!entry.startsWith(url.queryParameter("type") + ":")) continue;
          String id = entry.substring(entry.indexOf(':') + 1);
          Account blocked = accountById(id);
          JsonObject link = blocked != null ? userLink(blocked) : authorLink(id);
          link.addProperty("service", url.queryParameter("type")); // the list it is blocked in (flipboard, activity)
          items.add(link);
        }
        JsonObject reply = ok();
        reply.add("items", items);
        return reply;
      }
      case "getMyList": {
        JsonArray items = new JsonArray();
        if ("mutedAuthors".equals(url.queryParameter("type")) || "mutes".equals(url.queryParameter("type"))) {
          for (JsonElement muted : user.data().getAsJsonArray("mutedAuthors")) {
            JsonObject link = authorLink(muted.getAsJsonObject().has("authorID") ? muted.getAsJsonObject().get("authorID").getAsString() : "");
            if (muted.getAsJsonObject().has("authorDisplayName")) link.add("title", muted.getAsJsonObject().get("authorDisplayName"));
            items.add(link);
          }
        } else if ("local".equals(url.queryParameter("type"))) {
          // The local sections (the local TV screen's locations), whoever asks.
          for (JsonElement local : data.getAsJsonArray("local")) items.add(sectionLink(section(local.getAsJsonObject().get("remoteid").getAsString(), user)));
        } else {
          for (String id : user.followed()) {
            JsonObject section = section(id, user);
            if (section != null) items.add(sectionLink(section));
          }
        }
        JsonObject reply = ok();
        reply.add("items", items);
        return reply;
      }
      case "listStoryboards": {
        // The reader's storyboards: those of the data whose author is the reader's username.
        JsonArray items = new JsonArray();
        for (JsonElement storyboard : data.getAsJsonArray("storyboards")) {
          if (!storyboard.getAsJsonObject().get("author").getAsString().equalsIgnoreCase(user.username)) continue;
          JsonObject link = sectionLink(section(storyboard.getAsJsonObject().get("remoteid").getAsString(), user));
          link.addProperty("authorUsername", user.username);
          items.add(link);
        }
        JsonObject reply = ok();
        reply.add("items", items);
        return reply;
      }
      case "getUserComms": {
        // The data's user comms, to a signed-in reader: all of them (at the app's start), or the one shown at an event (its
        // id). The app keeps which it has seen (no call tells the server), so they are answered each time.
        JsonArray results = new JsonArray();
        String event = url.queryParameter("event");
        for (JsonElement comm : data.getAsJsonArray("userComms")) {
          if (user != guest && (event == null || event.equals(comm.getAsJsonObject().get("id").getAsString()))) results.add(comm);
        }
        JsonObject reply = ok();
        reply.add("results", results);
        return reply;
      }
      case "resolveShortUrl": {
        // A short link flip.it/<id> (FlipboardUrlHandler) is the data's story with that id, else its section (topic, local
        // section, storyboard, TV section) whose remote id ends in that name; answered as the app's link that opens it.
        String link = url.queryParameter("url");
        JsonObject reply = ok(), result = new JsonObject();
        String id = link == null ? "" : link.replaceFirst("^https?://flip\\.it/([^/?#]*).*$", "$1");
        JsonObject target = id.equals(link) || id.isEmpty() ? null : itemById(id);
        JsonObject invite = null, invited = null; // an invite's link: the reader holds the invite, and its magazine opens
        for (Map.Entry<String, List<JsonObject>> entry : invites.entrySet()) {
          for (JsonObject i : entry.getValue()) {
            if (i.get("inviteToken").getAsString().equals(id)) {
              invite = i;
              invited = magazine(entry.getKey().replaceFirst(".*%2F", ""));
            }
          }
        }
        if (target != null) {
          result.addProperty("url", showSection(url("article", id), "post", target.get("title").getAsString()));
        } else if (invited != null) {
          target = invited;
          user.invitesHeld.put(invited.get("magazineTarget").getAsString(), invite);
          result.addProperty("url", showSection(invited.get("remoteid").getAsString(), "magazine", invited.get("title").getAsString()));
        } else if (!id.equals(link) && !id.isEmpty()) {
          for (String list : new String[] {"topics", "local", "storyboards", "tv", "groups"}) {
            for (JsonElement s : data.getAsJsonArray(list)) {
              String remoteid = s.getAsJsonObject().get("remoteid").getAsString();
              if (target == null && remoteid.endsWith("%2F" + id)) {
                target = section(remoteid, user);
                result.addProperty("url", showSection(remoteid, target.get("feedType").getAsString(), target.get("title").getAsString()));
              }
            }
          }
        }
        if (target == null && link != null && link.startsWith(url("article", ""))) result.addProperty("url", link);
        else if (target == null) return error(1400, "Not a short link of this server.");
        reply.add("result", result);
        return reply;
      }
      case "resolveSourceUrl": {
        // A shared story's link (ShareItemHelper), as a JSON string: its own link (this server redirects nothing), or with
        // the item's id (oid) its short link, which resolveShortUrl opens.
        String oid = url.queryParameter("oid");
        return GSON.toJson(oid != null ? "https://flip.it/" + oid : url.queryParameter("url"));
      }
      case "resolveSectionImage": {
        // The image shown with a shared story's section: the one the app names, else the section's own.
        String image = url.queryParameter("imageURL");
        JsonObject section = image == null ? section(String.valueOf(url.queryParameter("sectionid")), user) : null;
        if (section != null && section.has("image")) image = section.getAsJsonObject("image").get("mediumURL").getAsString();
        return image == null ? null : GSON.toJson(image);
      }
      case "shortenSection": {
        // A section's short link (a flip of the section): flip.it/<the remote id's last part>, which resolveShortUrl opens
        // for the data's sections; its permalink is its web link.
        String id = String.valueOf(url.queryParameter("sectionid"));
        JsonObject section = section(id, user);
        if (section == null || !section.has("sourceURL")) return error(1300, "There is no such section.");
        JsonObject reply = ok(), meta = new JsonObject();
        reply.addProperty("result", "https://flip.it/" + (id.contains("%2F") ? id.substring(id.lastIndexOf("%2F") + 3) : id));
        meta.add("permalink", section.get("sourceURL"));
        reply.add("meta", meta);
        return reply;
      }
      case "createPost": {
        // A text post with its mention links (links: MentionLinks in JSON): into the magazine named by target, else kept
        // under its section (sectionId) or service, newest first; answers the post's id.
        String target = first(form, "target");
        JsonObject magazine = target != null ? magazine(target) : null;
        if (target != null && magazine == null) return error(1300, "There is no such magazine.");
        JsonObject post = new JsonObject();
        post.addProperty("id", "post" + flipCount++);
        post.add("item", post.get("id"));
        post.addProperty("url", "");
        post.addProperty("caption", first(form, "text"));
        post.addProperty("author", user.userid);
        post.addProperty("parentId", first(form, "parentId"));
        JsonArray links = new JsonArray();
        for (String link : form.getOrDefault("links", List.of())) links.add(JsonParser.parseString(link));
        post.add("mentions", links);
        String section = first(form, "sectionId");
        String key = magazine != null ? magazine.get("magazineTarget").getAsString() : section != null ? section : String.valueOf(first(form, "service"));
        flips.computeIfAbsent(key, k -> new ArrayList<>()).add(0, post);
        return success(); // read strictly (SharePrefs.createPost: FlapResult)
      }
      case "flagItem": { // a reader's report of an item: kept, with who sent it
        JsonObject report = new JsonObject();
        report.addProperty("userid", user.userid);
        for (String field : new String[] {"oid", "section", "url", "type"}) report.addProperty(field, first(form, field));
        reports.add(report);
        return ok();
      }
      case "registerNotificationToken":
        user.userState.addProperty("notificationToken", first(form, "token"));
        return ok();
      case "uploadImage": {
        String name = "upload" + (uploads++);
        JsonObject reply = ok();
        reply.addProperty("result", url("image", name));
        return reply;
      }
      case "getFeed": { // the For You sheet's More to follow (maestra/PersonalizeForYouRec:magazineMoreFollow.limit=M:topicMoreFollow.limit=T)
        String feed = url.queryParameter("sections");
        if (!feed.startsWith("auth/flipboard/maestra/PersonalizeForYouRec")) return null;
        JsonArray ids = new JsonArray(), magazines = new JsonArray();
        for (JsonElement topic : data.getAsJsonArray("topics")) { // the topics the reader doesn't follow yet
          if (!user.followed().contains(topic.getAsJsonObject().get("remoteid").getAsString())) ids.add(topic.getAsJsonObject().get("remoteid"));
        }
        for (Account a : accounts.values()) { // the other readers' public magazines
          for (JsonObject m : a == user ? List.<JsonObject>of() : a.magazines) {
            if (!m.get("magazineVisibility").getAsString().equals("public")) continue;
            JsonObject magazine = new JsonObject();
            for (String field : new String[] {"remoteid", "feedType", "title", "service"}) magazine.add(field, m.get(field));
            magazine.addProperty("author", a.displayName());
            magazine.add("tileImage", image("607d8b"));
            magazines.add(magazine);
          }
        }
        JsonArray stream = new JsonArray(); // one item of section items each: the topics, the magazines
        stream.add(recommendations("recommendedTopics", topicInfos(ids), feed.replaceAll(".*topicMoreFollow\\.limit=(\\d+).*", "$1")));
        stream.add(recommendations("recommendedMagazines", magazines, feed.replaceAll(".*magazineMoreFollow\\.limit=(\\d+).*", "$1")));
        JsonObject reply = new JsonObject();
        reply.add("stream", stream);
        return reply;
      }
      default:
        return null;
    }
  }

  /** This server's link under folder for name: its placeholder images are /image/<colour>.png, its articles /article/<id>. */
  String url(String folder, String name) {
    return url() + folder + "/" + name + (folder.equals("image") ? ".png" : "");
  }

  /** The size of its placeholder tiles: large enough for a cover story (the cover page takes 350x350 and up). */
  static final int IMAGE_WIDTH = 800, IMAGE_HEIGHT = 600;

  /** An image of its own: the placeholder tile in that colour, which fills a page as well as a card. */
  JsonObject image(String color) {
    JsonObject image = new JsonObject();
    for (String size : new String[] {"smallURL", "mediumURL", "largeURL"}) image.addProperty(size, url("image", color));
    image.addProperty("original_width", IMAGE_WIDTH);
    image.addProperty("original_height", IMAGE_HEIGHT);
    image.addProperty("isSuitableForFullPage", true);
    return image;
  }

  JsonObject topic(String remoteid) {
    return byRemoteid("topics", remoteid);
  }

  /** The entry of the data's list (topics, local, storyboards, tv) with that remote id, or null. */
  JsonObject byRemoteid(String list, String remoteid) {
    for (JsonElement entry : data.getAsJsonArray(list)) {
      if (entry.getAsJsonObject().get("remoteid").getAsString().equals(remoteid)) return entry.getAsJsonObject();
    }
    return null;
  }

  JsonObject itemById(String id) {
    for (JsonElement item : data.getAsJsonArray("items")) {
      if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
    }
    return null;
  }

  Account accountById(String id) {
    for (Account a : accounts.values()) if (a.userid.equals(id)) return a;
    return null;
  }

  JsonObject magazine(String target) {
    for (Account a : accounts.values()) {
      for (JsonObject magazine : a.magazines) if (magazine.get("magazineTarget").getAsString().equals(target)) return magazine;
    }
    for (JsonObject magazine : guest.magazines) if (magazine.get("magazineTarget").getAsString().equals(target)) return magazine;
    return null;
  }

  JsonArray topicInfos(JsonArray ids) {
    JsonArray infos = new JsonArray();
    for (JsonElement id : ids) {
      JsonObject topic = topic(id.getAsString()), info = new JsonObject();
      info.add("remoteid", topic.get("remoteid"));
      info.add("title", topic.get("title"));
      info.addProperty("feedType", "topic");
      info.addProperty("service", "flipboard");
      info.add("followers", topic.get("followers"));
      info.add("tileImage", image(topic.get("color").getAsString()));
      infos.add(info);
    }
    return infos;
  }

  /** The account's own magazines (when own) and the magazines of others it contributes to; none for no account. */
  JsonArray magazinesOf(Account owner, boolean own) {
    JsonArray magazines = new JsonArray();
    if (owner == null) return magazines;
    if (own) owner.magazines.forEach(magazines::add);
    for (Map.Entry<String, List<String>> entry : contributors.entrySet()) { // and the magazines of others it contributes to
      if (entry.getValue().contains(owner.userid) && magazine(entry.getKey()) != null) magazines.add(magazine(entry.getKey()));
    }
    return magazines;
  }

  /** A feed item of that type holding up to limit of the sections, each as a section item (FeedItem type section). */
  static JsonObject recommendations(String type, JsonArray sections, String limit) {
    JsonObject item = new JsonObject();
    item.addProperty("type", type);
    item.add("items", new JsonArray());
    for (int i = 0; i < Math.min(sections.size(), Integer.parseInt(limit)); i++) {
      JsonObject entry = new JsonObject();
      entry.addProperty("type", "section");
      entry.add("section", sections.get(i));
      item.getAsJsonArray("items").add(entry);
    }
    return item;
  }

  /**
   * The section (as flipboard.model.FeedSection) that id names, with "items": a topic, the cover stories (the items of
   * the topics the reader follows, else all), a magazine (its flips, newest first), or null.
   */
  JsonObject section(String id, Account user) {
    String remoteid = id.startsWith("auth/") ? id.substring(5) : id;
    JsonObject section = new JsonObject();
    JsonArray items = new JsonArray();
    section.addProperty("remoteid", id);
    section.addProperty("service", "flipboard");
    JsonObject topic = topic(remoteid);
    if (topic != null) {
      section.addProperty("feedType", "topic");
      section.add("title", topic.get("title"));
      section.add("description", topic.get("description"));
      section.add("followers", topic.get("followers"));
      section.add("image", image(topic.get("color").getAsString()));
      String name = remoteid.substring(remoteid.lastIndexOf("%2F") + 3);
      section.addProperty("sourceURL", url("topic", name)); // its web link, which a share hands on
      if (topic.has("subsections")) { // its subsections (the data's topics it names), which feed() serves as the sidebar
        JsonArray subsections = new JsonArray();
        for (JsonElement sub : topic.getAsJsonArray("subsections")) {
          JsonObject link = sectionLink(section(sub.getAsString(), user));
          link.addProperty("type", "section");
          subsections.add(link);
        }
        section.add("subsections", subsections);
      }
      for (JsonElement item : data.getAsJsonArray("items")) {
        for (JsonElement t : item.getAsJsonObject().getAsJsonArray("topics")) if (t.getAsString().equals(name)) items.add(item);
      }
    } else if (remoteid.startsWith("flipboard/local%2F")) {
      // A local section: the data's stories it lists.
      JsonObject local = byRemoteid("local", remoteid);
      if (local == null) return null;
      section.addProperty("feedType", "section");
      section.add("title", local.get("title"));
      section.add("description", local.get("description"));
      section.add("image", image(local.get("color").getAsString()));
      for (JsonElement story : local.getAsJsonArray("items")) items.add(itemById(story.getAsString()));
    } else if (remoteid.startsWith("flipboard/storyboard%2F")) {
      // A storyboard: the data's stories it lists.
      JsonObject storyboard = byRemoteid("storyboards", remoteid);
      if (storyboard == null) return null;
      section.addProperty("feedType", "storyboard");
      section.add("title", storyboard.get("title"));
      section.add("image", image(storyboard.get("color").getAsString()));
      section.addProperty("sourceURL", url("storyboard", remoteid.substring(23))); // its web link, which a share hands on
      for (JsonElement story : storyboard.getAsJsonArray("items")) items.add(itemById(story.getAsString()));
    } else if (remoteid.startsWith("flipboard/community%2F")) {
      // A community group: its stories, its join target (the name its remote id ends in) and whether the reader is a member.
      JsonObject group = byRemoteid("groups", remoteid);
      if (group == null) return null;
      String target = remoteid.substring(22);
      section.addProperty("feedType", "community");
      section.add("title", group.get("title"));
      section.add("description", group.get("description"));
      section.add("authorDescription", group.get("description"));
      section.add("image", image(group.get("color").getAsString()));
      section.addProperty("joinTarget", target);
      section.addProperty("sourceURL", url("community", target)); // its web link, which a share hands on
      List<String> members = groupMembers.getOrDefault(target, List.of());
      section.addProperty("isMember", members.contains(user.userid));
      section.add("authorDisplayName", group.get("title"));
      JsonObject link = sectionLink(section); // its link and member count, which feed() serves as the sidebar
      link.addProperty("username", target);
      section.add("profileSectionLink", link);
      section.add("magazines", new JsonArray());
      JsonObject metric = metric("contributors", members.size()); // the count that opens the members sheet
      metric.addProperty("displayName", "Members");
      section.add("metrics", new JsonArray());
      section.getAsJsonArray("metrics").add(metric);
      for (JsonElement story : group.getAsJsonArray("items")) items.add(itemById(story.getAsString()));
    } else if (remoteid.startsWith("flipboard/tv%2F")) {
      // A video TV section (the TV home's groups, config.json FlipboardTVContentGroups): its videos.
      JsonObject tv = byRemoteid("tv", remoteid);
      if (tv == null) return null;
      section.addProperty("feedType", "section");
      section.add("title", tv.get("title"));
      section.add("image", image(tv.get("color").getAsString()));
      for (JsonElement video : tv.getAsJsonArray("videos")) {
        JsonObject v = video.getAsJsonObject().deepCopy();
        v.add("color", tv.get("color"));
        items.add(v);
      }
    } else if (remoteid.startsWith(url("article", "")) && itemById(remoteid.substring(url("article", "").length())) != null) {
      // A story's link (a search result's): the story alone.
      JsonObject item = itemById(remoteid.substring(url("article", "").length()));
      section.addProperty("feedType", "post");
      section.add("title", item.get("title"));
      items.add(item);
    } else if (remoteid.equals("flipboard/curator%2Flikes") || remoteid.startsWith("flipboard/curator%2Flikes%2F")) {
      // A reader's likes (LinkHelper.openCuratorLikes: the reader's own under auth/, another's by user id), newest first.
      Account of = remoteid.equals("flipboard/curator%2Flikes") ? user : accountById(remoteid.substring(28));
      if (of == null) return null;
      section.addProperty("feedType", "section");
      section.addProperty("title", "Likes");
      section.addProperty("sourceURL", url() + "@" + encode(of.username) + "/likes"); // its web link, under the reader's profile's
      for (int i = of.liked.size() - 1; i >= 0; i--) if (itemById(of.liked.get(i)) != null) items.add(itemById(of.liked.get(i)));
    } else if (remoteid.startsWith("flipboard/board%2F")) {
      // A board of the reader's own sources (createBoard without a feed): their stories, each once.
      JsonObject board = null;
      for (JsonObject b : user.boards) if (b.get("remoteid").getAsString().equals(remoteid)) board = b;
      if (board == null) return null;
      section.addProperty("feedType", "board");
      section.add("title", board.get("title"));
      section.addProperty("sourceURL", url("board", board.get("boardId").getAsString())); // its web link, which a share hands on
      for (JsonElement source : board.getAsJsonArray("subsections")) {
        for (JsonElement item : section(source.getAsJsonObject().get("remoteid").getAsString(), user).getAsJsonArray("items")) {
          if (!items.contains(item)) items.add(item);
        }
      }
    } else if (remoteid.startsWith("flipboard/user%2F")) {
      // A person's section (their profile): their meta (name, picture, whether the reader follows or blocks them), the
      // stories they wrote (a writer of the data) or flipped (an account), and their profile link with their magazines,
      // which feed() serves as the sidebar.
      String who = URLDecoder.decode(remoteid.substring(17), StandardCharsets.UTF_8);
      Account account = accountById(who);
      JsonObject link = account != null ? userLink(account) : writerLink(who);
      if (link == null) return null;
      if (account != null) link.add("image", image("607d8b"));
      link.addProperty("authorDisplayName", link.get("title").getAsString());
      link.addProperty("isFollowingAuthor", user.followedUsers.contains(who));
      section.addProperty("feedType", "profile");
      section.add("title", link.get("title"));
      section.add("description", link.get("description"));
      section.addProperty("userid", who);
      section.add("authorDisplayName", link.get("title"));
      section.add("authorUsername", link.get("username"));
      section.add("authorImage", link.get("image"));
      section.add("image", link.get("image"));
      section.addProperty("sourceURL", url() + "@" + encode(link.get("username").getAsString())); // their web link, as the reader's own profile's
      section.addProperty("isBlockingAuthor", user.blocked.contains("flipboard:" + who));
      section.add("profileSectionLink", link);
      JsonArray magazines = new JsonArray();
      if (account != null) {
        for (JsonObject magazine : account.magazines) {
          JsonObject entry = sectionLink(section(magazine.get("remoteid").getAsString(), user));
          entry.addProperty("type", "section");
          magazines.add(entry);
          for (JsonObject flip : flips.getOrDefault(magazine.get("magazineTarget").getAsString(), List.of())) {
            if (itemById(flip.get("item").getAsString()) != null && !items.contains(itemById(flip.get("item").getAsString()))) items.add(itemById(flip.get("item").getAsString()));
          }
        }
      } else {
        for (JsonElement item : data.getAsJsonArray("items")) if (item.getAsJsonObject().get("author").getAsString().equals(who)) items.add(item);
      }
      section.add("magazines", magazines);
      JsonArray metrics = account != null ? profileMetrics(account) : new JsonArray(); // a writer's: their followers
      if (account == null) metrics.add(metric("follower", followers(who).size()));
      section.add("metrics", metrics);
    } else if (remoteid.startsWith("flipboard/notifications/")) {
      // The reader's notifications (the app's NotificationTab feeds): only its activity tab has any.
      section.addProperty("feedType", "notifications");
      section.addProperty("title", "Notifications");
      if (remoteid.endsWith("/activity")) for (JsonObject event : activity(user, id)) items.add(event);
    } else if (remoteid.equals("flipboard/coverstories")) {
      section.addProperty("feedType", "coverstories");
      section.addProperty("title", "Cover Stories");
      section.addProperty("canShare", false); // it has no web link to share
      List<String> followed = new ArrayList<>();
      for (String f : user.followed()) if (topic(f) != null) followed.add(f.substring(f.lastIndexOf("%2F") + 3));
      for (JsonElement item : data.getAsJsonArray("items")) {
        boolean mine = followed.isEmpty();
        for (JsonElement t : item.getAsJsonObject().getAsJsonArray("topics")) mine |= followed.contains(t.getAsString());
        if (mine) items.add(item);
      }
    } else if (remoteid.startsWith("flipboard/magazine%2F") && magazine(remoteid.substring(21)) != null) {
      JsonObject magazine = magazine(remoteid.substring(21));
      section.addProperty("feedType", "magazine");
      for (String field : new String[] {"title", "description", "magazineTarget", "magazineVisibility", "sourceURL"}) section.add(field, magazine.get(field));
      section.add("authorDisplayName", magazine.getAsJsonObject("author").get("authorDisplayName"));
      for (JsonObject flip : flips.getOrDefault(magazine.get("magazineTarget").getAsString(), List.of())) {
        JsonObject item = itemById(flip.get("item").getAsString());
        if (item == null) {
          item = new JsonObject();
          item.add("id", flip.get("id"));
          item.add("title", flip.get("url"));
          item.add("link", flip.get("url"));
          item.add("text", flip.get("caption"));
          item.add("author", magazine.getAsJsonObject("author").get("authorDisplayName"));
        }
        if (magazine.has("pinnedItem") && magazine.get("pinnedItem").getAsString().equals(item.get("id").getAsString())) {
          item = item.deepCopy(); // the pinned item leads the magazine
          item.addProperty("pinned", true);
          JsonArray rest = items;
          items = new JsonArray();
          items.add(item);
          items.addAll(rest);
        } else {
          items.add(item);
        }
      }
      // The magazine's cover leads its feed (FeedItem type sectionCover, with the section it stands for).
      JsonObject cover = new JsonObject(), coverSection = new JsonObject();
      cover.addProperty("type", "sectionCover");
      cover.addProperty("id", "cover-" + magazine.get("magazineTarget").getAsString());
      cover.addProperty("sectionID", id); // the updater takes into a section only the items that name it
      cover.addProperty("socialActivityId", cover.get("id").getAsString()); // its likes and comments are its own
      for (String field : new String[] {"title", "description"}) cover.add(field, magazine.get(field));
      cover.add("authorDisplayName", magazine.getAsJsonObject("author").get("authorDisplayName"));
      for (String field : new String[] {"remoteid", "feedType", "title"}) coverSection.add(field, magazine.get(field));
      cover.add("section", coverSection);
      JsonArray rest = items;
      items = new JsonArray();
      items.add(cover);
      items.addAll(rest);
    } else {
      return null;
    }
    section.add("items", items);
    return section;
  }

  /**
   * A followed section's toc entry (createAccount, addSection, createBoard), as the app makes one from a section link
   * (Section(FeedSectionLink / FirstRunSection)): an image link, no title image (home's title strip shows a page's
   * `image` in place of its name).
   */
  JsonObject tocSection(JsonObject section) {
    JsonObject toc = new JsonObject();
    for (String field : new String[] {"remoteid", "feedType", "title", "description", "service"}) {
      if (section.has(field)) toc.add(field, section.get(field));
    }
    if (section.has("image")) toc.add("imageUrl", section.getAsJsonObject("image").get("mediumURL"));
    return toc;
  }

  /** The app's link that opens a section (FlipboardUrlHandler showsection), with its feed type and title. */
  static String showSection(String remoteid, String feedType, String title) {
    return "flipboard://showsection/" + encode(remoteid) + "?feedType=" + feedType + "&title=" + encode(title);
  }

  static String encode(String text) {
    return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
  }

  static JsonObject tocOf(String remoteid, String title) {
    JsonObject toc = new JsonObject();
    toc.addProperty("remoteid", remoteid);
    toc.addProperty("title", title);
    return toc;
  }

  JsonObject sectionLink(JsonObject section) {
    JsonObject link = tocSection(section);
    if (section.has("image")) link.add("image", section.get("image"));
    link.addProperty("type", section.get("feedType").getAsString());
    return link;
  }

  JsonObject userLink(Account account) {
    JsonObject link = new JsonObject();
    link.addProperty("remoteid", "flipboard/user%2F" + account.userid);
    link.addProperty("type", "user");
    link.addProperty("feedType", "profile");
    link.addProperty("service", "flipboard");
    link.addProperty("userID", account.userid);
    link.addProperty("username", account.username);
    link.addProperty("title", account.displayName());
    return link;
  }

  /** An item's author (authors of the data are named by their id, the author's name). */
  JsonObject authorLink(String id) {
    JsonObject link = new JsonObject();
    link.addProperty("userID", id);
    link.addProperty("username", id); // their handle: the id they are named by
    link.addProperty("type", "user");
    link.addProperty("service", "flipboard");
    link.addProperty("title", id);
    link.addProperty("authorDisplayName", id);
    return link;
  }

  /** A comment as the reader gets it: whether the reader may remove it (its own). */
  static JsonObject commentFor(JsonObject comment, Account user) {
    JsonObject copy = comment.deepCopy();
    copy.addProperty("canRemove", comment.get("userid").getAsString().equals(user.userid));
    return copy;
  }

  /** An account's metrics: its flips, likes, magazines, storyboards (the data's whose author it is) and followers. */
  JsonArray profileMetrics(Account account) {
    long flipped = 0, storyboards = 0;
    for (JsonObject magazine : account.magazines) flipped += flips.getOrDefault(magazine.get("magazineTarget").getAsString(), List.of()).size();
    for (JsonElement storyboard : data.getAsJsonArray("storyboards")) {
      if (storyboard.getAsJsonObject().get("author").getAsString().equalsIgnoreCase(account.username)) storyboards++;
    }
    JsonArray metrics = new JsonArray();
    String[] types = {"articles", "favorite", "magazineCount", "packageCount", "follower"};
    long[] counts = {flipped, account.liked.size(), account.magazines.size(), storyboards, followers(account.userid).size()};
    for (int i = 0; i < types.length; i++) metrics.add(metric(types[i], counts[i]));
    return metrics;
  }

  /** A profile metric: its type and count. */
  static JsonObject metric(String type, long count) {
    JsonObject metric = new JsonObject();
    metric.addProperty("type", type);
    metric.addProperty("value", String.valueOf(count));
    metric.addProperty("raw", count);
    return metric;
  }

  /** The run's accounts that follow the person with that id (an account's user id, a writer's name). */
  List<Account> followers(String id) {
    List<Account> followers = new ArrayList<>();
    for (Account a : accounts.values()) if (a.followedUsers.contains(id)) followers.add(a);
    return followers;
  }

  /** A writer of the data's stories or videos (named by their name) as a person's link: their section, what they write on. */
  JsonObject writerLink(String name) {
    JsonObject topic = null;
    for (JsonElement item : data.getAsJsonArray("items")) {
      if (topic == null && item.getAsJsonObject().get("author").getAsString().equals(name)) {
        topic = topic("flipboard/topic%2F" + item.getAsJsonObject().getAsJsonArray("topics").get(0).getAsString());
      }
    }
    for (JsonElement tv : data.getAsJsonArray("tv")) { // a video's maker: the TV section they film for
      for (JsonElement video : tv.getAsJsonObject().getAsJsonArray("videos")) {
        if (topic == null && video.getAsJsonObject().get("author").getAsString().equals(name)) topic = tv.getAsJsonObject();
      }
    }
    if (topic == null) return null;
    JsonObject link = authorLink(name);
    link.addProperty("remoteid", "flipboard/user%2F" + name.replace(" ", "%20"));
    link.addProperty("feedType", "profile");
    link.addProperty("description", "Writes on " + topic.get("title").getAsString());
    link.add("image", image(topic.get("color").getAsString()));
    return link;
  }

  /**
   * The update stream of one section, as unnamed.FeedSectionUpdater reads it: a metadata item with the section, up to
   * limit items from offset (the last one carries the next page key), and the end-of-stream item.
   */
  String feed(String id, Account user, int offset, int limit, boolean withSection) {
    StringBuilder out = new StringBuilder();
    JsonObject section = section(id, user);
    JsonObject meta = new JsonObject();
    meta.addProperty("type", "metadata");
    meta.addProperty("sectionID", id);
    if (section != null && section.has("magazineTarget") && user.invitesHeld.containsKey(section.get("magazineTarget").getAsString())) {
      JsonObject invite = new JsonObject(); // the invite the reader opened, which the cover's Accept takes
      invite.add("inviteToken", user.invitesHeld.get(section.get("magazineTarget").getAsString()).get("inviteToken"));
      invite.add("magazineTarget", section.get("magazineTarget"));
      meta.add("invite", invite);
    }
    if (section == null) {
      meta.addProperty("eos", true);
      meta.addProperty("noItemStatus", 0);
      meta.addProperty("noItemsText", "Nothing here yet.");
      return out.append(meta).toString();
    }
    JsonArray items = section.remove("items").getAsJsonArray();
    JsonElement profile = section.remove("profileSectionLink"), magazines = section.remove("magazines"), metrics = section.remove("metrics"), subsections = section.remove("subsections");
    if (withSection) {
      JsonObject head = meta.deepCopy();
      head.add("section", section);
      out.append(head);
    }
    if (withSection && profile != null) { // a person's section: their profile link and their magazines, as the sidebar
      JsonObject sidebar = new JsonObject(), group = new JsonObject();
      sidebar.addProperty("type", "sidebar");
      sidebar.addProperty("sidebarType", "sidebar");
      sidebar.addProperty("sectionID", id); // the updater takes into a section only the items that name it
      sidebar.add("profileSectionLink", profile);
      group.addProperty("groupId", "magazines");
      group.addProperty("usageType", "magazines");
      group.add("title", section.get("title"));
      group.add("items", magazines);
      JsonObject box = new JsonObject(), hints = new JsonObject(); // the person's page opens with their profile box
      box.addProperty("groupId", "profile");
      box.addProperty("usageType", "profile");
      hints.addProperty("type", "pageboxProfile");
      hints.addProperty("style", "profile");
      box.add("metrics", metrics); // their metrics (flips, likes, ..., followers), which the header shows
      box.add("renderHints", new JsonArray());
      box.getAsJsonArray("renderHints").add(hints);
      sidebar.add("groups", new JsonArray());
      sidebar.getAsJsonArray("groups").add(box);
      if (magazines.getAsJsonArray().size() > 0) sidebar.getAsJsonArray("groups").add(group);
      out.append(sidebar);
    }
    if (withSection && subsections != null) { // a topic's subsections, as the sidebar's one group (its content guide lists them)
      JsonObject sidebar = new JsonObject(), group = new JsonObject();
      sidebar.addProperty("type", "sidebar");
      sidebar.addProperty("sidebarType", "sidebar");
      sidebar.addProperty("sectionID", id);
      group.addProperty("groupId", "subsections");
      group.addProperty("usageType", "subsections");
      group.addProperty("title", "Subsections");
      group.add("items", subsections);
      sidebar.add("groups", new JsonArray());
      sidebar.getAsJsonArray("groups").add(group);
      out.append(sidebar);
    }
    int end = Math.min(items.size(), offset + limit);
    for (int i = offset; i < end; i++) {
      JsonObject item = feedItem(items.get(i).getAsJsonObject(), id, user);
      if (i == end - 1 && end < items.size()) item.addProperty("nextPageKey", String.valueOf(end));
      out.append(item);
    }
    meta.addProperty("eos", true);
    if (end >= items.size()) meta.addProperty("neverLoadMore", true);
    if (items.size() == 0) meta.addProperty("noItemsText", "Nothing here yet.");
    return out.append(meta).toString();
  }

  /** When each notification event was first listed (seconds): the run keeps no time of a like or a follow. */
  final Map<String, Long> eventTimes = new LinkedHashMap<>();

  /**
   * The reader's activity, newest first: what the run's other accounts did to it (follow it; like or comment on a story
   * that it flipped into one of its magazines), as notification items (flipboard.model.FeedItem with a notificationType).
   */
  List<JsonObject> activity(Account user, String sectionId) {
    Map<String, JsonObject> flipped = new LinkedHashMap<>(); // the flipped items by id: the data's story, else the flip
    for (JsonObject magazine : user.magazines) {
      for (JsonObject flip : flips.getOrDefault(magazine.get("magazineTarget").getAsString(), List.of())) {
        JsonObject story = itemById(flip.get("item").getAsString());
        flipped.putIfAbsent(story != null ? story.get("id").getAsString() : flip.get("id").getAsString(), story != null ? story : flip);
      }
    }
    List<JsonObject> events = new ArrayList<>();
    for (Account by : accounts.values()) {
      if (by == user) continue;
      String name = by.displayName();
      if (by.followedUsers.contains(user.userid)) {
        events.add(notification("follow" + by.userid, "follow", name + " followed you", by, null, sectionId, user, null));
      }
      for (Map.Entry<String, JsonObject> entry : flipped.entrySet()) {
        String oid = entry.getKey(), title = entry.getValue().has("title") ? entry.getValue().get("title").getAsString() : entry.getValue().get("url").getAsString();
        if (by.liked.contains(oid)) {
          events.add(notification("like" + by.userid + "-" + oid, "like", name + " liked your flip " + title, by, entry.getValue(), sectionId, user, null));
        }
        for (JsonObject comment : comments.getOrDefault(oid, List.of())) {
          if (!comment.get("userid").getAsString().equals(by.userid)) continue;
          events.add(notification(comment.get("id").getAsString(), "comment", name + " commented on your flip " + title + ": " + comment.get("text").getAsString(),
              by, entry.getValue(), sectionId, user, comment.get("dateCreated").getAsLong()));
        }
      }
    }
    events.sort((a, b) -> Long.compare(b.get("dateCreated").getAsLong(), a.get("dateCreated").getAsLong()));
    return events;
  }

  /** One notification: its text names who did it (by); it refers to the flipped item, else links to by's profile. */
  JsonObject notification(String id, String type, String text, Account by, JsonObject flipped, String sectionId, Account user, Long when) {
    JsonObject item = new JsonObject();
    item.addProperty("type", "notification");
    item.addProperty("id", id);
    item.addProperty("socialActivityId", id);
    item.addProperty("sectionID", sectionId);
    item.addProperty("notificationType", type);
    item.addProperty("text", text);
    item.addProperty("service", "flipboard");
    item.addProperty("userid", by.userid);
    item.addProperty("authorDisplayName", by.displayName());
    item.addProperty("dateCreated", when != null ? when : eventTimes.computeIfAbsent(id, k -> System.currentTimeMillis() / 1000));
    JsonArray links = new JsonArray();
    if (flipped != null && flipped.has("author")) {
      links.add(feedItem(flipped, sectionId, user));
      item.add("referredByItems", links);
    } else {
      links.add(userLink(by));
      item.add("sectionLinks", links);
    }
    return item;
  }

  /** An item of the data as a feed item (flipboard.model.FeedItem) of the section. */
  JsonObject feedItem(JsonObject item, String sectionId, Account user) {
    if (item.has("notificationType")) return item; // a notification (activity) is made whole
    if (item.has("type") && item.get("type").getAsString().equals("sectionCover")) return item; // so is a magazine's cover
    String id = item.get("id").getAsString();
    JsonObject feedItem = new JsonObject();
    feedItem.addProperty("type", "post");
    feedItem.addProperty("id", id);
    feedItem.addProperty("sectionID", sectionId);
    feedItem.addProperty("service", "flipboard");
    feedItem.addProperty("socialActivityId", id);
    feedItem.add("title", item.get("title"));
    feedItem.add("text", item.get("text"));
    feedItem.add("excerptText", item.get("text"));
    feedItem.add("fullText", item.get("text"));
    feedItem.add("authorDisplayName", item.get("author"));
    if (item.has("author") && writerLink(item.get("author").getAsString()) != null) { // its writer's section, among its links
      JsonObject author = writerLink(item.get("author").getAsString());
      author.addProperty("type", "author");
      feedItem.add("authorSectionLink", author);
      feedItem.add("sectionLinks", new JsonArray());
      feedItem.getAsJsonArray("sectionLinks").add(author);
    }
    String link = item.has("link") && !item.get("link").isJsonNull() ? item.get("link").getAsString() : url("article", id);
    if (!link.isEmpty()) { // a text post (createPost) links nowhere
      feedItem.addProperty("sourceURL", link);
      feedItem.addProperty("sourceDomain", HttpUrl.get(link).host()); // the site it comes from, which a reader may mute
    }
    feedItem.addProperty("canMute", true);
    feedItem.addProperty("dateCreated", 1700000000L + id.hashCode() % 100000);
    feedItem.addProperty("isLiked", user.liked.contains(id));
    if (item.has("pinned")) feedItem.add("pinned", item.get("pinned"));
    if (item.has("duration")) {
      // A video (the TV sections'): its stream link on this server, a poster in its section's colour.
      feedItem.addProperty("type", "video");
      feedItem.addProperty("videoURL", url("video", id + ".mp4"));
      feedItem.addProperty("h264URL", url("video", id + ".mp4"));
      feedItem.addProperty("mimeType", "video/mp4");
      feedItem.add("duration", item.get("duration"));
      feedItem.add("posterImage", image(item.get("color").getAsString()));
      feedItem.add("image", image(item.get("color").getAsString()));
    }
    if (item.has("topics")) {
      String topicId = "flipboard/topic%2F" + item.getAsJsonArray("topics").get(0).getAsString();
      JsonObject topic = topic(topicId);
      feedItem.add("image", image(topic.get("color").getAsString()));
      JsonObject topicLink = new JsonObject();
      topicLink.addProperty("remoteid", topicId);
      topicLink.add("title", topic.get("title"));
      topicLink.addProperty("type", "topic");
      topicLink.addProperty("feedType", "topic");
      feedItem.add("topicSectionLink", topicLink);
    }
    if (item.has("audio")) {
      // An audio story (a podcast episode): its sound on this server, its length, publisher and artwork.
      JsonObject audio = item.getAsJsonObject("audio");
      feedItem.addProperty("type", "audio");
      feedItem.addProperty("audioURL", url("audio", id + ".wav"));
      feedItem.add("duration", audio.get("duration"));
      feedItem.add("publisher", audio.get("publisher"));
      feedItem.add("image", image(audio.get("color").getAsString()));
      feedItem.add("albumArtImage", image(audio.get("color").getAsString()));
    }
    return feedItem;
  }

  /** Search: the topics, magazines and items whose titles hold the query (any case), and the people whose names do; categories=vertical asks for the topics alone. */
  JsonObject search(String query, String only, Account user) {
    String q = query == null ? "" : query.toLowerCase();
    JsonArray topics = new JsonArray(), stories = new JsonArray(), magazines = new JsonArray(), people = new JsonArray();
    for (JsonElement topic : data.getAsJsonArray("topics")) {
      JsonObject t = topic.getAsJsonObject();
      if (t.get("title").getAsString().toLowerCase().contains(q)) {
        JsonObject result = new JsonObject();
        result.add("remoteid", t.get("remoteid"));
        result.addProperty("feedType", "topic");
        result.add("title", t.get("title"));
        result.add("description", t.get("description"));
        result.addProperty("service", "flipboard");
        result.addProperty("imageURL", url("image", t.get("color").getAsString()));
        topics.add(result);
      }
    }
    for (Account a : accounts.values()) {
      for (JsonObject m : a.magazines) {
        if (m.get("title").getAsString().toLowerCase().contains(q) && "public".equals(m.get("magazineVisibility").getAsString())) {
          JsonObject result = new JsonObject();
          for (String field : new String[] {"remoteid", "feedType", "title", "description", "service", "imageURL"}) result.add(field, m.get(field));
          result.add("magazineAuthor", m.getAsJsonObject("author").get("authorDisplayName"));
          magazines.add(result);
        }
      }
    }
    for (JsonElement item : data.getAsJsonArray("items")) {
      JsonObject i = item.getAsJsonObject();
      if (i.get("title").getAsString().toLowerCase().contains(q)) {
        JsonObject result = new JsonObject();
        result.addProperty("remoteid", url("article", i.get("id").getAsString()));
        result.addProperty("feedType", "post");
        result.add("title", i.get("title"));
        result.add("description", i.get("text"));
        result.addProperty("service", "flipboard");
        JsonObject topic = i.has("topics") ? topic("flipboard/topic%2F" + i.getAsJsonArray("topics").get(0).getAsString()) : null;
        if (topic != null) result.addProperty("imageURL", url("image", topic.get("color").getAsString()));
        stories.add(result);
      }
    }
    List<JsonObject> persons = new ArrayList<>(); // the run's accounts (by name or username), the data's writers (by name)
    for (Account a : accounts.values()) if ((a.displayName() + " " + a.username).toLowerCase().contains(q)) persons.add(userLink(a));
    for (JsonElement item : data.getAsJsonArray("items")) {
      String name = item.getAsJsonObject().get("author").getAsString();
      if (name.toLowerCase().contains(q) && persons.stream().noneMatch(p -> p.get("title").getAsString().equals(name))) persons.add(writerLink(name));
    }
    for (JsonObject p : persons) {
      JsonObject result = new JsonObject();
      for (String field : new String[] {"remoteid", "feedType", "title", "description", "service"}) if (p.has(field)) result.add(field, p.get(field));
      result.add("userid", p.get("userID"));
      result.addProperty("imageURL", p.has("image") ? p.getAsJsonObject("image").get("mediumURL").getAsString() : url("image", "607d8b"));
      people.add(result);
    }
    JsonArray categories = new JsonArray();
    addCategory(categories, "topic", "Topics", topics);
    if ("vertical".equals(only)) magazines = stories = people = new JsonArray();
    addCategory(categories, "magazine", "Magazines", magazines);
    addCategory(categories, "story", "Stories", stories); // the search screen's tab ids: top, topic, magazine, story, social
    addCategory(categories, "social", "People", people);
    JsonObject reply = success(); // read by both clients: SectionSearchResponse, and strictly SearchCategoriesResult
    reply.add("searchResultItems", categories);
    return reply;
  }

  /**
   * searchItems: the sources (topics, public magazines) whose titles hold the query, as found items
   * (SearchCategoryItem), up to limit. The data holds no RSS feeds.
   */
  JsonObject searchItems(String query, int limit) {
    String q = query == null ? "" : query.toLowerCase();
    JsonArray items = new JsonArray();
    for (JsonElement topic : data.getAsJsonArray("topics")) {
      JsonObject t = topic.getAsJsonObject();
      if (t.get("title").getAsString().toLowerCase().contains(q)) {
        items.add(searchItem(t.get("remoteid").getAsString(), t.get("title").getAsString(), t.get("description").getAsString(), "topic",
            url("image", t.get("color").getAsString()), null));
      }
    }
    for (Account a : accounts.values()) {
      for (JsonObject m : a.magazines) {
        if (m.get("title").getAsString().toLowerCase().contains(q) && "public".equals(m.get("magazineVisibility").getAsString())) {
          items.add(searchItem(m.get("remoteid").getAsString(), m.get("title").getAsString(),
              m.get("description").isJsonNull() ? null : m.get("description").getAsString(), "magazine", m.get("imageURL").getAsString(), a.userid));
        }
      }
    }
    while (items.size() > limit) items.remove(items.size() - 1);
    JsonObject reply = success(); // read strictly (kotlinx, SharePrefs): only the keys its model has
    reply.add("items", items);
    return reply;
  }

  static JsonObject searchItem(String remoteId, String title, String description, String feedType, String imageUrl, String userId) {
    JsonObject item = new JsonObject();
    item.addProperty("remoteid", remoteId);
    item.addProperty("title", title);
    item.addProperty("service", "flipboard");
    item.addProperty("userid", userId);
    item.addProperty("imageURL", imageUrl);
    item.addProperty("description", description);
    item.addProperty("feedType", feedType);
    return item;
  }

  static void addCategory(JsonArray categories, String category, String title, JsonArray results) {
    if (results.size() == 0) return;
    JsonObject c = new JsonObject();
    c.addProperty("category", category);
    c.addProperty("categoryTitle", title);
    c.add("searchResultItems", results);
    categories.add(c);
  }

  /** The Explore tab's content guide: one folder of the data's topics, built from them. */
  String contentGuide() {
    JsonObject guide = new JsonObject(), edition = new JsonObject(), folder = new JsonObject();
    edition.addProperty("currentEdition", true);
    edition.addProperty("displayName", "English");
    edition.addProperty("language", "en");
    edition.addProperty("locale", "en_US");
    JsonArray editions = new JsonArray(), folders = new JsonArray(), sections = new JsonArray();
    editions.add(edition);
    for (JsonElement topic : data.getAsJsonArray("topics")) {
      JsonObject t = topic.getAsJsonObject(), section = new JsonObject();
      section.add("remoteid", t.get("remoteid"));
      section.add("title", t.get("title"));
      section.add("description", t.get("description"));
      section.addProperty("feedType", "topic");
      section.addProperty("service", "flipboard");
      section.addProperty("imageURL", url("image", t.get("color").getAsString()));
      section.addProperty("icon", url("image", t.get("color").getAsString()));
      sections.add(section);
    }
    folder.addProperty("groupid", "topics");
    folder.addProperty("title", "Topics");
    folder.add("sections", sections);
    folders.add(folder);
    guide.add("editions", editions);
    guide.add("sections", folders);
    return guide.toString();
  }

  /** The feeds other apps read (FLFeedItemContentProvider): each topic's items as a feed stream, by "<topic>_us_text". */
  String externalFeeds(Account user) {
    JsonObject feeds = new JsonObject();
    for (JsonElement topic : data.getAsJsonArray("topics")) {
      String id = topic.getAsJsonObject().get("remoteid").getAsString();
      StringBuilder stream = new StringBuilder();
      for (JsonElement item : section(id, user).getAsJsonArray("items")) stream.append(feedItem(item.getAsJsonObject(), id, user));
      feeds.addProperty(id.substring(id.lastIndexOf("%2F") + 3) + "_us_text", stream.toString());
      feeds.addProperty(id.substring(id.lastIndexOf("%2F") + 3) + "_us_audio", stream.toString()); // the app keeps the type asked for
    }
    return feeds.toString();
  }

  /** An item's link: a plain page with its title, author and text. */
  private MockResponse article(String id) {
    JsonObject item = itemById(id);
    if (item == null) return new MockResponse().setResponseCode(404);
    String page = "<html><head><title>" + item.get("title").getAsString() + "</title></head><body><h1>" + item.get("title").getAsString()
        + "</h1><p>" + item.get("author").getAsString() + "</p><p>" + item.get("text").getAsString() + "</p></body></html>";
    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
  }

  /** An audio story's sound: a second and a half of a 440 Hz tone, a WAV file (16-bit PCM, mono) that a player reads as it is. */
  private MockResponse sound(String id) {
    JsonObject item = itemById(id);
    if (item == null || !item.has("audio")) return new MockResponse().setResponseCode(404);
    int rate = 16000, samples = rate * 3 / 2;
    ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
    wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
        .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
    for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
    return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav.array()));
  }

  /** The token of the login link mailed to an account's address. */
  public static String loginLinkToken(String email) {
    return Integer.toHexString(email.toLowerCase().hashCode());
  }

  private JsonObject userInfo(Account account) {
    JsonObject reply = ok();
    reply.addProperty("userid", account.userid);
    reply.addProperty("hasToc", true);
    reply.addProperty("isPrivate", account.isPrivate);
    reply.addProperty("apEnabled", account.apEnabled);
    JsonArray services = new JsonArray();
    JsonObject service = new JsonObject();
    service.addProperty("service", "flipboard");
    service.addProperty("userid", account.userid);
    service.addProperty("email", account.email);
    service.addProperty("screenname", account.username);
    service.addProperty("name", account.displayName());
    service.addProperty("description", account.description);
    service.addProperty("profileImageUrl", account.profileImageUrl);
    service.addProperty("confirmedEmail", true);
    JsonObject profile = new JsonObject(); // the reader's profile section: its feed (their flips) and web link
    profile.addProperty("remoteid", "flipboard/user%2F" + account.userid);
    profile.addProperty("sourceURL", url() + "@" + encode(account.username));
    service.add("profileSection", profile);
    services.add(service);
    reply.add("myServices", services);
    reply.add("magazines", magazinesOf(account, true));
    return reply;
  }

  static JsonObject ok() {
    JsonObject reply = new JsonObject();
    reply.addProperty("success", true);
    reply.addProperty("time", System.currentTimeMillis() / 1000);
    return reply;
  }

  /**
   * The bare success reply, for the replies that the kotlinx client (SharePrefs) reads: it decodes strictly, and its
   * FlapResult has no "time".
   */
  static JsonObject success() {
    JsonObject reply = new JsonObject();
    reply.addProperty("success", true);
    return reply;
  }

  static JsonObject error(int code, String message) {
    JsonObject reply = new JsonObject();
    reply.addProperty("success", false);
    reply.addProperty("errorcode", code);
    reply.addProperty("errormessage", message);
    return reply;
  }

  static String first(Map<String, List<String>> form, String name) {
    List<String> values = form.get(name);
    return values == null || values.isEmpty() ? null : values.get(0);
  }

  /** The fields of a form POST, each name with its values in order. */
  static Map<String, List<String>> form(RecordedRequest request) {
    Map<String, List<String>> form = new LinkedHashMap<>();
    String type = request.getHeader("Content-Type");
    if (type == null || !type.startsWith("application/x-www-form-urlencoded")) return form;
    String body = request.getBody().clone().readUtf8();
    for (String pair : body.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }
    return form;
  }

  /** The placeholder image: a solid tile in the colour the link names (/image/<rrggbb>.png), else grey. */
  private MockResponse placeholder(String path) {
    String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
    int color = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : 0x9e9e9e;
    BufferedImage picture = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < IMAGE_HEIGHT; y++) for (int x = 0; x < IMAGE_WIDTH; x++) picture.setRGB(x, y, color);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(picture, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
  }
}
