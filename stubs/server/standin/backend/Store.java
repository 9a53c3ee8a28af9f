package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory data of the stand-in backend, loaded from seed.json. Records are kept as the JSON the
 * app reads; keys starting with "_" are the server's own and are never sent.
 */
final class Store {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern DATE_TOKEN = Pattern.compile("\\{(now|day|date)(?:([+-]\\d+)([dhm]))?\\}");
    private static final Pattern ZONE_SUFFIX = Pattern.compile("([+-]\\d{2}):?(\\d{2})$");
    private static final SecureRandom RANDOM = new SecureRandom();

    final String origin;
    JsonObject organization;
    JsonObject version;
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> tags = new ArrayList<>();
    final List<JsonObject> certifications = new ArrayList<>();
    final List<JsonObject> invitations = new ArrayList<>();
    final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    final List<JsonObject> applications = new ArrayList<>();
    final List<JsonObject> ticketEvents = new ArrayList<>();
    final List<JsonObject> calendarEvents = new ArrayList<>();
    final List<JsonObject> ratings = new ArrayList<>();
    /** Session tokens to user id. */
    final Map<String, Long> tokens = new LinkedHashMap<>();
    /** Password reset tokens by lower-case email. */
    final Map<String, String> resetTokens = new LinkedHashMap<>();
    /** Upload slots by key: signature, content type and public path. */
    final Map<String, String[]> uploadSlots = new LinkedHashMap<>();
    /** Served files by path below the origin, e.g. "files/attachments/guide.pdf". */
    final Map<String, Blob> files = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(90000);

    /** A served file. */
    static final class Blob {
        final String contentType;
        final byte[] bytes;

