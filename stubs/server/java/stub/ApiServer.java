// Stand-in for the app's servers (the app API, the weather API, the joke-detail API and the city
// lookup by coordinates), which can't be had here: one small HTTP server on this machine, built
// on the JDK's own server, answering from the data files in stubs/server/data and computing the
// almanac with cn.6tail:lunar.
//
// Run: see README. The app is pointed at it by the system property chinalunar.server.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Answers HTTP requests on the loopback address with JSON built from the data files and, for the
 * almanac, from the lunar library. Both signed prefixes take one path: api form-decodes the POST
 * body, requires platform, package, version and sign, checks the MD5 signature against that
 * prefix's key, then dispatches the rest of the path to willis or weather and wraps the result, or
 * a Refused, in an apistatus/apimsg/apidata envelope. The joke detail and coordinate contexts are
 * unsigned and answer in their own shapes. The cities table is parsed once and shared by city and
 * cityByCoordinates; feedback posts collect in a list read through feedback(). Construct, then
 * call start() before any request is served.
 */
public class ApiServer {

    /**
     * api picks willis over weather by comparing the handler's key to this one, so the two keys
     * must stay different or the weather branch is never reached.
     */
    static final String WILLIS_KEY = "YOUR_APP_SIGN_KEY";
    static final String WEATHER_KEY = "YOUR_WEATHER_SIGN_KEY";
    /**
     * Jokes per page in jokePage; the client asks for the next page with the last calcTime it
     * received.
     */
    static final int JOKE_PAGE_SIZE = 2;
    /**
     * A sign's index here is its number: it is part of fortune's random seed, so reordering the
     * array changes every sign's drawn fortune.
     */
    static final String[] STARS = {"baiyang", "jinniu", "shuangzi", "juxie", "shizi", "chunv",
            "tiancheng", "tianxie", "sheshou", "mojie", "shuiping", "shuangyu"};
    /**
     * Reply keys of the twelve two-hour periods in almanac; index i is computed at hour 2i−1 (hour
     * 0 for i = 0).
     */
    static final String[] HOUR_KEYS = {"t23Zi", "t1Chou", "t3Yin", "t5Mao", "t7Chen", "t9Si",
            "t11Wu", "t13Wei", "t15Shen", "t17You", "t19Xu", "t21Hai"};

    private final HttpServer server;
    private final Path data;
    private final JSONArray cities;
    /**
     * Filled by the handler thread and read by callers of feedback() on other threads, hence the
     * synchronized wrapper.
     */
    private final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    /**
     * Used only by rainbow; fortune makes its own seeded Random so that its draws repeat.
     */
    private final Random random = new Random();

    /** Thrown for a request the server refuses: its status and message go into the envelope. */
    static class Refused extends Exception {
        /**
         * The apistatus the envelope carries, such as "404"; the HTTP status of the reply is still
         * 200.
         */
        final String status;

