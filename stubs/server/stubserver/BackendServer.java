/*
 * A small working replacement of the app's backend server, for runs and tests on this machine:
 * the JDK's HttpServer on 127.0.0.1, every endpoint under /SamAppFront, all state in public fields.
 * Run alone: java -cp <test classes>:<fastjson jar> stubserver.BackendServer [port]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    public static class Account {
        public int userId, starts = -1, certChecked, licenseChecked, userLevel = 1;
        public String phone, loginName, password, name, shopName, idCard, merNo, qrcode, jhqr, payPass;
        public String province, city, area, address, extendedManId, extendedOrgcCode, acqCode;
    }

    public static class Bank {
        public int bankId;
        public String bankName, payName, payNumber;
    }

    public static class Card {
        public int id, userId, bankId, issettCard;
        public String cardNumber, cardHolder, cardPhone;
    }

    /** What trades and settlements share; locaDate is yyyy-MM-dd, locaTime HH:mm:ss. */
    public static class Record {
        public int userId;
        public String serial, tstType, clearType, aMount, locaDate, locaTime;
    }

    public static class Trade extends Record {
        public String pan, tradStatus, payChannel;
    }

    public static class Settlement extends Record {
        public String rateMoney, settaMount, settStatus, arrivalTime;
    }

    public static class Notice {
        public String title, publishtime, publishcontent, publishphoto;
    }

    public static class Banner {
        public String image, link;
    }

    private static final String ROOT = "/SamAppFront";
    private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter HMS_SENT = DateTimeFormatter.ofPattern("HH-mm-ss");

    public final List<Account> accounts = new ArrayList<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Settlement> settlements = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public BigDecimal rate = new BigDecimal("0.006");
    public String version = "1.0.1", updateTime = "2017-05-01", updateSub = "修复已知问题，优化收款体验";
    public int force;

    private int nextUserId = 1, nextCardId = 1;
    private long nextSerial = 1;
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    public BackendServer() {
        for (String[] f : lines("banks.txt")) {
            Bank b = new Bank();
            b.bankId = Integer.parseInt(f[0]);
            b.bankName = f[1];
            b.payName = f[2];
            b.payNumber = f[3];
            banks.add(b);
        }
        for (String[] f : lines("notices.txt")) {
            Notice n = new Notice();
            n.publishtime = f[0];
            n.title = f[1];
            n.publishcontent = f[2];
            n.publishphoto = f[3];
            notices.add(n);
        }
        String[][] bs = {{"banner1.png", "instructions.jsp"}, {"banner2.png", ""}, {"banner3.png", "instructions.jsp"}};
        for (String[] s : bs) {
            Banner b = new Banner();
            b.image = s[0];
            b.link = s[1];
            banners.add(b);
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext(ROOT, s::handle);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + ROOT;
        return s;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend server listening at " + s.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length()).replaceFirst("^/+", "");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, String> e : params(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                    q.putIfAbsent(e.getKey(), e.getValue());
                }
            }
            if (path.startsWith("images/") && path.matches("images/[a-z0-9]+\\.png")) {
                InputStream in = BackendServer.class.getResourceAsStream(path.substring(7));
                if (in == null) send(ex, 404, "text/plain", "not found".getBytes(), null);
                else send(ex, 200, "image/png", readAll(in), null);
                return;
            }
            if (path.startsWith("files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(6));
                }
                send(ex, f == null ? 404 : 200, f == null ? "text/plain" : "image/jpeg", f == null ? "not found".getBytes() : f, null);
                return;
            }
            if (path.startsWith("download/")) {
                download(ex);
                return;
            }
            if (path.equals("instructions.jsp")) {
                String html;
                synchronized (this) {
                    html = "<html><head><meta charset=\"UTF-8\"><title>版本信息</title></head><body><h3>版本信息</h3><p>当前版本："
                            + version + "</p><p>更新时间：" + updateTime + "</p><p>" + updateSub + "</p></body></html>";
                }
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            JSONObject r;
            synchronized (this) {
                r = route(path, q, body, ct);
            }
            if (r == null) {
                send(ex, 404, "text/plain", "not found".getBytes(), null);
            } else {
                send(ex, 200, "application/json; charset=UTF-8", r.toJSONString().getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            JSONObject r = err("服务器处理失败：" + e);
            send(ex, 200, "application/json; charset=UTF-8", r.toJSONString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        ex.close();
    }

    private void download(HttpExchange ex) throws IOException {
        byte[] apk = apk();
        String range = ex.getRequestHeaders().getFirst("Range");
        Map<String, String> h = new HashMap<>();
        h.put("Accept-Ranges", "bytes");
        String type = "application/vnd.android.package-archive";
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, apk, h);
            return;
        }
        String[] p = range.substring(6).split("-", -1);
        int s = Integer.parseInt(p[0].trim());
        int e = p.length > 1 && !p[1].trim().isEmpty() ? Math.min(Integer.parseInt(p[1].trim()), apk.length - 1) : apk.length - 1;
        if (s >= apk.length || s > e) {
            h.put("Content-Range", "bytes */" + apk.length);
            send(ex, 416, "text/plain", new byte[0], h);
            return;
        }
        byte[] part = new byte[e - s + 1];
        System.arraycopy(apk, s, part, 0, part.length);
        h.put("Content-Range", "bytes " + s + "-" + e + "/" + apk.length);
        send(ex, 206, type, part, h);
    }

    /** The update package of the current version: a small zip, the same bytes on every request. */
    private synchronized byte[] apk() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(bo);
        ZipEntry e = new ZipEntry("assets/version.txt");
        e.setTime(0);
        z.putNextEntry(e);
        z.write(("versionName=" + version + "\n" + updateSub + "\n").getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
        z.close();
        return bo.toByteArray();
    }

    private JSONObject route(String path, Map<String, String> q, byte[] body, String ct) {
        switch (path) {
            case "Customer/login": return login(q);
            case "Message/smsCode": return smsCode(q);
            case "Customer/touristRegister": return touristRegister(q);
            case "Customer/updatePassWord": return updatePassWord(q);
            case "Customer/samRegister": return samRegister(q);
            case "Customer/getCusInfo": {
                Account a = account(q);
                return a == null ? err("用户不存在") : ok(info(a));
            }
            case "Customer/generateJHCode": return generateJHCode(q);
            case "Customer/upCusGrade": return upCusGrade(q, body, ct);
            case "Customer/getCertificates": return getCertificates(q);
            case "Bank/getBankList": {
                JSONArray arr = new JSONArray();
                for (Bank b : banks) {
                    JSONObject o = (JSONObject) JSON.toJSON(b);
                    o.put("filePath", logo(b.bankId));
                    arr.add(o);
                }
                return ok(arr);
            }
            case "BankcardBinding/cardList": return cardList(q);
            case "BankcardBinding/updateBankCard": return updateBankCard(q);
            case "Settinfo/toDaytransactionSelect": return select(trades, q, true);
            case "Settinfo/transactionSelect": return select(trades, q, false);
            case "Settinfo/liquidationSelect": return select(settlements, q, false);
            case "Settinfo/billSum": return billSum(q);
            case "NoticeImg/noticeImgList": {
                JSONArray arr = new JSONArray();
                for (Banner b : banners) {
                    JSONObject o = new JSONObject();
                    o.put("filePath", base + "/images/" + b.image);
                    o.put("linkPath", empty(b.link) ? "" : base + "/" + b.link);
                    arr.add(o);
                }
                return ok(arr);
            }
            case "Message/inspectVersion": return inspectVersion(q);
            case "systeminfo": {
                List<JSONObject> rows = new ArrayList<>();
                for (Notice n : notices) {
                    JSONObject o = (JSONObject) JSON.toJSON(n);
                    o.put("publishphoto", empty(n.publishphoto) ? "" : base + "/images/" + n.publishphoto);
                    rows.add(o);
                }
                return page(rows, q.get("page"), "10");
            }
            case "pay": {
                try {
                    return pay(q.get("code"), q.get("money"), q.get("channel"), q.get("clearType"), q.get("date"), q.get("time"), q.get("card"));
                } catch (IllegalArgumentException e) {
                    return err(e.getMessage());
                }
            }
            case "getcode": {
                if (empty(q.get("phone"))) return old("1", "手机号不能为空");
                smsCodes.put(q.get("phone"), newCode());
                return old("0", "验证码已发送");
            }
            case "paypasssetup": return paypasssetup(q);
            case "wechatpublicno": return byPhone(q.get("phone")) == null ? old("1", "用户不存在") : old("0", "获取成功");
            default: return null;
        }
    }

    // ---- endpoints ----

    private JSONObject login(Map<String, String> q) {
        String u = q.get("appUserName"), p = q.get("passWord");
        if (empty(u) || empty(p)) return err("请输入账号和密码");
        for (Account a : accounts) {
            if ((u.equals(a.loginName) || u.equals(a.phone)) && p.equals(a.password)) return ok(info(a));
        }
        return err("账号或密码错误");
    }

    private JSONObject smsCode(Map<String, String> q) {
        String phone = q.get("phone");
        if (empty(phone)) return err("请输入手机号");
        String code = newCode();
        smsCodes.put(phone, code);
        return ok(code);
    }

    private JSONObject touristRegister(Map<String, String> q) {
        String phone = q.get("phone");
        if (empty(phone) || empty(q.get("password")) || empty(q.get("name"))) return err("请填写完整的注册信息");
        if (byLogin(phone) != null) return err("该手机号已注册");
        Account a = new Account();
        a.userId = nextUserId++;
        a.phone = phone;
        a.loginName = phone;
        a.password = q.get("password");
        a.name = q.get("name");
        accounts.add(a);
        return ok("注册成功");
    }

    private JSONObject updatePassWord(Map<String, String> q) {
        Account a = byPhone(q.get("appUserPhone"));
        if (a == null) return err("该手机号未注册");
        if (empty(q.get("newPassWord"))) return err("新密码不能为空");
        a.password = q.get("newPassWord");
        return ok("密码修改成功");
    }

    private JSONObject samRegister(Map<String, String> q) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        Bank b = bank(q.get("bankId"));
        if (b == null) return err("请选择开户银行");
        String card = q.get("bankCard");
        if (empty(card) || card.length() < 4) return err("银行卡号有误");
        if (empty(q.get("shopName")) || empty(q.get("name")) || empty(q.get("idCard")) || empty(q.get("bankPhone"))) {
            return err("请填写完整的注册信息");
        }
        String login = q.get("appUserName");
        if (!empty(login)) {
            Account other = byLogin(login);
            if (other != null && other != a) return err("该登录账号已被使用");
            a.loginName = login;
        }
        if (!empty(q.get("passWord"))) a.password = q.get("passWord");
        a.shopName = q.get("shopName");
        a.name = q.get("name");
        a.idCard = q.get("idCard");
        a.city = q.get("shopAddress");
        a.extendedManId = q.get("extendedManId");
        a.extendedOrgcCode = q.get("extendedOrgcCode");
        a.acqCode = q.get("acqCode");
        a.starts = 1;
        if (a.merNo == null) a.merNo = String.format("898%012d", a.userId);
        a.qrcode = base + "/pay?code=un" + a.merNo;
        for (Card c : cards) {
            if (c.userId == a.userId) c.issettCard = 0;
        }
        cards.removeIf(c -> c.userId == a.userId && c.cardNumber.equals(card));
        Card c = new Card();
        c.id = nextCardId++;
        c.userId = a.userId;
        c.bankId = b.bankId;
        c.cardNumber = card;
        c.cardHolder = a.name;
        c.cardPhone = q.get("bankPhone");
        c.issettCard = 1;
        cards.add(c);
        return ok("小微商户注册成功");
    }

    private JSONObject generateJHCode(Map<String, String> q) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        if (a.starts == -1 || a.starts == 0) return err("请先注册成为商户");
        if (empty(q.get("provinceName")) || empty(q.get("cityName")) || empty(q.get("shopAddres"))) return err("请填写完整的店铺地址");
        a.province = q.get("provinceName");
        a.city = q.get("cityName");
        a.area = q.get("areaName");
        a.address = q.get("shopAddres");
        if (!empty(q.get("shopName"))) a.shopName = q.get("shopName");
        a.jhqr = base + "/pay?code=wz" + a.merNo;
        return ok("申请成功");
    }

    private JSONObject upCusGrade(Map<String, String> q, byte[] body, String ct) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        String type = q.get("type");
        String[] names = "1".equals(type) ? new String[]{"idCardImgJust", "idCardImgBack", "idCardImgHold"}
                : "2".equals(type) ? new String[]{"licenseImg"} : null;
        if (names == null) return err("上传类型有误");
        Map<String, byte[]> parts = multipart(body, ct);
        for (String n : names) {
            if (parts.get(n) == null || parts.get(n).length == 0) return err("请上传全部证件照片");
        }
        for (String n : names) files.put(a.userId + "-" + n + ".jpg", parts.get(n));
        if ("1".equals(type)) a.certChecked = 1;
        else a.licenseChecked = 1;
        return ok("上传成功");
    }

    private JSONObject getCertificates(Map<String, String> q) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        JSONObject m = new JSONObject();
        for (String n : new String[]{"idCardImgJust", "idCardImgBack", "idCardImgHold", "licenseImg"}) {
            String key = a.userId + "-" + n + ".jpg";
            if (files.containsKey(key)) m.put(n, base + "/files/" + key);
        }
        return ok(m);
    }

    private JSONObject cardList(Map<String, String> q) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        JSONArray arr = new JSONArray();
        for (Card c : cards) {
            if (c.userId != a.userId) continue;
            Bank b = bank(String.valueOf(c.bankId));
            JSONObject o = (JSONObject) JSON.toJSON(c);
            o.put("bankName", b == null ? "" : b.bankName);
            o.put("filePath", logo(c.bankId));
            arr.add(o);
        }
        return ok(arr);
    }

    private JSONObject updateBankCard(Map<String, String> q) {
        Card card = null;
        for (Card c : cards) {
            if (String.valueOf(c.id).equals(q.get("id"))) card = c;
        }
        if (card == null) return err("银行卡不存在");
        Bank b = bank(q.get("bankId"));
        if (b == null) return err("请选择开户银行");
        card.bankId = b.bankId;
        return ok("修改成功");
    }

    private JSONObject select(List<? extends Record> src, Map<String, String> q, boolean today) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        refreshSettlements();
        String from = q.get("beginTime"), to = q.get("endTime"), day = LocalDate.now().toString();
        // The screens send today's times as HH-mm-ss and dates as yyyy-MM-dd.
        from = empty(from) ? null : today ? LocalTime.parse(from, HMS_SENT).format(HMS) : LocalDate.parse(from).toString();
        to = empty(to) ? null : today ? LocalTime.parse(to, HMS_SENT).format(HMS) : LocalDate.parse(to).toString();
        List<Record> rows = new ArrayList<>();
        for (Record r : src) {
            String k = today ? r.locaTime : r.locaDate;
            if (r.userId != a.userId || (today && !day.equals(r.locaDate))) continue;
            if ((from != null && k.compareTo(from) < 0) || (to != null && k.compareTo(to) > 0)) continue;
            if (!empty(q.get("tstType")) && !q.get("tstType").equals(r.tstType)) continue;
            if (!empty(q.get("clearType")) && !q.get("clearType").equals(r.clearType)) continue;
            rows.add(r);
        }
        rows.sort((x, y) -> (y.locaDate + y.locaTime + y.serial).compareTo(x.locaDate + x.locaTime + x.serial));
        List<JSONObject> out = new ArrayList<>();
        for (Record r : rows) {
            JSONObject o = (JSONObject) JSON.toJSON(r);
            o.remove("userId");
            out.add(o);
        }
        return page(out, q.get("pageNumber"), q.get("pageSize"));
    }

    private JSONObject billSum(Map<String, String> q) {
        Account a = account(q);
        if (a == null) return err("用户不存在");
        String day = empty(q.get("beginTime")) ? LocalDate.now().toString() : LocalDate.parse(q.get("beginTime")).toString();
        JSONObject m = new JSONObject();
        JSONObject all = sum(a, day, null);
        all.put("locaDate", day);
        m.put("allInfo", all);
        m.put("UnPay", sum(a, day, "1"));
        m.put("AliPay", sum(a, day, "2"));
        m.put("WeChatPay", sum(a, day, "3"));
        return ok(m);
    }

    private JSONObject sum(Account a, String day, String tstType) {
        BigDecimal amount = BigDecimal.ZERO, fee = BigDecimal.ZERO, sett = BigDecimal.ZERO;
        int count = 0;
        for (Settlement s : settlements) {
            if (s.userId != a.userId || !day.equals(s.locaDate) || (tstType != null && !tstType.equals(s.tstType))) continue;
            amount = amount.add(new BigDecimal(s.aMount));
            fee = fee.add(new BigDecimal(s.rateMoney));
            sett = sett.add(new BigDecimal(s.settaMount));
            count++;
        }
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("aMount", money(amount));
        o.put("rateMoney", money(fee));
        o.put("settaMount", money(sett));
        o.put("payCount", String.valueOf(count));
        return o;
    }

    private JSONObject inspectVersion(Map<String, String> q) {
        String v = q.get("versionNum");
        if (empty(v)) return err("缺少版本号");
        if (compareVersions(version, v) <= 0) return ok("当前已是最新版本");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("versionNum", version);
        o.put("updateTime", updateTime);
        o.put("updateSub", updateSub == null ? "" : updateSub);
        o.put("fileUrl", base + "/download/app-" + version + ".apk");
        o.put("force", force);
        try {
            o.put("fileSize", String.valueOf(apk().length));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ok(o);
    }

    private JSONObject paypasssetup(Map<String, String> q) {
        String phone = q.get("phone"), pwd = q.get("pwd"), logo = q.get("logo");
        Account a = byPhone(phone);
        if (a == null) return old("1", "用户不存在");
        if (pwd == null || !pwd.matches("[0-9a-f]{32}")) return old("1", "支付密码格式有误");
        if (!"0".equals(logo) && !"1".equals(logo) && !"2".equals(logo)) return old("1", "操作类型有误");
        if ("1".equals(logo)) {
            if (empty(q.get("code")) || !q.get("code").equals(smsCodes.get(phone))) return old("1", "验证码错误");
            smsCodes.remove(phone);
        }
        a.payPass = pwd;
        return old("0", "0".equals(logo) ? "支付密码设置成功" : "支付密码修改成功");
    }

    /**
     * The payer paying a merchant's QR code (code "un" + mer_no for the qrcode, "wz" + mer_no for the jhqr):
     * records the trade and its settlement and answers the push message the app receives.
     * channel is the tstType (1 UnionPay, 2 Alipay, 3 WeChat); date/time default to now.
     */
    public synchronized JSONObject pay(String code, String money, String channel, String clearType, String date, String time, String card) {
        Account a = null;
        String payChannel = code == null ? null : code.startsWith("un") ? "unPay" : code.startsWith("wz") ? "wzPay" : null;
        for (Account x : accounts) {
            if (payChannel != null && x.merNo != null && code.substring(2).equals(x.merNo)) a = x;
        }
        if (a == null || a.starts == -1 || a.starts == 0 || ("wzPay".equals(payChannel) && a.jhqr == null)) {
            throw new IllegalArgumentException("收款码无效");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("金额有误");
        }
        if (amount.signum() <= 0) throw new IllegalArgumentException("金额有误");
        channel = empty(channel) ? "1" : channel;
        clearType = empty(clearType) ? "1" : clearType;
        if (!channel.matches("[123]") || !clearType.matches("[123]")) throw new IllegalArgumentException("支付方式有误");
        if (empty(card)) card = "6" + String.format("%015d", (random.nextLong() & Long.MAX_VALUE) % 1000000000000000L);
        LocalDateTime now = LocalDateTime.now();
        String d = empty(date) ? now.toLocalDate().toString() : date(date).toString();
        String t = empty(time) ? now.format(HMS) : time(time);

        Trade tr = new Trade();
        tr.userId = a.userId;
        tr.serial = d.replace("-", "") + t.replace(":", "") + String.format("%06d", nextSerial++);
        tr.pan = card.length() > 10 ? card.substring(0, 6) + "******" + card.substring(card.length() - 4) : card;
        tr.locaDate = d;
        tr.locaTime = t;
        tr.tradStatus = "0";
        tr.clearType = clearType;
        tr.tstType = channel;
        tr.aMount = money(amount);
        tr.payChannel = payChannel;
        trades.add(tr);

        Settlement s = new Settlement();
        s.userId = a.userId;
        s.serial = tr.serial;
        s.tstType = channel;
        s.clearType = clearType;
        s.aMount = tr.aMount;
        BigDecimal fee = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        s.rateMoney = money(fee);
        s.settaMount = money(amount.subtract(fee));
        s.locaDate = d;
        s.locaTime = t;
        LocalDate arrival = LocalDate.parse(d);
        if ("1".equals(clearType)) {
            do {
                arrival = arrival.plusDays(1);
            } while (arrival.getDayOfWeek() == DayOfWeek.SATURDAY || arrival.getDayOfWeek() == DayOfWeek.SUNDAY);
        } else if ("3".equals(clearType)) {
            arrival = arrival.plusDays(1);
        }
        s.arrivalTime = "2".equals(clearType) ? d + " " + t : arrival + " 09:00:00";
        s.settStatus = "1";
        settlements.add(s);
        refreshSettlements();

        JSONObject push = new JSONObject(new LinkedHashMap<>());
        push.put("payChannel", payChannel);
        push.put("trType", "1".equals(channel) ? "银联收款" : "2".equals(channel) ? "支付宝收款" : "微信收款");
        push.put("money", tr.aMount);
        push.put("time", d + " " + t);
        return push;
    }

    // ---- helpers ----

    /** A settlement counts as settled ("0") once its arrival time has come. */
    private void refreshSettlements() {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (Settlement s : settlements) {
            if (!"0".equals(s.settStatus) && s.arrivalTime.compareTo(now) <= 0) s.settStatus = "0";
        }
    }

    private JSONObject page(List<JSONObject> rows, String pageNumber, String pageSize) {
        int size = Math.max(1, toInt(pageSize, 10)), n = rows.size(), total = (n + size - 1) / size;
        int page = n == 0 ? 1 : Math.max(1, toInt(pageNumber, 1));
        JSONArray arr = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(n, page * size); i++) arr.add(rows.get(i));
        JSONObject r = ok(arr);
        r.put("pageNumber", page);
        r.put("totalPage", total);
        return r;
    }

    private JSONObject info(Account a) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("starts", a.starts);
        o.put("userId", a.userId);
        o.put("certChecked", a.certChecked);
        o.put("licenseChecked", a.licenseChecked);
        o.put("userLevel", a.userLevel);
        o.put("appUserPhone", a.phone);
        o.put("appUserName", a.loginName);
        o.put("name", a.name);
        o.put("shopName", a.shopName);
        o.put("idCard", a.idCard);
        o.put("mer_no", a.merNo);
        o.put("qrcode", a.qrcode);
        o.put("jhqr", a.jhqr);
        return o;
    }

    private static JSONObject ok(Object msg) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("respCode", "200");
        r.put("respMsg", msg);
        r.put("errorMessage", "");
        return r;
    }

    private static JSONObject err(String msg) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("respCode", "500");
        r.put("errorMessage", msg);
        return r;
    }

    private static JSONObject old(String code, String reason) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("resultCode", code);
        r.put("resultReason", reason);
        return r;
    }

    private Account account(Map<String, String> q) {
        for (Account a : accounts) {
            if (String.valueOf(a.userId).equals(q.get("userId"))) return a;
        }
        return null;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone != null && a.phone.equals(phone)) return a;
        }
        return null;
    }

    private Account byLogin(String name) {
        for (Account a : accounts) {
            if (name.equals(a.loginName) || name.equals(a.phone)) return a;
        }
        return null;
    }

    private Bank bank(String id) {
        for (Bank b : banks) {
            if (String.valueOf(b.bankId).equals(id)) return b;
        }
        return null;
    }

    private String logo(int bankId) {
        return base + "/images/bank" + bankId + ".png";
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static int[] nums(String s) {
        String[] p = s.trim().replaceFirst("^\\D+", "").split("\\D+");
        int[] n = new int[p.length];
        for (int i = 0; i < p.length; i++) n[i] = Integer.parseInt(p[i]);
        return n;
    }

    /** A date in any separator form (2017-05-01, 2017年05月01日) as a LocalDate. */
    private static LocalDate date(String s) {
        int[] n = nums(s);
        return LocalDate.of(n[0], n[1], n[2]);
    }

    /** A time of day (10-05-30, 10:05:30, 10时05分30秒) as HH:mm:ss. */
    private static String time(String s) {
        int[] n = nums(s);
        return LocalTime.of(n[0], n.length > 1 ? n[1] : 0, n.length > 2 ? n[2] : 0).format(HMS);
    }

    private static int compareVersions(String a, String b) {
        int[] x = nums(a), y = nums(b);
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? x[i] : 0, i < y.length ? y[i] : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** Query strings and form bodies are URL-decoded. */
    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static Map<String, byte[]> multipart(byte[] body, String ct) {
        Map<String, byte[]> parts = new HashMap<>();
        if (ct == null || !ct.contains("boundary=")) return parts;
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return parts;
        pos += first.length;
        while (pos + 2 <= body.length && body[pos] == '\r' && body[pos + 1] == '\n') {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int end = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, pos + 2, headEnd - pos - 2, StandardCharsets.UTF_8);
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (mt.find()) {
                byte[] data = new byte[end - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                parts.put(mt.group(1), data);
            }
            pos = end + delim.length;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) bo.write(buf, 0, n);
        in.close();
        return bo.toByteArray();
    }

    private static List<String[]> lines(String resource) {
        List<String[]> out = new ArrayList<>();
        InputStream in = BackendServer.class.getResourceAsStream(resource);
        if (in == null) return Collections.emptyList();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                if (!l.trim().isEmpty()) out.add(l.split("\\|", -1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
