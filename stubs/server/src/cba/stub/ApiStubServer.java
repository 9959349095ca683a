/*
 * API stub server: a small stand-in for the app's remote API, which can't be had here. It answers the
 * URLs the app's code builds (NetworkConfig, the services, SplashActivity, the pages and images they name)
 * on 127.0.0.1:80, computing every answer from stubs/server/data.json; the code's host names reach it
 * through stubs/hosts (-Djdk.net.hosts.file). Started in-process by the tests and by the start class.
 */
package cba.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiStubServer {
    private static final String DATA_FILE = "stubs/server/data.json";
    private static final ObjectMapper M = new ObjectMapper();
    private static final String WEEKDAYS = "一二三四五六日";
    private static HttpServer server;
    private static ExecutorService pool;
    private static ObjectNode data;

    /** Wrong input: answered as {"status":0,"reason":...}. */
    private static final class Bad extends RuntimeException {
        Bad(String reason) { super(reason); }
    }

    private ApiStubServer() {}

    public static synchronized void start() {
        if (server != null) return;
        if (data == null) reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", ApiStubServer::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
    }

    /** Reloads the data file, dropping every change. */
    public static synchronized void reset() {
        try {
            data = (ObjectNode) M.readTree(new File(DATA_FILE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live data: changes to it show in the next answers. */
    public static synchronized ObjectNode data() {
        if (data == null) reset();
        return data;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/qqapp/") || path.matches(".*\\.(png|gif|jpg)")) {
                type = "image/png";
                body = png(path);
            } else {
                JsonNode answer;
                try {
                    Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                    if ("POST".equals(ex.getRequestMethod())) q.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                    synchronized (ApiStubServer.class) {
                        answer = answer(path, q);
                    }
                } catch (Bad e) {
                    answer = fail(e.getMessage());
                } catch (RuntimeException e) {
                    answer = fail("参数错误");
                }
                if (answer != null) {
                    body = M.writeValueAsBytes(answer);
                } else {
                    type = "text/html; charset=utf-8";
                    body = html(ex.getRequestURI().getRawPath()).getBytes(UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of a request, or null for a web page. */
    private static JsonNode answer(String path, Map<String, String> q) {
        String c = q.getOrDefault("c", "");
        switch (path.startsWith("/appv2/") ? path.substring(7) + "?" + c : path) {
            case "schedule.php?getDate": return ok(dates());
            case "schedule.php?getSchedule": {
                LocalDate day;
                try {
                    day = LocalDate.parse(param(q, "date"));
                } catch (java.time.DateTimeException e) {
                    throw new Bad("日期格式错误");
                }
                JsonNode user = q.getOrDefault("user_id", "").isEmpty() ? null : user(q.get("user_id"));
                return ok(games(g -> when(g).toLocalDate().equals(day), user));
            }
            case "subscribe.php?setSubscribe": {
                String serial = game(param(q, "game_id")).path("serial").asText();
                ArrayNode subs = subscribed(user(param(q, "user_id")));
                for (int i = 0; i < subs.size(); i++) {
                    if (subs.get(i).asText().equals(serial)) {
                        subs.remove(i);
                        return ok(text("取消预约成功"));
                    }
                }
                subs.add(serial);
                return ok(text("预约成功"));
            }
            case "user.php?getSchedule": {
                JsonNode user = user(param(q, "user_id"));
                return ok(games(g -> contains(subscribed(user), g.path("serial").asText()), user));
            }
            case "user.php?getMenu": return ok(data.get("menu"));
            case "user.php?setDevice": {
                String on = param(q, "type");
                if (!on.equals("1") && !on.equals("2")) throw new Bad("推送状态错误");
                ObjectNode device = device(user(param(q, "user_id")));
                device.put("type", on).put("channel_id", q.getOrDefault("channel_id", "")).put("os", q.getOrDefault("os", ""));
                return ok(text(on.equals("1") ? "推送已开启" : "推送已关闭"));
            }
            case "team.php?getTeams": {
                ArrayNode list = M.createArrayNode();
                for (JsonNode t : data.path("teams")) {
                    list.addObject().put("team_h_code", t.path("id").asText()).put("team_name_s", t.path("short").asText())
                            .put("teamurl", teamUrl(t)).put("picurl", t.path("picurl").asText()).put("team_name", t.path("name").asText());
                }
                return ok(results(list));
            }
            case "team.php?getTeam": {
                JsonNode t = team(param(q, "teamid"));
                String id = t.path("id").asText();
                ObjectNode detail = M.createObjectNode();
                ObjectNode info = detail.putObject("team_info");
                for (String k : new String[] {"city", "stadium", "max_audience", "champion", "coach"}) info.put(k, t.path(k).asText());
                detail.set("schedule", games(g -> g.path("home").asText().equals(id) || g.path("visit").asText().equals(id), null).get("results"));
                ArrayNode players = detail.putArray("player");
                for (JsonNode p : players(p -> p.path("teamid").asText().equals(id))) {
                    ObjectNode o = players.addObject().put("player_no", p.path("player_no").asText()).put("player_name", p.path("name").asText())
                            .put("player_num", p.path("number").asText()).put("team_no", id).put("team_name", t.path("name").asText());
                    for (String k : new String[] {"position", "number", "birthday", "country", "stature", "avoirdupois"}) o.put(k, p.path(k).asText());
                }
                detail.set("data_type", data.get("rank_types"));
                return ok(detail);
            }
            case "team.php?getAnalys": {
                String id = team(param(q, "teamid")).path("id").asText();
                String type = statType(q);
                ArrayNode list = M.createArrayNode();
                for (JsonNode p : ranked(players(p -> p.path("teamid").asText().equals(id)), type)) {
                    list.addObject().put("player_code", p.path("player_no").asText()).put("player_name", p.path("name").asText())
                            .put("playerurl", playerUrl(p)).put("data", stat(p, season(), type)).put("data1", 0);
                }
                return ok(results(list));
            }
            case "team.php?getIntegral": return ok(standings());
            case "player.php?getRankType": return ok(data.get("rank_types"));
            case "player.php?getRank": {
                String type = statType(q);
                ArrayNode list = M.createArrayNode();
                for (JsonNode p : ranked(players(p -> true), type)) list.add(rankRow(p, type));
                return ok(results(list));
            }
            case "player.php?getPlayer": {
                JsonNode p = player(param(q, "player_id"));
                ObjectNode o = M.createObjectNode().put("playerpic", p.path("picurl").asText());
                for (String k : new String[] {"number", "birthday", "country", "stature", "avoirdupois"}) o.put(k, p.path(k).asText());
                return ok(o);
            }
            case "player.php?getCareer": {
                String type = statType(q);
                JsonNode p = player(param(q, "player_id"));
                JsonNode t = team(p.path("teamid").asText());
                ArrayNode list = M.createArrayNode();
                for (JsonNode s : data.path("seasons")) {
                    if (!p.path("stats").has(s.asText())) continue;
                    list.addObject().put("sj", s.asText()).put("teamid", t.path("id").asText()).put("teamname", t.path("name").asText())
                            .put("teamurl", teamUrl(t)).put("data", stat(p, s.asText(), type));
                }
                return ok(results(list));
            }
            case "player.php?getRankTeam": {
                String type = statType(q);
                JsonNode t = team(player(param(q, "player_id")).path("teamid").asText());
                ArrayNode list = M.createArrayNode();
                for (JsonNode p : ranked(players(p -> p.path("teamid").equals(t.path("id"))), type)) {
                    list.add(rankRow(p, type).put("date", season()).put("teamname", t.path("name").asText()));
                }
                return ok(results(list));
            }
            case "advert.php?getAd": {
                JsonNode ad = data.path("ads").get(param(q, "place"));
                if (ad == null) throw new Bad("广告位不存在");
                return ok(ad);
            }
            case "login.php?login": {
                String id = param(q, "user_id"), password = param(q, "password");
                JsonNode u = find(data.path("users"), x -> x.path("user_id").asText().equals(id), "用户不存在");
                if (!u.path("password").asText().equals(password)) throw new Bad("密码错误");
                return ok(userInfo(u));
            }
            case "login.php?union": {
                String group = param(q, "group"), openid = param(q, "openid");
                ObjectNode u = null;
                for (JsonNode x : data.path("users")) {
                    if (x.path("group").asText().equals(group) && x.path("openid").asText().equals(openid)) u = (ObjectNode) x;
                }
                if (u == null) {
                    u = data.withArray("users").addObject().put("group", group).put("openid", openid)
                            .put("passport", group.toLowerCase() + "_" + openid).put("nick", q.getOrDefault("nick", ""))
                            .put("avatar", q.getOrDefault("head_img", ""));
                    u.putArray("subscribed");
                }
                u.put("token", q.getOrDefault("token", ""));
                return ok(userInfo(u));
            }
            case "login.php?registe": {
                ObjectNode device = device(user(param(q, "user_id")));
                q.forEach((k, v) -> { if (!k.equals("c") && !k.equals("user_id")) device.put(k, v); });
                if (!device.has("type")) device.put("type", "1");
                return ok(text("注册成功"));
            }
            case "news.php?getList": {
                int page = positive(param(q, "page_id")), size = positive(param(q, "page_size"));
                ArrayNode list = M.createArrayNode();
                JsonNode all = data.path("news");
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    JsonNode n = all.get(i);
                    ObjectNode o = list.addObject();
                    for (String k : new String[] {"title", "url", "news_time", "imgUrl", "comment_topic_id", "articeid"}) o.put(k, n.path(k).asText());
                    o.put("comment_sum", String.valueOf(n.path("comments").size()));
                }
                return ok(results(list));
            }
            case "news.php?getArticle":
                return ok(M.createObjectNode().put("content", news("articeid", param(q, "id")).path("content").asText()));
            case "version.php?getVersion":
                if (!param(q, "os").equals("android")) throw new Bad("不支持的系统");
                return ok(data.get("version"));
            case "/api/2/topic/comments": {
                List<JsonNode> comments = new ArrayList<>();
                // a topic that no news has has no comments yet
                for (JsonNode n : data.path("news")) {
                    if (n.path("comment_topic_id").asText().equals(param(q, "topic_id"))) n.path("comments").forEach(comments::add);
                }
                comments.sort(Comparator.comparingLong((JsonNode x) -> x.path("create_time").asLong()).reversed());
                ObjectNode o = M.createObjectNode();
                o.putArray("comments").addAll(comments);
                return o;
            }
            case "/post/mobilecomment/": {
                ObjectNode n = (ObjectNode) news("articeid", param(q, "newsid"));
                String content = param(q, "content");
                if (content.isBlank()) throw new Bad("评论内容不能为空");
                ObjectNode comment = n.withArray("comments").addObject();
                comment.set("passport", data.get("comment_guest").deepCopy());
                comment.put("content", content).put("create_time", System.currentTimeMillis()).put("support_count", 0);
                return ok(text("评论成功"));
            }
            case "/app_api/advert.php":
                if (!data.path("splash").has("home")) throw new Bad("暂无开机广告");
                return ok(data.get("splash"));
            default:
                return path.startsWith("/appv2/") ? fail("未知的接口") : null;
        }
    }

    // ---- games and dates

    private static LocalDateTime when(JsonNode g) {
        return LocalDate.now().plusDays(g.path("day").asInt()).atTime(LocalTime.parse(g.path("time").asText()));
    }

    private static ObjectNode dates() {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonNode g : data.path("games")) days.add(when(g).toLocalDate());
        LocalDate today = LocalDate.now();
        ObjectNode o = M.createObjectNode();
        ArrayNode list = o.putArray("results");
        for (LocalDate d : days) {
            list.addObject().put("dateall", d.toString()).put("weekday", String.valueOf(WEEKDAYS.charAt(d.getDayOfWeek().getValue() - 1)))
                    .put("today", d.equals(today) ? 1 : 0);
        }
        o.put("match_day", (days.contains(today) || days.isEmpty() ? today : days.first()).toString());
        return o;
    }

    /** {"results":[Schedule...]} of the games that match, in time order; reserve "1" for the user's subscriptions. */
    private static ObjectNode games(Predicate<JsonNode> which, JsonNode user) {
        List<JsonNode> games = new ArrayList<>();
        for (JsonNode g : data.path("games")) if (which.test(g)) games.add(g);
        games.sort(Comparator.comparing(ApiStubServer::when));
        ArrayNode list = M.createArrayNode();
        for (JsonNode g : games) {
            JsonNode h = team(g.path("home").asText()), v = team(g.path("visit").asText());
            LocalDateTime t = when(g);
            String serial = g.path("serial").asText();
            ObjectNode s = list.addObject().put("gamecode", serial).put("serial", serial)
                    .put("hteamid", h.path("id").asText()).put("vteamid", v.path("id").asText())
                    .put("hteamname", h.path("name").asText()).put("vteamname", v.path("name").asText())
                    .put("hteampicurl", h.path("picurl").asText()).put("vteampicurl", v.path("picurl").asText())
                    .put("hteamurl", teamUrl(h)).put("vteamurl", teamUrl(v))
                    .put("status", g.path("status").asText()).put("htotal", g.path("htotal").asInt()).put("vtotal", g.path("vtotal").asInt())
                    .put("timestamp", t.atZone(ZoneId.systemDefault()).toEpochSecond())
                    .put("game_date", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                    .put("show_date", t.format(DateTimeFormatter.ofPattern("MM月dd日 HH:mm")))
                    .put("reserve", user != null && contains(subscribed(user), serial) ? "1" : "0");
            for (String k : new String[] {"zhibo", "zhibo_stat", "news", "videoes", "photoes", "round"}) s.put(k, g.path(k).asText());
            s.put("season", season()).put("gametype", data.path("gametype").asText()).put("zb", g.path("zhibo").asText().isEmpty() ? "0" : "1");
        }
        return results(list);
    }

    /** Standings from the finished games, by win rate, then wins. */
    private static ArrayNode standings() {
        Map<String, int[]> wl = new HashMap<>();
        for (JsonNode t : data.path("teams")) wl.put(t.path("id").asText(), new int[2]);
        for (JsonNode g : data.path("games")) {
            if (!g.path("status").asText().equals("2")) continue;
            boolean homeWon = g.path("htotal").asInt() > g.path("vtotal").asInt();
            wl.get(g.path(homeWon ? "home" : "visit").asText())[0]++;
            wl.get(g.path(homeWon ? "visit" : "home").asText())[1]++;
        }
        List<JsonNode> teams = new ArrayList<>();
        data.path("teams").forEach(teams::add);
        Comparator<JsonNode> byRate = Comparator.comparingDouble(t -> rate(wl.get(t.path("id").asText())));
        teams.sort(byRate.thenComparingInt(t -> wl.get(t.path("id").asText())[0]).reversed());
        ArrayNode list = M.createArrayNode();
        for (JsonNode t : teams) {
            int[] r = wl.get(t.path("id").asText());
            list.addObject().put("team_name", t.path("name").asText()).put("win", r[0]).put("loss", r[1])
                    .put("wl", String.format("%.1f%%", 100 * rate(r)));
        }
        return list;
    }

    private static double rate(int[] wl) {
        return wl[0] + wl[1] == 0 ? 0 : (double) wl[0] / (wl[0] + wl[1]);
    }

    // ---- players and stats

    private static String season() {
        JsonNode seasons = data.path("seasons");
        return seasons.get(seasons.size() - 1).asText();
    }

    private static String statType(Map<String, String> q) {
        String type = param(q, "type");
        if (!data.path("rank_types").has(type)) throw new Bad("数据类型错误");
        return type;
    }

    private static String stat(JsonNode p, String season, String type) {
        return String.format("%.1f", p.path("stats").path(season).path(type).asDouble()) + (type.endsWith("percentage") ? "%" : "");
    }

    private static List<JsonNode> players(Predicate<JsonNode> which) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode p : data.path("players")) if (which.test(p)) list.add(p);
        return list;
    }

    /** Players by this season's stat of the type, highest first. */
    private static List<JsonNode> ranked(List<JsonNode> players, String type) {
        String season = season();
        players.sort(Comparator.comparingDouble((JsonNode p) -> p.path("stats").path(season).path(type).asDouble()).reversed());
        return players;
    }

    private static ObjectNode rankRow(JsonNode p, String type) {
        JsonNode t = team(p.path("teamid").asText());
        return M.createObjectNode().put("playerid", p.path("player_no").asText()).put("teamid", t.path("id").asText())
                .put("namecn", p.path("name").asText()).put("gamezburl", p.path("picurl").asText()).put("data", stat(p, season(), type))
                .put("playerurl", playerUrl(p)).put("teamurl", teamUrl(t));
    }

    private static String teamUrl(JsonNode t) {
        return "http://m.sohu.com/cba/team/" + t.path("id").asText() + "/";
    }

    private static String playerUrl(JsonNode p) {
        return "http://m.sohu.com/cba/player/" + p.path("player_no").asText() + "/";
    }

    // ---- look-ups; each throws Bad when nothing matches

    private static JsonNode find(JsonNode list, Predicate<JsonNode> which, String reason) {
        for (JsonNode x : list) if (which.test(x)) return x;
        throw new Bad(reason);
    }

    private static JsonNode team(String id) {
        return find(data.path("teams"), t -> t.path("id").asText().equals(id), "球队不存在");
    }

    private static JsonNode player(String id) {
        return find(data.path("players"), p -> p.path("player_no").asText().equals(id), "球员不存在");
    }

    private static JsonNode game(String serial) {
        return find(data.path("games"), g -> g.path("serial").asText().equals(serial), "比赛不存在");
    }

    private static JsonNode user(String passport) {
        return find(data.path("users"), u -> u.path("passport").asText().equals(passport), "用户不存在");
    }

    private static JsonNode news(String key, String id) {
        return find(data.path("news"), n -> n.path(key).asText().equals(id), "新闻不存在");
    }

    private static ArrayNode subscribed(JsonNode user) {
        return ((ObjectNode) user).withArray("subscribed");
    }

    private static ObjectNode device(JsonNode user) {
        ObjectNode u = (ObjectNode) user;
        return u.has("device") ? (ObjectNode) u.get("device") : u.putObject("device");
    }

    private static boolean contains(ArrayNode list, String value) {
        for (JsonNode x : list) if (x.asText().equals(value)) return true;
        return false;
    }

    private static ObjectNode userInfo(JsonNode u) {
        return M.createObjectNode().put("passport", u.path("passport").asText()).put("nick", u.path("nick").asText())
                .put("avatar", u.path("avatar").asText());
    }

    // ---- requests and answers

    private static Map<String, String> form(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return q;
    }

    private static String param(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new Bad("缺少参数：" + name);
        return v;
    }

    private static int positive(String s) {
        int n = Integer.parseInt(s);
        if (n < 1) throw new Bad("参数错误");
        return n;
    }

    private static ObjectNode results(ArrayNode list) {
        ObjectNode o = M.createObjectNode();
        o.set("results", list);
        return o;
    }

    private static JsonNode text(String s) {
        return M.getNodeFactory().textNode(s);
    }

    private static ObjectNode ok(JsonNode results) {
        ObjectNode o = M.createObjectNode().put("status", 1);
        o.set("results", results.deepCopy());
        return o;
    }

    private static ObjectNode fail(String reason) {
        return M.createObjectNode().put("status", 0).put("reason", reason);
    }

    /** An 8x8 PNG of one colour, taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A web page: the one the data gives for the path (title and links), or a plain page. */
    private static String html(String rawPath) {
        JsonNode page;
        synchronized (ApiStubServer.class) {
            page = data.path("pages").path(rawPath).deepCopy();
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(page.path("title").asText("CBA")).append("</title></head><body><h1>")
                .append(page.path("title").asText("CBA")).append("</h1><p>").append(rawPath).append("</p>");
        for (JsonNode link : page.path("links")) {
            b.append("<p><a href=\"").append(link.path("url").asText()).append("\">").append(link.path("title").asText()).append("</a></p>");
        }
        return b.append("</body></html>").toString();
    }
}
