/*
 * Stand-in for the issue tracker behind unnamed.JiraIssueApi (the report screen's tracker, which can't be had here),
 * served by the back end's stand-in (FlapBackend routes its paths here). It does the tracker's REST work on the state
 * of one run: POST issue stores an issue and answers its id, key and page link; POST issue/<key>/attachments stores
 * the multipart files on it; GET issue/<key> reads the issue back with its attachments, whose content links serve
 * the stored files; browse/<key> is the issue's page. Every issue goes to the FL project, as the app reads keys back.
 * pointApp(backend) points the app's pref_key_jira_base_url_override setting at it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class TrackerBackend {
  static final String API = "/rest/api/2/";
  final FlapBackend server;
  /** Issues by key (FL-1, FL-2, ...), each as GET issue/<key> answers it. */
  final Map<String, JsonObject> issues = new LinkedHashMap<>();
  /** Attached files by attachment id: content type and bytes. */
  final Map<String, String> types = new LinkedHashMap<>();
  final Map<String, byte[]> files = new LinkedHashMap<>();

  TrackerBackend(FlapBackend server) {
    this.server = server;
  }

  /** Points the app's tracker client at the tracker of this back end. */
  public static void pointApp(FlapBackend backend) {
    unnamed.AppPreferences.get().edit().putString("pref_key_jira_base_url_override", backend.url() + API.substring(1)).commit();
  }

  static boolean serves(String path) {
    return path.startsWith(API) || path.startsWith("/browse/");
  }

  MockResponse dispatch(RecordedRequest request) {
    String path = request.getRequestUrl().encodedPath(), method = request.getMethod();
    try {
      if (path.startsWith("/browse/")) return page(issues.get(path.substring(8)));
      String[] parts = path.substring(API.length()).split("/");
      if (parts[0].equals("issue") && parts.length == 1 && method.equals("POST")) return create(request.getBody().readUtf8());
      if (parts[0].equals("issue") && parts.length == 2 && method.equals("GET")) return json(200, find(parts[1]));
      if (parts[0].equals("issue") && parts.length == 3 && parts[2].equals("attachments") && method.equals("POST")) return attach(find(parts[1]), request);
      if (parts[0].equals("attachment") && parts.length == 3 && parts[1].equals("content") && files.containsKey(parts[2])) {
        return new MockResponse().setHeader("Content-Type", types.get(parts[2])).setBody(new Buffer().write(files.get(parts[2])));
      }
    } catch (IOException | RuntimeException e) {
      return json(400, errors(e.toString()));
    }
    return json(404, errors("No such resource: " + method + " " + path));
  }

  /** A new issue from {fields: {project, issuetype, summary, description, ...}}, answered as {id, key, self, html_url}. */
  private MockResponse create(String body) {
    JsonObject fields = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("fields");
    for (String name : new String[] {"project", "issuetype", "summary"}) {
      if (fields == null || !fields.has(name)) return json(400, errors("Field '" + name + "' is required."));
    }
    String id = String.valueOf(10000 + issues.size() + 1), key = "FL-" + (issues.size() + 1);
    fields.add("attachment", new JsonArray());
    JsonObject issue = new JsonObject();
    issue.addProperty("id", id);
    issue.addProperty("key", key);
    issue.addProperty("self", server.url() + "rest/api/2/issue/" + id);
    issue.add("fields", fields);
    issues.put(key, issue);
    JsonObject reply = new JsonObject();
    reply.addProperty("id", id);
    reply.addProperty("key", key);
    reply.add("self", issue.get("self"));
    reply.addProperty("html_url", server.url() + "browse/" + key);
    return json(201, reply);
  }

  /** Stores each multipart file of the request on the issue and answers the attachments made. */
  private MockResponse attach(JsonObject issue, RecordedRequest request) throws IOException {
    if (issue == null) return json(404, errors("Issue does not exist."));
    MediaType type = MediaType.get(request.getHeader("Content-Type"));
    JsonArray made = new JsonArray();
    try (MultipartReader reader = new MultipartReader(request.getBody(), type.parameter("boundary"))) {
      for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
        String disposition = part.headers().get("Content-Disposition");
        String id = String.valueOf(20000 + files.size() + 1);
        files.put(id, part.body().readByteArray());
        types.put(id, part.headers().get("Content-Type") != null ? part.headers().get("Content-Type") : "application/octet-stream");
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", id);
        attachment.addProperty("filename", disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1"));
        attachment.addProperty("size", files.get(id).length);
        attachment.addProperty("mimeType", types.get(id));
        attachment.addProperty("content", server.url() + "rest/api/2/attachment/content/" + id);
        made.add(attachment);
      }
    }
    issue.getAsJsonObject("fields").getAsJsonArray("attachment").addAll(made);
    return json(200, made);
  }

  /** An issue by key, or by id. */
  private JsonObject find(String idOrKey) {
    for (JsonObject issue : issues.values()) {
      if (issue.get("key").getAsString().equals(idOrKey) || issue.get("id").getAsString().equals(idOrKey)) return issue;
    }
    return null;
  }

  /** The issue's page: its key, summary, description and attachments. */
  private MockResponse page(JsonObject issue) {
    if (issue == null) return new MockResponse().setResponseCode(404);
    JsonObject fields = issue.getAsJsonObject("fields");
    StringBuilder page = new StringBuilder("<html><body><h1>").append(issue.get("key").getAsString()).append(": ")
        .append(fields.get("summary").getAsString()).append("</h1><pre>").append(fields.has("description") ? fields.get("description").getAsString() : "")
        .append("</pre><ul>");
    for (JsonElement a : fields.getAsJsonArray("attachment")) page.append("<li>").append(a.getAsJsonObject().get("filename").getAsString()).append("</li>");
    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page.append("</ul></body></html>").toString());
  }

  private static JsonObject errors(String message) {
    JsonObject reply = new JsonObject();
    JsonArray messages = new JsonArray();
    messages.add(message);
    reply.add("errorMessages", messages);
    reply.add("errors", new JsonObject());
    return reply;
  }

  private static MockResponse json(int code, Object reply) {
    if (reply == null) return json(404, errors("Issue does not exist."));
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(FlapBackend.GSON.toJson(reply));
  }
}
