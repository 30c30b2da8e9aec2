// Stand-in for the app's backend (its server can't be had): a small working replacement that
// answers every call of the app's Retrofit interfaces from in-memory state, seeded from
// seed.json beside it. It listens on 127.0.0.1; the app's base-URL strings point at it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

  /** Where the links the app shares and opens lead (the app's intent filter names this host). */
  static final String LINKS = "https://haby.app";

  /** The port the app's base-URL strings name. */
  public static final int PORT = 8383;

  /** One learner's account and progress. */
  public static final class User {
    final int id;
    String name;
    String email;
    String password;
    String authMethod;
    boolean verified;
    JsonObject avatar = new JsonObject();
    String photo;
    final Set<Integer> tags = new LinkedHashSet<>();
    Integer goalId;
    Integer intentionId;
    JsonObject notificationTime;
    final Map<Integer, Map<String, Boolean>> notificationMethods = new HashMap<>();
    int coins;
    int freezes;
    int experience;
    final Set<LocalDate> activeDays = new LinkedHashSet<>();
    final Set<LocalDate> frozenDays = new LinkedHashSet<>();
    final Set<Integer> checklistDone = new LinkedHashSet<>();
    final Set<Integer> purchasedAvatars = new LinkedHashSet<>();
    final Set<Integer> purchasedTopics = new LinkedHashSet<>();
    final Map<Integer, Long> completedLessons = new LinkedHashMap<>();
    final Map<Integer, Long> topicUpdatedAt = new HashMap<>();
    final Set<Integer> savedKeyfacts = new LinkedHashSet<>();
    final Set<Integer> skippedKeyfacts = new LinkedHashSet<>();
    final Set<Integer> bannedQuestions = new LinkedHashSet<>();
    final Set<Integer> following = new LinkedHashSet<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<String> pushTokens = new ArrayList<>();
    LocalDate repetitionDay;
    int repetitionsDone;
    LocalDate lotteryDay;
    Integer lotterySelection;
    LocalDate gemForAdDay;

    User(int id) {
      this.id = id;
    }
  }

  private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
  private final JsonObject seed;
  private final HttpServer http;
  private final String base;
  private final Random random = new Random();

  final Map<Integer, User> users = new LinkedHashMap<>();
  final Map<String, Integer> tokens = new HashMap<>();
  final Map<String, Integer> socialIds = new HashMap<>();
  final Map<String, Integer> verifyArtifacts = new HashMap<>();
  final Map<String, Integer> resetArtifacts = new HashMap<>();
  private int nextUserId = 1;
  private int nextNotificationId = 1;

  /** What the app reported, kept in arrival order. */
  public final List<JsonObject> answers = new CopyOnWriteArrayList<>();
  public final List<JsonObject> events = new CopyOnWriteArrayList<>();
  public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
  public final List<JsonObject> levelRatings = new CopyOnWriteArrayList<>();
  public final List<JsonObject> levelFeedback = new CopyOnWriteArrayList<>();
  public final List<JsonObject> topicSuggestions = new CopyOnWriteArrayList<>();

  public boolean hasPushToken(String registrationToken) {
    return users.values().stream().anyMatch(u -> u.pushTokens.contains(registrationToken));
  }
  public final List<String> referrals = new CopyOnWriteArrayList<>();

  private BackendServer(int port) throws IOException {
    try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
      seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    base = "http://127.0.0.1:" + port;
    http.createContext("/", this::handle);
  }

  public static BackendServer start(int port) throws IOException {
    BackendServer server = new BackendServer(port);
    server.http.start();
    return server;
  }

  public void stop() {
    http.stop(0);
  }

  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    System.out.println("Backend stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
  }

  // ---------------------------------------------------------------- HTTP plumbing

  /** A failed call: the HTTP status and the app's error body. */
  static final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String nickname, String message) {
      super(nickname + ": " + message);
      this.status = status;
    }
  }

  private static final class Call {
    String method;
    String path;
    Map<String, String> query = new HashMap<>();
    byte[] body;
    String contentType;
    User user;

    String q(String name) {
      String value = query.get(name);
      if (value == null) {
        throw new ApiError(400, "missing_parameter", "Missing parameter " + name);
      }
      return value;
    }

    int qi(String name) {
      try {
        return Integer.parseInt(q(name));
      } catch (NumberFormatException e) {
        throw new ApiError(400, "bad_parameter", "Bad parameter " + name);
      }
    }

    JsonElement json() {
      return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    JsonObject obj() {
      JsonElement element = json();
      if (!element.isJsonObject()) {
        throw new ApiError(400, "bad_body", "A JSON object is expected");
      }
      return element.getAsJsonObject();
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    int status = 200;
    byte[] out;
    String type = "application/json; charset=utf-8";
    try {
      Call call = new Call();
      call.method = exchange.getRequestMethod();
      call.path = exchange.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
      String rawQuery = exchange.getRequestURI().getRawQuery();
      if (rawQuery != null) {
        for (String pair : rawQuery.split("&")) {
          int eq = pair.indexOf('=');
          String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
          String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
          call.query.put(key, value);
        }
      }
      call.body = exchange.getRequestBody().readAllBytes();
      call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
      if (call.path.startsWith("media/")) {
        byte[] media = media(call.path.substring("media/".length()));
        if (media == null) {
          throw new ApiError(404, "not_found", "No such media");
        }
        type = call.path.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8";
        out = media;
      } else if (call.path.startsWith("site")) {
        type = "text/html; charset=utf-8";
        out = ("<html><body><h1>Haby</h1><p>" + call.path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
      } else {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
          Integer id = tokens.get(auth.substring("Bearer ".length()));
          call.user = id == null ? null : users.get(id);
        }
        JsonElement result;
        synchronized (this) {
          result = route(call);
        }
        out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
      }
    } catch (ApiError e) {
      status = e.status;
      out = gson.toJson(error(e)).getBytes(StandardCharsets.UTF_8);
    } catch (RuntimeException e) {
      status = 400;
      out = gson.toJson(error(new ApiError(400, "bad_request", String.valueOf(e.getMessage()))))
          .getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, out.length);
    try (OutputStream body = exchange.getResponseBody()) {
      body.write(out);
    }
  }

  private static JsonObject error(ApiError e) {
    String[] parts = e.getMessage().split(": ", 2);
    JsonObject body = new JsonObject();
    body.addProperty("code", e.status);
    body.addProperty("category", e.status == 401 ? "auth" : "request");
    body.addProperty("nickname", parts[0]);
    body.addProperty("message", parts.length > 1 ? parts[1] : parts[0]);
    body.addProperty("error", parts[0]);
    return body;
  }

  private static JsonObject ok(String message) {
    JsonObject body = new JsonObject();
    body.addProperty("message", message);
    body.addProperty("success", true);
    return body;
  }

  private static final Set<String> PUBLIC = Set.of(
      "auth/login", "auth/register", "auth/forgot", "auth/verify", "auth/reset-password",
      "auth/google/login", "auth/facebook", "events");

  private JsonElement route(Call c) {
    String key = c.method + " " + c.path;
    if (!PUBLIC.contains(c.path) && c.user == null) {
      throw new ApiError(401, "unauthorized", "Sign in first");
    }
    User u = c.user;
    switch (key) {
      // accounts
      case "POST auth/register": return register(c.obj());
      case "POST auth/login": return login(c.obj());
      case "GET auth/google/login": return social("google", c.q("id_token"));
      case "GET auth/facebook": return social("fb", c.q("access_token"));
      case "POST auth/forgot": return forgot(c.obj());
      case "GET auth/reset-password": return artifact(resetArtifacts, c.q("artifact"), "Your password can be set again");
      case "GET auth/verify": return verify(c.q("artifact"));
      case "GET auth/resend-verification": return resendVerification(u);
      case "POST auth/change-password": return changePassword(u, c.obj());
      case "POST auth/log-out": u.pushTokens.remove(str(c.obj(), "registrationToken")); return ok("Signed out");
      case "POST auth/terminate-account": return terminate(u);
      case "POST auth/push": u.pushTokens.add(str(c.obj(), "registrationToken")); return ok("Token registered");
      case "GET auth/me": return account(u);
      case "POST auth/me/avatar": return setAvatar(u, c.obj());
      case "POST auth/me/display-name": u.name = str(c.obj(), "name"); return ok("Name changed");
      case "POST auth/me/photo": return photo(u, c);
      case "POST auth/me/notification-time": return notificationTime(u, c.obj());
      // profile
      case "GET statistics": return statistics(u);
      case "GET goals": return choices(seed.getAsJsonArray("goals"), u.goalId);
      case "POST set-goals": u.goalId = c.obj().get("id").getAsInt(); return ok("Goal set");
      case "GET intentions": return choices(seed.getAsJsonArray("intentions"), u.intentionId);
      case "POST set-intentions": u.intentionId = c.obj().get("id").getAsInt(); return ok("Intention set");
      case "POST tags": return setTags(u, c.obj());
      case "GET checklist": return checklist(u);
      case "POST checklist": return checklistItem(u, c.obj());
      case "GET lottery": return lottery(u);
      case "GET lottery-reward": return lotteryReward(u);
      case "GET referrals": referrals.add(new String(Base64.getDecoder().decode(c.q("v").trim()), StandardCharsets.UTF_8)); return ok("Referral noted");
      case "POST referrals": referrals.add(c.obj().toString()); return ok("Referral noted");
      case "POST is-pro": return ok("Premium is granted by the store only");
      case "GET check-subscription-state": return subscriptionState();
      // words and key facts
      case "GET get-saved-words": return savedWords(u, c);
      case "GET get-saved-key-facts": return savedKeyfacts(u, c);
      case "POST modify-saved-key-facts": return modifyKeyfacts(u, c.obj());
      case "GET new-words": return newWords(u, c.qi("limit"), c.qi("offset"));
      case "GET word": return word(u, c.qi("id"));
      case "GET skip-word": u.skippedKeyfacts.add(c.qi("word_id")); return ok("Word skipped");
      case "GET random-keyfact": return randomKeyfact(u);
      // topics, lessons, progress
      case "GET discover-topics": return discover(u, c);
      case "GET topic": return topic(u, c.qi("topic_id"));
      case "GET topic-price": return price(c.qi("topic_id"));
      case "GET lesson": return lesson(u, c.qi("lesson_id"));
      case "GET jump-2": return lesson(u, c.qi("lesson_id"));
      case "PATCH progress/lesson": return lessonProgress(u, c.obj());
      case "GET repetition": return repetition(u);
      case "PATCH progress/repetition": return repetitionProgress(u);
      case "GET ban-repetition-question": u.bannedQuestions.add(c.qi("question_id")); return ok("Question left out of practice");
      case "GET gem-for-ads": return gemForAds(u);
      // friends
      case "GET followers": return friendsOf(user(c.qi("user_id")));
      case "GET profile": return publicProfile(user(c.qi("user_id")));
      case "GET follow": return follow(u, user(c.qi("user_id")));
      case "DELETE unfollow": u.following.remove(c.qi("user_id")); return ok("Unfollowed");
      case "GET search-profiles": return search(u, c.q("search_term"));
      case "GET profile-referral": follow(u, user(c.qi("user_id"))); return friendsOf(u);
      // notifications
      case "GET notification": return notifications(u, c.qi("limit"), c.qi("offset"));
      case "PATCH notification/make-read": return makeRead(u, c.json().getAsJsonArray());
      case "GET notification/unread-count": return unreadCount(u);
      case "GET notification/settings": return notificationSettings(u);
      case "PATCH notification/settings": return setNotificationSettings(u, c.json().getAsJsonArray());
      // stores
      case "GET store-products": return storeProducts();
      case "GET avatar-products": return avatarProducts(u);
      case "POST purchase-avatar": return purchaseAvatar(u, c.obj().get("productId").getAsInt());
      case "GET freeze-product": return seed.getAsJsonArray("freezeProducts");
      case "POST purchase-item": return purchaseFreeze(u, c.obj().get("productId").getAsInt());
      case "GET use-freeze": return useFreeze(u);
      case "POST purchase-topic": return purchaseTopic(u, c.obj().get("topicId").getAsInt());
      case "POST purchase-product": return purchaseProduct(c.obj());
      // reporting
      case "POST answers": answers.add(c.obj()); return ok("Answer recorded");
      case "POST events": events.add(c.obj()); return ok("Event recorded");
      case "POST reports": reports.add(c.obj()); return ok("Thank you for the report");
      case "POST level-rate": levelRatings.add(c.obj()); return ok("Rating recorded");
      case "POST level-feedback": levelFeedback.add(c.obj()); return ok("Feedback recorded");
      case "POST topic-suggestion": topicSuggestions.add(c.obj()); return ok("Thank you for the suggestion");
      default:
        throw new ApiError(404, "not_found", "No endpoint " + key);
    }
  }

  // ---------------------------------------------------------------- accounts

  private static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    if (e == null || e.isJsonNull() || e.getAsString().isBlank()) {
      throw new ApiError(400, "missing_" + name, "Please fill in " + name);
    }
    return e.getAsString();
  }

  private User newUser(String name, String email, String method) {
    User u = new User(nextUserId++);
    u.name = name;
    u.email = email;
    u.authMethod = method;
    u.coins = seed.get("startCoins").getAsInt();
    u.avatar.addProperty("color", 1);
    u.avatar.addProperty("pose", 11);
    u.avatar.addProperty("url", avatarUrl(1, 11));
    users.put(u.id, u);
    notify(u, "Welcome to Haby", "Your first lesson is waiting.", "congrats");
    return u;
  }

  private User byEmail(String email) {
    for (User u : users.values()) {
      if (u.email != null && u.email.equalsIgnoreCase(email)) {
        return u;
      }
    }
    return null;
  }

  private String issueToken(User u) {
    String token = UUID.randomUUID().toString();
    tokens.put(token, u.id);
    return token;
  }

  private JsonObject session(User u, boolean isNew, String message) {
    JsonObject body = new JsonObject();
    body.addProperty("accessToken", issueToken(u));
    body.addProperty("message", message);
    body.addProperty("isNewUser", isNew);
    body.addProperty("success", true);
    body.add("userData", account(u));
    return body;
  }

  private JsonObject register(JsonObject body) {
    String name = str(body, "name");
    String email = str(body, "email").trim();
    String password = str(body, "password");
    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      throw new ApiError(400, "invalid_email", "Please enter a valid email");
    }
    if (byEmail(email) != null) {
      throw new ApiError(400, "email_taken", "An account with this email already exists");
    }
    User u = newUser(name, email, "EMAIL");
    u.password = password;
    String artifact = UUID.randomUUID().toString();
    verifyArtifacts.put(artifact, u.id);
    return session(u, true, "Registered");
  }

  private JsonObject login(JsonObject body) {
    User u = byEmail(str(body, "email").trim());
    if (u == null || u.password == null || !u.password.equals(str(body, "password"))) {
      throw new ApiError(400, "wrong_credentials", "Wrong email or password");
    }
    return session(u, false, "Signed in");
  }

  // A sign-in provider's token stands for one identity of that provider.
  private JsonObject social(String provider, String token) {
    String key = provider + ":" + token;
    Integer id = socialIds.get(key);
    boolean isNew = id == null;
    User u;
    if (isNew) {
      u = newUser(provider.equals("fb") ? "Facebook learner" : "Google learner",
          provider + "-" + Integer.toHexString(token.hashCode()) + "@" + provider + ".example", provider.toUpperCase(Locale.ROOT));
      u.verified = true;
      socialIds.put(key, u.id);
    } else {
      u = users.get(id);
    }
    return session(u, isNew, "Signed in");
  }

  private JsonObject forgot(JsonObject body) {
    User u = byEmail(str(body, "email").trim());
    if (u == null) {
      throw new ApiError(400, "unknown_email", "No account uses this email");
    }
    resetArtifacts.put(UUID.randomUUID().toString(), u.id);
    return ok("We sent you a link to reset your password");
  }

  private JsonObject artifact(Map<String, Integer> artifacts, String artifact, String message) {
    if (artifacts.remove(artifact) == null) {
      throw new ApiError(400, "invalid_link", "This link is no longer valid");
    }
    return ok(message);
  }

  private JsonObject verify(String artifact) {
    Integer id = verifyArtifacts.get(artifact);
    artifact(verifyArtifacts, artifact, "Your email is verified");
    users.get(id).verified = true;
    return ok("Your email is verified");
  }

  private JsonObject resendVerification(User u) {
    verifyArtifacts.put(UUID.randomUUID().toString(), u.id);
    return ok("We sent you a new verification email");
  }

  /** The newest verification or reset link issued for an account, as the mail would carry it. */
  public String lastArtifact(String email, boolean reset) {
    User u = byEmail(email);
    String last = null;
    for (Map.Entry<String, Integer> e : (reset ? resetArtifacts : verifyArtifacts).entrySet()) {
      if (u != null && e.getValue() == u.id) {
        last = e.getKey();
      }
    }
    return last;
  }

  private JsonObject changePassword(User u, JsonObject body) {
    if (u.password == null || !u.password.equals(str(body, "currentPassword"))) {
      throw new ApiError(400, "wrong_password", "The current password is wrong");
    }
    if (!str(body, "newPassword").equals(str(body, "confirmNewPassword"))) {
      throw new ApiError(400, "passwords_differ", "The passwords do not match");
    }
    u.password = str(body, "newPassword");
    return ok("Your password has been changed");
  }

  private JsonObject terminate(User u) {
    users.remove(u.id);
    tokens.values().removeIf(id -> id == u.id);
    for (User other : users.values()) {
      other.following.remove(u.id);
    }
    return ok("Your account has been deleted");
  }

  private User user(int id) {
    User u = users.get(id);
    if (u == null) {
      throw new ApiError(404, "unknown_user", "No such learner");
    }
    return u;
  }

  // ---------------------------------------------------------------- profile

  private String avatarUrl(int color, int pose) {
    return base + "/media/avatar_" + color + "_" + pose + ".png";
  }

  private LocalDate today() {
    return LocalDate.now();
  }

  private int lessonsToday(User u) {
    int count = 0;
    long start = today().toEpochDay();
    for (long day : u.completedLessons.values()) {
      if (day == start) {
        count++;
      }
    }
    return count;
  }

  private boolean dailyGoalReached(User u) {
    int goal = u.goalId == null ? 1 : seed.getAsJsonObject("dailyGoalLessons").get(String.valueOf(u.goalId)).getAsInt();
    return lessonsToday(u) + (u.repetitionDay != null && u.repetitionDay.equals(today()) ? u.repetitionsDone : 0) >= goal;
  }

  private int streak(User u) {
    int streak = 0;
    LocalDate day = today();
    if (!u.activeDays.contains(day) && !u.frozenDays.contains(day)) {
      day = day.minusDays(1);
    }
    while (u.activeDays.contains(day) || u.frozenDays.contains(day)) {
      streak++;
      day = day.minusDays(1);
    }
    return streak;
  }

  JsonObject account(User u) {
    JsonObject a = new JsonObject();
    a.addProperty("name", u.name);
    a.addProperty("email", u.email);
    a.add("avatar", u.avatar.deepCopy());
    a.addProperty("profileUrl", LINKS + "/learner/profile-referral?user_id=" + u.id);
    a.addProperty("userType", "B");
    a.addProperty("authMethod", u.authMethod);
    a.addProperty("isVerified", u.verified);
    a.add("statistics", statistics(u));
    a.addProperty("followerCount", followers(u).size());
    a.addProperty("followingCount", u.following.size());
    a.addProperty("userId", u.id);
    a.add("notificationTime", u.notificationTime == null ? JsonNull.INSTANCE : u.notificationTime.deepCopy());
    JsonObject tags = new JsonObject();
    tags.add("available_tags", seed.getAsJsonArray("tags").deepCopy());
    JsonArray selected = new JsonArray();
    u.tags.forEach(selected::add);
    tags.add("selected_tags", selected);
    a.add("tags", tags);
    a.add("checklist", checklist(u));
    a.addProperty("isProUser", false);
    a.addProperty("profilePhoto", u.photo);
    a.add("goalId", u.goalId == null ? JsonNull.INSTANCE : new JsonPrimitive(u.goalId));
    a.addProperty("lotteryState", today().equals(u.lotteryDay) ? "participated" : "eligible");
    a.addProperty("isDailyGoalReached", dailyGoalReached(u));
    a.addProperty("hasKeyFacts", !u.savedKeyfacts.isEmpty());
    return a;
  }

  private static JsonObject item(int value) {
    JsonObject o = new JsonObject();
    o.addProperty("value", value);
    return o;
  }

  /** How many of the given epoch days fall in the last week, the last month and ever, in that order. */
  private JsonArray details(Collection<Long> days) {
    JsonArray out = new JsonArray();
    String[] names = {"This week", "This month", "All time"};
    long[] spans = {7, 30, Long.MAX_VALUE};
    long today = today().toEpochDay();
    for (int i = 0; i < names.length; i++) {
      long count = 0;
      for (long day : days) if (today - day < spans[i]) count++;
      JsonObject o = new JsonObject();
      o.addProperty("orderIndex", i);
      o.addProperty("value", String.valueOf(count));
      o.addProperty("description", names[i]);
      out.add(o);
    }
    return out;
  }

  JsonObject statistics(User u) {
    JsonObject s = new JsonObject();
    JsonObject lessons = item(u.completedLessons.size());
    lessons.add("statisticsDetails", details(u.completedLessons.values()));
    s.add("lessonsCompleted", lessons);
    JsonObject active = item(streak(u));
    JsonArray days = new JsonArray();
    Set<LocalDate> all = new LinkedHashSet<>(u.activeDays);
    all.addAll(u.frozenDays);
    for (LocalDate day : all) {
      JsonObject d = new JsonObject();
      d.addProperty("day", day.getDayOfMonth());
      d.addProperty("month", day.getMonthValue());
      d.addProperty("year", day.getYear());
      d.addProperty("frozen", u.frozenDays.contains(day));
      days.add(d);
    }
    active.add("activeDays", days);
    s.add("activeDays", active);
    JsonObject practiced = item(u.activeDays.size());
    List<Long> practiceDays = new ArrayList<>();
    for (LocalDate day : u.activeDays) practiceDays.add(day.toEpochDay());
    practiced.add("statisticsDetails", details(practiceDays));
    s.add("daysPracticed", practiced);
    JsonObject coins = item(u.coins);
    coins.add("statisticsDetails", new JsonArray());
    s.add("coins", coins);
    s.addProperty("activeUsers", users.size());
    s.addProperty("experience", u.experience);
    s.addProperty("freezes", u.freezes);
    s.addProperty("lastStreakValue", streak(u));
    return s;
  }

  private JsonArray choices(JsonArray list, Integer selected) {
    JsonArray out = new JsonArray();
    for (JsonElement e : list) {
      JsonObject o = absolute(e).getAsJsonObject();
      o.addProperty("isSelected", selected != null && o.get("id").getAsInt() == selected);
      out.add(o);
    }
    return out;
  }

  private JsonObject setAvatar(User u, JsonObject body) {
    int color = body.get("color").getAsInt();
    int pose = body.get("pose").getAsInt();
    JsonObject colorItem = avatarColor(color);
    if (colorItem == null || pose(colorItem, pose) == null) {
      throw new ApiError(400, "unknown_avatar", "No such avatar");
    }
    if (!owned(u, colorItem) || !owned(u, pose(colorItem, pose))) {
      throw new ApiError(400, "not_purchased", "Buy this avatar first");
    }
    u.avatar.addProperty("color", color);
    u.avatar.addProperty("pose", pose);
    u.avatar.addProperty("url", avatarUrl(color, pose));
    return ok("Avatar changed");
  }

  private JsonObject photo(User u, Call c) {
    u.photo = base + "/media/photo_" + u.id + ".png";
    JsonObject body = new JsonObject();
    body.addProperty("success", c.body.length > 0);
    body.addProperty("path", u.photo);
    return body;
  }

  private JsonObject notificationTime(User u, JsonObject body) {
    u.notificationTime = body.has("hours") ? body : null;
    return ok(u.notificationTime == null ? "Reminders are off" : "Reminder time set");
  }

  private JsonObject setTags(User u, JsonObject body) {
    u.tags.clear();
    for (JsonElement e : body.getAsJsonArray("tagIds")) {
      u.tags.add(e.getAsInt());
    }
    return ok("Interests saved");
  }

  private JsonArray checklist(User u) {
    JsonArray out = new JsonArray();
    for (JsonElement e : seed.getAsJsonArray("checklist")) {
      JsonObject o = absolute(e).getAsJsonObject();
      o.addProperty("isCompleted", u.checklistDone.contains(o.get("id").getAsInt()));
      out.add(o);
    }
    return out;
  }

  private JsonObject checklistItem(User u, JsonObject body) {
    int id = body.get("id").getAsInt();
    if (body.get("is_completed").getAsBoolean()) {
      u.checklistDone.add(id);
    } else {
      u.checklistDone.remove(id);
    }
    return ok("Checklist updated");
  }

  private JsonObject lottery(User u) {
    JsonArray items = seed.getAsJsonArray("lottery");
    if (u.lotterySelection == null) {
      u.lotterySelection = items.get(random.nextInt(items.size())).getAsJsonObject().get("id").getAsInt();
    }
    JsonObject body = new JsonObject();
    body.add("items", items.deepCopy());
    body.addProperty("selectedId", u.lotterySelection);
    return body;
  }

  private JsonObject lotteryReward(User u) {
    if (today().equals(u.lotteryDay)) {
      throw new ApiError(400, "already_played", "Come back tomorrow for a new gift");
    }
    lottery(u);
    for (JsonElement e : seed.getAsJsonArray("lottery")) {
      JsonObject prize = e.getAsJsonObject();
      if (prize.get("id").getAsInt() == u.lotterySelection) {
        int value = prize.get("value").getAsInt();
        switch (prize.get("type").getAsString()) {
          case "coins": u.coins += value; break;
          case "freeze": u.freezes += value; break;
          default: u.purchasedAvatars.add(value);
        }
      }
    }
    u.lotteryDay = today();
    u.lotterySelection = null;
    return ok("Prize added");
  }

  private static JsonObject subscriptionState() {
    JsonObject body = new JsonObject();
    body.add("paymentState", JsonNull.INSTANCE);
    body.addProperty("expiryTimeMillis", "0");
    body.addProperty("autoRenewing", false);
    return body;
  }

  // ---------------------------------------------------------------- content

  private JsonObject seedTopic(int id) {
    for (JsonElement e : seed.getAsJsonArray("topics")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    throw new ApiError(404, "unknown_topic", "No such topic");
  }

  private JsonObject seedLesson(int id) {
    for (JsonElement e : seed.getAsJsonArray("lessons")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    throw new ApiError(404, "unknown_lesson", "No such lesson");
  }

  private List<Integer> lessonIds(JsonObject topic) {
    List<Integer> ids = new ArrayList<>();
    for (JsonElement level : topic.getAsJsonArray("levels")) {
      for (JsonElement id : level.getAsJsonArray()) {
        ids.add(id.getAsInt());
      }
    }
    return ids;
  }

  private int topicOf(int lessonId) {
    for (JsonElement e : seed.getAsJsonArray("topics")) {
      if (lessonIds(e.getAsJsonObject()).contains(lessonId)) {
        return e.getAsJsonObject().get("id").getAsInt();
      }
    }
    throw new ApiError(404, "unknown_lesson", "No such lesson");
  }

  private boolean purchased(User u, JsonObject topic) {
    return topic.get("price").getAsInt() == 0 || u.purchasedTopics.contains(topic.get("id").getAsInt());
  }

  /** completed, opened (the next to take), ableToPurchase (next, behind the topic's price) or locked. */
  private String state(User u, JsonObject topic, int lessonId) {
    if (u.completedLessons.containsKey(lessonId)) {
      return "completed";
    }
    List<Integer> ids = lessonIds(topic);
    for (int i = 0; i < ids.size(); i++) {
      if (!u.completedLessons.containsKey(ids.get(i))) {
        if (ids.get(i) != lessonId) {
          return "locked";
        }
        int free = topic.has("freeLessons") ? topic.get("freeLessons").getAsInt() : ids.size();
        return purchased(u, topic) || i < free ? "opened" : "ableToPurchase";
      }
    }
    return "locked";
  }

  private String topicType(User u, JsonObject topic) {
    List<Integer> ids = lessonIds(topic);
    long done = ids.stream().filter(u.completedLessons::containsKey).count();
    if (done == ids.size()) {
      return "completed";
    }
    return done > 0 ? "recent" : topic.get("category").getAsString();
  }

  private JsonObject topic(User u, int id) {
    JsonObject src = seedTopic(id);
    JsonObject t = new JsonObject();
    t.addProperty("id", id);
    t.addProperty("title", src.get("title").getAsString());
    t.addProperty("subtitle", src.get("subtitle").getAsString());
    t.addProperty("type", topicType(u, src));
    t.addProperty("emoji", src.get("emoji").getAsString());
    t.addProperty("updatedAt", u.topicUpdatedAt.getOrDefault(id, 0L));
    t.addProperty("isPurchased", purchased(u, src));
    JsonArray keyfacts = new JsonArray();
    JsonArray levels = new JsonArray();
    for (JsonElement level : src.getAsJsonArray("levels")) {
      JsonArray lessons = new JsonArray();
      for (JsonElement lessonId : level.getAsJsonArray()) {
        JsonObject lesson = seedLesson(lessonId.getAsInt());
        JsonObject preview = new JsonObject();
        preview.addProperty("lessonId", lessonId.getAsInt());
        preview.addProperty("title", lesson.get("title").getAsString());
        preview.addProperty("state", state(u, src, lessonId.getAsInt()));
        preview.addProperty("topicId", id);
        lessons.add(preview);
        keyfacts.addAll(keyfacts(u, lesson, src));
      }
      JsonObject l = new JsonObject();
      l.add("lessons", lessons);
      levels.add(l);
    }
    t.add("keyfacts", keyfacts);
    JsonArray tags = new JsonArray();
    for (JsonElement tagId : src.getAsJsonArray("tags")) {
      for (JsonElement tag : seed.getAsJsonArray("tags")) {
        if (tag.getAsJsonObject().get("id").getAsInt() == tagId.getAsInt()) {
          tags.add(tag.deepCopy());
        }
      }
    }
    t.add("tags", tags);
    t.add("levels", levels);
    return t;
  }

  private JsonArray keyfacts(User u, JsonObject lesson, JsonObject topic) {
    JsonArray out = new JsonArray();
    for (JsonElement e : lesson.getAsJsonArray("keyfacts")) {
      JsonObject k = e.getAsJsonObject().deepCopy();
      int id = k.get("id").getAsInt();
      k.addProperty("icon", base + "/media/keyfact_" + id + ".png");
      k.addProperty("fdlURL", LINKS + "/learner/jump-2?word_id=" + id);
      k.addProperty("isSaved", u.savedKeyfacts.contains(id));
      k.addProperty("topicTitle", topic.get("title").getAsString());
      out.add(k);
    }
    return out;
  }

  private JsonObject lesson(User u, int id) {
    JsonObject src = seedLesson(id);
    int topicId = topicOf(id);
    JsonObject topic = seedTopic(topicId);
    if (state(u, topic, id).equals("ableToPurchase")) {
      throw new ApiError(400, "not_purchased", "Buy this topic to open the lesson");
    }
    JsonObject l = new JsonObject();
    l.addProperty("title", src.get("title").getAsString());
    l.addProperty("description", src.get("description").getAsString());
    l.addProperty("lessonId", id);
    l.addProperty("theoryType", src.get("theoryType").getAsInt());
    l.add("keyfacts", keyfacts(u, src, topic));
    l.addProperty("topicId", topicId);
    for (String media : new String[] {"articleObject", "audioObject", "videoObject", "dialogueObject"}) {
      l.add(media, src.has(media) ? absolute(src.get(media)) : JsonNull.INSTANCE);
    }
    l.add("questions", questions(u, src, topicId, id));
    return l;
  }

  /** A lesson's questions in one new session, less those the learner left out of practice. */
  private JsonArray questions(User u, JsonObject src, int topicId, int id) {
    String session = UUID.randomUUID().toString();
    JsonArray questions = new JsonArray();
    for (JsonElement e : src.getAsJsonArray("questions")) {
      JsonObject q = absolute(e).getAsJsonObject();
      if (u.bannedQuestions.contains(q.get("questionId").getAsInt())) {
        continue;
      }
      q.addProperty("topicId", topicId);
      q.addProperty("lessonId", id);
      q.addProperty("sessionId", session);
      if (!q.has("description")) {
        q.addProperty("description", "");
      }
      q.addProperty("mandatoriness", true);
      q.add("explainations", new JsonArray());
      q.addProperty("isCompleted", false);
      questions.add(q);
    }
    return questions;
  }

  // Paths of the seed's media become addresses of this server.
  private JsonElement absolute(JsonElement e) {
    if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
      return new JsonPrimitive(base + e.getAsString());
    }
    if (e.isJsonObject()) {
      JsonObject o = new JsonObject();
      for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
        o.add(entry.getKey(), absolute(entry.getValue()));
      }
      return o;
    }
    if (e.isJsonArray()) {
      JsonArray a = new JsonArray();
      e.getAsJsonArray().forEach(item -> a.add(absolute(item)));
      return a;
    }
    return e.deepCopy();
  }

  private static List<String> base64List(String value) {
    List<String> out = new ArrayList<>();
    if (value == null || value.isBlank()) {
      return out;
    }
    JsonElement list = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(value.trim()), StandardCharsets.UTF_8));
    list.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
    return out;
  }

  private JsonArray discover(User u, Call c) {
    List<String> types = base64List(c.query.get("sort"));
    List<JsonObject> found = new ArrayList<>();
    for (String type : types.isEmpty() ? List.of("recent", "special", "other", "completed") : types) {
      for (JsonElement e : seed.getAsJsonArray("topics")) {
        JsonObject t = topic(u, e.getAsJsonObject().get("id").getAsInt());
        if (t.get("type").getAsString().equals(type)) {
          found.add(t);
        }
      }
    }
    JsonArray out = new JsonArray();
    int offset = c.qi("offset");
    for (int i = offset; i < Math.min(found.size(), offset + c.qi("limit")); i++) {
      out.add(found.get(i));
    }
    return out;
  }

  private JsonObject price(int topicId) {
    JsonObject body = new JsonObject();
    body.addProperty("price", seedTopic(topicId).get("price").getAsInt());
    return body;
  }

  private void markActive(User u) {
    u.activeDays.add(today());
  }

  private JsonObject lessonProgress(User u, JsonObject body) {
    int topicId = body.get("topic_id").getAsInt();
    int lessonId = body.get("lesson_id").getAsInt();
    JsonObject topic = seedTopic(topicId);
    if (!lessonIds(topic).contains(lessonId)) {
      throw new ApiError(400, "unknown_lesson", "This lesson is not in this topic");
    }
    String state = state(u, topic, lessonId);
    if (!state.equals("opened") && !state.equals("completed")) {
      throw new ApiError(400, "lesson_locked", "This lesson is not open yet");
    }
    int coins = 0;
    int experience = 0;
    if (state.equals("opened")) {
      coins = seed.get("lessonCoins").getAsInt();
      experience = seed.get("lessonExperience").getAsInt();
      u.completedLessons.put(lessonId, today().toEpochDay());
      u.coins += coins;
      u.experience += experience;
      if (u.completedLessons.size() == 1) {
        u.checklistDone.add(2);
      }
    }
    u.topicUpdatedAt.put(topicId, System.currentTimeMillis() / 1000);
    markActive(u);
    JsonObject r = new JsonObject();
    r.add("topic", topic(u, topicId));
    r.addProperty("lessonExperience", experience);
    r.addProperty("totalExperience", u.experience);
    r.addProperty("totalLessons", u.completedLessons.size());
    int completedTopics = 0;
    for (JsonElement t : seed.getAsJsonArray("topics")) {
      if (topicType(u, t.getAsJsonObject()).equals("completed")) {
        completedTopics++;
      }
    }
    r.addProperty("totalTopics", completedTopics);
    r.addProperty("lessonCoins", coins);
    r.addProperty("totalCoins", u.coins);
    r.addProperty("isDailyGoalReached", dailyGoalReached(u));
    return r;
  }

  private JsonObject repetition(User u) {
    if (!today().equals(u.repetitionDay)) {
      u.repetitionDay = today();
      u.repetitionsDone = 0;
    }
    JsonArray words = new JsonArray();
    for (int lessonId : u.completedLessons.keySet()) {
      words.add(lesson(u, lessonId));
    }
    JsonObject r = new JsonObject();
    r.addProperty("available", words.size() == 0 ? 0 : seed.get("repetitionDailyLimit").getAsInt());
    r.addProperty("completed", u.repetitionsDone);
    r.add("words", words);
    r.addProperty("isDailyGoalReached", dailyGoalReached(u));
    return r;
  }

  private JsonObject repetitionProgress(User u) {
    JsonObject before = repetition(u);
    if (u.repetitionsDone < before.get("available").getAsInt()) {
      u.repetitionsDone++;
      markActive(u);
    }
    return repetition(u);
  }

  private JsonObject gemForAds(User u) {
    if (today().equals(u.gemForAdDay)) {
      throw new ApiError(400, "already_claimed", "The free chest opens once a day");
    }
    u.gemForAdDay = today();
    u.coins += seed.get("gemForAdCoins").getAsInt();
    return ok("Coins added");
  }

  // ---------------------------------------------------------------- words and key facts

  private List<Integer[]> allKeyfacts() {
    List<Integer[]> out = new ArrayList<>();
    for (JsonElement t : seed.getAsJsonArray("topics")) {
      int topicId = t.getAsJsonObject().get("id").getAsInt();
      for (int lessonId : lessonIds(t.getAsJsonObject())) {
        for (JsonElement k : seedLesson(lessonId).getAsJsonArray("keyfacts")) {
          out.add(new Integer[] {k.getAsJsonObject().get("id").getAsInt(), lessonId, topicId});
        }
      }
    }
    return out;
  }

  private JsonObject wordLesson(User u, int lessonId) {
    JsonObject src = seedLesson(lessonId);
    JsonObject topic = seedTopic(topicOf(lessonId));
    JsonObject w = new JsonObject();
    w.addProperty("title", src.get("title").getAsString());
    w.addProperty("description", src.get("description").getAsString());
    w.addProperty("lessonId", lessonId);
    w.addProperty("theoryType", src.get("theoryType").getAsInt());
    w.add("keyfacts", keyfacts(u, src, topic));
    w.addProperty("topicId", topic.get("id").getAsInt());
    // A word's games are its lesson's questions.
    w.add("questions", questions(u, src, topic.get("id").getAsInt(), lessonId));
    return w;
  }

  private JsonArray filterItems(List<JsonObject> all, List<String> checked) {
    JsonArray out = new JsonArray();
    for (JsonObject o : all) {
      JsonObject item = new JsonObject();
      item.addProperty("id", o.get("id").getAsInt());
      item.addProperty("title", o.get("title").getAsString());
      item.addProperty("isChecked", checked.contains(o.get("id").getAsString()));
      out.add(item);
    }
    return out;
  }

  private JsonObject savedWords(User u, Call c) {
    List<String> topicIds = base64List(c.query.get("topicIds"));
    List<String> tagIds = base64List(c.query.get("tagIds"));
    List<JsonObject> topics = new ArrayList<>();
    Set<Integer> tagSet = new LinkedHashSet<>();
    List<JsonObject> words = new ArrayList<>();
    for (Integer[] k : allKeyfacts()) {
      if (!u.savedKeyfacts.contains(k[0])) {
        continue;
      }
      JsonObject topic = seedTopic(k[2]);
      if (!topics.contains(topic)) {
        topics.add(topic);
      }
      topic.getAsJsonArray("tags").forEach(t -> tagSet.add(t.getAsInt()));
      boolean topicOk = topicIds.isEmpty() || topicIds.contains(String.valueOf(k[2]));
      boolean tagOk = tagIds.isEmpty();
      for (JsonElement t : topic.getAsJsonArray("tags")) {
        tagOk |= tagIds.contains(t.getAsString());
      }
      if (topicOk && tagOk) {
        words.add(wordLesson(u, k[1]));
      }
    }
    List<JsonObject> tags = new ArrayList<>();
    for (JsonElement tag : seed.getAsJsonArray("tags")) {
      if (tagSet.contains(tag.getAsJsonObject().get("id").getAsInt())) {
        tags.add(tag.getAsJsonObject());
      }
    }
    JsonObject r = new JsonObject();
    r.add("topics", filterItems(topics, topicIds));
    r.add("tags", filterItems(tags, tagIds));
    JsonArray page = new JsonArray();
    int offset = c.qi("offset");
    for (int i = offset; i < Math.min(words.size(), offset + c.qi("limit")); i++) {
      page.add(words.get(i));
    }
    r.add("words", page);
    return r;
  }

  private JsonObject savedKeyfacts(User u, Call c) {
    JsonObject words = savedWords(u, c);
    JsonArray keyfacts = new JsonArray();
    words.getAsJsonArray("words").forEach(w -> keyfacts.addAll(w.getAsJsonObject().getAsJsonArray("keyfacts")));
    words.remove("words");
    words.add("keyfacts", keyfacts);
    return words;
  }

  private JsonObject modifyKeyfacts(User u, JsonObject body) {
    Set<Integer> known = new LinkedHashSet<>();
    allKeyfacts().forEach(k -> known.add(k[0]));
    for (JsonElement e : body.getAsJsonArray("keyfactsToSave")) {
      if (known.contains(e.getAsInt())) {
        u.savedKeyfacts.add(e.getAsInt());
        u.checklistDone.add(3);
      }
    }
    for (JsonElement e : body.getAsJsonArray("keyfactsToDelete")) {
      u.savedKeyfacts.remove(e.getAsInt());
    }
    Call all = new Call();
    all.query.put("limit", "1000");
    all.query.put("offset", "0");
    JsonObject saved = savedWords(u, all);
    JsonObject r = new JsonObject();
    r.add("topics", saved.get("topics"));
    r.add("tags", saved.get("tags"));
    r.addProperty("hasKeyFacts", !u.savedKeyfacts.isEmpty());
    return r;
  }

  private JsonArray newWords(User u, int limit, int offset) {
    List<JsonObject> words = new ArrayList<>();
    for (Integer[] k : allKeyfacts()) {
      if (!u.savedKeyfacts.contains(k[0]) && !u.skippedKeyfacts.contains(k[0])) {
        words.add(wordLesson(u, k[1]));
      }
    }
    JsonArray out = new JsonArray();
    for (int i = offset; i < Math.min(words.size(), offset + limit); i++) {
      out.add(words.get(i));
    }
    return out;
  }

  private JsonObject word(User u, int keyfactId) {
    for (Integer[] k : allKeyfacts()) {
      if (k[0] == keyfactId) {
        return wordLesson(u, k[1]);
      }
    }
    throw new ApiError(404, "unknown_word", "No such word");
  }

  private JsonObject randomKeyfact(User u) {
    List<Integer[]> all = allKeyfacts();
    Integer[] k = all.get(random.nextInt(all.size()));
    JsonObject r = new JsonObject();
    JsonObject lesson = wordLesson(u, k[1]);
    for (JsonElement e : lesson.getAsJsonArray("keyfacts")) {
      if (e.getAsJsonObject().get("id").getAsInt() == k[0]) {
        r.add("keyfact", e);
      }
    }
    r.addProperty("lessonId", k[1]);
    r.addProperty("topicId", k[2]);
    return r;
  }

  // ---------------------------------------------------------------- friends

  private List<User> followers(User u) {
    List<User> out = new ArrayList<>();
    for (User other : users.values()) {
      if (other.following.contains(u.id)) {
        out.add(other);
      }
    }
    return out;
  }

  private JsonObject friendItem(User u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.add("avatar", u.avatar.deepCopy());
    o.addProperty("displayName", u.name);
    o.addProperty("email", u.email);
    o.addProperty("profilePhoto", u.photo);
    return o;
  }

  private JsonObject friendsOf(User u) {
    JsonArray followers = new JsonArray();
    followers(u).forEach(f -> followers.add(friendItem(f)));
    JsonArray following = new JsonArray();
    u.following.forEach(id -> following.add(friendItem(users.get(id))));
    JsonObject r = new JsonObject();
    r.add("followers", followers);
    r.add("following", following);
    return r;
  }

  private JsonObject publicProfile(User u) {
    JsonObject p = new JsonObject();
    p.addProperty("displayName", u.name);
    p.add("avatar", u.avatar.deepCopy());
    p.addProperty("profileUrl", LINKS + "/learner/profile-referral?user_id=" + u.id);
    p.addProperty("userId", u.id);
    p.addProperty("isProUser", false);
    p.addProperty("completedLessonCount", u.completedLessons.size());
    p.addProperty("daysPracticed", u.activeDays.size());
    p.addProperty("activeDaysStreak", streak(u));
    p.addProperty("experienceCollected", u.experience);
    p.add("tags", account(u).get("tags"));
    p.addProperty("followingCount", u.following.size());
    p.addProperty("followerCount", followers(u).size());
    p.addProperty("profilePhoto", u.photo);
    return p;
  }

  private JsonObject follow(User u, User friend) {
    if (friend.id == u.id) {
      throw new ApiError(400, "self_follow", "You cannot follow yourself");
    }
    if (u.following.add(friend.id)) {
      notify(friend, "New follower", u.name + " started following you", "personal");
    }
    return friendItem(friend);
  }

  private JsonArray search(User u, String term) {
    if (term.isBlank()) {
      throw new ApiError(400, "empty_search", "Type a name or an email");
    }
    JsonArray out = new JsonArray();
    String needle = term.toLowerCase(Locale.ROOT);
    for (User other : users.values()) {
      if (other.id != u.id && (other.name.toLowerCase(Locale.ROOT).contains(needle)
          || (other.email != null && other.email.toLowerCase(Locale.ROOT).contains(needle)))) {
        out.add(friendItem(other));
      }
    }
    return out;
  }

  // ---------------------------------------------------------------- notifications

  private void notify(User u, String title, String text, String type) {
    JsonObject n = new JsonObject();
    n.addProperty("id", nextNotificationId++);
    n.addProperty("title", title);
    n.addProperty("text", text);
    n.add("url", JsonNull.INSTANCE);
    n.addProperty("type", type);
    n.addProperty("status", "sent");
    n.addProperty("method", "database");
    n.addProperty("createdAt", System.currentTimeMillis() / 1000);
    u.notifications.add(0, n);
  }

  private JsonArray notifications(User u, int limit, int offset) {
    JsonArray out = new JsonArray();
    for (int i = offset; i < Math.min(u.notifications.size(), offset + limit); i++) {
      out.add(u.notifications.get(i).deepCopy());
    }
    return out;
  }

  private JsonObject makeRead(User u, JsonArray ids) {
    for (JsonObject n : u.notifications) {
      for (JsonElement id : ids) {
        if (n.get("id").getAsInt() == id.getAsInt()) {
          n.addProperty("status", "opened");
        }
      }
    }
    return ok("Marked as read");
  }

  private JsonObject unreadCount(User u) {
    JsonObject r = new JsonObject();
    r.addProperty("count", u.notifications.stream().filter(n -> !n.get("status").getAsString().equals("opened")).count());
    return r;
  }

  private JsonArray notificationSettings(User u) {
    JsonArray out = new JsonArray();
    for (JsonElement e : seed.getAsJsonArray("notificationSettings")) {
      JsonObject src = e.getAsJsonObject();
      int id = src.get("id").getAsInt();
      JsonObject s = new JsonObject();
      s.addProperty("id", id);
      s.addProperty("title", src.get("title").getAsString());
      JsonArray methods = new JsonArray();
      for (JsonElement m : src.getAsJsonArray("methods")) {
        JsonObject method = new JsonObject();
        method.addProperty("type", m.getAsString());
        method.addProperty("isEnabled", u.notificationMethods.getOrDefault(id, Map.of()).getOrDefault(m.getAsString(), true));
        methods.add(method);
      }
      s.add("methods", methods);
      out.add(s);
    }
    return out;
  }

  private JsonObject setNotificationSettings(User u, JsonArray settings) {
    for (JsonElement e : settings) {
      JsonObject s = e.getAsJsonObject();
      Map<String, Boolean> methods = u.notificationMethods.computeIfAbsent(s.get("id").getAsInt(), k -> new HashMap<>());
      for (JsonElement m : s.getAsJsonArray("methods")) {
        methods.put(m.getAsJsonObject().get("type").getAsString(), m.getAsJsonObject().get("isEnabled").getAsBoolean());
      }
    }
    return ok("Settings saved");
  }

  // ---------------------------------------------------------------- stores

  private JsonObject storeProducts() {
    JsonObject r = new JsonObject();
    r.add("coins", new JsonArray());
    JsonObject subscriptions = new JsonObject();
    subscriptions.add("optional", new JsonArray());
    subscriptions.add("regular", new JsonArray());
    r.add("subscriptions", subscriptions);
    return r;
  }

  private JsonObject avatarColor(int id) {
    for (JsonElement e : seed.getAsJsonArray("avatars")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private static JsonObject pose(JsonObject color, int id) {
    for (JsonElement e : color.getAsJsonArray("poses")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private static boolean owned(User u, JsonObject item) {
    return item.get("price").getAsInt() == 0 || u.purchasedAvatars.contains(item.get("id").getAsInt());
  }

  private JsonArray avatarProducts(User u) {
    JsonArray out = new JsonArray();
    for (JsonElement e : seed.getAsJsonArray("avatars")) {
      JsonObject src = e.getAsJsonObject();
      JsonObject color = avatarItem(u, src, src.get("id").getAsInt(), src.getAsJsonArray("poses").get(0).getAsJsonObject().get("id").getAsInt());
      JsonArray poses = new JsonArray();
      for (JsonElement p : src.getAsJsonArray("poses")) {
        poses.add(avatarItem(u, p.getAsJsonObject(), src.get("id").getAsInt(), p.getAsJsonObject().get("id").getAsInt()));
      }
      color.add("poses", poses);
      out.add(color);
    }
    return out;
  }

  private JsonObject avatarItem(User u, JsonObject src, int color, int pose) {
    JsonObject o = new JsonObject();
    o.addProperty("id", src.get("id").getAsInt());
    o.addProperty("productId", src.get("productId").getAsInt());
    o.addProperty("orderIndex", src.get("orderIndex").getAsInt());
    o.addProperty("url", avatarUrl(color, pose));
    o.addProperty("isPurchased", owned(u, src));
    o.addProperty("isLocked", !owned(u, src));
    o.addProperty("price", src.get("price").getAsInt());
    return o;
  }

  private void pay(User u, int price) {
    if (u.coins < price) {
      throw new ApiError(400, "not_enough_coins", "You don't have enough coins");
    }
    u.coins -= price;
  }

  private JsonObject purchaseAvatar(User u, int productId) {
    for (JsonElement e : seed.getAsJsonArray("avatars")) {
      List<JsonObject> items = new ArrayList<>();
      items.add(e.getAsJsonObject());
      e.getAsJsonObject().getAsJsonArray("poses").forEach(p -> items.add(p.getAsJsonObject()));
      for (JsonObject item : items) {
        if (item.get("productId").getAsInt() == productId) {
          if (owned(u, item)) {
            throw new ApiError(400, "already_owned", "You already own this");
          }
          pay(u, item.get("price").getAsInt());
          u.purchasedAvatars.add(item.get("id").getAsInt());
          return ok("Avatar bought");
        }
      }
    }
    throw new ApiError(404, "unknown_product", "No such product");
  }

  private JsonObject purchaseFreeze(User u, int productId) {
    for (JsonElement e : seed.getAsJsonArray("freezeProducts")) {
      if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
        if (u.freezes >= 2) {
          throw new ApiError(400, "too_many_freezes", "You can hold two freezes at most");
        }
        pay(u, e.getAsJsonObject().get("price").getAsInt());
        u.freezes++;
        return ok("Freeze bought");
      }
    }
    throw new ApiError(404, "unknown_product", "No such product");
  }

  // A freeze covers yesterday when it was missed, so the streak goes on.
  private JsonObject useFreeze(User u) {
    LocalDate yesterday = today().minusDays(1);
    if (u.freezes == 0) {
      throw new ApiError(400, "no_freezes", "You have no freezes");
    }
    if (u.activeDays.contains(yesterday) || u.frozenDays.contains(yesterday)) {
      throw new ApiError(400, "nothing_to_freeze", "Your streak is safe");
    }
    u.freezes--;
    u.frozenDays.add(yesterday);
    return ok("Streak saved");
  }

  private JsonObject purchaseTopic(User u, int topicId) {
    JsonObject topic = seedTopic(topicId);
    if (purchased(u, topic)) {
      throw new ApiError(400, "already_owned", "You already own this topic");
    }
    pay(u, topic.get("price").getAsInt());
    u.purchasedTopics.add(topicId);
    return ok("Topic bought");
  }

  // No store stands behind this server, so no store purchase is ever confirmed as paid.
  private static JsonObject purchaseProduct(JsonObject body) {
    str(body, "token");
    str(body, "productId");
    JsonObject r = new JsonObject();
    r.addProperty("code", 1);
    r.addProperty("message", "The store did not confirm this purchase");
    return r;
  }

  // ---------------------------------------------------------------- media

  private byte[] media(String name) {
    if (name.endsWith(".txt")) {
      return ("Transcription of " + name.replace(".txt", "") + ".").getBytes(StandardCharsets.UTF_8);
    }
    if (!name.endsWith(".png")) {
      return null;
    }
    CRC32 crc = new CRC32();
    crc.update(name.getBytes(StandardCharsets.UTF_8));
    long hash = crc.getValue();
    return png(64, 64, (int) (60 + hash % 160), (int) (60 + (hash >> 8) % 160), (int) (60 + (hash >> 16) % 160));
  }

  // A solid square in one colour.
  static byte[] png(int width, int height, int r, int g, int b) {
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    for (int y = 0; y < height; y++) {
      raw.write(0);
      for (int x = 0; x < width; x++) {
        raw.write(r);
        raw.write(g);
        raw.write(b);
      }
    }
    Deflater deflater = new Deflater();
    deflater.setInput(raw.toByteArray());
    deflater.finish();
    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    while (!deflater.finished()) {
      zipped.write(buffer, 0, deflater.deflate(buffer));
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    byte[] header = new byte[13];
    writeInt(header, 0, width);
    writeInt(header, 4, height);
    header[8] = 8;
    header[9] = 2;
    chunk(out, "IHDR", header);
    chunk(out, "IDAT", zipped.toByteArray());
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  private static void writeInt(byte[] to, int at, int value) {
    to[at] = (byte) (value >>> 24);
    to[at + 1] = (byte) (value >>> 16);
    to[at + 2] = (byte) (value >>> 8);
    to[at + 3] = (byte) value;
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
    byte[] length = new byte[4];
    writeInt(length, 0, data.length);
    out.writeBytes(length);
    byte[] typed = new byte[4 + data.length];
    System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typed, 0, 4);
    System.arraycopy(data, 0, typed, 4, data.length);
    out.writeBytes(typed);
    CRC32 crc = new CRC32();
    crc.update(typed);
    byte[] sum = new byte[4];
    writeInt(sum, 0, (int) crc.getValue());
    out.writeBytes(sum);
  }
}
