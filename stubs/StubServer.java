// The stand-in for the app's own PHP server, used when the app runs here (tests, start command).
// A single-file JDK-only program:  java stubs/StubServer.java <server-keystore.p12> <storepass> [port, default 443]
// It serves every app host alike over HTTPS on 127.0.0.1 (the hosts file stubs/hosts maps the app's hosts
// here; the key store's certificate names them all), prints READY once listening, and runs until its
// standard input reaches end of file. Data lives in memory, seeded from stubs/seed.json (next to this file):
// categories, items, details and sliders; users, businesses, shops, products, uploads and training requests
// are what the app saves. The login code that a real server would send by SMS is printed as
// "OTP <mobile> <code>" on standard output. Endpoints are under /android_apis/<name>.php, answering in
// the JSON shapes the app's request code parses; a GET of /uploads/... serves an uploaded file (404 when
// none was stored there), any other GET path a small plain PNG (covers, slider and category images).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final String BASE = "https://app-hub.example";   // host of the URLs this server hands out
    static final SecureRandom RANDOM = new SecureRandom();

    // tables: rows are ordered maps of string values (as a PHP/MySQL server sends them)
    static final List<Map<String, Object>> categories = new ArrayList<>(), items = new ArrayList<>(),
            details = new ArrayList<>(), users = new ArrayList<>(), businesses = new ArrayList<>(),
            shops = new ArrayList<>(), products = new ArrayList<>(), trainings = new ArrayList<>();
    static final Map<String, List<Object>> sliders = new LinkedHashMap<>();
    static final Map<String, String> otps = new HashMap<>();               // mobile -> pending code
    static final Map<String, Object[]> files = new HashMap<>();             // path -> {content type, bytes}
    static final Map<String, byte[]> placeholders = new HashMap<>();
    static final Map<String, Integer> nextIds = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java stubs/StubServer.java <server-keystore.p12> <storepass> [port]");
            System.exit(2);
        }
        seed(Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/StubServer.java")).toAbsolutePath()
                .getParent().resolve("seed.json"));
        char[] pw = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("READY");
        System.out.flush();
        while (System.in.read() != -1) { }   // the parent closes our stdin to stop us
        server.stop(0);
        System.exit(0);
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    static void seed(Path file) throws Exception {
        Map<String, Object> root = (Map<String, Object>) new Json(Files.readString(file)).parse();
        for (Object m : (List<Object>) root.get("main_categories")) {
            Map<String, Object> main = (Map<String, Object>) m;
            for (Object c : (List<Object>) main.get("categories")) {
                Map<String, Object> cat = (Map<String, Object>) c;
                categories.add(row("id", str(cat.get("id")), "main_category", main.get("name"),
                        "category_title", cat.get("category_title"), "category_image", cat.get("category_image"),
                        "category_tutorial", str(cat.get("category_tutorial")), "status", str(cat.get("status"))));
                seedItems((List<Object>) cat.get("items"), str(cat.get("id")), "0");
            }
        }
        ((Map<String, Object>) root.get("sliders")).forEach((type, list) -> sliders.put(type, (List<Object>) list));
        for (String t : List.of("categories", "items", "details"))
            nextIds.put(t, table(t).stream().mapToInt(r -> Integer.parseInt(str(r.get("id")))).max().orElse(0) + 1);
    }

    @SuppressWarnings("unchecked")
    static void seedItems(List<Object> list, String categoryId, String parentId) {
        if (list == null) return;
        for (Object o : list) {
            Map<String, Object> it = (Map<String, Object>) o;
            String id = str(it.get("id"));
            items.add(row("id", id, "category_id", categoryId, "sub_cat_of_categories_items", parentId,
                    "item_title", it.get("item_title"), "item_image", str(it.get("item_image")),
                    "item_cover", str(it.get("item_cover")), "item_website", str(it.get("item_website")),
                    "status", str(it.get("status"))));
            if (it.get("details") != null)
                for (Object d : (List<Object>) it.get("details")) {
                    Map<String, Object> det = (Map<String, Object>) d;
                    details.add(row("id", str(det.get("id")), "categories_items_id", id,
                            "description", det.get("description"), "status", str(det.get("status"))));
                }
            seedItems((List<Object>) it.get("items"), categoryId, id);
        }
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher api = Pattern.compile("^/android_apis/(\\w+)\\.php$").matcher(path);
            if (api.matches()) {
                Map<String, String> p = new HashMap<>();
                Map<String, Object[]> parts = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (ctype.startsWith("multipart/form-data")) {
                    parseMultipart(body, ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), parts);
                    parts.forEach((name, part) -> { if (part[0] == null) p.put(name, new String((byte[]) part[1], StandardCharsets.UTF_8)); });
                } else if (body.length > 0) {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                Object answer;
                synchronized (StubServer.class) { answer = api(api.group(1), p, parts); }
                if (answer == null) send(ex, 404, "application/json; charset=utf-8", json(error("Unknown endpoint")).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.getRequestBody().readAllBytes();
                Object[] stored;
                synchronized (StubServer.class) { stored = files.get(path); }
                if (stored != null) send(ex, 200, (String) stored[0], (byte[]) stored[1]);
                else if (path.startsWith("/uploads/")) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", placeholder(path));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "application/json; charset=utf-8", json(error("Server error")).getBytes(StandardCharsets.UTF_8)); }
            catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** name -> {file name (null for a text part), bytes} */
    static void parseMultipart(byte[] b, String boundary, Map<String, Object[]> into) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(b, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            Matcher fname = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find())
                into.put(name.group(1), new Object[]{fname.find() ? fname.group(1) : null, Arrays.copyOfRange(b, headEnd + 4, next)});
            pos = next + 2;
        }
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] placeholder(String path) throws Exception {
        int[] colours = {0x4CAF50, 0x2196F3, 0xFF9800, 0x9C27B0, 0x009688, 0x795548};
        int colour = colours[Math.floorMod(path.hashCode(), colours.length)];
        synchronized (placeholders) {
            byte[] png = placeholders.get("" + colour);
            if (png == null) {
                BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 80; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, colour);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                placeholders.put("" + colour, png = out.toByteArray());
            }
            return png;
        }
    }

    // ---------------------------------------------------------------- endpoints

    static Object api(String name, Map<String, String> p, Map<String, Object[]> parts) {
        switch (name) {
            case "send_otp": {
                String mobile = p.getOrDefault("mobile", "").trim();
                if (!mobile.matches("\\+?[0-9]{10,15}")) return error("Please enter a valid mobile number");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                otps.put(mobile, code);
                System.out.println("OTP " + mobile + " " + code);
                System.out.flush();
                return obj("status", "success", "message", "Code sent");
            }
            case "verify_otp": {
                String mobile = p.getOrDefault("mobile", "").trim(), code = p.getOrDefault("otp", "").trim();
                if (mobile.isEmpty() || code.isEmpty() || !code.equals(otps.get(mobile))) return error("Invalid code");
                otps.remove(mobile);                                  // a code is good for one login
                Map<String, Object> u = find(users, "mobile", mobile);
                boolean created = u == null;
                if (created) {
                    u = row("id", nextId("users"), "type", "user", "name", "", "father_name", "", "cnic", "", "por", "",
                            "mobile", mobile, "gender", "", "dob", "", "education", "", "education_level", "",
                            "province", "", "district", "", "city", "", "postalAddress", "", "digital_account", "",
                            "have_business", "", "business_type", "", "business_status", "", "business_sectors", "",
                            "created_at", now());
                    users.add(u);
                }
                return obj("status", "success", "message", created ? "Account created" : "Login successful",
                        "data", List.of(pick(u, "id", "type", "name", "father_name", "cnic", "por", "mobile", "gender",
                                "dob", "education", "education_level")));
            }
            case "update_user":
                return updateUser(p, "Profile updated", "name", "name", "father_name", "father_name", "cnic", "cnic",
                        "por", "por", "dob", "dob", "education", "education", "education_level", "education_level",
                        "gender", "gender");
            case "update_user_address":
                return updateUser(p, "Address updated", "province", "province", "district", "district", "city", "city",
                        "postalAddress", "area");
            case "update_user_business":
                return updateUser(p, "Business information updated", "digital_account", "digital_account",
                        "have_business", "have_business", "business_type", "business_type",
                        "business_status", "business_status", "business_sectors", "business_sectors");
            case "save_training_request": {
                Map<String, Object> u = find(users, "id", p.get("user_id"));
                if (u == null) return error("User not found");
                if (find(items, "id", p.get("service_id")) == null) return error("Service not found");
                trainings.add(row("id", nextId("trainings"), "user_id", u.get("id"), "service_id", p.get("service_id"),
                        "created_at", now()));
                return obj("status", "success", "message", "Your request has been submitted");
            }
            case "get_sliders": {
                List<Object> list = sliders.get(p.getOrDefault("type", ""));
                if (list == null) return error("Unknown slider type");
                return obj("status", "success", "message", "Sliders found", "data", list);
            }
            case "get_categories": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : categories)
                    if (c.get("main_category").equals(p.get("main_category")))
                        list.add(pick(c, "id", "category_title", "category_image", "category_tutorial", "status"));
                if (list.isEmpty()) return refusal("No categories found for this main category");
                return obj("server_response", "Categories found", "data", list);
            }
            case "get_services": {
                String key, value;
                if (p.get("category_id") != null && !p.get("category_id").isEmpty()) { key = "category_id"; value = p.get(key); }
                else { key = "sub_cat_of_categories_items"; value = p.getOrDefault(key, ""); }
                if (value.isEmpty() || value.equals("0")) return refusal("No services found");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> it : items)
                    if (it.get(key).equals(value) && (key.equals("sub_cat_of_categories_items") || it.get("sub_cat_of_categories_items").equals("0"))) {
                        Map<String, Object> r = pick(it, "id", "category_id", "sub_cat_of_categories_items", "item_title",
                                "item_image", "item_cover", "item_website", "status");
                        r.put("child_count", String.valueOf(items.stream().filter(c -> c.get("sub_cat_of_categories_items")
                                .equals(it.get("id")) && c.get("status").equals("1")).count()));
                        list.add(r);
                    }
                if (list.isEmpty()) return refusal("No services found");
                return obj("server_response", "Services found", "data", list);
            }
            case "get_categories_items_details": {
                String id = p.getOrDefault("categories_items_id", "");
                if (find(items, "id", id) == null) return refusal("Service not found");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> d : details) if (d.get("categories_items_id").equals(id)) list.add(d);
                return obj("server_response", list.isEmpty() ? "No details yet" : "Details found", "data", list);
            }
            case "get_business": {
                if ("1".equals(p.get("all"))) {                          // the directory of active businesses
                    if (find(items, "id", p.get("service_id")) == null) return error("Service not found");
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> b : businesses) if ("1".equals(b.get("status"))) list.add(b);
                    if (list.isEmpty()) return error("No businesses found");
                    return obj("status", "success", "message", "Businesses found", "data", list);
                }
                Map<String, Object> b = find(businesses, "user_id", p.get("user_id"));
                if (b == null) return error("No business found");
                return obj("status", "success", "message", "Business found", "data", b);
            }
            case "save_business": {
                Map<String, Object> u = find(users, "id", p.get("user_id"));
                if (u == null) return error("User not found");
                if (p.getOrDefault("business_name", "").trim().isEmpty()) return error("Business name is required");
                Map<String, Object> b = find(businesses, "user_id", u.get("id"));
                if (b == null) businesses.add(b = row("id", nextId("businesses"), "user_id", u.get("id"), "logo", ""));
                for (String k : List.of("business_name", "business_tagline", "founded_year", "type", "sector",
                        "contact_number", "province", "district", "city_village", "postal_address", "description"))
                    b.put(k, p.getOrDefault(k, "").trim());
                List<Object> names = new ArrayList<>();
                for (String s : p.getOrDefault("products", "").split(",")) if (!s.trim().isEmpty()) names.add(s.trim());
                b.put("products", names);
                b.put("status", p.getOrDefault("status", "1"));
                b.put("timestamp", now());
                return obj("status", "success", "message", "Business saved", "data", b);
            }
            case "get_shops": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> s : shops) if ("1".equals(s.get("status"))) list.add(shopWithProducts(s));
                if (list.isEmpty()) return error("No shops found");
                return obj("status", "success", "message", "Shops found", "data", list);
            }
            case "get_shop": {
                Map<String, Object> s = find(shops, "user_id", p.get("user_id"));
                if (s == null) return error("No shop found");
                return obj("status", "success", "message", "Shop found", "data", shopWithProducts(s));
            }
            case "save_shop": {
                Map<String, Object> u = find(users, "id", p.get("user_id"));
                if (u == null) return error("User not found");
                if (p.getOrDefault("shop_name", "").trim().isEmpty()) return error("Shop name is required");
                Map<String, Object> s = find(shops, "user_id", u.get("id"));
                if (s == null) shops.add(s = row("id", nextId("shops"), "user_id", u.get("id"), "shop_name", "", "shop_category", "",
                        "contact_number", "", "shop_description", "", "logo", "", "status", "1", "created_at", now()));
                s.put("shop_name", p.get("shop_name").trim());
                s.put("shop_category", p.getOrDefault("category", "").trim());
                s.put("contact_number", p.getOrDefault("contact_number", "").trim());
                s.put("shop_description", p.getOrDefault("description", "").trim());
                s.put("status", p.getOrDefault("status", "1"));
                s.put("updated_at", now());
                return obj("status", "success", "message", "Shop saved", "shop", s);
            }
            case "get_products": {
                if (find(shops, "id", p.get("shop_id")) == null) return error("Shop not found");
                return obj("status", "success", "message", "Products found", "data", productsOf(p.get("shop_id")));
            }
            case "save_product": {
                if (find(shops, "id", p.get("shop_id")) == null) return error("Shop not found");
                String nameV = p.getOrDefault("product_name", "").trim(), price = p.getOrDefault("product_price", "").trim();
                if (nameV.isEmpty()) return error("Product name is required");
                try { if (Double.parseDouble(price) < 0) return error("Price cannot be negative"); }
                catch (NumberFormatException e) { return error("Enter a valid price"); }
                String payment = p.getOrDefault("payment_type", "fixed");
                Map<String, Object> pr = row("product_id", nextId("products"), "shop_id", p.get("shop_id"),
                        "product_name", nameV, "product_type", p.getOrDefault("product_type", ""), "product_price", price,
                        "product_payment_structure", payment,
                        "product_price_display", "PKR " + price + (payment.equals("monthly") ? " / month" : payment.equals("yearly") ? " / year" : ""),
                        "product_image", p.getOrDefault("product_image", ""),
                        "product_description", p.getOrDefault("product_description", "").trim(),
                        "status", "active", "created_at", now());
                products.add(pr);
                return obj("status", "success", "message", "Product saved", "data", pr);
            }
            case "delete_product": {
                Map<String, Object> pr = find(products, "product_id", p.get("product_id"));
                if (pr == null) return error("Product not found");
                products.remove(pr);
                return obj("status", "success", "message", "Product deleted");
            }
            case "upload_logo":
            case "upload_shop_logo":
            case "upload_product_image": {
                Map<String, Object> owner;
                String kind;
                if (name.equals("upload_product_image")) {
                    owner = find(shops, "id", p.get("shop_id"));
                    if (owner == null) return error("Shop not found");
                    kind = "products";
                } else {
                    if (find(users, "id", p.get("user_id")) == null) return error("User not found");
                    boolean shop = name.equals("upload_shop_logo");
                    owner = find(shop ? shops : businesses, "user_id", p.get("user_id"));
                    if (owner == null) return error(shop ? "Save your shop details first" : "Save your business details first");
                    kind = shop ? "shop_logos" : "logos";
                }
                Object[] part = parts.get("file");
                if (part == null || part[0] == null || ((byte[]) part[1]).length == 0) return error("No file received");
                String fileName = String.valueOf(part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/uploads/" + kind + "/" + nextId("uploads") + "_" + fileName;
                String lower = fileName.toLowerCase(Locale.ROOT);
                files.put(path, new Object[]{lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                        : lower.endsWith(".webp") ? "image/webp" : "image/jpeg", part[1]});
                String url = BASE + path;
                if (!kind.equals("products")) owner.put("logo", url);
                return obj("status", "success", "message", "File uploaded", "image_url", url);
            }
            default:
                return null;
        }
    }

    /** The three registration steps: set the given fields (field, parameter, ...) of an existing user. */
    static Object updateUser(Map<String, String> p, String message, String... fieldsAndParams) {
        Map<String, Object> u = find(users, "id", p.get("user_id"));
        if (u == null) return obj("status", "error", "message", "User not found", "data", List.of());
        for (int i = 0; i < fieldsAndParams.length; i += 2)
            u.put(fieldsAndParams[i], p.getOrDefault(fieldsAndParams[i + 1], "").trim());
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("created_at");
        return obj("status", "success", "message", message, "data", List.of(out));
    }

    static Map<String, Object> shopWithProducts(Map<String, Object> s) {
        Map<String, Object> out = new LinkedHashMap<>(s);
        out.put("products", productsOf(str(s.get("id"))));
        return out;
    }

    static List<Object> productsOf(String shopId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pr : products) if (pr.get("shop_id").equals(shopId)) list.add(pr);
        return list;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> error(String message) { return obj("status", "error", "message", message); }

    /** The refusal form of the list endpoints, read as status.server_response. */
    static Map<String, Object> refusal(String message) { return obj("status", obj("server_response", message)); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> row(Object... kv) { return obj(kv); }

    static Map<String, Object> pick(Map<String, Object> r, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, r.get(k));
        return m;
    }

    static Map<String, Object> find(List<Map<String, Object>> table, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> r : table) if (value.toString().equals(str(r.get(key)))) return r;
        return null;
    }

    static List<Map<String, Object>> table(String name) {
        return switch (name) { case "categories" -> categories; case "items" -> items; default -> details; };
    }

    static String nextId(String table) {
        int id = nextIds.getOrDefault(table, 1);
        nextIds.put(table, id + 1);
        return String.valueOf(id);
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return o.toString();
    }

    // ---------------------------------------------------------------- JSON

    static String json(Object o) { StringBuilder b = new StringBuilder(); write(b, o); return b.toString(); }

    static void write(StringBuilder b, Object o) {
        if (o == null) b.append("null");
        else if (o instanceof Map<?, ?> m) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) b.append(',');
                first = false;
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            boolean first = true;
            for (Object v : c) { if (!first) b.append(','); first = false; write(b, v); }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else {
            b.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> b.append("\\\"");
                    case '\\' -> b.append("\\\\");
                    case '\n' -> b.append("\\n");
                    case '\r' -> b.append("\\r");
                    case '\t' -> b.append("\\t");
                    default -> { if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch)); else b.append(ch); }
                }
            }
            b.append('"');
        }
    }

    /** A small reader: objects (ordered maps), arrays (lists), strings, numbers (Long or Double), true/false/null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object parse() {
            Object v = value();
            ws();
            if (i != s.length()) throw fail("trailing text");
            return v;
        }

        Object value() {
            ws();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do { ws(); String k = string(); ws(); expect(':'); m.put(k, value()); } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"})
                if (s.startsWith(word, i)) { i += word.length(); return word.equals("null") ? null : Boolean.valueOf(word); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw fail("unexpected character");
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        boolean eat(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }

        void expect(char c) { if (!eat(c)) throw fail("expected '" + c + "'"); }

        RuntimeException fail(String what) { return new IllegalArgumentException("seed JSON: " + what + " at offset " + i); }
    }
}
