// Stand-in for the app's server, which is not part of this build: a small HTTP server on loopback
// that answers the endpoints the app calls, in the app's own response shapes ({code, msg, data},
// code 1 for success), computing from the request and a small in-memory state per user.
package com.garrilix.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class AppServer {

    /** One user's state. A device id and the tokens it signs in with all lead here. */
    static final class User {
        boolean isNew = true;
        String openId;
        boolean alipayBound;
        boolean rtaWithdrawn;
        float gold;
        int ingots;
        String exitRedDate;
        boolean newUserRedTaken;
        int circles;
        boolean wechatBound;
        /** Withdrawals of the day withdrawDate, and every withdrawal made, newest last. */
        String withdrawDate;
        int withdrawalsToday;
        final List<Object> withdrawals = new ArrayList<>();
        /** Nine-grid draws made today, and the prize won and not withdrawn yet (its id, in yuan). */
        int lotteryDraws;
        String prizeId;
        float prize;
        /** The guess-song red packet not taken yet, and the day it was handed out. */
        String caigeRedId;
        String caigeRedDate;
        /** The red-envelope group: its envelopes in order, those taken, each award's base (for its double), those doubled. */
        final List<String> envelopes = new ArrayList<>();
        final Set<String> envelopesTaken = new HashSet<>();
        final Map<String, Integer> envelopeAwards = new HashMap<>();
        final Set<String> envelopesDoubled = new HashSet<>();
        /** Envelopes opened, and what the last one opened holds (an ENVELOPE_KINDS entry). */
        int envelopesOpened;
        int envelopeKind;
        /** Circles the video feed's red packet went round, and the feed's videos watched. */
        int feedCircles;
        int feedVideos;
        /** Each drama's unlocked episodes, by drama id. */
        final Map<String, Set<Integer>> unlocked = new HashMap<>();
        /** Episodes played, as "drama:episode", in order. */
        final List<String> plays = new ArrayList<>();
        int signedDays;
        String lastSignDate;
        /** The sign-in balance, in yuan: what signing left that was not cashed out. */
        float signBalance;
        boolean phoneVerified;
        boolean captchaPassed;
        String phone;
        String smsCode;
        /** Daily tasks claimed, and ingot videos watched, today. */
        final Set<Integer> tasksClaimed = new HashSet<>();
        int ingotVideos;
        /** Red ids handed out and not claimed yet. */
        final Set<String> redIds = new HashSet<>();
    }

    /** Episodes of each drama that are free; unlocking opens UNLOCK_EPISODES more. */
    private static final int FREE_EPISODES = 3;
    private static final int UNLOCK_EPISODES = 2;
    /** Circles of playing that fill the drama red packet, each CIRCLE_SECONDS long. */
    private static final int CIRCLES = 3;
    private static final int CIRCLE_SECONDS = 30;
    /** What each day of the 7-day sign-in pays out at once; SIGN_BONUS more goes to the balance. */
    private static final float[] SIGN_DAYS = {0.30f, 0.50f, 0.80f, 1.00f, 1.20f, 1.50f, 2.00f};
    private static final float SIGN_BONUS = 0.20f;
    /** Cash-outs from this amount up need a verified phone, and from CAPTCHA_FROM up a captcha. */
    private static final float PHONE_FROM = 1.00f;
    private static final float CAPTCHA_FROM = 1.50f;
    /** Daily tasks: id, title, the tab that does it (1 dramas, 2 videos, 3 lottery), the gold. */
    private static final Object[][] TASKS = {{1, "看3集短剧", 1, 100}, {2, "完成今日签到", 1, 100}, {3, "参与一次抽奖", 3, 100}};
    /** What envelopes hold, in turn: 0 a coupon, 1 gold after a video, 2 cash; their gold, and the cash in yuan. */
    private static final int[] ENVELOPE_KINDS = {0, 1, 2};
    private static final int[] ENVELOPE_GOLD = {100, 200};
    private static final float ENVELOPE_CASH = 0.30f;
    private static final int ENVELOPE_COUNT = 6;
    /** The guess-song red packet's base gold and ingots. */
    private static final int CAIGE_GOLD = 100;
    private static final int CAIGE_INGOTS = 10;
    /** A task's red packet without its video pays TASK_SMALL gold; with it, its gold and TASK_INGOTS. */
    private static final int TASK_SMALL = 50;
    private static final int TASK_INGOTS = 2;
    /** Ingot videos a day, each paying INGOTS_PER_VIDEO. */
    private static final int INGOT_VIDEOS = 5;
    private static final int INGOTS_PER_VIDEO = 10;
    /** The feed's circle red packet: FEED_STEP gold a circle, then its base (doubled by the video) or FEED_SMALL without it. */
    private static final int FEED_STEP = 10;
    private static final int FEED_GOLD = 100;
    private static final int FEED_INGOTS = 2;
    private static final int FEED_SMALL = 20;
    /** The disappearing red packet's gold, and the seconds of the ingot countdown. */
    private static final int DISAPPEAR_GOLD = 50;
    private static final int INGOT_SECONDS = 30;
    /** The feed's barrage: who took what. */
    private static final Object[] BARRAGE = {map("name", "小明 刚刚提现了0.30元", "pic", "file:///android_asset/avatar.png"),
            map("name", "阿花 领到了新人红包", "pic", "file:///android_asset/avatar.png")};

    /** Withdrawals: gold and ingots per yuan, payouts a day, the tiers (id, yuan) of cash and of ingots. */
    private static final int GOLD_PER_YUAN = 1000;
    private static final int INGOTS_PER_YUAN = 100;
    private static final int DAILY_WITHDRAWALS = 1;
    private static final double[] WITHDRAW_TIERS = {0.3, 1.0, 5.0};
    /** Captcha tokens already checked: each is accepted once. */
    private final Set<String> usedTokens = new HashSet<>();

    /** Nine-grid draws a day; the first one wins LOTTERY_PRIZE yuan, the others nothing. */
    private static final int LOTTERY_DRAWS = 3;
    private static final float LOTTERY_PRIZE = 0.30f;

    /** The pages the config names, in their plainest form: a title and a paragraph. */
    private static final Map<String, String[]> PAGES = Map.of(
            "h5/zx.html", new String[] {"注销账号", "注销后，账号的金币、元宝、签到记录和提现记录将被清除且无法恢复。"},
            "h5/rule.html", new String[] {"提现规则", "签到所得计入签到余额，可随时提现；大额提现需先验证手机号并完成安全验证。"},
            "h5/protocol.html", new String[] {"用户协议", "使用本应用即表示您同意遵守本协议。金币、元宝仅限本应用内使用，不得转让。"},
            "h5/conceal.html", new String[] {"隐私政策", "我们仅收集提供服务所需的设备信息，不会向第三方出售您的个人信息。"});

    /** The drama a new user's first visit opens. */
    private static final long NEW_USER_DRAMA = 9105;

    /** Store mode's tool tabs, in order. */
    private static final Object[] TOOL_TABS = {
            map("type", "news", "title", "资讯"), map("type", "permission", "title", "权限"),
            map("type", "web", "title", "工具", "url", "file:///android_asset/h5/index.html")};

    /** The feed's bottom tabs, in the order the main screen's tab positions name (short dramas 0, lottery 1, videos 2). */
    private static final Object[] TABS = {
            map("type", "shuaju", "title", "短剧"), map("type", "chaige", "title", "抽奖"),
            map("type", "video", "title", "刷视频"), map("type", "task", "title", "任务"), map("type", "main", "title", "我的")};
    /** The same with the red-envelope group in the tasks' place: a bottom bar holds five. */
    private static final Object[] RED_ENVELOPE_TABS = {TABS[0], TABS[1], TABS[2], map("type", "fifth", "title", "红包"), TABS[4]};

    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final HttpServer server;
    private final boolean storeMode;
    private int latestVersion = 1;
    private int signedDays;
    private boolean redEnvelopeTab;
    private List<Long> featuredDramas = new ArrayList<>();

    /** storeMode: the config's mode, 1 (the web tool page) when true, 0 (the feed) when false. */
    public AppServer(boolean storeMode) throws IOException {
        this.storeMode = storeMode;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The newest app version the update check offers (the build's own is 1). */
    public void setLatestVersion(int version) {
        latestVersion = version;
    }

    /** The 7-day sign-in's days that every user signed on earlier days. */
    public void setSignedDays(int days) {
        signedDays = days;
    }

    /** The config shows the red-envelope group's tab (in the tasks' place). */
    public void setRedEnvelopeTab(boolean shown) {
        redEnvelopeTab = shown;
    }

    /** The dramas the drama home lists first, as the operator picks them. */
    public void setFeaturedDramas(Long... ids) {
        featuredDramas = Arrays.asList(ids);
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The update package of a version: a small file whose bytes name the version. */
    private static byte[] apk(int version) {
        return ("show-" + version + ".apk").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("apk/show-" + latestVersion + ".apk")) {
            byte[] apk = apk(latestVersion);
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
            return;
        }
        String[] page = PAGES.get(path);
        if (page != null) {
            byte[] html = ("<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
                    + page[0] + "</h1><p>" + page[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        Map<String, String> form = parseForm(exchange.getRequestBody());
        String header = exchange.getRequestHeaders().getFirst("HEADER");
        User user = users.computeIfAbsent(header == null ? "" : header, k -> new User());
        user.signedDays = Math.max(user.signedDays, signedDays);
        Map<String, Object> answer;
        try {
            answer = answer(path, form, user);
        } catch (IllegalStateException refused) {
            answer = envelope(0, refused.getMessage(), null);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> form, User user) {
        switch (path) {
            case "Index/appConfig":
                return ok(config(user));
            case "Users/clearUser":
                // The account is gone: its device and tokens start over as a new user.
                users.values().removeIf(u -> u == user);
                return ok(null);
            case "Index/rtaIsTarget":
                return ok(map("is_target", !user.rtaWithdrawn));
            case "Users/wxLogin": {
                String openId = require(form, "openid");
                String token = "tk" + UUID.nameUUIDFromBytes(openId.getBytes()).toString().replace("-", "");
                user.openId = openId;
                user.isNew = false;
                users.put(token, user);
                return ok(map("token", token, "uid", String.valueOf(1000 + users.size())));
            }
            case "AliPay/authStr": {
                String authStr = "apiname=auth&scope=kuaijie&target_id=" + UUID.randomUUID();
                return ok(map("authStr", authStr));
            }
            case "AliPay/userAuth":
                require(form, "auth_code");
                user.alipayBound = true;
                user.isNew = false;
                return ok(map());
            case "DshipingIndex/rtaWithdraw":
                if (!user.alipayBound) {
                    throw new IllegalStateException("请先绑定支付宝");
                }
                if (user.rtaWithdrawn) {
                    throw new IllegalStateException("已提现");
                }
                user.rtaWithdrawn = true;
                record(user, "0.30", "新人提现", "支付宝");
                return ok(map("money", "0.30"));
            case "Index/appUpdate":
                if (Integer.parseInt(require(form, "version")) >= latestVersion) {
                    return ok(null);
                }
                return ok(map("version", latestVersion, "versionname", "1." + latestVersion + ".0",
                        "link", url() + "apk/show-" + latestVersion + ".apk", "apkMd5", md5(apk(latestVersion)),
                        "message", "修复已知问题，提升稳定性", "is_force", 0));
            case "DshipingIndex/exitRed": {
                require(form, "sign");
                String today = LocalDate.now().toString();
                if (today.equals(user.exitRedDate)) {
                    throw new IllegalStateException("今日红包已领取");
                }
                user.exitRedDate = today;
                user.gold += 100;
                return ok(map("gold", 100));
            }
            case "DshipingIndex/toolTap":
                return ok(map("tap", new Object[] {map("name", "推荐", "key", "__all__"),
                        map("name", "科技", "key", "news_tech"), map("name", "财经", "key", "news_finance")}));
            case "WifiTool/ttqsqx":
                return ok(map("rs_text", new Object[] {
                        map("title", "电话权限", "content", "用于识别设备，保障账号安全",
                                "permission", "android.permission.READ_PHONE_STATE"),
                        map("title", "存储权限", "content", "用于缓存图片和视频",
                                "permission", "android.permission.WRITE_EXTERNAL_STORAGE"),
                        map("title", "日历权限", "content", "用于添加签到提醒",
                                "permission", "android.permission.WRITE_CALENDAR")}));
            case "DshipingIndex/mePageConfigTool":
                return ok(map("beian", "京ICP备00000000号"));
            case "HlkkVersionThree/getVedioIds":
                return ok(map("id_list", featuredDramas));
            case "DshipingIndex/indexTap":
                return ok(map("gold", (double) user.gold, "gold_dan_wei", "金币", "ybgold", user.ingots,
                        "ybgold_dan_wei", "个", "sign_icon_switch", true, "sign_total_money", String.format(Locale.US, "%.2f", user.signBalance),
                        "qidong_chaping_switch", 0, "sign_pop_switch", false, "frequency_back_drama_play", 3));
            case "Users/nuserRed":
                if (user.newUserRedTaken) {
                    throw new IllegalStateException("新人红包已领取");
                }
                user.newUserRedTaken = true;
                user.gold += 300;
                return ok(map("hongbao_gold", "300"));
            case "DshipingIndex/index": {
                Set<Integer> unlocked = user.unlocked.computeIfAbsent(require(form, "duanju_id"),
                        k -> new TreeSet<>());
                return ok(map("gold", String.valueOf((int) user.gold), "gold_dan_wei", "金币",
                        "ybgold", user.ingots, "ybgold_dan_wei", "个", "zqj_time", CIRCLE_SECONDS,
                        "zqj_num", CIRCLES, "circles_num", user.circles, "zj_kai_guan", 1,
                        "duanju_mianfei_num", FREE_EPISODES, "ji_shu", unlocked, "lock_num", UNLOCK_EPISODES,
                        "lock_num_str", "看视频解锁<font color='#FF3B30'>" + UNLOCK_EPISODES + "</font>集剧情",
                        "ling_qu_red", "解锁后还可领取红包"));
            }
            case "DshipingIndex/indexnew":
                return ok(map("gold", String.valueOf((int) user.gold), "gold_dan_wei", "金币", "ybgold", user.ingots,
                        "ybgold_dan_wei", "个", "zqj_time", CIRCLE_SECONDS, "zqj_num", CIRCLES, "circles_num", user.feedCircles,
                        "is_view", 1, "ybjl_time", INGOT_SECONDS, "ybjlcx_time", INGOT_SECONDS, "ybjl_num", INGOTS_PER_VIDEO,
                        "gl_tixian", "≈" + yuan(user.gold / GOLD_PER_YUAN) + "元",
                        "yb_tixian", "≈" + yuan((float) user.ingots / INGOTS_PER_YUAN) + "元",
                        "sign_icon_switch", true, "sign_pop_switch", false,
                        "sign_total_money", String.format(Locale.US, "%.2f", user.signBalance),
                        "vedio_kspl5yuan_switch", 1, "vedio_kspl5yuan_appear", 5, "vedio_kspl5yuan_disappear", 5,
                        "vedio_kspl5yuan_frequency", 3, "tan", BARRAGE));
            case "DshipingIndex/zqjXiaoeRed": {
                String redId = require(form, "red_id");
                if (redId.equals("0")) {
                    if (user.feedCircles >= CIRCLES) {
                        throw new IllegalStateException("红包已转满，请领取");
                    }
                    user.feedCircles++;
                    user.gold += FEED_STEP;
                    return ok(map("gold", String.valueOf(FEED_STEP)));
                }
                if (!user.redIds.remove(redId)) {
                    throw new IllegalStateException("红包已失效");
                }
                user.feedCircles = 0;
                user.gold += FEED_SMALL;
                return ok(map("gold", String.valueOf(FEED_SMALL)));
            }
            case "DshipingIndex/getCircleRed": {
                String redId = require(form, "red_id");
                if (redId.equals("0")) {
                    if (user.feedCircles < CIRCLES) {
                        throw new IllegalStateException("转满" + CIRCLES + "圈才能领取");
                    }
                    redId = UUID.randomUUID().toString();
                    user.redIds.add(redId);
                    return ok(map("red_id", redId, "gold", String.valueOf(2 * FEED_GOLD), "yb", String.valueOf(2 * FEED_INGOTS),
                            "xiao_gold", String.valueOf(FEED_SMALL), "vedio_type", 0, "ad_type_control", 1, "click_200orclose", 3));
                }
                if (!user.redIds.remove(redId)) {
                    throw new IllegalStateException("红包已失效");
                }
                user.feedCircles = 0;
                user.gold += 2 * FEED_GOLD;
                user.ingots += 2 * FEED_INGOTS;
                return ok(map("gold", String.valueOf(2 * FEED_GOLD), "yb", String.valueOf(2 * FEED_INGOTS)));
            }
            case "DshipingIndex/getCircleRedNew": {
                String redId = require(form, "red_id");
                if (redId.equals("0")) {
                    redId = UUID.randomUUID().toString();
                    user.redIds.add(redId);
                    return ok(map("getRedId", true, "red_id", redId, "adEcpm", form.get("ad_ecpm")));
                }
                if (!user.redIds.remove(redId)) {
                    throw new IllegalStateException("红包已失效");
                }
                user.gold += DISAPPEAR_GOLD;
                user.ingots += 1;
                return ok(map("getRedId", false, "gold", String.valueOf(DISAPPEAR_GOLD), "yb", "1"));
            }
            case "DshipingIndex/hqsjjetxjh":
                // A video of the feed watched: counted.
                user.feedVideos++;
                return ok(map("video_num", user.feedVideos));
            case "Users/dspVideo":
                user.plays.add(require(form, "duanju_id") + ":" + require(form, "index"));
                // Each episode played turns the drama red packet one circle, up to its full count.
                user.circles = Math.min(CIRCLES, user.circles + 1);
                return ok(null);
            case "DshipingIndex/duanjuCircleRed":
                return ok(map("sp_tap_text_one", "看完视频即可领取", "sp_tap_text_two", "最高可得", "zui_gao", "1.00",
                        "str", "已转<font color='#FF3B30'>" + user.circles + "</font>圈", "end", CIRCLES,
                        "start", String.valueOf(user.circles)));
            case "DshipingIndex/duanjuRed": {
                String redId = form.get("red_id");
                if (redId == null || redId.isEmpty() || redId.equals("0")) {
                    redId = UUID.randomUUID().toString();
                    user.redIds.add(redId);
                    return ok(map("getRedId", true, "red_id", redId, "adEcpm", form.get("ad_ecpm")));
                }
                if (!user.redIds.remove(redId)) {
                    throw new IllegalStateException("红包已失效");
                }
                String dramaId = form.get("duanju_id");
                if (dramaId == null) {
                    // The circle red packet: its circles start over.
                    user.circles = 0;
                    user.gold += 100;
                    user.ingots += 2;
                    return ok(map("getRedId", false, "gold", "100", "yb", "2"));
                }
                Set<Integer> unlocked = user.unlocked.computeIfAbsent(dramaId, k -> new TreeSet<>());
                for (String episode : require(form, "ji_shu").split(",")) {
                    unlocked.add(Integer.parseInt(episode.trim()));
                }
                user.gold += 50;
                user.ingots += 1;
                return ok(map("getRedId", false, "jiShu", unlocked, "gold", "50", "yb", "1"));
            }
            case "DshipingTask/newTaskList": {
                List<Object> tasks = new ArrayList<>();
                for (Object[] task : TASKS) {
                    tasks.add(map("tid", task[0], "title", task[1], "type", task[2], "gold", String.valueOf(task[3]),
                            "status", taskStatus(user, (Integer) task[0])));
                }
                return ok(map("ren_wu", tasks, "yb", map("msg_min", String.valueOf(INGOTS_PER_VIDEO),
                        "msg_max", String.valueOf(INGOTS_PER_VIDEO), "yb_num", INGOT_VIDEOS - user.ingotVideos,
                        "yb_len_num", INGOT_VIDEOS)));
            }
            case "DshipingTask/taskRedXiaoe": {
                int task = claimable(user, require(form, "tid"));
                user.tasksClaimed.add(task);
                user.gold += TASK_SMALL;
                return ok(map("gold", String.valueOf(TASK_SMALL)));
            }
            case "DshipingTask/taskRed": {
                int task = claimable(user, require(form, "tid"));
                int gold = (Integer) TASKS[task - 1][3];
                String redId = form.get("red_id");
                if (redId == null || redId.isEmpty() || redId.equals("0")) {
                    redId = UUID.randomUUID().toString();
                    user.redIds.add(redId);
                    return ok(map("red_id", redId, "gold", String.valueOf(gold), "yb", String.valueOf(TASK_INGOTS),
                            "xiao_gold", String.valueOf(TASK_SMALL)));
                }
                if (!user.redIds.remove(redId)) {
                    throw new IllegalStateException("红包已失效");
                }
                user.tasksClaimed.add(task);
                user.gold += gold;
                user.ingots += TASK_INGOTS;
                return ok(map("red_id", redId, "gold", String.valueOf(gold), "yb", String.valueOf(TASK_INGOTS)));
            }
            case "DshipingIndex/gerCircleYuanBao":
                if (user.ingotVideos >= INGOT_VIDEOS) {
                    throw new IllegalStateException("元宝已领完，明天再来吧～");
                }
                user.ingotVideos++;
                user.ingots += INGOTS_PER_VIDEO;
                return ok(map("yb", String.valueOf(INGOTS_PER_VIDEO), "gold", "0"));
            case "Users/signList":
                return ok(map("sign_data", signData(user)));
            case "Users/signDay": {
                if (LocalDate.now().toString().equals(user.lastSignDate)) {
                    // Today is signed: the balance's cash-out, nothing signed.
                    return ok(map("tx_daata", cashOut(user, user.signBalance, 0, 0f)));
                }
                int day = Integer.parseInt(require(form, "day"));
                signDay(user, day);
                user.signBalance += SIGN_DAYS[day - 1];
                return ok(map("tx_daata", cashOut(user, user.signBalance, 0, 0f)));
            }
            case "Users/signWithdraw": {
                if (!user.alipayBound) {
                    throw new IllegalStateException("请先绑定支付宝");
                }
                int day = Integer.parseInt(require(form, "withdraw_id"));
                boolean pay = "2".equals(require(form, "result_type"));
                float money = day == 0 ? user.signBalance : SIGN_DAYS[day - 1];
                if (money <= 0) {
                    throw new IllegalStateException("签到余额不足");
                }
                if (money >= PHONE_FROM && !user.phoneVerified) {
                    throw new IllegalStateException("请先完成验证");
                }
                if (day > 0) {
                    checkDay(user, day);
                }
                if (pay) {
                    // The captcha is asked between the two steps: the paying one checks it, and uses it up.
                    if (money >= CAPTCHA_FROM && !user.captchaPassed) {
                        throw new IllegalStateException("请先完成验证");
                    }
                    user.captchaPassed = false;
                    record(user, yuan(money), "签到提现", "支付宝");
                    if (day > 0) {
                        signDay(user, day);
                        user.signBalance += SIGN_BONUS;
                    } else {
                        user.signBalance = 0;
                    }
                }
                return ok(map("money", String.format(Locale.US, "%.2f", money)));
            }
            case "Yidun/oneclick":
                require(form, "token");
                require(form, "accessToken");
                user.phoneVerified = true;
                return ok(map());
            case "Yidun/verify":
                if (!usedTokens.add(require(form, "validate"))) {
                    return ok(map("result", false));
                }
                user.captchaPassed = true;
                return ok(map("result", true));
            case "DshipingIndex/txinfo3": {
                List<Object> gold = new ArrayList<>();
                List<Object> ingots = new ArrayList<>();
                for (int i = 0; i < WITHDRAW_TIERS.length; i++) {
                    double money = WITHDRAW_TIERS[i];
                    Map<String, Object> tier = map("money", money, "isVerifyPhone", money >= PHONE_FROM && !user.phoneVerified ? 1 : 0,
                            "captchaId", "withdraw-captcha", "verifyMode", "MODE_CAPTCHA", "big", money >= PHONE_FROM);
                    gold.add(new HashMap<>(tier));
                    ((Map<String, Object>) gold.get(i)).putAll(map("withdrawId", String.valueOf(i + 1), "type", "1",
                            "showMoney", money + "元", "explText", "提现到账", "dayVideo", 0, "needVideo", money >= PHONE_FROM ? 2 : 0));
                    tier.put("id", i + 1);
                    ingots.add(tier);
                }
                int left = DAILY_WITHDRAWALS - withdrawalsToday(user);
                return ok(map("isVerifyCaptcha", !user.captchaPassed, "goldToYuan", yuan(user.gold / GOLD_PER_YUAN),
                        "userGoldNum", String.valueOf((int) user.gold), "glGuiZeUrl", "file:///android_asset/h5/index.html",
                        "tiXianTaDayNum", users.values().stream().mapToInt(u -> u.withdrawals.size()).sum(),
                        "sjtxSwitch", false, "sjtxToday", false, "payNum1", left, "payNum2", left,
                        "userYbNum", String.valueOf(user.ingots), "ybToYuan", yuan((float) user.ingots / INGOTS_PER_YUAN),
                        "ybGuiZeUrl", "file:///android_asset/h5/index.html", "yzsm", "为保障账户安全，大额提现需先完成验证",
                        "lList", map("userGoldList", gold, "userYbList", ingots)));
            }
            case "Hongbao/list": {
                while (user.envelopes.size() < ENVELOPE_COUNT) {
                    user.envelopes.add(UUID.randomUUID().toString());
                }
                List<Object> list = new ArrayList<>();
                for (String id : user.envelopes) {
                    list.add(map("hongbao_id", id, "title", "恭喜发财，大吉大利", "taken", user.envelopesTaken.contains(id)));
                }
                return ok(list);
            }
            case "Hongbao/open":
                require(form, "sign");
                user.envelopeKind = ENVELOPE_KINDS[user.envelopesOpened++ % ENVELOPE_KINDS.length];
                return ok(map("hongbao_type", user.envelopeKind));
            case "Hongbao/award": {
                // A coupon or video award, taken once; its double, once, after it: twice the base.
                String id = require(form, "hongbao_id");
                if (!user.envelopes.contains(id)) {
                    throw new IllegalStateException("红包不存在");
                }
                int gold;
                if ("1".equals(form.get("is_double"))) {
                    if (!user.envelopeAwards.containsKey(id) || !user.envelopesDoubled.add(id)) {
                        throw new IllegalStateException("红包已翻倍");
                    }
                    gold = 2 * user.envelopeAwards.get(id);
                } else {
                    if (user.envelopeKind == 2 || !user.envelopesTaken.add(id)) {
                        throw new IllegalStateException("红包已领取");
                    }
                    gold = ENVELOPE_GOLD[user.envelopeKind];
                    user.envelopeAwards.put(id, gold);
                }
                user.gold += gold;
                return ok(map("list", map("gold", String.valueOf(gold), "user_gold", String.valueOf((int) user.gold)),
                        "continue_close_coupon_count", 3));
            }
            case "Hongbao/withdrawInfo": {
                if (user.envelopeKind != 2) {
                    throw new IllegalStateException("不是现金红包");
                }
                // Cash envelopes pay to WeChat and Alipay in turn.
                int payType = user.envelopesOpened / ENVELOPE_KINDS.length % 2 == 1 ? 1 : 2;
                return ok(map("money", yuan(ENVELOPE_CASH), "bind_wx", user.wechatBound, "bind_zfb", user.alipayBound,
                        "tixian_gui_ze", map("type", "4", "pay_type", payType, "captcha_id", "envelope-captcha",
                                "is_verify_captcha", !user.captchaPassed, "is_verify_phone", !user.phoneVerified)));
            }
            case "Hongbao/withdraw": {
                // A cash envelope: step 1 checks the account and phone, step 2 also the captcha and pays, once.
                String id = require(form, "hongbao_id");
                if (user.envelopeKind != 2 || !user.envelopes.contains(id) || user.envelopesTaken.contains(id)) {
                    throw new IllegalStateException("红包已领取");
                }
                boolean toWechat = "1".equals(require(form, "pay_type"));
                if (toWechat ? !user.wechatBound : !user.alipayBound) {
                    throw new IllegalStateException(toWechat ? "请先绑定微信" : "请先绑定支付宝");
                }
                if (!user.phoneVerified) {
                    throw new IllegalStateException("请先验证手机号");
                }
                int payType = toWechat ? 1 : 2;
                if ("2".equals(require(form, "step"))) {
                    if (!user.captchaPassed) {
                        throw new IllegalStateException("请先完成安全验证");
                    }
                    user.captchaPassed = false;
                    user.envelopesTaken.add(id);
                    record(user, yuan(ENVELOPE_CASH), "红包提现", toWechat ? "微信" : "支付宝");
                }
                return ok(map("money", yuan(ENVELOPE_CASH), "payType", payType));
            }
            case "DspCaiGe/setxStatus":
            case "DspCaiGe/getCaiGeRedInfo": {
                // The day's guess-song red packet, until it is taken.
                String today = LocalDate.now().toString();
                if (!today.equals(user.caigeRedDate)) {
                    user.caigeRedDate = today;
                    user.caigeRedId = UUID.randomUUID().toString();
                }
                return ok(user.caigeRedId == null ? null
                        : map("red_id", user.caigeRedId, "gold", String.valueOf(CAIGE_GOLD), "yb", String.valueOf(CAIGE_INGOTS)));
            }
            case "DspCaiGe/getCaiGeFbLqRed": {
                // Taken once, after its video: twice the base.
                if (user.caigeRedId == null || !user.caigeRedId.equals(form.get("red_id"))) {
                    throw new IllegalStateException("红包已领取");
                }
                user.caigeRedId = null;
                user.gold += 2 * CAIGE_GOLD;
                user.ingots += 2 * CAIGE_INGOTS;
                return ok(map("red_id", form.get("red_id"), "gold", String.valueOf(2 * CAIGE_GOLD), "yb", String.valueOf(2 * CAIGE_INGOTS)));
            }
            case "DspCaiGe/nineLottery": {
                List<Object> cells = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    cells.add("file:///android_asset/avatar.png");
                }
                if ("1".equals(require(form, "go_type"))) {
                    return ok(map("jlspNum", String.valueOf(LOTTERY_DRAWS - user.lotteryDraws), "cjData", cells));
                }
                if (user.lotteryDraws >= LOTTERY_DRAWS) {
                    throw new IllegalStateException("今日抽奖次数已用完");
                }
                float money = user.lotteryDraws++ == 0 ? LOTTERY_PRIZE : 0f;
                if (money > 0) {
                    user.prizeId = UUID.randomUUID().toString();
                    user.prize = money;
                }
                return ok(map("jlspNum", String.valueOf(LOTTERY_DRAWS - user.lotteryDraws), "cjData", cells,
                        "money", yuan(money), "withdrawId", money > 0 ? user.prizeId : "", "type", "3",
                        "bindWx", user.wechatBound, "bindZfb", user.alipayBound, "isVerifyCaptcha", !user.captchaPassed,
                        "isVerifyPhone", money >= PHONE_FROM && !user.phoneVerified, "captchaId", "lottery-captcha",
                        "verifyMode", "MODE_CAPTCHA"));
            }
            case "DshipingIndex/dspWithdraw3": {
                if ("3".equals(form.get("type"))) {
                    // A nine-grid prize: paid once, to the account chosen, after the captcha.
                    if (user.prizeId == null || !user.prizeId.equals(form.get("withdraw_id"))) {
                        throw new IllegalStateException("奖励已提现");
                    }
                    boolean toWechat = "1".equals(require(form, "pay_type"));
                    if (toWechat ? !user.wechatBound : !user.alipayBound) {
                        throw new IllegalStateException(toWechat ? "请先绑定微信" : "请先绑定支付宝");
                    }
                    if (!user.captchaPassed) {
                        throw new IllegalStateException("请先完成安全验证");
                    }
                    user.prizeId = null;
                    user.captchaPassed = false;
                    record(user, yuan(user.prize), "抽奖提现", toWechat ? "微信" : "支付宝");
                    return ok(map("money", yuan(user.prize)));
                }
                boolean cash = "1".equals(require(form, "type"));
                double money = WITHDRAW_TIERS[Integer.parseInt(require(form, "withdraw_id")) - 1];
                boolean wechat = "1".equals(require(form, "pay_type"));
                if (withdrawalsToday(user) >= DAILY_WITHDRAWALS) {
                    throw new IllegalStateException("今日提现次数已用完，请明日再来");
                }
                if (money > (cash ? user.gold / GOLD_PER_YUAN : (double) user.ingots / INGOTS_PER_YUAN) + 1e-6) {
                    throw new IllegalStateException(cash ? "红包余额不足" : "元宝不足");
                }
                if (wechat ? !user.wechatBound : !user.alipayBound) {
                    throw new IllegalStateException(wechat ? "请先绑定微信" : "请先绑定支付宝");
                }
                if (!user.captchaPassed) {
                    throw new IllegalStateException("请先完成安全验证");
                }
                user.captchaPassed = false;
                if (money >= PHONE_FROM && !user.phoneVerified) {
                    throw new IllegalStateException("请先验证手机号");
                }
                if (cash) {
                    user.gold -= money * GOLD_PER_YUAN;
                } else {
                    user.ingots -= (int) Math.round(money * INGOTS_PER_YUAN);
                }
                user.withdrawalsToday++;
                record(user, yuan((float) money), cash ? "红包提现" : "元宝提现", wechat ? "微信" : "支付宝");
                return ok(map("money", yuan((float) money)));
            }
            case "DshipingIndex/flowJiLu": {
                List<Object> newestFirst = new ArrayList<>(user.withdrawals);
                Collections.reverse(newestFirst);
                return ok(map("list", newestFirst));
            }
            case "Users/bindwx":
                require(form, "code");
                user.wechatBound = true;
                return ok(map());
            case "Yidun/errRecord":
                return ok(map("captcha_verify_out", false, "captcha_verify_out_text", "验证失败，请重新验证"));
            case "Yidun/sendCode":
                user.phone = require(form, "phone");
                user.smsCode = String.format("%06d", new Random().nextInt(1_000_000));
                return ok(map());
            case "Users/bindPhone":
                if (user.smsCode == null || !user.smsCode.equals(form.get("code"))
                        || !require(form, "phone").equals(user.phone)) {
                    throw new IllegalStateException("验证码错误");
                }
                user.smsCode = null;
                user.phoneVerified = true;
                return ok(map());
            default:
                return null;
        }
    }

    /** The code the last SMS to the user's phone carried (the text message the user reads). */
    public synchronized String lastSmsCode() {
        for (User user : users.values()) {
            if (user.smsCode != null) {
                return user.smsCode;
            }
        }
        return null;
    }

    private Map<String, Object> signData(User user) {
        String today = LocalDate.now().toString();
        boolean signedToday = today.equals(user.lastSignDate);
        List<Object> days = new ArrayList<>();
        for (int day = 1; day <= SIGN_DAYS.length; day++) {
            boolean next = day == user.signedDays + 1;
            days.add(map("day", day, "money", String.format(Locale.US, "%.2f", SIGN_DAYS[day - 1]),
                    "is_today", next && !signedToday, "is_signed", day <= user.signedDays ? 1 : 0,
                    "jlsp_num", 0, "today", next ? 1 : 0));
        }
        boolean finished = user.signedDays >= SIGN_DAYS.length;
        Map<String, Object> cashOut = finished ? cashOut(user, user.signBalance, 0, 0f)
                : cashOut(user, SIGN_DAYS[user.signedDays], user.signedDays + 1, user.signBalance + SIGN_BONUS);
        return map("signed_finish", finished, "daily_gold", days, "tx_daata", cashOut,
                "txgz_url", url() + "h5/rule.html", "gdydz_qiandao_text1", "", "bind_ali", user.alipayBound,
                "yue_text", "签到余额可随时提现");
    }

    /** An amount in yuan, with two decimals. */
    private static String yuan(float money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** A payout made: the withdrawal record lists it. */
    private static void record(User user, String money, String type, String account) {
        user.withdrawals.add(map("money", money, "type", type, "account", account,
                "time", LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
    }

    /** The user's withdrawals today; the count starts over each day. */
    private static int withdrawalsToday(User user) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.withdrawDate)) {
            user.withdrawDate = today;
            user.withdrawalsToday = 0;
        }
        return user.withdrawalsToday;
    }

    /** A cash-out of money (day 0: the balance), and the balance left after it. */
    private static Map<String, Object> cashOut(User user, float money, int day, float left) {
        return map("money", String.format(Locale.US, "%.2f", money), "type", "alipay", "withdraw_id", day,
                "shengyu_money", String.format(Locale.US, "%.2f", left), "jrqdsy_money", "0.00", "jlsp_num", 0,
                "is_verify_phone", money >= PHONE_FROM && !user.phoneVerified,
                "is_verify_captcha", money >= CAPTCHA_FROM && !user.captchaPassed,
                "captcha_id", "show-captcha", "verify_mode", "MODE_CAPTCHA");
    }

    /** 0 to do, 1 done and waiting to be claimed, 2 claimed. */
    private static int taskStatus(User user, int task) {
        if (user.tasksClaimed.contains(task)) {
            return 2;
        }
        boolean done = task == 1 ? user.plays.size() >= 3 : task == 2 ? user.signedDays > 0 : user.lotteryDraws > 0;
        return done ? 1 : 0;
    }

    private static int claimable(User user, String taskId) {
        int task = Integer.parseInt(taskId);
        int status = taskStatus(user, task);
        if (status == 2) {
            throw new IllegalStateException("已领取");
        }
        if (status == 0) {
            throw new IllegalStateException("任务未完成");
        }
        return task;
    }

    private static void checkDay(User user, int day) {
        if (LocalDate.now().toString().equals(user.lastSignDate)) {
            throw new IllegalStateException("今日已签到");
        }
        if (day != user.signedDays + 1) {
            throw new IllegalStateException("请按顺序签到");
        }
    }

    private static void signDay(User user, int day) {
        checkDay(user, day);
        user.signedDays = day;
        user.lastSignDate = LocalDate.now().toString();
    }

    private Map<String, Object> config(User user) {
        Map<String, Object> userData = map("isNew", user.isNew ? 1 : 0, "new_money_text", "0.30",
                "delay_show_newer_close_duration", 3, "newer_auto_take_duration", 5, "nuser_ad_switch", false,
                "app_beian", "京ICP备00000000号-1A", "juji_id", user.isNew ? NEW_USER_DRAMA : 0);
        return map("to_main_activity", storeMode ? 1 : 0,
                "storeKpSwitch", true, "xxlKpSwitch", true,
                "zfb_rta_switch", true, "rta_is_tx", user.rtaWithdrawn, "is_rta_target", !user.rtaWithdrawn, "rta_money", "0.30",
                "is_show_zfb_sign_in", !user.alipayBound, "is_show_wechat_sign_in", user.openId == null,
                "is_privacy_check", true, "login_page_switch", 1, "zx_url", url() + "h5/zx.html",
                "protocol_url", url() + "h5/protocol.html", "conceal_url", url() + "h5/conceal.html",
                "liuliang_group_key", "group", "liuliang_group_value", user.isNew ? "new" : "old",
                "userData", userData, "tab_list", storeMode ? TOOL_TABS : redEnvelopeTab ? RED_ENVELOPE_TABS : TABS, "is_show_qhb_tab", redEnvelopeTab ? 1 : 0,
                "xjhb_switch", true, "rili_switch", true, "ad_ctrl_config", map("is_show_xrfl", 1));
    }

    private static String require(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException("缺少参数 " + key);
        }
        return value;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(1, "success", data);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
