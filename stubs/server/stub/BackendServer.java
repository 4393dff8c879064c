/*
 * Stand-in for the app's backend (ParentApiService), which can't be had here: a small working
 * server on this machine, over the JDK's HTTP server. It keeps users, tokens, settings, tasks and
 * uploaded files in memory (uploads on disk), and reads the subjects, system messages and newest
 * app version from a data file (stubs/server/backend-data.json, or one a run gives). Every answer
 * is {"code", "msg", "data"}: code 1 is success. The SMS gateway is a plain stand-in: the code is
 * printed to this server's log. Started by the README's start command and by the tests.
 */
package stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {
  private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Object> data;
  private final File uploadDir;
  private final File staticDir;
  private final Map<String, String> smsCodes = new HashMap<>();
  private final Map<String, User> usersByName = new HashMap<>();
  private final Map<String, User> usersByToken = new HashMap<>();
  private final Map<String, String> activationCodes = new HashMap<>();
  private final List<Map<String, Object>> tasks = new ArrayList<>();
  private HttpServer server;

  static final class User {
    int id;
    String username;
    String password;
    String securityPassword = "";
    int wechatStartTime;
    int taskRatio = 1;
    int parentTaskRatio;
    int offlineMinutes;
    String device = "";
    String activationCode = "";
    String registrationId = "";
    int createtime;
  }

  @SuppressWarnings("unchecked")
  public BackendServer(File dataFile, File uploadDir) throws IOException {
    this.data = (Map<String, Object>) JSON.fromJson(Files.readString(dataFile.toPath()));
    this.uploadDir = uploadDir;
    this.staticDir = new File(dataFile.getAbsoluteFile().getParentFile(), "static");
    uploadDir.mkdirs();
  }

  /** Starts on [port] of localhost (0: a free port) and returns the port. */
  public int start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange);
      } catch (Exception e) {
        e.printStackTrace();
        send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      }
    });
    server.start();
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  /** java stub.BackendServer [port] [data file] [upload folder] */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/backend-data.json");
    File uploads = new File(args.length > 2 ? args[2] : "target/backend-uploads");
    System.out.println("backend stand-in on http://localhost:" + new BackendServer(dataFile, uploads).start(port) + "/");
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
    if (path.startsWith("uploads/") || path.startsWith("static/")) {
      File base = path.startsWith("uploads/") ? uploadDir : staticDir;
      File file = new File(base, path.substring(path.indexOf('/') + 1));
      if (!file.isFile() || !file.getCanonicalPath().startsWith(base.getCanonicalPath())) {
        send(ex, 404, "text/plain", new byte[0]);
      } else {
        send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
      }
      return;
    }
    byte[] body = readAll(ex.getRequestBody());
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
      params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
    }
    String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    switch (path) {
      case "api/sms/send": reply(ex, sendSms(params)); return;
      case "api/user/register": reply(ex, register(params)); return;
      case "api/user/login": reply(ex, login(params)); return;
      default: break;
    }
    User user = usersByToken.get(ex.getRequestHeaders().getFirst("token"));
    if (user == null) {
      reply(ex, result(401, "请先登录", null));
      return;
    }
    Map<String, Object> answer;
    switch (path) {
      case "api/user/logout":
        usersByToken.values().removeIf(u -> u == user);
        answer = result(1, "退出成功", null);
        break;
      case "api/user/getuserinfo": answer = result(1, "", Map.of("userinfo", userInfo(user))); break;
      case "api/user/getSystemOfflineTime":
        answer = result(1, "", Map.of("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "total_offline_time", user.offlineMinutes));
        break;
      case "api/user/setSecurityPassword":
        user.securityPassword = params.getOrDefault("password", "");
        answer = user.securityPassword.isEmpty() ? result(0, "密码不能为空", null) : result(1, "设置成功", null);
        break;
      case "api/user/verifySecurityPassword":
        answer = !user.securityPassword.isEmpty() && user.securityPassword.equals(params.get("password"))
            ? result(1, "验证成功", null) : result(0, "安全密码错误", null);
        break;
      case "api/user/setWechatStartTime": answer = setNumber(params.get("wechat_start_time"), v -> user.wechatStartTime = v); break;
      case "api/user/setTaskDurationRewardRatio": answer = setNumber(params.get("ratio"), v -> user.taskRatio = v); break;
      case "api/user/setParentTaskDurationRewardRatio": answer = setNumber(params.get("ratio"), v -> user.parentTaskRatio = v); break;
      case "api/user/getactivationcode": answer = activationCode(user, params.get("device")); break;
      case "api/user/setRegistrationId":
        user.registrationId = params.getOrDefault("registration_id", "");
        answer = result(1, "设置成功", null);
        break;
      case "api/task/getTaskSelection": answer = result(1, "", absolute(base, data.get("subjects"))); break;
      case "api/task/create": answer = createTask(user, new String(body, StandardCharsets.UTF_8)); break;
      case "api/task/getTaskList": answer = taskList(user, params); break;
      case "api/common/upload": answer = upload(base, type, body); break;
      case "api/message/index": answer = result(1, "", data.get("messages")); break;
      case "api/index/version": answer = result(1, "", version(base)); break;
      default: send(ex, 404, "text/plain", new byte[0]); return;
    }
    reply(ex, answer);
  }

  private Map<String, Object> sendSms(Map<String, String> p) {
    String mobile = p.get("mobile");
    if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
      return result(0, "手机号格式不正确", null);
    }
    String code = String.format("%04d", random.nextInt(10000));
    smsCodes.put(mobile + "/" + p.getOrDefault("event", "register"), code);
    System.out.println("[sms] to " + mobile + " (" + p.getOrDefault("event", "register") + "): " + code);
    return result(1, "发送成功", null);
  }

  /** The last code sent to [mobile] for [event] (what the SMS gateway would have delivered), or null. */
  public synchronized String lastSmsCode(String mobile, String event) {
    return smsCodes.get(mobile + "/" + event);
  }

  private Map<String, Object> register(Map<String, String> p) {
    String name = p.getOrDefault("username", "");
    String code = smsCodes.get(name + "/register");
    if (code == null || !code.equals(p.get("code"))) {
      return result(0, "验证码不正确", null);
    }
    if (usersByName.containsKey(name)) {
      return result(0, "该手机号已注册", null);
    }
    String password = p.getOrDefault("password", "");
    if (password.length() < 6 || password.length() > 16) {
      return result(0, "密码长度为6-16位", null);
    }
    smsCodes.remove(name + "/register");
    User user = new User();
    user.id = usersByName.size() + 1;
    user.username = name;
    user.password = password;
    user.createtime = (int) (System.currentTimeMillis() / 1000);
    usersByName.put(name, user);
    return result(1, "注册成功", Map.of("userinfo", loginInfo(user)));
  }

  private Map<String, Object> login(Map<String, String> p) {
    User user = usersByName.get(p.getOrDefault("account", ""));
    if (user == null || !user.password.equals(p.get("password"))) {
      return result(0, "账号或密码错误", null);
    }
    return result(1, "登录成功", Map.of("userinfo", loginInfo(user)));
  }

  private Map<String, Object> loginInfo(User user) {
    String token = UUID.randomUUID().toString();
    usersByToken.put(token, user);
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("id", user.id);
    m.put("user_id", user.id);
    m.put("username", user.username);
    m.put("nickname", user.username);
    m.put("mobile", user.username);
    m.put("avatar", "");
    m.put("score", 0);
    m.put("token", token);
    m.put("createtime", user.createtime);
    m.put("expiretime", user.createtime + 2592000);
    m.put("expires_in", 2592000);
    return m;
  }

  private Map<String, Object> userInfo(User user) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (String key : new String[] {"avatar", "bio", "joinip", "loginip", "money", "password", "salt",
        "security_salt", "status", "token", "url"}) {
      m.put(key, "");
    }
    for (String key : new String[] {"gender", "group_id", "level", "loginfailure", "loginfailuretime", "logintime",
        "maxsuccessions", "pid", "prevtime", "reduce_duration", "score", "successions", "type", "updatetime",
        "wechat_reward_ratio", "jointime"}) {
      m.put(key, 0);
    }
    m.put("id", user.id);
    m.put("username", user.username);
    m.put("nickname", user.username);
    m.put("mobile", user.username);
    m.put("createtime", user.createtime);
    m.put("security_password", user.securityPassword.isEmpty() ? "" : "******");
    m.put("wechat_start_time", user.wechatStartTime);
    m.put("task_duration_reward_ratio", user.taskRatio);
    m.put("parent_task_duration_reward_ratio", user.parentTaskRatio);
    m.put("device", user.device);
    m.put("activation_code", user.activationCode);
    m.put("is_activated", user.activationCode.isEmpty() ? 0 : 1);
    m.put("registration_id", user.registrationId);
    m.put("parent", List.of());
    m.put("verification", Map.of("email", 0, "mobile", 1));
    return m;
  }

  private interface IntSetter {
    void set(int value);
  }

  private Map<String, Object> setNumber(String value, IntSetter setter) {
    try {
      int v = Integer.parseInt(value);
      if (v < 0) {
        return result(0, "参数错误", null);
      }
      setter.set(v);
      return result(1, "设置成功", null);
    } catch (NumberFormatException e) {
      return result(0, "参数错误", null);
    }
  }

  private Map<String, Object> activationCode(User user, String device) {
    if (device == null || device.isEmpty()) {
      return result(0, "设备不存在", null);
    }
    String code = activationCodes.computeIfAbsent(device, d -> String.format("%06d", random.nextInt(1000000)));
    user.device = device;
    user.activationCode = code;
    return result(1, "授权成功", Map.of("activation_code", code));
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> createTask(User user, String body) throws IOException {
    Map<String, Object> request = (Map<String, Object>) JSON.fromJson(body);
    List<Object> details = (List<Object>) request.get("details");
    String title = (String) request.get("title");
    if (title == null || title.isEmpty() || details == null || details.isEmpty()) {
      return result(0, "任务名称和视频不能为空", null);
    }
    Map<String, Object> task = new LinkedHashMap<>();
    task.put("id", tasks.size() + 1);
    task.put("user_id", user.id);
    task.put("subject_id", ((Number) request.get("subject_id")).intValue());
    task.put("type", ((Number) request.get("type")).intValue());
    task.put("title", title);
    task.put("image", request.get("image"));
    task.put("details", details);
    task.put("sub_task_count", details.size());
    task.put("today_status", 0);
    task.put("createtime", (int) (System.currentTimeMillis() / 1000));
    tasks.add(task);
    return result(1, "创建成功", Map.of("task_id", String.valueOf(task.get("id"))));
  }

  /** The tasks the user created for a subject and type, newest first, a page at a time. */
  private Map<String, Object> taskList(User user, Map<String, String> p) {
    int page = Math.max(1, parseInt(p.get("page"), 1));
    int size = Math.max(1, parseInt(p.get("pagesize"), 10));
    List<Map<String, Object>> mine = new ArrayList<>();
    for (int i = tasks.size() - 1; i >= 0; i--) {
      Map<String, Object> t = tasks.get(i);
      if (t.get("user_id").equals(user.id) && String.valueOf(t.get("subject_id")).equals(p.get("subject_id"))
          && String.valueOf(t.get("type")).equals(p.get("type"))) {
        mine.add(t);
      }
    }
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("total", mine.size());
    m.put("per_page", String.valueOf(size));
    m.put("current_page", page);
    m.put("last_page", Math.max(1, (mine.size() + size - 1) / size));
    m.put("data", mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size)));
    return result(1, "", m);
  }

  /** Stores the multipart "file" part that has a file name, and answers with the URL it is served at. */
  private Map<String, Object> upload(String base, String type, byte[] body) throws IOException {
    int b = type == null ? -1 : type.indexOf("boundary=");
    if (b < 0) {
      return result(0, "上传文件不能为空", null);
    }
    byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
    int start = indexOf(body, boundary, 0);
    while (start >= 0) {
      int headerStart = start + boundary.length + 2;
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
      int next = indexOf(body, boundary, headerStart);
      if (headerEnd < 0 || next < 0) {
        break;
      }
      String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
      int f = headers.indexOf("filename=\"");
      if (headers.contains("name=\"file\"") && f >= 0) {
        String original = headers.substring(f + 10, headers.indexOf('"', f + 10));
        String name = UUID.randomUUID() + "_" + new File(original).getName();
        Files.write(new File(uploadDir, name).toPath(), java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2));
        return result(1, "上传成功", Map.of("url", "/uploads/" + name, "fullurl", base + "uploads/" + name));
      }
      start = next;
    }
    return result(0, "上传文件不能为空", null);
  }

  /** The names of the files uploaded so far. */
  public synchronized List<String> uploadedFiles() {
    String[] names = uploadDir.list();
    return names == null ? List.of() : List.of(names);
  }

  /** The registration id the user reported last. */
  public synchronized String registrationId(String username) {
    return usersByName.get(username).registrationId;
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> version(String base) {
    Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) data.get("version"));
    v.put("downloadurl", base + "static/" + v.remove("apk"));
    return v;
  }

  /** The data file's "static/..." image paths as URLs of this server. */
  @SuppressWarnings("unchecked")
  private Object absolute(String base, Object value) {
    if (value instanceof String && ((String) value).startsWith("static/")) {
      return base + value;
    }
    if (value instanceof List) {
      List<Object> out = new ArrayList<>();
      for (Object o : (List<Object>) value) {
        out.add(absolute(base, o));
      }
      return out;
    }
    if (value instanceof Map) {
      Map<String, Object> out = new LinkedHashMap<>();
      ((Map<String, Object>) value).forEach((k, v) -> out.put(k, absolute(base, v)));
      return out;
    }
    return value;
  }

  private static Map<String, Object> result(int code, String msg, Object data) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("code", code);
    m.put("msg", msg);
    m.put("data", data);
    return m;
  }

  private static void reply(HttpExchange ex, Map<String, Object> answer) throws IOException {
    send(ex, 200, "application/json; charset=utf-8", JSON.serializeNulls().toJson(answer).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  private static Map<String, String> parseQuery(String query) {
    Map<String, String> m = new HashMap<>();
    if (query == null || query.isEmpty()) {
      return m;
    }
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return m;
  }

  private static int parseInt(String s, int def) {
    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return def;
    }
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
