/*
 * Stand-in for the two outside servers the app calls and that can't be had here: the translate
 * server (GET /translate_a/t, answered as {"sentences":[{"trans":..},..]}, one entry per sentence,
 * translated word by word from a small word list, unknown words kept) and the speech server
 * (GET /translate_tts, answered with a WAV tone whose length follows the text). It listens on
 * 127.0.0.1 and is reached as the JVM's HTTP proxy, so the app's own URLs stay as written.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServerStub {

    private static final String[][] WORDS = {
        {"en", "fr", "hello", "bonjour", "world", "monde", "good", "bon", "morning", "matin", "thank", "merci"},
        {"en", "zh_CN", "hello", "你好", "world", "世界", "good", "好", "morning", "早上", "thank", "谢谢"},
    };

    private static final Pattern SENTENCE = Pattern.compile("[^.!?]+[.!?]*\\s*");
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    private final HttpServer server;

    public TranslateServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_a/t", this::translate);
        server.createContext("/translate_tts", this::speak);
        server.start();
    }

    /** Sends the JVM's plain HTTP requests to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        Map<String, String> words = dictionary(query.get("sl"), query.get("tl"));
        StringBuilder json = new StringBuilder("{\"sentences\":[");
        Matcher sentence = SENTENCE.matcher(query.getOrDefault("text", ""));
        while (sentence.find()) {
            StringBuilder trans = new StringBuilder();
            Matcher word = WORD.matcher(sentence.group());
            while (word.find()) {
                String known = words.get(word.group().toLowerCase());
                if (known != null && Character.isUpperCase(word.group().charAt(0))) {
                    known = Character.toUpperCase(known.charAt(0)) + known.substring(1);
                }
                word.appendReplacement(trans, Matcher.quoteReplacement(known == null ? word.group() : known));
            }
            word.appendTail(trans);
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"trans\":").append(quote(trans)).append(",\"orig\":").append(quote(sentence.group())).append('}');
        }
        reply(exchange, "application/json; charset=UTF-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Only English paired with French or zh_CN, in either direction, yields any words; every other
     * pair gives an empty map, so each word comes back as sent, whereas a real translation service
     * would translate those languages.
     */
    private static Map<String, String> dictionary(String from, String to) {
        Map<String, String> words = new HashMap<>();
        for (String[] pair : WORDS) {
            for (int i = 2; i < pair.length; i += 2) {
                if (pair[0].equals(from) && pair[1].equals(to)) {
                    words.put(pair[i], pair[i + 1]);
                } else if (pair[1].equals(from) && pair[0].equals(to)) {
                    words.put(pair[i + 1], pair[i]);
                }
            }
        }
        return words;
    }

    /** 8 kHz, 8-bit mono: a tenth of a second of a 400 Hz square tone per character. */
    private void speak(HttpExchange exchange) throws IOException {
        String text = query(exchange).getOrDefault("q", "");
        if (text.isEmpty()) {
            reply(exchange, null, null);
            return;
        }
        int samples = 800 * text.length();
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, 36 + samples, 4);
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, 16, 4);
        writeInt(wav, 1, 2);
        writeInt(wav, 1, 2);
        writeInt(wav, 8000, 4);
        writeInt(wav, 8000, 4);
        writeInt(wav, 1, 2);
        writeInt(wav, 8, 2);
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write(i % 20 < 10 ? 0xC0 : 0x40);
        }
        reply(exchange, "audio/wav", wav.toByteArray());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String quote(CharSequence text) {
        StringBuilder out = new StringBuilder("\"");
        text.chars().forEach(c -> out.append(c == '"' || c == '\\' ? "\\" + (char) c
                : c < 0x20 ? String.format("\\u%04x", c) : String.valueOf((char) c)));
        return out.append('"').toString();
    }

    /** A null body answers 400 Bad Request. */
    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(400, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }
}
