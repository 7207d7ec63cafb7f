/*
 * Stand-in for the app's real back end, which this project cannot reach. Written for this
 * project's tests and local runs only: a small HTTP server speaking the XML protocol of the
 * Retrofit interfaces in com.renledor.mec.api.interfaces.xml.
 *
 * It keeps, in memory: the records loaded from seed.xml at start (users with their dossiers and
 * notification preferences, questions with their answers and reminders, SVP news, CC watch events,
 * tax declarations, help/about pages, CGU), the API keys it has issued (each tied to a user), the
 * questions and files submitted since start, and the fields of the last form posted to each path.
 * Every response is built from that state. The files/ resource folder is served at /files/NAME,
 * uploads at /uploads/ID/NAME. JDK only, no Android classes; dates come from java.time.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BackendServer {

    private static final String XML = "application/xml; charset=utf-8", TEXT = "text/plain; charset=utf-8";
    private static final List<String> PREFS = List.of("push_convention", "push_echeancier", "push_infosvp", "push_reponse");
    private static final Set<String> FILE_FIELDS = Set.of("url_img", "url_file", "url_file_event",
            "url_file_event_linked", "url_pdf", "url_notice", "formulaire_principal", "notice_principal", "url_attachment");
    private static final String[] INFO = {"id", "post_date", "post_title", "post_excerpt", "url_img", "url_file",
            "url_click", "txt_click", "url_youtube", "flag_sent"};
    private static final String[] EVENT = {"cle", "idcc", "libelle_court", "libelle_event", "date_event", "type_event",
            "libelle_type_event", "bocc_event", "date_depot", "impact_paye_event", "excerpt_event",
            "title_champ_appli_event", "champ_appli_event", "title_objet_accord", "obj_accord_event",
            "title_entree_vigueur", "entree_vigueur_event", "flag_comment_event", "url_file_event"};
    private static final String[] LINKED = {"cle_event_linked", "type_event_linked", "date_event_linked",
            "excerpt_event_linked", "url_file_event_linked", "flag_comment_event_linked"};
    private static final String[] DECLARATION = {"cle_declaration", "nom", "num_cerfa", "date_echeance", "texte_alerte",
            "changement", "points_vigilence", "url_pdf", "url_notice", "societe", "titre", "formulaire_name",
            "formulaire_principal", "notice_name", "notice_principal", "echeance_rappel", "periodicite"};
    private static final String[] QUESTION = {"id_question", "carte", "date_cotation", "question", "has_rappel",
            "has_reponse", "dossier", "titulaire", "media_arrivee", "synthese", "ecrit", "international"};
    private static final int PAGE = 10;
    private static final DateTimeFormatter FR_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** A seed record: attributes and leaf children are fields, other children are sub-records by tag. */
    static class Rec {
        final Map<String, String> f = new LinkedHashMap<>();
        final Map<String, List<Rec>> kids = new LinkedHashMap<>();

        String get(String k) {
            return f.getOrDefault(k, "");
        }

        long num(String k) {
            return BackendServer.num(get(k), 0);
        }

        List<Rec> list(String tag) {
            return kids.computeIfAbsent(tag, k -> new ArrayList<>());
        }
    }

    static class Upload {
        String id, owner, name, type;
        byte[] data;
    }

    record Resp(int status, String type, byte[] body) {
    }

    /** Thrown by auth() when the request carries no key issued by this server. */
    static class Denied extends RuntimeException {
    }

    /** A parsed request: path segments, query, form fields (or multipart text parts) and uploaded file. */
    static class Req {
        String method, path, key;
        String[] p;
        final Map<String, List<String>> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        Upload file;

        String f(String k) {
            List<String> v = form.get(k);
            return v == null ? "" : v.get(0);
        }
    }

    /** Builds a response document under root; inner class so that file fields get this server's url. */
    class X {
        final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><root>");

        X o(String t) {
            sb.append('<').append(t).append('>');
            return this;
        }

        X c(String t) {
            sb.append("</").append(t).append('>');
            return this;
        }

        X e(String t, Object v) {
            o(t);
            for (char ch : String.valueOf(v).toCharArray()) {
                switch (ch) {
                    case '&': sb.append("&amp;"); break;
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&apos;"); break;
                    default: if (ch >= 0x20 || ch == '\n' || ch == '\r' || ch == '\t') sb.append(ch);
                }
            }
            return c(t);
        }

        /** Emits those of the named fields the record has, in that order; file names become urls. */
        X rec(Rec r, String... names) {
            for (String n : names) {
                String v = r.f.get(n);
                if (v != null) e(n, FILE_FIELDS.contains(n) && !v.isEmpty() && !v.startsWith("http") ? url() + "files/" + v : v);
            }
            return this;
        }

        X codeMsg(int code, String msg) {
            return e("code", code).e("msg", msg);
        }

        Resp done() {
            return new Resp(200, XML, sb.append("</root>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Rec> users = new ArrayList<>(), questions = new ArrayList<>(), infos = new ArrayList<>(),
            events = new ArrayList<>(), declarations = new ArrayList<>(), pages = new ArrayList<>();
    private Rec cgu = new Rec();
    private final Map<String, Rec> keys = new HashMap<>();
    private final Map<String, Map<String, List<String>>> forms = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<String> paths = new ArrayList<>();
    private List<String> down = List.of();
    private long nextQuestion = 1, nextUpload = 1;

    private BackendServer(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on localhost; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start BackendServer on port " + port, e);
        }
    }

    /** The base url, with a trailing slash, e.g. "http://localhost:8080/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * The fields (url-encoded, or the text parts of a multipart body) of the last request posted
     * to path (no leading slash, e.g. "submitquestion/"), whatever the answer was; null if none.
     */
    public synchronized Map<String, List<String>> lastForm(String path) {
        return forms.get(path);
    }

    /** How many requests came to a path (no leading slash) starting with prefix, whatever the answer. */
    public synchronized long requests(String prefix) {
        return paths.stream().filter(p -> p.startsWith(prefix)).count();
    }

    /** From now on answers 503 on the paths starting with these prefixes, as a back end partly down; none: all up. */
    public synchronized void down(String... prefixes) {
        down = List.of(prefixes);
    }

    /** Publishes a news item of today on top of the SVP feed, as the back end's editors do. */
    public synchronized void publishInfo(String title) {
        Rec info = new Rec();
        info.f.put("id", String.valueOf(infos.isEmpty() ? 1 : infos.get(0).num("id") + 1));
        info.f.put("post_date", LocalDate.now().toString());
        info.f.put("post_title", title);
        info.f.put("post_excerpt", title);
        infos.add(0, info);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendServer listening on " + s.url());
    }

    // ---- seed ----

    private void loadSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.xml")) {
            if (in == null) throw new IllegalStateException("seed.xml not found next to BackendServer");
            Rec seed = load(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
            users.addAll(seed.list("user"));
            questions.addAll(seed.list("question"));
            infos.addAll(seed.list("info"));
            events.addAll(seed.list("event"));
            declarations.addAll(seed.list("declaration"));
            pages.addAll(seed.list("page"));
            if (!seed.list("cgu").isEmpty()) cgu = seed.list("cgu").get(0);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read seed.xml", e);
        }
        for (Rec q : questions) nextQuestion = Math.max(nextQuestion, q.num("id_question") + 1);
        infos.sort(Comparator.comparingLong((Rec r) -> r.num("id")).reversed());
        events.sort(Comparator.comparingLong((Rec r) -> r.num("cle")).reversed());
        declarations.sort(Comparator.comparing((Rec r) -> r.get("date_echeance")));
    }

    private static Rec load(Element el) {
        Rec r = new Rec();
        NamedNodeMap at = el.getAttributes();
        for (int i = 0; i < at.getLength(); i++) r.f.put(at.item(i).getNodeName(), date(at.item(i).getNodeValue()));
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element c = (Element) n;
            boolean leaf = !c.hasAttributes();
            for (Node k = c.getFirstChild(); k != null && leaf; k = k.getNextSibling()) leaf = !(k instanceof Element);
            if (leaf) r.f.put(c.getTagName(), date(c.getTextContent().trim()));
            else r.list(c.getTagName()).add(load(c));
        }
        return r;
    }

    /** Resolves "today", "today+N" and "today-N" to a yyyy-MM-dd date; other values pass through. */
    private static String date(String v) {
        Matcher m = Pattern.compile("today(?:([+-])(\\d+))?").matcher(v);
        if (!m.matches()) return v;
        long n = m.group(1) == null ? 0 : Long.parseLong(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
        return LocalDate.now().plusDays(n).toString();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            Req req = parse(ex);
            synchronized (this) {
                paths.add(req.path);
                if (req.method.equals("POST")) forms.put(req.path, Collections.unmodifiableMap(req.form));
                try {
                    r = down.stream().anyMatch(req.path::startsWith) ? new Resp(503, TEXT, new byte[0]) : route(req);
                } catch (Denied d) {
                    r = new X().codeMsg(405, "Non autorisé").done();
                }
            }
        } catch (Exception e) {
            r = new Resp(500, TEXT, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (r == null) r = new Resp(404, TEXT, "Not found".getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        if (r.body().length > 0) ex.getResponseBody().write(r.body());
        ex.close();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String raw = ex.getRequestURI().getRawPath();
        req.method = ex.getRequestMethod().toUpperCase();
        req.path = decode(raw.substring(1));
        req.p = Arrays.stream(raw.split("/")).filter(s -> !s.isEmpty()).map(BackendServer::decode).toArray(String[]::new);
        req.key = ex.getRequestHeaders().getFirst("X-API-KEY");
        urlencoded(ex.getRequestURI().getRawQuery(), req.query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1) != null ? b.group(1) : b.group(2), req);
        } else {
            urlencoded(new String(body, StandardCharsets.UTF_8), req.form);
        }
        return req;
    }

    private static void urlencoded(String s, Map<String, List<String>> into) {
        for (String pair : s == null ? new String[0] : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to req.form; the first file part named uploadFile becomes req.file. */
    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            next = indexOf(body, delim, start + 2);
            int head = indexOf(body, blank, start + 2);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start + 2, head - start - 2, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = find(headers, "(?<![A-Za-z])name=\"([^\"]*)\""), filename = find(headers, "filename=\"([^\"]*)\"");
            if (filename == null && name != null) {
                req.form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            } else if (filename != null && req.file == null && "uploadFile".equals(name)) {
                req.file = new Upload();
                req.file.name = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
                String t = find(headers, "(?im)^content-type:\\s*([^\\r\\n;]+)");
                req.file.type = t == null ? "application/octet-stream" : t.trim();
                req.file.data = data;
            }
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static long num(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private Rec auth(Req req) {
        Rec u = req.key == null ? null : keys.get(req.key);
        if (u == null) throw new Denied();
        return u;
    }

    private static boolean isPublic(Rec u) {
        return "C".equals(u.get("code_profil"));
    }

    private X msg(int code, String msg) {
        return new X().codeMsg(code, msg);
    }

    // ---- routes ----

    /** Returns null for an unknown path (answered 404). */
    private Resp route(Req req) {
        String[] p = req.p;
        int n = p.length;
        String b = n > 1 ? p[1] : "";
        switch (n > 0 ? p[0] : "") {
            case "connexion":
                if (n == 1) return connexion(req);
                if (n != 2 || !b.equals("reg_infos")) return null;
                auth(req);
                return msg(200, "Informations de l'appareil enregistrées.").done();
            case "checkemail":
                if (n != 1) return null;
                for (Rec u : users) {
                    if (!req.f("email").isBlank() && u.get("email").equalsIgnoreCase(req.f("email").trim())) {
                        return msg(200, "Un e-mail de réinitialisation de votre mot de passe vient de vous être envoyé.").done();
                    }
                }
                return msg(400, "Aucun compte ne correspond à cette adresse e-mail.").done();
            case "mobile":
                return n == 2 ? page(b) : null;
            case "files":
                return n == 2 ? resource(b) : null;
            case "uploads":
                Upload up = n == 3 ? uploads.get(b) : null;
                return up == null ? null : new Resp(200, up.type, up.data);
            case "userinfo":
                if (n != 1) return null;
                return new X().o("user").rec(auth(req), "nom", "prenom", "carte", "code_profil", "typo_client").c("user").done();
            case "appmobile":
                if (n == 2 && b.equals("stats")) {
                    auth(req);
                    return msg(200, "Statistiques enregistrées.").done();
                }
                if (n == 2 && b.equals("preferences")) return preferences(req, auth(req));
                return n == 2 && b.equals("pushnotif") ? pushnotif(req, auth(req)) : null;
            case "initquestion":
                if (n == 1) return initQuestion(req, auth(req));
                if (n != 4 || !b.equals("slots_end")) return null;
                auth(req);
                return slotsEnd(p[2], p[3]);
            case "filter":
                if (n != 2 || !b.equals("dossiers")) return null;
                List<Rec> owned = auth(req).list("dossier");
                if (owned.isEmpty()) return new X().done(); // a client without dossier gets no list
                X x = new X().o("dossiers");
                for (Rec d : owned) x.o("dossier").rec(d, "value", "libelle").c("dossier");
                return x.c("dossiers").done();
            case "submitquestion":
                return n == 1 ? submit(req, auth(req)) : null;
            case "question-file":
                if (n == 1 && req.method.equals("POST")) return upload(req, auth(req));
                return n == 2 && req.method.equals("DELETE") ? deleteUpload(b, auth(req)) : null;
            case "compte":
                if (n == 2 && b.equals("list_question")) return questions(auth(req));
                return n == 3 ? compte(b, p[2], auth(req)) : null;
            case "infos-svp":
                return infos(req);
            case "veillescc":
                return veille(req);
            case "echeancier":
                return echeancier(req);
            default:
                return null;
        }
    }

    private Resp connexion(Req req) {
        String id = req.f("identifiant").trim();
        for (Rec u : users) {
            if (!id.isEmpty() && (u.get("identifiant").equals(id) || u.get("email").equalsIgnoreCase(id))
                    && u.get("password").equals(req.f("password"))) {
                String key = UUID.randomUUID().toString().replace("-", "");
                keys.put(key, u);
                return msg(200, key).done();
            }
        }
        return msg(401, "Identifiant ou mot de passe incorrect.").done();
    }

    private Resp page(String name) {
        if (name.equals("cgu")) {
            X x = new X().rec(cgu, "title").o("anchors");
            for (Rec bl : cgu.list("bloc")) x.e("anchor", bl.get("h1")); // the table of contents shows the titles
            x.c("anchors").o("body");
            for (Rec bl : cgu.list("bloc")) x.o("bloc").rec(bl, "h1", "anchor", "content").c("bloc");
            return x.c("body").done();
        }
        for (Rec pg : pages) {
            if (pg.get("name").equals(name)) return new X().o("page").rec(pg, "title", "body").c("page").done();
        }
        return msg(400, "Page introuvable : " + name).done();
    }

    private Resp resource(String name) {
        if (name.contains("..") || name.contains("/") || name.contains("\\")) return null;
        try (InputStream in = BackendServer.class.getResourceAsStream("files/" + name)) {
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String type = Map.of("pdf", "application/pdf", "png", "image/png", "jpg", "image/jpeg", "txt", TEXT)
                    .getOrDefault(ext, "application/octet-stream");
            return in == null ? null : new Resp(200, type, in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }

    private Resp preferences(Req req, Rec u) {
        if (req.method.equals("GET")) {
            X x = new X();
            for (String name : PREFS) x.o("item").e("name", name).e("value", pref(u, name).get("value")).c("item");
            return x.done();
        }
        Map<String, String> set = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : req.form.entrySet()) {
            Matcher m = Pattern.compile("params\\[(.*)]").matcher(e.getKey());
            if (!m.matches()) continue;
            String v = e.getValue().get(0).trim();
            if (!PREFS.contains(m.group(1))) return msg(400, "Notification inconnue : " + m.group(1)).done();
            if (!v.equals("0") && !v.equals("1")) return msg(400, "Valeur invalide pour " + m.group(1) + ".").done();
            set.put(m.group(1), v);
        }
        if (set.isEmpty()) return msg(400, "Aucune préférence à enregistrer.").done();
        set.forEach((name, v) -> pref(u, name).f.put("value", v));
        return msg(200, "Vos préférences de notification ont été enregistrées.").done();
    }

    /** The user's preference record of that name, added with value 0 when missing. */
    private static Rec pref(Rec u, String name) {
        for (Rec pr : u.list("pref")) if (pr.get("name").equals(name)) return pr;
        Rec pr = new Rec();
        pr.f.put("name", name);
        pr.f.put("value", "0");
        u.list("pref").add(pr);
        return pr;
    }

    private Resp pushnotif(Req req, Rec u) {
        long count = 0;
        if (req.form.containsKey("params[infos-svp]")) {
            long last = num(req.f("params[infos-svp]"), Long.MAX_VALUE);
            count = infos.stream().filter(i -> i.num("id") > last).count();
        } else if (req.form.containsKey("params[veille-cc]")) {
            long last = num(req.f("params[veille-cc]"), Long.MAX_VALUE);
            count = events.stream().filter(e -> e.num("cle") > last).count();
        }
        return new Resp(200, TEXT, String.valueOf(count).getBytes(StandardCharsets.UTF_8));
    }

    // ---- questions ----

    private Resp initQuestion(Req req, Rec u) {
        LocalDate today = LocalDate.now(), day;
        try {
            day = LocalDate.parse(req.query.get("inputCalendar").get(0).trim());
        } catch (RuntimeException absentOrInvalid) {
            day = today.plusDays(1);
            while (weekend(day)) day = day.plusDays(1);
        }
        X x = new X().e("default_date", day).o("phone").e("country_code", "33").e("cell_number", u.get("phone")).c("phone")
                .e("bound_min_date", today).e("bound_max_date", today.plusDays(30)).o("days_off");
        for (LocalDate d = today; !d.isAfter(today.plusDays(30)); d = d.plusDays(1)) if (weekend(d)) x.e("dayOff", d);
        x.c("days_off").o("slots_start");
        for (LocalTime t = LocalTime.of(8, 30); !t.isAfter(LocalTime.of(17, 30)); t = t.plusMinutes(30)) x.e("slotStart", t + ":00");
        x.c("slots_start").o("slots_end");
        for (LocalTime t = LocalTime.of(9, 0); !t.isAfter(LocalTime.of(18, 0)); t = t.plusMinutes(30)) x.e("slotEnd", t + ":00");
        return x.c("slots_end").done();
    }

    private static boolean weekend(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private Resp slotsEnd(String date, String start) {
        LocalTime from = time(start);
        if (!date.matches("\\d{8}") || from == null) return msg(400, "Date ou créneau invalide.").done();
        X x = new X().o("slots_end");
        for (LocalTime t = from.plusMinutes(30); !t.isAfter(LocalTime.of(18, 0)) && t.isAfter(from); t = t.plusMinutes(30)) {
            x.e("slotEnd", t + ":00");
        }
        return x.c("slots_end").done();
    }

    /** Reads "0930", "930", "9h30", "09h30" or "09:30[:00]"; null if it is none of these. */
    private static LocalTime time(String s) {
        Matcher m = Pattern.compile("(\\d{1,2})[h:]?(\\d{2})(?::\\d{2})?").matcher(s.trim());
        try {
            return m.matches() ? LocalTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Resp submit(Req req, Rec u) {
        if (req.f("objectQuestion").isBlank()) return msg(400, "Veuillez indiquer l'objet de votre question.").done();
        if (req.f("questionarea").isBlank()) return msg(400, "Veuillez saisir votre question.").done();
        Rec q = new Rec();
        q.f.put("id_question", String.valueOf(nextQuestion++));
        q.f.put("carte", u.get("carte"));
        q.f.put("date_cotation", LocalDate.now().toString());
        q.f.put("question", req.f("questionarea").trim());
        q.f.put("dossier", req.f("suiviQuestion"));
        q.f.put("titulaire", (u.get("prenom") + " " + u.get("nom")).trim());
        q.f.put("media_arrivee", "Application mobile");
        q.f.put("synthese", req.f("objectQuestion").trim());
        questions.add(q);
        String text = "Votre question a bien été enregistrée.";
        LocalTime first = time(req.f("creneau_first")), last = time(req.f("creneau_last"));
        LocalDate day = null;
        try {
            day = LocalDate.parse(req.f("inputCalendar").trim(), FR_DATE);
        } catch (RuntimeException absentOrInvalid) {
            // stored without a reminder
        }
        if (day != null && first != null && last != null) {
            Rec r = new Rec();
            r.f.put("date_rappel", day.toString());
            r.f.put("time_start_rappel", first + ":00");
            r.f.put("time_end_rappel", last + ":00");
            q.list("rappel").add(r);
            text += " Un expert vous rappellera le " + day.format(FR_DATE) + " entre " + first.toString().replace(':', 'h')
                    + " et " + last.toString().replace(':', 'h') + " : pensez à ajouter ce rendez-vous téléphonique à votre calendrier.";
        }
        return msg(200, text).done();
    }

    private Resp upload(Req req, Rec u) {
        Upload f = req.file;
        if (f == null) return msg(400, "Aucun fichier reçu.").done();
        f.id = String.valueOf(nextUpload++);
        f.owner = u.get("carte");
        uploads.put(f.id, f);
        int dot = f.name.lastIndexOf('.');
        String url = url() + "uploads/" + f.id + "/" + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
        return new X().e("code", 200).e("msg", "").o("file").e("id", f.id).e("type", f.type).e("filename", f.name)
                .e("url", url).e("poids", f.data.length).e("extension", dot < 0 ? "" : f.name.substring(dot + 1).toLowerCase())
                .c("file").done();
    }

    private Resp deleteUpload(String id, Rec u) {
        Upload f = uploads.get(id);
        if (f == null || !f.owner.equals(u.get("carte"))) return msg(400, "Fichier introuvable.").done();
        uploads.remove(id);
        return msg(200, "Le fichier a été supprimé.").done();
    }

    private X question(X x, Rec q) {
        q.f.put("has_rappel", q.list("rappel").isEmpty() ? "0" : "1");
        q.f.put("has_reponse", q.list("reponse").isEmpty() ? "0" : "1");
        return x.o("question").rec(q, QUESTION).c("question");
    }

    private Resp questions(Rec u) {
        List<Rec> mine = new ArrayList<>();
        for (Rec q : questions) if (q.get("carte").equals(u.get("carte"))) mine.add(q);
        mine.sort(Comparator.comparingLong((Rec q) -> q.num("id_question")).reversed());
        X x = new X();
        for (Rec q : mine) question(x, q);
        return x.done();
    }

    private Resp compte(String what, String id, Rec u) {
        Rec q = null;
        for (Rec r : questions) if (r.get("id_question").equals(id) && r.get("carte").equals(u.get("carte"))) q = r;
        switch (what) {
            case "list_question":
                return q == null ? msg(400, "Question introuvable.").done() : question(new X(), q).done();
            case "list_rappel": // strict root: only rappel entries, none for an unknown question
                X x = new X();
                for (Rec r : q == null ? List.<Rec>of() : q.list("rappel")) {
                    x.o("rappel").rec(r, "date_rappel", "time_start_rappel", "time_end_rappel").c("rappel");
                }
                return x.done();
            case "list_reponse":
                if (q == null) return msg(400, "Question introuvable.").done();
                X y = new X();
                for (Rec r : q.list("reponse")) {
                    y.o("reponse").rec(r, "from", "date_reponse", "objet", "body");
                    for (Rec s : r.list("signature")) y.o("signature").rec(s, "expert", "fonction", "phone").c("signature");
                    y.o("attachments"); // required by the model, even when empty
                    for (Rec at : r.list("attachment")) {
                        y.o("attachment").rec(at, "id_attachment", "url_attachment", "filename_attachment").c("attachment");
                    }
                    y.c("attachments").c("reponse");
                }
                return y.done();
            default:
                return null;
        }
    }

    // ---- alert feeds ----

    private Resp infos(Req req) {
        String[] p = req.p;
        if (p.length == 3 && p[1].equals("detail")) {
            auth(req);
            for (Rec i : infos) if (i.get("id").equals(p[2])) return new X().o("info").rec(i, INFO).c("info").e("code", 200).done();
            return msg(400, "Cette information n'existe pas ou plus.").done();
        }
        if (p.length == 3 && p[1].equals("new")) {
            auth(req);
            long last = num(p[2], Long.MAX_VALUE);
            X x = new X();
            for (Rec i : infos) if (i.num("id") > last) x.o("info").rec(i, INFO).c("info");
            return x.sb.indexOf("<info>") < 0 ? msg(400, "Aucune nouvelle information.").done() : x.e("code", 200).done();
        }
        if (p.length > 2) return null;
        auth(req);
        List<Rec> page = olderThan(infos, "id", p.length == 2 ? num(p[1], -1) : Long.MAX_VALUE);
        if (page.isEmpty()) return msg(400, "Il n'y a pas d'autres informations à afficher.").done();
        X x = new X();
        for (Rec i : page) x.o("info").rec(i, INFO).c("info");
        return x.e("bound", page.get(page.size() - 1).get("id")).e("code", 200).done();
    }

    /** The next page of a newest-first feed: up to PAGE records whose key is below the bound. */
    private static List<Rec> olderThan(List<Rec> feed, String key, long bound) {
        List<Rec> page = new ArrayList<>();
        for (Rec r : feed) if (r.num(key) < bound && page.size() < PAGE) page.add(r);
        return page;
    }

    private X event(X x, Rec e) {
        x.o("event").rec(e, EVENT);
        if (!e.list("item").isEmpty()) {
            x.o("data");
            for (Rec it : e.list("item")) x.o("item").rec(it, LINKED).c("item");
            x.c("data");
        }
        return x.c("event");
    }

    private Resp veille(Req req) {
        String[] p = req.p;
        boolean byId = p.length == 4 && p[1].equals("events") && p[2].equals("id");
        boolean news = p.length == 4 && p[1].equals("events") && p[2].equals("new");
        boolean scroll = (p.length == 2 || p.length == 3) && p[1].equals("events_by_scroll");
        if (!byId && !news && !scroll) return null;
        Rec u = auth(req);
        if (byId) { // strict root: only <event>, left out for an unknown id or the public user
            X x = new X();
            for (Rec e : events) if (!isPublic(u) && e.get("cle").equals(p[3])) event(x, e);
            return x.done();
        }
        if (isPublic(u)) return msg(400, "not configured").done();
        X x = new X();
        if (news) {
            long last = num(p[3], Long.MAX_VALUE);
            for (Rec e : events) if (e.num("cle") > last) event(x, e);
            return x.e("code", 200).done();
        }
        List<Rec> page = olderThan(events, "cle", p.length == 3 ? num(p[2], -1) : Long.MAX_VALUE);
        if (page.isEmpty()) return msg(400, "Il n'y a pas d'autres événements à afficher.").done();
        for (Rec e : page) event(x, e);
        return x.e("bound", page.get(page.size() - 1).get("cle")).e("code", 200).done();
    }

    private X declaration(X x, Rec d) {
        x.o("declaration").rec(d, DECLARATION).o("forms");
        for (Rec f : d.list("form")) x.o("form").rec(f, "nom", "url_pdf", "num_cerfa").c("form");
        x.c("forms").o("notices");
        for (Rec nt : d.list("notice")) x.o("notice").rec(nt, "url_notice", "nom", "num_cerfa").c("notice");
        return x.c("notices").c("declaration");
    }

    private Resp echeancier(Req req) {
        String[] p = req.p;
        boolean list = p.length == 2 && p[1].equals("declarations");
        boolean fiche = p.length == 3 && p[1].equals("fiche");
        if (!list && !fiche) return null;
        Rec u = auth(req);
        if (fiche) {
            for (Rec d : declarations) {
                if (!isPublic(u) && d.get("cle_declaration").equals(p[2])) return declaration(new X(), d).done();
            }
            return msg(400, "Cette déclaration n'existe pas.").done();
        }
        if (isPublic(u)) return new X().e("configured", 0).codeMsg(200, "Votre échéancier fiscal n'est pas personnalisé.").done();
        X x = new X().e("configured", 1).o("declarations");
        for (Rec d : declarations) declaration(x, d);
        return x.e("nb_formulaire", declarations.size()).e("nb_aff_item", declarations.size()).c("declarations").codeMsg(200, "").done();
    }
}
