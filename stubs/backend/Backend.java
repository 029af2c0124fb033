// Stands in for the app's backend, its own server, which is not rebuilt here: an OkHttp MockWebServer
// on loopback that answers "POST Main" by the action name in the body, "pc/upload/get_qiniu_info" and
// the version check "GET latest/{id}", with small sample data in the shapes the models read. It
// remembers the writes the app reads back: profile edits, staff added or switched, questions and
// follow-ups, babies entered on the inquiry sheet and their care plans as reports. It also stands
// in for Qiniu's upload server: the form upload (a multipart POST with the token it handed out)
// keeps the file under its key, and "GET /{key}" serves it back.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public class Backend {

    private static final long DAY = 86400000L;
    /** 2024-06-01, the time shown on sample articles, questions and reports. */
    private static final String TIME = "1717200000000";

    private final MockWebServer server = new MockWebServer();
    /** Requests already answered, in order. */
    private final BlockingQueue<RecordedRequest> received = new LinkedBlockingQueue<>();
    private final Gson gson = new Gson();
    private String url;
    /** The upload token handed out: access key, signature and the URL-safe base64 of the policy. */
    private final String uploadToken = "stand-in:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(
            ("{\"scope\":\"luoluo\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 86400) + "}").getBytes());
    /** Uploaded files by key. */
    private final Map<String, ByteString> files = new HashMap<>();

    private JsonObject user = gson.toJsonTree(map("head", "", "nickname", "罗罗妈妈", "sex", "0",
            "birthday", "631152000000", "native_place", "浙江省,杭州市")).getAsJsonObject();
    private final List<Map<String, Object>> staff = new ArrayList<>(Arrays.asList(
            map("id", "1", "head", "", "nickname", "张护士", "phone_num", "13800000001", "state", "1"),
            map("id", "2", "head", "", "nickname", "李医生", "phone_num", "13800000002", "state", "0")));
    private final List<Map<String, Object>> questions = new ArrayList<>(Arrays.asList(
            map("id", "2", "content", "宝宝三岁，最近晚上总是咳嗽，需要注意什么？", "add_time", TIME, "new_reply", "1", "imgs", "[]"),
            map("id", "1", "content", "孩子不爱吃饭，可以推拿调理吗？", "add_time", TIME, "new_reply", "0", "imgs", "[]")));
    /** Talks of each question, newest first. */
    private final Map<String, List<Map<String, Object>>> talks = new HashMap<>();

    private final List<Map<String, Object>> types = Arrays.asList(
            map("id", "1", "type_name", "育儿知识"), map("id", "2", "type_name", "中医养生"), map("id", "3", "type_name", "饮食调理"));
    private final List<Map<String, Object>> articles = Arrays.asList(
            article("1", "1", "宝宝发烧怎么办", "38.5℃以下以物理降温为主，多喝温水，注意观察精神状态。"),
            article("2", "1", "小儿积食的信号", "口气重、睡不安稳、舌苔厚，可能是积食了。"),
            article("3", "2", "春季养肝小常识", "早睡早起，少食酸味，多吃绿色蔬菜。"),
            article("4", "3", "秋冬润燥食谱", "银耳雪梨汤、百合莲子粥，润肺又养胃。"));
    private final List<Map<String, Object>> symptoms = Arrays.asList(
            map("s_id", "1", "symptom_name", "发热"), map("s_id", "2", "symptom_name", "咳嗽"),
            map("s_id", "3", "symptom_name", "腹泻"), map("s_id", "4", "symptom_name", "食欲不振"));
    private final List<Map<String, Object>> illnesses = Arrays.asList(
            illness("1", "感冒", "外感风邪所致，常见发热、咳嗽、流涕。", "多喝温水，注意休息，饮食清淡。", 0, 1),
            illness("2", "积食", "饮食不节，脾胃运化失常。", "少食多餐，可做摩腹推拿。", 2, 3),
            illness("3", "胃肠型感冒", "感冒兼有腹泻、食欲不振等胃肠症状。", "补充水分，吃易消化的食物。", 0, 2, 3));
    private final List<Map<String, Object>> babies = new ArrayList<>(Arrays.asList(
            map("id", "1", "baby_name", "小明", "sex", "1", "age", "3", "birthday", "1609430400000", "height", 95,
                    "weight", "14000", "phone_num", "13800000011", "test_count", "2"),
            map("id", "2", "baby_name", "朵朵", "sex", "0", "age", "2", "birthday", "1640966400000", "height", 86,
                    "weight", "12000", "phone_num", "13800000012", "test_count", "1")));
    /** Reports of each baby by its id, newest first; a sample baby has as many as its test_count. */
    private final Map<String, List<Map<String, Object>>> reports = new HashMap<>();

    {
        reports.put("1", new ArrayList<>(Arrays.asList(report(TIME, "补脾经300次", "少食生冷", "艾叶泡脚"),
                report("1714521600000", "清肺经200次", "多喝温水", "温水泡脚"))));
        reports.put("2", new ArrayList<>(Arrays.asList(report(TIME, "补脾经300次", "少食生冷", "艾叶泡脚"))));
    }

    /**
     * Starts the server on loopback, points the app's two base URLs (luoluo.server and
     * luoluo.fireserver) and its upload host (luoluo.upload) at it and returns its base URL.
     */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = answer(request);
                received.add(request);
                return response;
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        url = server.url("/").toString();
        System.setProperty("luoluo.server", url);
        System.setProperty("luoluo.fireserver", url);
        System.setProperty("luoluo.upload", server.getHostName() + ":" + server.getPort());
        return url;
    }

    /**
     * The next request answered, in order, waiting up to five seconds; null if none came. Its body
     * is still unread.
     */
    public RecordedRequest takeRequest() throws InterruptedException {
        return received.poll(5, TimeUnit.SECONDS);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/latest/")) {
            return json(map("version", "1", "versionShort", "1.0", "install_url", url + "download/luoluo.apk"));
        }
        if (path.startsWith("/pc/upload/get_qiniu_info")) {
            return json(map("code", 200, "msg", "成功", "data", map("token", uploadToken,
                    "domin", url.substring(0, url.length() - 1))));
        }
        if (path.startsWith("/Main")) {
            JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
            JsonElement prm = body.get("prm");
            return main(body.get("name").getAsString(), prm != null && prm.isJsonObject() ? prm.getAsJsonObject() : new JsonObject());
        }
        if (path.equals("/") && request.getMethod().equals("POST")) {
            return upload(request);
        }
        ByteString file = files.get(path.substring(1));
        if (file != null) {
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(file));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Qiniu's form upload: the multipart fields token, key and file. */
    private MockResponse upload(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        ByteString delimiter = ByteString.encodeUtf8("\r\n" + boundary);
        ByteString body = request.getBody().clone().readByteString();
        Map<String, ByteString> fields = new HashMap<>();
        int at = body.indexOf(ByteString.encodeUtf8(boundary)) + boundary.length();
        for (int end; (end = body.indexOf(delimiter, at)) > 0; at = end + delimiter.size()) {
            ByteString part = body.substring(at, end);
            int headersEnd = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            String headers = part.substring(0, headersEnd).utf8();
            int name = headers.indexOf("name=\"") + 6;
            fields.put(headers.substring(name, headers.indexOf('"', name)), part.substring(headersEnd + 4));
        }
        // The token passes only if it equals the string this stub handed out. Qiniu instead checks
        // the token's signature against the account key and rejects it after the policy's
        // deadline.
        if (!fields.containsKey("token") || !fields.get("token").utf8().equals(uploadToken)) {
            return json(map("error", "bad token")).setResponseCode(401);
        }
        ByteString file = fields.get("file");
        files.put(fields.get("key").utf8(), file);
        // The hash here is the hex SHA-1 of the file. Qiniu returns its own etag, a URL-safe
        // base64 value, instead.
        return json(map("key", fields.get("key").utf8(), "hash", file.sha1().hex()));
    }

    private MockResponse main(String name, JsonObject prm) {
        String now = String.valueOf(System.currentTimeMillis());
        switch (name) {
            case "GetSMSCodeAction":
                return ok(null, "验证码已发送");
            case "CheckSMSCodeAction":
            case "AddFeedbackAction":
            case "UpdateTestRemarkAction":
                return ok(null, "提交成功");
            case "LoginAction":
            case "RegisterAction":
                return ok(map("identity", "1", "merchant_name", "罗罗示例门店", "aut", "token-" + s(prm, "phone_num")), "成功");
            case "GetBannerListAction":
                return ok(map("bannerlist", Arrays.asList(
                        map("img", "", "title", "小儿推拿体验周", "type", "0", "url", "<p>本周到店可免费体验小儿推拿一次。</p>"),
                        map("img", "", "title", "门店公告", "type", "1", "url", "about:blank"))), "成功");
            case "GetConsumerInfoAction":
                return ok(user, "成功");
            case "UpdateConsumerInfoAction":
                user = prm;
                return ok(null, "保存成功");
            case "GetConsumerListAction":
                return ok(map("consumerlist", staff), "成功");
            case "SetConsumerStateAction":
                for (Map<String, Object> one : staff) {
                    if (one.get("id").equals(s(prm, "id"))) one.put("state", s(prm, "state"));
                }
                return ok(null, "设置成功");
            case "AddConsumerAction":
                staff.add(map("id", String.valueOf(staff.size() + 1), "head", "", "nickname", s(prm, "nickname"),
                        "phone_num", s(prm, "phone_num"), "state", "1"));
                return ok(null, "添加成功");
            case "GetArticleTypeListAction":
                return ok(map("articletypelist", types), "成功");
            case "GetArticleListAction": {
                List<Map<String, Object>> list = new ArrayList<>();
                String type = s(prm, "type_id");
                for (Map<String, Object> one : articles) {
                    if ((type.equals("") || type.equals("0") || type.equals(one.get("type_id")))
                            && (one.get("article_title") + "" + one.get("article_text")).contains(s(prm, "keyword"))) {
                        list.add(one);
                    }
                }
                return ok(map("articlelist", page(list, prm)), "成功");
            }
            case "GetArticleInfoAction": {
                Map<String, Object> one = find(articles, "id", s(prm, "id"));
                List<Map<String, Object>> others = new ArrayList<>(articles);
                others.remove(one);
                return ok(map("article_title", one.get("article_title"),
                        "article_type_name", find(types, "id", one.get("type_id")).get("type_name"), "add_time", TIME,
                        "article_content", "<p>" + one.get("article_text") + "</p>",
                        "recommend_article", others.subList(0, 2)), "成功");
            }
            case "GetQuestionListAction":
                return ok(map("questionlist", page(questions, prm)), "成功");
            case "GetQuestionInfoAction":
                return ok(find(questions, "id", s(prm, "id")), "成功");
            case "AddQuestionAction":
                questions.add(0, map("id", String.valueOf(questions.size() + 1), "content", s(prm, "content"),
                        "add_time", now, "new_reply", "0", "imgs", s(prm, "imgs")));
                return ok(null, "提问成功");
            case "AddTalkAction":
                talks(s(prm, "q_id")).add(0, map("emit", "0", "content", s(prm, "content"), "add_time", now, "imgs", s(prm, "imgs")));
                return ok(null, "追问成功");
            case "GetTalkListAction": {
                List<Map<String, Object>> list = talks(s(prm, "q_id"));
                int left = 3;
                for (Map<String, Object> one : list) {
                    if (one.get("emit").equals("0")) left--;
                }
                return ok(map("talk_count", String.valueOf(left), "question_talk_list", list), "成功");
            }
            case "GetSymptomClassifyListAction":
                return ok(map("classifylist", Arrays.asList(
                        map("classify_name", "呼吸道", "symptom_list", symptoms.subList(0, 2)),
                        map("classify_name", "消化道", "symptom_list", symptoms.subList(2, 4)))), "成功");
            case "GetIllnessListAction": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> one : illnesses) {
                    List<String> ids = new ArrayList<>();
                    for (Object symptom : (List<?>) one.get("symptom_list")) ids.add((String) ((Map<?, ?>) symptom).get("s_id"));
                    boolean all = true;
                    for (JsonElement id : prm.has("symptom_list") ? prm.getAsJsonArray("symptom_list") : new JsonArray()) {
                        all &= ids.contains(id.getAsString());
                    }
                    if (all) list.add(one);
                }
                return ok(map("illnesslist", list), "成功");
            }
            case "GetIllnessInfoAction": {
                Map<String, Object> one = new LinkedHashMap<>(find(illnesses, "i_id", s(prm, "id")));
                one.put("article_list", articles.subList(0, 2));
                return ok(one, "成功");
            }
            case "GetPhysicalDataAction":
                return ok(map("physicaldata", gson.toJson(Arrays.asList(
                        physique("1", "平和体质", "体态适中，面色红润，精力充沛。", "平和体质最为稳定，饮食有节、起居有常即可。",
                                "您精力充沛吗？", "您睡眠安稳吗？", "您胃口好吗？", "您大便正常吗？", "您能适应环境变化吗？", "您很少感冒吗？"),
                        physique("2", "气虚体质", "容易疲乏，气短懒言，易出汗。", "宜多食益气健脾的食物，如山药、小米，避免过劳。",
                                "您容易疲乏吗？", "您容易气短吗？", "您容易心慌吗？", "您容易头晕吗？", "您比别人容易感冒吗？", "您说话声音低弱吗？")))), "成功");
            case "GetSubjectListAction":
                return ok(map("test_list", Arrays.asList(
                        map("type_name", "饮食情况", "subject_list", Arrays.asList(
                                subject("1", "宝宝食欲如何？", "1", "0", new String[0], "5", "好", "6", "差"),
                                subject("2", "有哪些不适？", "2", "1", new String[]{"6"}, "7", "腹胀", "8", "便秘"))),
                        map("type_name", "睡眠情况", "subject_list", Arrays.asList(
                                subject("3", "宝宝睡眠如何？", "1", "0", new String[0], "9", "安稳", "10", "易醒"))))), "成功");
            case "addSubjctTestBaseInfoAction": {
                String id = String.valueOf(babies.size() + 1);
                String birthday;
                try {
                    birthday = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(s(prm, "birthday")).getTime());
                } catch (ParseException e) {
                    return json(map("success", false, "msg", "出生日期有误"));
                }
                babies.add(map("id", id, "baby_name", s(prm, "baby_name"), "sex", s(prm, "sex"), "age", age(birthday),
                        "birthday", birthday, "height", prm.get("height"), "weight", s(prm, "weight"),
                        "phone_num", s(prm, "phone_num"), "test_count", "0"));
                reports.put(id, new ArrayList<>());
                return ok(map("id", id), "成功");
            }
            case "getSubjectTestResultAction": {
                Map<String, Object> baby = find(babies, "id", s(prm, "info_id"));
                String acupoint = "补脾经300次，摩腹5分钟。", spa = "艾叶煮水泡脚，每周两次。", diet = "少食生冷，多喝小米粥。";
                List<Map<String, Object>> own = reports.get(baby.get("id"));
                own.add(0, report(now, acupoint, diet, spa));
                baby.put("test_count", String.valueOf(own.size()));
                return ok(map("test_id", "1", "baby_name", baby.get("baby_name"), "age", age((String) baby.get("birthday")),
                        "sex", baby.get("sex"), "bitrhday", baby.get("birthday"), "height", String.valueOf(baby.get("height")),
                        "weight", new BigDecimal((String) baby.get("weight")).movePointLeft(3).stripTrailingZeros().toPlainString(),
                        "acupoint_advise", acupoint, "spa_advise", spa, "diet_advise", diet), "成功");
            }
            case "GetBabyInfoListAction": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> one : babies) {
                    if ((one.get("baby_name") + "" + one.get("phone_num")).contains(s(prm, "key_word"))) list.add(one);
                }
                return ok(map("list", page(list, prm)), "成功");
            }
            case "GetResultListAction":
                return ok(map("list", page(reports.getOrDefault(s(prm, "baby_id"), new ArrayList<>()), prm)), "成功");
            case "GetSubjectPersonStatisticsAction":
                return ok(range(prm, Arrays.asList(map("date", "05-30", "num", 3), map("date", "05-31", "num", 5),
                        map("date", "06-01", "num", 2))), "成功");
            case "GetSubjectPersonAgeStatisticsAction":
                return ok(range(prm, Arrays.asList(map("age", "1岁", "num", 2), map("age", "2岁", "num", 4),
                        map("age", "3岁", "num", 3))), "成功");
            default:
                return json(map("success", false, "msg", "未知操作：" + name));
        }
    }

    private MockResponse ok(Object pld, String msg) {
        return json(map("success", true, "msg", msg, "pld", pld));
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static String s(JsonObject prm, String key) {
        return prm.has(key) && !prm.get(key).isJsonNull() ? prm.get(key).getAsString() : "";
    }

    /** The part from prm's index, at most count long (all when count is 0). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, JsonObject prm) {
        int from = Math.min(prm.has("index") ? prm.get("index").getAsInt() : 0, list.size());
        int count = prm.has("count") ? prm.get("count").getAsInt() : 0;
        return list.subList(from, count > 0 ? Math.min(from + count, list.size()) : list.size());
    }

    /** date_range "1", "2", "3" are the 7, 15 and 30 days up to the sample day. */
    private static Map<String, Object> range(JsonObject prm, List<Map<String, Object>> list) {
        long end = Long.parseLong(TIME);
        int days = s(prm, "date_range").equals("2") ? 15 : s(prm, "date_range").equals("3") ? 30 : 7;
        return map("start_time", String.valueOf(end - days * DAY), "end_time", String.valueOf(end), "list", list);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> one : list) {
            if (one.get(key).equals(value)) return one;
        }
        return list.get(0);
    }

    private List<Map<String, Object>> talks(String questionId) {
        if (!talks.containsKey(questionId)) {
            talks.put(questionId, new ArrayList<>(Arrays.asList(map("emit", "1",
                    "content", "您好，建议先观察两天，饮食清淡，有加重请及时就医。", "add_time", TIME, "imgs", "[]"))));
        }
        return talks.get(questionId);
    }

    private static Map<String, Object> report(String time, String acupoint, String diet, String spa) {
        return map("test_time", time, "acupoint", acupoint, "diet", diet, "spa", spa);
    }

    /** Age in years as the inquiry sheet counts it: the years between, one less before this year's birthday. */
    private static String age(String birthday) {
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.setTimeInMillis(Long.parseLong(birthday));
        boolean before = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(now.get(Calendar.YEAR) - born.get(Calendar.YEAR) - (before ? 1 : 0));
    }

    private static Map<String, Object> article(String id, String typeId, String title, String text) {
        return map("id", id, "type_id", typeId, "article_title", title, "article_head", "", "article_text", text);
    }

    private Map<String, Object> illness(String id, String name, String detail, String advice, int... symptomIndexes) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i : symptomIndexes) list.add(symptoms.get(i));
        return map("i_id", id, "illness_name", name, "illness_detail", detail, "nurse_advice", advice, "symptom_list", list);
    }

    /** One physique with six questions for both sexes. */
    private static Map<String, Object> physique(String id, String name, String content, String details, String... titles) {
        List<Map<String, Object>> quizzes = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            quizzes.add(map("id", id + i, "physical_type", id, "quizzes_title", titles[i], "physical_id", id, "sex", "2"));
        }
        return map("id", id, "physical_type", id, "field_id", "1", "physical_name", name, "physical_details", details,
                "physical_content", content, "quizzes_list", quizzes);
    }

    /** A question; options come as id, name pairs. */
    private static Map<String, Object> subject(String id, String name, String form, String isOther, String[] showWith, String... options) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < options.length; i += 2) list.add(map("id", options[i], "option_name", options[i + 1]));
        return map("id", id, "subject_name", name, "subject_form", form, "is_other", isOther,
                "option_id_list", Arrays.asList(showWith), "option_list", list);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