        Blob(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Store(String origin) {
        this.origin = origin;
        load();
    }

    // region seed

    /** Replaces all data with a fresh copy of the seed. */
    synchronized void load() {
        users.clear(); tags.clear(); certifications.clear(); invitations.clear(); tickets.clear();
        applications.clear(); ticketEvents.clear(); calendarEvents.clear(); ratings.clear();
        tokens.clear(); resetTokens.clear(); uploadSlots.clear(); files.clear();
        JsonObject seed = resolve(readSeed()).getAsJsonObject();
        organization = seed.getAsJsonObject("organization");
        version = seed.getAsJsonObject("version");
        addAll(users, seed.getAsJsonArray("users"));
        addAll(tags, seed.getAsJsonArray("tags"));
        addAll(certifications, seed.getAsJsonArray("certifications"));
        addAll(invitations, seed.getAsJsonArray("invitations"));
        addAll(applications, seed.getAsJsonArray("applications"));
        addAll(ticketEvents, seed.getAsJsonArray("ticket_events"));
        addAll(calendarEvents, seed.getAsJsonArray("calendar_events"));
        for (JsonObject user : users) {
            for (JsonElement token : array(user, "_tokens")) {
                tokens.put(token.getAsString(), customerId(user));
            }
        }
        JsonObject forms = seed.getAsJsonObject("forms");
        for (JsonElement e : seed.getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            String form = text(ticket, "_form");
            if (form != null) {
                for (Map.Entry<String, JsonElement> part : forms.getAsJsonObject(form).entrySet()) {
                    if (!ticket.has(part.getKey())) {
                        ticket.add(part.getKey(), part.getValue().deepCopy());
                    }
                }
            }
            if (!ticket.has("data_items")) {
                ticket.add("data_items", new JsonArray());
            }
            for (JsonElement e2 : ticket.getAsJsonArray("data_items")) {
                JsonObject item = e2.getAsJsonObject();
                if (!item.has("id")) {
                    item.addProperty("id", newId());
                }
                JsonElement stamp = item.get("timestamp");
                if (stamp != null && stamp.isJsonPrimitive() && stamp.getAsJsonPrimitive().isString()) {
                    item.addProperty("timestamp", parseDate(stamp.getAsString()).getEpochSecond());
                }
            }
            tickets.put(text(ticket, "id"), ticket);
        }
        files.put("public/img/default-user-image.gif", new Blob("image/gif", gif(48, 48, new Color(0xB0, 0xB0, 0xB0))));
        for (JsonElement e : seed.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            byte[] bytes;
            if (f.has("image")) {
                JsonObject image = f.getAsJsonObject("image");
                bytes = gif(image.get("width").getAsInt(), image.get("height").getAsInt(), Color.decode(image.get("color").getAsString()));
            } else {
                bytes = pdf(text(f, "pdf_text"));
            }
            files.put(text(f, "path"), new Blob(text(f, "content_type"), bytes));
        }
    }

    private static void addAll(List<JsonObject> into, JsonArray from) {
        if (from != null) {
            for (JsonElement e : from) {
                into.add(e.getAsJsonObject());
            }
        }
    }

    /** The seed from the class path next to this class, else from the working directory. */
    private static JsonElement readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        for (String name : new String[]{"stubs/server/standin/backend/seed.json", "stubs/server/seed.json"}) {
            Path path = Paths.get(name);
            if (Files.isRegularFile(path)) {
                try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    return parse(reader);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + path, e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found on the class path or in stubs/server");
    }

    private static JsonElement parse(Reader reader) {
        return new JsonParser().parse(reader);
    }

    /**
     * Fills the seed's placeholders in every string: {origin}, and dates relative to now such as
     * {now-2d} (a time stamp), {day+1d} (that day at midnight UTC) and {date+3d} (yyyy-MM-dd).
     */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), resolve(entry.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(resolve(item));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().replace("{origin}", origin);
            Matcher m = DATE_TOKEN.matcher(s);
            StringBuffer sb = new StringBuffer();
            Instant now = Instant.now();
            while (m.find()) {
                Instant at = now;
                if (m.group(2) != null) {
                    long n = Long.parseLong(m.group(2));
                    at = at.plus(m.group(3).equals("d") ? Duration.ofDays(n) : m.group(3).equals("h") ? Duration.ofHours(n) : Duration.ofMinutes(n));
                }
                String value;
                if (m.group(1).equals("now")) {
                    value = format(at);
                } else if (m.group(1).equals("day")) {
                    value = format(at.atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant());
                } else {
                    value = at.atZone(ZoneOffset.UTC).toLocalDate().toString();
                }
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    // endregion

    // region lookups

    synchronized JsonObject userByEmail(String email) {
        for (JsonObject user : users) {
            if (text(customer(user), "email").equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    synchronized JsonObject userById(long id) {
        for (JsonObject user : users) {
            if (customerId(user) == id) {
                return user;
            }
        }
        return null;
    }

    static JsonObject customer(JsonObject user) {
        return user.getAsJsonObject("customer");
    }

    static long customerId(JsonObject user) {
        return customer(user).get("id").getAsLong();
    }

    synchronized String issueToken(JsonObject user) {
        String token = randomToken(24);
        tokens.put(token, customerId(user));
        return token;
    }

    synchronized JsonObject userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    synchronized JsonObject tag(long id) {
        for (JsonObject tag : tags) {
            if (tag.get("id").getAsLong() == id) {
                return tag;
            }
        }
        return null;
    }

    synchronized JsonObject certification(long id) {
        for (JsonObject cert : certifications) {
            if (cert.get("id").getAsLong() == id) {
                return cert;
            }
        }
        return null;
    }

    synchronized JsonObject invitation(String code) {
        for (JsonObject invitation : invitations) {
            if (text(invitation, "code").equals(code)) {
                return invitation;
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // endregion

    // region files

    /** A new upload slot: {signed PUT address, public address}. */
    synchronized String[] newUploadSlot(String mimeType) {
        String key = randomToken(12);
        // The signature is a random hex token kept in uploadSlots with no expiry, unlike an Amazon
        // S3 presigned URL, whose signature is computed from the request and signing credentials
        // and which is valid only for a limited time.
        String sig = randomToken(16);
        String ext = mimeType.endsWith("png") ? ".png" : mimeType.endsWith("gif") ? ".gif" : mimeType.endsWith("pdf") ? ".pdf" : ".jpg";
        String publicPath = "s3.amazonaws/files/" + key + ext;
        uploadSlots.put(key, new String[]{sig, mimeType, publicPath});
        return new String[]{origin + "s3.amazonaws/uploads/" + key + "?sig=" + sig, origin + publicPath};
    }

    /** A small one-colour GIF. */
    static byte[] gif(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing the text, one line per "\n". */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 72 720 Td 16 TL\n");
        for (String line : text.split("\n")) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // endregion

    // region helpers

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A member as text, or null when absent or JSON null. */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member as a number, read leniently from a number or numeric text. */
    static long number(JsonElement e, long fallback) {
        try {
            if (e == null || e.isJsonNull()) {
                return fallback;
            }
            String s = e.getAsString().trim();
            return s.isEmpty() ? fallback : (long) Double.parseDouble(s);
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String format(Instant at) {
        return STAMP.format(at.atZone(ZoneOffset.UTC));
    }

    static Instant parseDate(String s) {
        return parseDate(s, ZoneOffset.UTC);
    }

    /**
     * Reads a date leniently: yyyy-MM-dd, with a time after "T" or a space, with or without
     * fractions and a zone (Z, +0000, +00:00), or epoch seconds/milliseconds. Times without a zone
     * are taken in the given zone. Returns null when the text is not a date.
     */
    static Instant parseDate(String s, ZoneId zone) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        try {
            if (s.matches("\\d{9,13}")) {
                long v = Long.parseLong(s);
                return s.length() > 11 ? Instant.ofEpochMilli(v) : Instant.ofEpochSecond(v);
            }
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay(zone).toInstant();
            }
            if (s.charAt(10) == ' ') {
                s = s.substring(0, 10) + "T" + s.substring(11);
            }
            s = s.replaceFirst("(T\\d{2}:\\d{2}(:\\d{2})?)\\.\\d+", "$1");
            if (s.endsWith("Z")) {
                s = s.substring(0, s.length() - 1) + "+00:00";
            }
            Matcher m = ZONE_SUFFIX.matcher(s);
            if (s.length() > 16 && m.find() && m.start() > 10) {
                return OffsetDateTime.parse(s.substring(0, m.start()) + m.group(1) + ":" + m.group(2)).toInstant();
            }
            return LocalDateTime.parse(s).atZone(zone).toInstant();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static ZoneId zone(String id) {
        try {
            return id == null || id.isEmpty() ? ZoneOffset.UTC : ZoneId.of(id);
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // endregion
}
