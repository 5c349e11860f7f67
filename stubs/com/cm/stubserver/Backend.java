/*
 * Stands in for the work of the app's backend (StubServer carries the calls here): accounts and
 * WeChat binding, money (tasks, balance, cash-out), lexicon, idiom rounds, questions of the day,
 * strength, app config and the event log, over in-memory accounts and the data files beside it
 * (config.json, money.json, lexicon.json, answer.json).
 */
package com.cm.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Backend {
    /** Calls served without an account. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("config", "log", "crash",
            "video_editor/login", "lexicon/list", "lexicon/detail", "choice_question/data"));
    /** Calls that need the access token login gave. */
    private static final Set<String> ACCOUNT = new HashSet<>(Arrays.asList("video_brush/logout",
            "video_brush/wechat_bind", "video_brush/config_data", "video_brush/receive_award",
            "video_brush/cashout/list", "video_brush/cashout/submit", "video_brush/cashout/plans",
            "proverb/data", "proverb/answer", "proverb/give_up", "proverb/physical_strength",
            "choice_question/strength"));

    private final String wechatAppId;
    private final JsonObject config = load("config.json");
    private final JsonObject money = load("money.json");
    private final JsonObject answer = load("answer.json");
    private final JsonArray words = load("lexicon.json").getAsJsonArray("list");
    private final JsonObject strength = answer.getAsJsonObject("strength");
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, List<JsonObject>> events = new HashMap<>();
    private int lastUserId = 10000;
    private int lastSerial = 0;

    /** One account, found by its device. Money is kept in cents. */
    private static class User {
        int id;
        String device;
        String token;
        String openid;
        long balance;
        int score;
        int strength;
        long strengthAt;
        List<JsonObject> round;
        int rounds;
        int answered;
        int correct;
        int streak;
        String day = "";
        int dayCorrect;
        final Set<Integer> tasksDone = new HashSet<>();
        final List<JsonElement> records = new ArrayList<>();
        final Set<String> loginDays = new HashSet<>();
    }

    Backend(String wechatAppId) {
        this.wechatAppId = wechatAppId;
        events.put("log", new ArrayList<>());
        events.put("crash", new ArrayList<>());
    }

    boolean knows(String route) {
        return OPEN.contains(route) || ACCOUNT.contains(route);
    }

    synchronized List<JsonObject> events(String kind) {
        return new ArrayList<>(events.get(kind));
    }

    synchronized JsonObject handle(String route, JsonObject req) {
        switch (route) {
            case "config":
                // The config manager reads its keys beside the code, not under "data".
                JsonObject config = appConfig(req);
                config.addProperty("code", 1);
                config.addProperty("msg", "success");
                return config;
            case "log":
            case "crash":
                return keep(events.get(route), req);
            case "video_editor/login":
                return login(string(req, "device_id"));
            case "lexicon/list":
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement entry : words) {
                    JsonObject item = new JsonObject();
                    item.add("id", entry.getAsJsonObject().get("id"));
                    item.add("word", entry.getAsJsonObject().get("word"));
                    list.add(item);
                }
                return page(list, req, "list");
            case "lexicon/detail":
                JsonObject word = find(words, "id", integer(req, "id"));
                return null == word ? fail(1000, "参数错误") : ok(word);
            case "choice_question/data":
                return choiceData();
        }
        User user = byToken.get(string(req, "access_token"));
        if (null == user) {
            return fail(1022, "access_token错误");
        }
        switch (route) {
            case "video_brush/logout":
                byDevice.remove(user.device);
                byToken.remove(user.token);
                return ok(userInfo(user));
            case "video_brush/wechat_bind":
                return wechatBind(user, string(req, "oauth_code"));
            case "video_brush/config_data":
                return configData(user);
            case "video_brush/receive_award":
                return receiveAward(user, integer(req, "source_id"));
            case "video_brush/cashout/list":
                return page(user.records, req, "lists");
            case "video_brush/cashout/submit":
                return submit(user, integer(req, "cashout_config_id"));
            case "video_brush/cashout/plans":
                return plans(user);
            case "proverb/data":
                return proverbData(user);
            case "proverb/answer":
                return proverbAnswer(user, req);
            case "proverb/give_up":
                if (null == user.round) {
                    return fail(1005, "逻辑判断问题");
                }
                // A round given up in play costs its strength as a finished one does.
                if (integer(req, "is_task") != 1) {
                    spend(user, Math.min(user.strength, strength.get("cost").getAsInt()));
                }
                user.round = null;
                user.rounds++;
                return ok(new JsonObject());
            case "proverb/physical_strength":
                regenerate(user);
                JsonObject physical = new JsonObject();
                physical.addProperty("physicalStrength", user.strength);
                physical.addProperty("physical_time", countdown(user));
                return ok(physical);
            default:
                return choiceStrength(user, integer(req, "is_sub") == 1);
        }
    }

    /**
     * The config file with its A/B bucket resolved for the asking device: "ab_test" becomes
     * {key, app_version, index, content} as CMABTest reads it, the index from the device id.
     */
    private JsonObject appConfig(JsonObject req) {
        JsonObject reply = config.deepCopy();
        JsonElement ab = reply.remove("ab_test");
        String device = string(req, "device_id");
        if (null != ab && !device.isEmpty()) {
            JsonArray groups = ab.getAsJsonObject().getAsJsonArray("groups");
            int index = Math.floorMod(device.hashCode(), groups.size());
            JsonObject bucket = new JsonObject();
            bucket.add("key", ab.getAsJsonObject().get("key"));
            bucket.addProperty("app_version", integer(req, "version_code"));
            bucket.addProperty("index", index);
            bucket.add("content", groups.get(index));
            reply.add("ab_test", bucket);
        }
        return reply;
    }

    /** Keeps each event of the batch with the sending device's id. */
    private static JsonObject keep(List<JsonObject> kept, JsonObject req) {
        JsonElement sent = req.get("events");
        if (!(sent instanceof JsonArray)) {
            return fail(1000, "参数错误");
        }
        for (JsonElement event : sent.getAsJsonArray()) {
            if (!event.isJsonObject()) {
                return fail(1000, "参数错误");
            }
        }
        for (JsonElement event : sent.getAsJsonArray()) {
            JsonObject copy = event.getAsJsonObject().deepCopy();
            copy.addProperty("device_id", string(req, "device_id"));
            kept.add(copy);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", sent.getAsJsonArray().size());
        return ok(data);
    }

    /** Finds or makes the device's account; a new account starts with full strength. */
    private JsonObject login(String device) {
        if (device.isEmpty()) {
            return fail(1000, "参数错误");
        }
        User user = byDevice.get(device);
        if (null == user) {
            user = new User();
            user.id = ++lastUserId;
            user.device = device;
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.strength = strength.get("max").getAsInt();
            user.strengthAt = System.currentTimeMillis();
            byDevice.put(device, user);
            byToken.put(user.token, user);
        }
        user.loginDays.add(LocalDate.now().toString());
        JsonObject data = new JsonObject();
        data.addProperty("access_token", user.token);
        data.addProperty("wechat_bind", null == user.openid ? 0 : 1);
        return ok(data);
    }

    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("avatar", "");
        info.addProperty("nickname", "用户" + user.id);
        info.addProperty("uuid", String.valueOf(user.id));
        info.addProperty("balance_money", user.balance / 100.0);
        info.addProperty("level", 1);
        return info;
    }

    /**
     * A code of the sign-in stand-in binds its WeChat user, once: "<openid>.<md5 hex of
     * wechatAppId + "." + openid>". An empty code asks to unbind, which needs a bound account.
     */
    private JsonObject wechatBind(User user, String code) {
        if (code.isEmpty()) {
            if (null == user.openid) {
                return fail(3100, "未绑定微信");
            }
            user.openid = null;
        } else {
            int dot = code.lastIndexOf('.');
            String openid = dot > 0 ? code.substring(0, dot) : "";
            if (openid.isEmpty() || !md5(wechatAppId + "." + openid).equals(code.substring(dot + 1))
                    || !usedCodes.add(code)) {
                return fail(3101, "获取微信access_token错误");
            }
            user.openid = openid;
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return ok(data);
    }

    private JsonObject configData(User user) {
        JsonObject data = new JsonObject();
        data.add("task_award", money.get("task_award"));
        data.add("small_cashout", money.get("small_cashout"));
        data.add("bullet_chats", money.get("bullet_chats"));
        // The balance, the cheapest plan above it (else the dearest) and what is still missing.
        long above = Long.MAX_VALUE;
        long dearest = 0;
        for (JsonElement plan : money.getAsJsonObject("plans").getAsJsonArray("lists")) {
            long cents = cents(plan.getAsJsonObject().get("money"));
            if (cents > user.balance) {
                above = Math.min(above, cents);
            }
            dearest = Math.max(dearest, cents);
        }
        long next = above == Long.MAX_VALUE ? dearest : above;
        JsonObject progress = new JsonObject();
        progress.addProperty("tip_cashout", user.balance / 100.0);
        progress.addProperty("tip_cashout_diff", Math.max(0, next - user.balance) / 100.0);
        progress.addProperty("tip_cashout_next", next / 100.0);
        data.add("cashout_progress", progress);
        JsonObject answers = new JsonObject();
        answers.addProperty("continuity_answer_num", user.streak);
        answers.addProperty("correct_answer_num", user.correct);
        answers.addProperty("total_answer_num", user.answered);
        answers.addProperty("daily_correct_answer_num", dayCorrect(user));
        data.add("answer_progress", answers);
        data.add("answer_cashout_award", award(money.get("answer_goal").getAsInt(), user.correct));
        data.add("daily_cashout_award", award(money.get("daily_goal").getAsInt(), dayCorrect(user)));
        return ok(data);
    }

    private JsonObject award(int goal, int count) {
        JsonObject award = new JsonObject();
        award.add("award_list", money.get("award_list"));
        award.addProperty("goal_num", goal);
        award.addProperty("status", count >= goal ? 1 : 0);
        return award;
    }

    /** Pays a task's money once, when today's right answers reach its goal. */
    private JsonObject receiveAward(User user, int taskId) {
        JsonObject task = find(money.getAsJsonArray("tasks"), "id", taskId);
        if (null == task) {
            return fail(1000, "参数错误");
        }
        if (user.tasksDone.contains(taskId)) {
            return fail(2003, "请求重复");
        }
        if (dayCorrect(user) < task.get("goal_num").getAsInt()) {
            return fail(1005, "逻辑判断问题");
        }
        long cents = cents(task.get("money"));
        user.tasksDone.add(taskId);
        user.balance += cents;
        JsonObject data = new JsonObject();
        data.addProperty("money", cents / 100.0);
        data.addProperty("balance_money", user.balance / 100.0);
        return ok(data);
    }

    /** Takes the plan's money from the balance and records the withdrawal, newest first. */
    private JsonObject submit(User user, int planId) {
        JsonObject plan = find(money.getAsJsonObject("plans").getAsJsonArray("lists"), "cashout_config_id", planId);
        if (null == plan) {
            return fail(3201, "提现错误");
        }
        long cents = cents(plan.get("money"));
        if (user.balance < cents) {
            return fail(4001, "用户余额不足");
        }
        user.balance -= cents;
        String serial = String.format("WX%s%06d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), ++lastSerial);
        JsonObject record = new JsonObject();
        record.add("tag", plan.get("tag"));
        record.addProperty("serial_number", serial);
        record.addProperty("money", cents / 100.0);
        record.addProperty("status", 1);
        record.addProperty("status_msg", "提现成功");
        record.addProperty("status_tip", "");
        record.addProperty("create_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        user.records.add(0, record);
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        data.addProperty("serial_number", serial);
        return ok(data);
    }

    /** The plans with the account's own counts against each plan's conditions. */
    private JsonObject plans(User user) {
        JsonObject plans = money.getAsJsonObject("plans").deepCopy();
        for (JsonElement plan : plans.getAsJsonArray("lists")) {
            JsonObject detail = plan.getAsJsonObject().getAsJsonObject("detail");
            detail.addProperty("curr_answer_count", user.correct);
            detail.addProperty("curr_daily_answer_count", dayCorrect(user));
            detail.addProperty("curr_login_count", user.loginDays.size());
        }
        return ok(plans);
    }

    /**
     * The next round_size idiom questions, in turn. Each question's two idioms cross at the word
     * to find; it is blanked in both, and is the question's keyWord.
     */
    private JsonObject proverbData(User user) {
        JsonArray all = answer.getAsJsonArray("proverbs");
        int size = answer.get("round_size").getAsInt();
        user.round = new ArrayList<>();
        JsonArray games = new JsonArray();
        for (int i = 0; i < size; i++) {
            JsonObject question = all.get((user.rounds * size + i) % all.size()).getAsJsonObject();
            user.round.add(question);
            JsonArray idioms = new JsonArray();
            for (JsonElement element : question.getAsJsonArray("idioms")) {
                JsonObject source = element.getAsJsonObject();
                String text = source.get("text").getAsString();
                int position = source.get("position").getAsInt();
                JsonArray proverb = new JsonArray();
                for (int c = 0; c < text.length(); c++) {
                    proverb.add(c == position ? "" : String.valueOf(text.charAt(c)));
                }
                JsonObject idiom = new JsonObject();
                idiom.add("id", source.get("id"));
                idiom.add("direction", source.get("direction"));
                idiom.addProperty("position", position);
                idiom.add("proverb", proverb);
                idioms.add(idiom);
            }
            JsonObject info = new JsonObject();
            info.add("cur_answer_id", question.get("id"));
            info.addProperty("keyWord", keyWord(question));
            info.add("options", question.get("options"));
            info.add("idioms", idioms);
            JsonObject game = new JsonObject();
            game.add("gameInfo", info);
            games.add(game);
        }
        regenerate(user);
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("id", user.rounds + 1);
        data.addProperty("user_id", user.id);
        data.addProperty("user_score", user.score);
        data.addProperty("curRoundNum", user.rounds + 1);
        data.addProperty("roundNum", (all.size() + size - 1) / size);
        data.addProperty("physicalStrength", user.strength);
        data.addProperty("physicalStrengthTotal", strength.get("max").getAsInt());
        data.addProperty("physical_time", now + countdown(user));
        data.addProperty("time", now);
        data.add("data", games);
        return ok(data);
    }

    private static String keyWord(JsonObject question) {
        JsonObject idiom = question.getAsJsonArray("idioms").get(0).getAsJsonObject();
        return String.valueOf(idiom.get("text").getAsString().charAt(idiom.get("position").getAsInt()));
    }

    /**
     * Checks the round's answers ("answers": [{cur_answer_id, answer_word}], as a JSON text or
     * array) against its data; a round in play (is_task 0) costs strength, refused with 1006.
     */
    private JsonObject proverbAnswer(User user, JsonObject req) {
        if (null == user.round) {
            return fail(1005, "逻辑判断问题");
        }
        Map<Integer, String> given = new LinkedHashMap<>();
        try {
            JsonElement sent = req.get("answers");
            JsonArray answers = sent.isJsonArray() ? sent.getAsJsonArray() : JsonParser.parseString(sent.getAsString()).getAsJsonArray();
            for (JsonElement element : answers) {
                given.putIfAbsent(integer(element.getAsJsonObject(), "cur_answer_id"), string(element.getAsJsonObject(), "answer_word"));
            }
        } catch (Exception e) {
            return fail(1000, "参数错误");
        }
        int cost = strength.get("cost").getAsInt();
        if (integer(req, "is_task") != 1) {
            regenerate(user);
            if (user.strength < cost) {
                return fail(1006, "体力不足");
            }
            spend(user, cost);
        }
        int right = 0;
        for (JsonObject question : user.round) {
            if (keyWord(question).equals(given.get(question.get("id").getAsInt()))) {
                right++;
                user.streak++;
            } else {
                user.streak = 0;
            }
        }
        user.answered += user.round.size();
        user.correct += right;
        user.dayCorrect = dayCorrect(user) + right;
        int score = right * answer.get("score_per_right").getAsInt();
        user.score += score;
        user.round = null;
        user.rounds++;
        JsonObject data = new JsonObject();
        data.addProperty("user_score", user.score);
        data.addProperty("answer_right_num", right);
        data.addProperty("answer_right_score", score);
        return ok(data);
    }

    /** The day's questions: per_question_num of the list, a new set each day. */
    private JsonObject choiceData() {
        JsonArray all = answer.getAsJsonArray("choices");
        int count = answer.get("per_question_num").getAsInt();
        long day = LocalDate.now().toEpochDay();
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject question = all.get((int) ((day * count + i) % all.size())).getAsJsonObject();
            JsonArray options = question.getAsJsonArray("options");
            JsonObject item = new JsonObject();
            for (int o = 0; o < 6; o++) {
                String letter = String.valueOf((char) ('A' + o));
                item.addProperty(letter, o < options.size() ? letter + "." + options.get(o).getAsString() : "");
            }
            item.add("answer", question.get("answer"));
            item.add("answer_id", question.get("id"));
            item.add("subject", question.get("subject"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("per_question_num", count);
        return ok(data);
    }

    /** Reads strength (is_sub 0) or spends one play's worth (is_sub 1), refused with 1006. */
    private JsonObject choiceStrength(User user, boolean sub) {
        regenerate(user);
        if (sub) {
            int cost = strength.get("cost").getAsInt();
            if (user.strength < cost) {
                return fail(1006, "体力不足");
            }
            spend(user, cost);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cur_strength", user.strength);
        data.addProperty("countdown", countdown(user));
        return ok(data);
    }

    /** Adds a point of strength for each regen_seconds passed, up to max. */
    private void regenerate(User user) {
        long now = System.currentTimeMillis();
        int max = strength.get("max").getAsInt();
        long step = strength.get("regen_seconds").getAsLong() * 1000;
        if (user.strength >= max) {
            user.strengthAt = now;
            return;
        }
        long gained = (now - user.strengthAt) / step;
        user.strength = (int) Math.min(max, user.strength + gained);
        user.strengthAt = user.strength >= max ? now : user.strengthAt + gained * step;
    }

    private void spend(User user, int points) {
        regenerate(user);
        user.strength -= points;
    }

    /** Seconds to the next point of strength; 0 when full. */
    private int countdown(User user) {
        if (user.strength >= strength.get("max").getAsInt()) {
            return 0;
        }
        long left = user.strengthAt + strength.get("regen_seconds").getAsLong() * 1000 - System.currentTimeMillis();
        return (int) Math.max(1, (left + 999) / 1000);
    }

    private static int dayCorrect(User user) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.day)) {
            user.day = today;
            user.dayCorrect = 0;
        }
        return user.dayCorrect;
    }

    /** Page "page" (from 1) of "page_size" items under the key. */
    private static JsonObject page(List<JsonElement> items, JsonObject req, String key) {
        int page = integer(req, "page");
        int size = integer(req, "page_size");
        if (page < 1 || size < 1) {
            return fail(1000, "参数错误");
        }
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(items.size(), (long) page * size); i++) {
            out.add(items.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.add(key, out);
        return ok(data);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return reply;
    }

    /** A refusal with one of the app's error codes (ApiUtils.getErrorMessage) and its text. */
    static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", null);
        return reply;
    }

    private static JsonObject find(JsonArray items, String key, int value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsInt() == value) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A number the app sent as a number or as text; -1 when absent or not a number. */
    private static int integer(JsonObject req, String key) {
        try {
            return req.get(key).getAsInt();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String string(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return null == value || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static long cents(JsonElement amount) {
        return Math.round(amount.getAsDouble() * 100);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject load(String name) {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