        Refused(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Port 0 lets the system pick a free port, which port() then reports. cities.json is read
     * here, so a missing file fails construction rather than the first request.
     */
    public ApiServer(int port, Path data) throws IOException {
        this.data = data;
        this.cities = JSON.parseArray(read("cities.json"));
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // HttpServer routes by the longest matching path prefix, so every path under /main-api/
        // reaches this handler.
        server.createContext("/main-api/", ex -> api(ex, "/main-api/", WILLIS_KEY));
        server.createContext("/weather-api/", ex -> api(ex, "/weather-api/", WEATHER_KEY));
        // These two contexts take no platform, package, version or sign fields and check no
        // signature.
        server.createContext("/joke/detail", this::jokeDetail);
        server.createContext("/ipAreaCoordJson.jsp", this::cityByCoordinates);
    }

    public static void main(String[] args) throws IOException {
        // Defaults: port 8090 and the data folder relative to the working directory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ApiServer s = new ApiServer(port, data).start();
        System.out.println("stand-in server on http://127.0.0.1:" + s.port() + " (-Dchinalunar.server=http://127.0.0.1:" + s.port() + ")");
    }

    /**
     * Returns this so construction and start chain, as in main and StandInServer.
     */
    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Returns the live list itself, so callers see posts as they arrive.
     */
    public List<JSONObject> feedback() {
        return feedback;
    }

    /**
     * Every data file but cities.json is read again on each request, so edits show up without a
     * restart.
     */
    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns −1 at the end of the stream, which ends the loop; the 4096-byte buffer
            // never gives 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Content-Length is the UTF-8 byte count, not the character count; headers must go out before
     * the body is written, and closing the stream ends the exchange.
     */
    private static void send(HttpExchange ex, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Decodes an application/x-www-form-urlencoded string into a map sorted by key; a later
     * duplicate key overwrites an earlier one. Example: "b=2&a=x%20y&c" gives {a="x y", b="2",
     * c=""}, since a pair without '=' gets an empty value; an empty body gives an empty map.
     */
    static Map<String, String> form(String body) {
        Map<String, String> map = new TreeMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** SignManager's rule: every field but sign in key order, key then value, then the app key; MD5, upper case. */
    static String sign(Map<String, String> fields, String appKey) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap fixes the order whatever map is passed; keys compare as Java
        // strings, so upper-case letters sort before lower-case. Example: {version=1,
        // platform=android, sign=…} hashes "platformandroidversion1" followed by the key.
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                text.append(e.getKey()).append(e.getValue());
            }
        }
        text.append(appKey);
        try {
            StringBuilder hex = new StringBuilder();
            // %02X prints a negative byte as its unsigned two digits, so the result is always 32
            // hex characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void api(HttpExchange ex, String prefix, String appKey) throws IOException {
        // An ordered JSONObject keeps apistatus, apimsg and apidata in insertion order in the
        // written text.
        JSONObject envelope = new JSONObject(true);
        try {
            // The method is checked before the body is read, so a GET gets 405 whatever it
            // carries.
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Refused("405", "只接受POST请求");
            }
            Map<String, String> p = form(body(ex));
            // Required fields are checked before the signature, so a request without sign gets
            // 400, not 401.
            for (String field : new String[]{"platform", "package", "version", "sign"}) {
                required(p, field);
            }
            // The comparison is exact, so the client must send the hash in upper case.
            if (!sign(p, appKey).equals(p.get("sign"))) {
                throw new Refused("401", "签名错误");
            }
            // Strips the prefix, e.g. "/main-api/joke/page_joke_list" becomes
            // "joke/page_joke_list".
            String path = ex.getRequestURI().getPath().substring(prefix.length());
            Object data = WILLIS_KEY.equals(appKey) ? willis(path, p) : weather(path, p);
            envelope.put("apistatus", "200");
            envelope.put("apimsg", "成功");
            envelope.put("apidata", data);
        } catch (Refused r) {
            envelope.put("apistatus", r.status);
            envelope.put("apimsg", r.getMessage());
        }
        // Shared objects are written out in full, not as fastjson's "$ref" references.
        send(ex, 200, "application/json", JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect));
    }

    /**
     * A value of only whitespace counts as missing; the value returned is untrimmed.
     */
    private static String required(Map<String, String> p, String field) throws Refused {
        String v = p.get(field);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused("400", "缺少参数" + field);
        }
        return v;
    }

    private Object willis(String path, Map<String, String> p) throws IOException, Refused {
        switch (path) {
            case "motto/gain_week_motto_list":
                // A missing calcDate is "0", which day reads as today.
                return weekMottos(p.getOrDefault("calcDate", "0"));
            case "history/year_today_list":
                return history(day(p.getOrDefault("calcDate", "0")));
            case "joke/page_joke_list":
                // category is required, but calcTime "0" (the default) asks for the first page.
                return jokePage(required(p, "category"), p.getOrDefault("calcTime", "0"));
            case "rainbow/random_rainbow_ist":
                return rainbow();
            case "feedback/create_feed_back":
                JSONObject item = new JSONObject(true);
                item.put("content", required(p, "content"));
                item.put("email", p.getOrDefault("email", ""));
                item.put("userId", p.getOrDefault("userId", ""));
                feedback.add(item);
                // apidata is then null, which fastjson leaves out of the written envelope by
                // default.
                return null;
            default:
                throw new Refused("404", "接口不存在" + path);
        }
    }

    private Object weather(String path, Map<String, String> p) throws IOException, Refused {
        switch (path) {
            case "almanac/gain_date_almanac":
                JSONObject almanac = new JSONObject();
                // The almanac comes back wrapped as {almanac:{data:…}}.
                almanac.put("data", almanac(day(required(p, "date"))));
                JSONObject wrap = new JSONObject();
                wrap.put("almanac", almanac);
                return wrap;
            case "star/gain_constellation_fortune":
                return fortune(required(p, "star"));
            case "cctv/gain_cctv_video_list":
                return JSON.parseArray(read("cctv.json"));
            default:
                // Breaking out here sends every other path, unknown ones included, through the
                // city lookup first, so an unknown path without nationalCode gets 400 before the
                // 404 below.
                break;
        }
        JSONObject city = city(required(p, "nationalCode"));
        switch (path) {
            case "live/aliyun_moji_real_weather":
                // The stored object from the shared cities table is returned as is.
                return city.getJSONObject("live");
            case "twenty_four/aliyun_moji_24_hour":
                return hours(city);
            case "life/aliyun_moji_life_index":
                return lifeIndex(city);
            case "aqi/aliyun_moji_real_aqi":
                // Cloned so that cityName and pubtime are not written into the cities table shared
                // by later requests.
                JSONObject aqi = (JSONObject) city.getJSONObject("aqi").clone();
                aqi.put("cityName", city.getString("cityName"));
                // pubtime is today's date and the current hour, as yyyy-MM-dd HH:00.
                aqi.put("pubtime", String.format("%tF %<tH:00", Calendar.getInstance()));
                return aqi;
            case "chinalunar/v1_weather_intro":
                return weatherIntro(city);
            default:
                throw new Refused("404", "接口不存在" + path);
        }
    }

    /** A city by its 4-digit code; a district's 6-digit code gives its city. */
    private JSONObject city(String nationalCode) throws Refused {
        // Only a 6-digit code is cut to its first four digits; codes of other lengths are compared
        // whole, and the first matching city wins.
        String code = nationalCode.length() == 6 ? nationalCode.substring(0, 4) : nationalCode;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.getJSONObject(i).getString("nationalCode").equals(code)) {
                return cities.getJSONObject(i);
            }
        }
        throw new Refused("404", "未知的城市编码" + nationalCode);
    }

    /** "0" is today; otherwise yyyyMMdd or epoch seconds of the day. */
    static Calendar day(String date) throws Refused {
        Calendar c = Calendar.getInstance();
        try {
            // An 8-digit string is year, month and day; Calendar months count from 0, hence the
            // −1. Calendar is lenient by default, so a month of 13 rolls into the next year
            // instead of failing.
            if (date.matches("\\d{8}")) {
                c.clear();
                c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                        Integer.parseInt(date.substring(6, 8)));
            } else if (!"0".equals(date)) {
                // Any other string but "0" is taken as epoch seconds; a non-numeric one fails here
                // and becomes a 400.
                c.setTimeInMillis(Long.parseLong(date) * 1000L);
            }
        } catch (NumberFormatException e) {
            throw new Refused("400", "日期格式错误" + date);
        }
        // Truncates to local midnight in the JVM's default time zone, so callers see the day only.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The week (Monday to Sunday) holding the asked day, one motto a day. */
    private JSONArray weekMottos(String calcDate) throws IOException, Refused {
        // Calendar numbers Sunday 1 to Saturday 7, so (d + 5) % 7 counts days since Monday:
        // Wednesday (4) gives 2 and Sunday (1) gives 6, and stepping back that far lands on the
        // week's Monday.
        JSONArray mottos = JSON.parseArray(read("mottos.json"));
        Calendar c = day(calcDate);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        JSONArray week = new JSONArray();
        for (int i = 0; i < 7; i++) {
            // Whole days since the epoch; taken modulo the list size, each date always picks the
            // same motto and consecutive days step through the file.
            long days = c.getTimeInMillis() / 86400000L;
            // Cloned because with fewer than seven mottos one entry is picked for two days, which
            // would otherwise overwrite each other's date fields.
            JSONObject m = (JSONObject) mottos.getJSONObject((int) (days % mottos.size())).clone();
            m.put("year", c.get(Calendar.YEAR));
            m.put("month", c.get(Calendar.MONTH) + 1);
            m.put("dayNumber", c.get(Calendar.DAY_OF_MONTH));
            m.put("mottoDate", c.getTimeInMillis() / 1000L);
            // In English, %tb and %ta give the abbreviated month and weekday names.
            m.put("enMonth", String.format(java.util.Locale.ENGLISH, "%tb", c));
            m.put("enWeekDay", String.format(java.util.Locale.ENGLISH, "%ta", c));
            // days % 97 lies in 0..96, so the count is 3..99.
            m.put("heartNumber", (int) (days % 97) + 3);
            // Festival names are joined by spaces; a day without any gives an empty string.
            m.put("holiday", String.join(" ", Solar.fromCalendar(c).getLunar().getFestivals()));
            week.add(m);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /** The events recorded for the asked day's month, dated on that day. */
    private JSONObject history(Calendar c) throws IOException {
        JSONObject table = JSON.parseObject(read("history.json"));
        JSONArray list = new JSONArray();
        JSONObject lead = null;
        for (Object o : table.getJSONArray("events")) {
            JSONObject e = (JSONObject) o;
            // Only the month is compared; the day of month plays no part.
            if (e.getIntValue("month") == c.get(Calendar.MONTH) + 1) {
                JSONObject item = new JSONObject(true);
                item.put("title", e.getString("year"));
                item.put("content", e.getString("content"));
                list.add(item);
                // The first matching event becomes the headline title and brief; a month with none
                // gives empty strings.
                lead = lead == null ? e : lead;
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("pic", table.getString("pic"));
        d.put("title", lead == null ? "" : lead.getString("title"));
        d.put("brief", lead == null ? "" : lead.getString("content"));
        d.put("history", list);
        JSONObject wrap = new JSONObject();
        wrap.put("data", d);
        return wrap;
    }

    /** A category's jokes, newest first; calcTime is the cursor of the last one received. */
    private JSONArray jokePage(String category, String calcTime) throws IOException, Refused {
        JSONArray jokes = JSON.parseObject(read("jokes.json")).getJSONArray(category);
        if (jokes == null) {
            throw new Refused("404", "未知的笑话分类" + category);
        }
        long cursor;
        try {
            // "0" puts the cursor above every time so the page starts at index 0; otherwise only
            // jokes strictly older than the cursor qualify.
            cursor = "0".equals(calcTime) ? Long.MAX_VALUE : Long.parseLong(calcTime);
        } catch (NumberFormatException e) {
            throw new Refused("400", "calcTime格式错误");
        }
        JSONArray page = new JSONArray();
        // Times fall as the index rises, so scanning in index order gives newest first. Example:
        // the first page holds indices 0 and 1; sending index 1's calcTime returns indices 2 and
        // 3.
        for (int i = 0; i < jokes.size() && page.size() < JOKE_PAGE_SIZE; i++) {
            long time = jokeTime(i);
            if (time < cursor) {
                JSONArray j = jokes.getJSONArray(i);
                JSONObject item = new JSONObject(true);
                item.put("jokeId", jokeId(category, i));
                item.put("title", j.getString(0));
                item.put("content", "<p>" + j.getString(1) + "</p>");
                item.put("calcTime", time);
                page.add(item);
            }
        }
        return page;
    }

    static long jokeTime(int index) {
        // One hour (3600000 ms) earlier for each step in the list, counting down from a fixed
        // base.
        return 1700000000000L - index * 3600000L;
    }

    static long jokeId(String category, int index) {
        // Example: category "3", index 4 gives 305. jokeDetail decodes it back as id / 100 and id
        // % 100 − 1, which round-trips only for indices below 99.
        return Long.parseLong(category) * 100 + index + 1;
    }

    private void jokeDetail(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject(true);
        try {
            // The body is JSON here, not a form; a missing jokeId reads as 0, which finds no joke.
            long id = JSON.parseObject(body(ex)).getLongValue("jokeId");
            JSONArray j = JSON.parseObject(read("jokes.json")).getJSONArray(String.valueOf(id / 100)).getJSONArray((int) (id % 100) - 1);
            JSONObject d = new JSONObject(true);
            d.put("title", j.getString(0));
            d.put("content", "<p>" + j.getString(1) + "</p>");
            answer.put("code", 0);
            answer.put("data", d);
        } catch (RuntimeException e) {
            answer.put("code", 404);
            answer.put("msg", "笑话不存在");
        }
        send(ex, 200, "application/json", answer.toJSONString());
    }

    private JSONArray rainbow() throws IOException {
        JSONArray lines = JSON.parseArray(read("rainbow.json"));
        // Shuffling the freshly read list gives up to five distinct lines in random order, fewer
        // when the file holds fewer.
        Collections.shuffle(lines, random);
        JSONArray page = new JSONArray();
        for (int i = 0; i < 5 && i < lines.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("content", lines.getString(i));
            page.add(item);
        }
        return page;
    }

    /** The nearest city of the table answers. */
    private void cityByCoordinates(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject(true);
        try {
            String query = ex.getRequestURI().getQuery();
            // coords is "lon,lat"; a missing query or a malformed pair throws and is answered with
            // {"err":"coords"}.
            String coords = form(query).get("coords");
            String[] xy = coords.split(",");
            double lon = Double.parseDouble(xy[0]);
            double lat = Double.parseDouble(xy[1]);
            JSONObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (int i = 0; i < cities.size(); i++) {
                JSONObject c = cities.getJSONObject(i);
                // Squared difference in degrees; the square root is skipped because only the order
                // matters. On a tie the earlier city is kept, and an empty table leaves best null,
                // which also ends in the err answer.
                double d = Math.pow(c.getDoubleValue("lat") - lat, 2) + Math.pow(c.getDoubleValue("lon") - lon, 2);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = c;
                }
            }
            answer.put("proCode", best.getString("proCode"));
            answer.put("cityCode", best.getString("cityCode"));
            answer.put("regionCode", best.getString("regionCode"));
            answer.put("city", best.getString("cityName"));
        } catch (RuntimeException e) {
            answer.put("err", "coords");
        }
        send(ex, 200, "application/json", answer.toJSONString());
    }

    /** 24 hours from now: the live condition, the temperature following the day's curve. */
    private JSONArray hours(JSONObject city) {
        JSONObject live = city.getJSONObject("live");
        int base = live.getIntValue("temp");
        Calendar c = Calendar.getInstance();
        JSONArray list = new JSONArray();
        for (int i = 0; i < 24; i++) {
            // Starts at the current hour and steps one hour per entry; hour is unpadded, 0 to 23.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int temp = temperatureAt(base, hour);
            JSONObject h = new JSONObject(true);
            h.put("hour", String.valueOf(hour));
            h.put("conditionId", live.getString("conditionId"));
            h.put("condition", live.getString("condition"));
            h.put("temp", temp + ".0");
            h.put("windlevel", live.getString("windLevel"));
            // uvi is the live value from 07:00 to 17:00 and 0 otherwise.
            h.put("uvi", daylight(hour) ? live.getString("uvi") : "0");
            h.put("realFeel", String.valueOf(temp - 2));
            h.put("humidity", live.getString("humidity"));
            h.put("windSpeed", live.getString("windSpeed"));
            h.put("iconDay", live.getString("conditionId"));
            h.put("iconNight", live.getString("conditionId"));
            // Each entry carries its own hour, since c advances after every item.
            h.put("updatetime", String.format("%tF %<tH:00:00", c));
            list.add(h);
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        return list;
    }

    /** The day's curve around the live temperature: 4 degrees warmer at 15:00, colder at 03:00. */
    static int temperatureAt(int base, int hour) {
        // sin((hour − 9)π/12) is 0 at 09:00 and 21:00. Example: base 20 at 12:00 gives 4 ×
        // sin(π/4) ≈ 2.83, rounded to 3, so 23.
        return base + (int) Math.round(4 * Math.sin((hour - 9) * Math.PI / 12));
    }

    static boolean daylight(int hour) {
        // Inclusive at both ends: 07:00 through 17:00.
        return hour >= 7 && hour <= 17;
    }

    private JSONObject lifeIndex(JSONObject city) {
        String today = String.format("%tF", Calendar.getInstance());
        JSONArray items = new JSONArray();
        for (Object o : city.getJSONArray("life")) {
            // Each item is cloned so that "day" is not written into the shared cities table.
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("day", today);
            items.add(item);
        }
        JSONObject liveIndex = new JSONObject();
        // The items are keyed by today's date as yyyy-MM-dd.
        liveIndex.put(today, items);
        JSONObject d = new JSONObject();
        d.put("liveIndex", liveIndex);
        JSONObject wrap = new JSONObject(true);
        wrap.put("date", today);
        wrap.put("data", d);
        return wrap;
    }

    /** The live weather, 72 hours and life indexes in the shapes of the intro page. */
    private JSONObject weatherIntro(JSONObject city) {
        JSONObject live = city.getJSONObject("live");
        JSONObject aqi = city.getJSONObject("aqi");
        JSONObject air = new JSONObject(true);
        for (String k : new String[]{"pm25", "pm10", "o3", "no2", "so2", "co"}) {
            air.put(k, aqi.getIntValue(k));
        }
        // The same value is given on both scales.
        air.put("aqi", pair(aqi.getIntValue("value"), aqi.getIntValue("value")));
        JSONObject desc = new JSONObject();
        // Values up to 50 are described as the best level, anything higher as the second.
        desc.put("chn", aqi.getIntValue("value") <= 50 ? "优" : "良");
        desc.put("usa", aqi.getIntValue("value") <= 50 ? "Good" : "Moderate");
        air.put("description", desc);
        JSONObject wind = new JSONObject();
        wind.put("direction", live.getIntValue("windDirection"));
        wind.put("speed", live.getDoubleValue("windSpeed"));
        JSONObject realtime = new JSONObject(true);
        realtime.put("status", "ok");
        realtime.put("temperature", live.getDoubleValue("temp"));
        realtime.put("apparent_temperature", live.getDoubleValue("realFeel"));
        // Pressure is multiplied by 100 and humidity divided by 100, so a humidity of 65 becomes
        // 0.65.
        realtime.put("pressure", live.getIntValue("pressure") * 100);
        realtime.put("humidity", live.getIntValue("humidity") / 100.0);
        realtime.put("wind", wind);
        realtime.put("cloudrate", live.getDoubleValue("cloudrate"));
        realtime.put("dswrf", daylight(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) ? live.getDoubleValue("dswrf") : 0.0);
        realtime.put("visibility", live.getDoubleValue("visibility"));
        realtime.put("skycon", city.getString("skycon"));
        realtime.put("air_quality", air);

        JSONObject hourly = new JSONObject(true);
        hourly.put("status", "ok");
        String[] series = {"temperature", "precipitation", "cloudrate", "visibility", "skycon", "humidity", "pressure", "dswrf", "wind"};
        for (String s : series) {
            hourly.put(s, new JSONArray());
        }
        JSONObject hourlyAir = new JSONObject();
        hourlyAir.put("pm25", new JSONArray());
        hourlyAir.put("aqi", new JSONArray());
        hourly.put("air_quality", hourlyAir);
        Calendar c = Calendar.getInstance();
        // Minutes are cleared but seconds are not; the datetime format prints only the hour, with
        // a fixed +08:00 offset whatever the JVM's zone.
        c.set(Calendar.MINUTE, 0);
        for (int i = 0; i < 72; i++) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            JSONObject t = new JSONObject(true);
            t.put("datetime", String.format("%tFT%<tH:00+08:00", c));
            t.put("value", temperatureAt(live.getIntValue("temp"), hour));
            hourly.getJSONArray("temperature").add(t);
            hourly.getJSONArray("precipitation").add(value(0.0));
            hourly.getJSONArray("cloudrate").add(value(live.getDoubleValue("cloudrate")));
            hourly.getJSONArray("visibility").add(value(live.getDoubleValue("visibility")));
            hourly.getJSONArray("skycon").add(value(city.getString("skycon")));
            hourly.getJSONArray("humidity").add(value(live.getIntValue("humidity") / 100.0));
            hourly.getJSONArray("pressure").add(value(live.getIntValue("pressure") * 100));
            hourly.getJSONArray("dswrf").add(value(daylight(hour) ? live.getDoubleValue("dswrf") : 0.0));
            // One wind object is added 72 times and also sits in realtime, which is why api writes
            // with circular-reference detection off; otherwise fastjson would write "$ref"
            // entries.
            hourly.getJSONArray("wind").add(wind);
            hourlyAir.getJSONArray("pm25").add(value(aqi.getIntValue("pm25")));
            hourlyAir.getJSONArray("aqi").add(value(pair(aqi.getIntValue("value"), aqi.getIntValue("value"))));
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        JSONObject intro = new JSONObject(true);
        intro.put("realtime", timed("realtime", realtime));
        intro.put("hourly72", timed("hourly", hourly));
        intro.put("lifeindex", lifeIndex(city));
        return intro;
    }

    private static JSONObject value(Object v) {
        JSONObject o = new JSONObject();
        o.put("value", v);
        return o;
    }

    private static JSONObject pair(int chn, int usa) {
        JSONObject o = new JSONObject(true);
        o.put("chn", chn);
        o.put("usa", usa);
        return o;
    }

    /**
     * Wraps content as {dateTime: now in milliseconds, data: {key: content}}.
     */
    private static JSONObject timed(String key, JSONObject content) {
        JSONObject d = new JSONObject();
        d.put(key, content);
        JSONObject o = new JSONObject(true);
        o.put("dateTime", System.currentTimeMillis());
        o.put("data", d);
        return o;
    }

    /** A sign's day, tomorrow, week, month and year, drawn from the tables by sign, period and date. */
    private JSONObject fortune(String star) throws IOException, Refused {
        int sign = java.util.Arrays.asList(STARS).indexOf(star);
        if (sign < 0) {
            throw new Refused("404", "未知的星座" + star);
        }
        JSONObject t = JSON.parseObject(read("fortunes.json"));
        Calendar today = day("0");
        String[] periods = {"day", "tomorrow", "week", "month", "year"};
        JSONObject d = new JSONObject(true);
        for (int p = 0; p < periods.length; p++) {
            // The seed depends only on the day, sign and period, so reloading on the same day
            // gives the same fortune. With 12 signs and 5 periods, sign × 17 + p stays under 192
            // and no change of sign and period makes up a multiple of 131, so each combination
            // gets its own seed. Reordering the draws below changes every later value.
            Random r = new Random(today.getTimeInMillis() / 86400000L * 131 + sign * 17 + p);
            JSONObject f = new JSONObject(true);
            String notice = pick(t, "notice", r);
            // Periods 0 and 1 use day_notice, 2 and 3 week_notice, 4 oneword.
            f.put(p < 2 ? "day_notice" : p < 4 ? "week_notice" : "oneword", notice);
            // The day and tomorrow give star counts, the longer periods scores.
            String[] names = {"general", "love", "work", "money"};
            String[] stars = {"summary_star", "love_star", "work_star", "money_star"};
            for (int i = 0; i < 4; i++) {
                // Scores run 60 to 95 in steps of 5; for the day and tomorrow, score / 20 gives 3
                // stars for 60–75 and 4 for 80–95.
                int score = 60 + r.nextInt(8) * 5;
                if (p < 2) {
                    f.put(stars[i], score / 20);
                } else {
                    f.put(names[i] + "_index", score + "分");
                }
                f.put(names[i] + "_txt", pick(t, names[i], r));
            }
            f.put("health_txt", pick(t, "health", r));
            // A digit from 1 to 9.
            f.put("lucky_num", String.valueOf(1 + r.nextInt(9)));
            f.put("lucky_color", pick(t, "color", r));
            f.put("lucky_direction", pick(t, "direction", r));
            f.put("lucky_time", pick(t, "time", r));
            // Three independent draws from one list, so they can repeat.
            f.put("grxz", pick(t, "star", r));
            f.put("xrxz", pick(t, "star", r));
            f.put("yfxz", pick(t, "star", r));
            d.put(periods[p], f);
        }
        JSONObject starData = new JSONObject();
        starData.put("data", d);
        JSONObject wrap = new JSONObject();
        wrap.put("star", starData);
        return wrap;
    }

    private static String pick(JSONObject table, String key, Random r) {
        // A missing key or an empty list throws; that is not a Refused, so api gives no envelope
        // for it.
        JSONArray list = table.getJSONArray(key);
        return list.getString(r.nextInt(list.size()));
    }

    /** The day's almanac: ganzhi, zodiac, week, 宜忌 and the twelve two-hour periods. */
    static JSONObject almanac(Calendar c) {
        Lunar lunar = Solar.fromCalendar(c).getLunar();
        JSONObject d = new JSONObject(true);
        d.put("chineseYear", lunar.getYearInGanZhi() + "年");
        d.put("chineseMonth", lunar.getMonthInGanZhi() + "月");
        d.put("chineseDay", lunar.getDayInGanZhi() + "日");
        d.put("chineseZodiac", lunar.getYearShengXiao());
        // Maps Sunday (1) to 7 and Monday (2) to 1, so the week runs Monday 1 to Sunday 7.
        d.put("weekDay", (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        // A clone, so the week settings leave c alone; Monday-first weeks with at least four days
        // in week 1 follow the ISO week numbering.
        Calendar w = (Calendar) c.clone();
        w.setFirstDayOfWeek(Calendar.MONDAY);
        w.setMinimalDaysInFirstWeek(4);
        d.put("yearOfWeek", w.get(Calendar.WEEK_OF_YEAR));
        d.put("yi", String.join(" ", lunar.getDayYi()));
        d.put("ji", String.join(" ", lunar.getDayJi()));
        d.put("nayin", lunar.getDayNaYin());
        d.put("chongsha", "冲" + lunar.getDayChongDesc() + "煞" + lunar.getDaySha());
        d.put("zhiri", lunar.getDayTianShen() + "(" + lunar.getDayTianShenLuck() + ")");
        d.put("pzbj", lunar.getPengZuGan() + " " + lunar.getPengZuZhi());
        d.put("jsyq", String.join(" ", lunar.getDayJiShen()));
        d.put("tszf", lunar.getDayPositionTai());
        for (int i = 0; i < 12; i++) {
            // 子 is the early 子 hour of this day, so its pillar follows this day's stem.
            LunarTime t = Solar.fromYmdHms(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH), i == 0 ? 0 : 2 * i - 1, 0, 0).getLunar().getTime();
            // Nine lines per period, joined with CR LF.
            d.put(HOUR_KEYS[i], String.join("\r\n",
                    "吉凶：" + t.getTianShenLuck(),
                    "冲煞：冲" + t.getChongDesc(),
                    "时宜：" + String.join(" ", t.getYi()),
                    "时忌：" + String.join(" ", t.getJi()),
                    "正冲：" + t.getChongGan() + t.getChong(),
                    "吉神：阳贵" + t.getPositionYangGuiDesc() + " 阴贵" + t.getPositionYinGuiDesc()
                            + " 福神" + t.getPositionFuDesc(),
                    "煞方：煞" + t.getSha(),
                    // The app shows 财喜 straight before 星神, so the value ends in a space.
                    "财喜：喜神" + t.getPositionXiDesc() + " 财神" + t.getPositionCaiDesc() + " ",
                    "星神：" + t.getTianShen()));
        }
        return d;
    }
}
