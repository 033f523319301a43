// Stand-in for YouTube Data API v3 search, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the address GlobalApp.setUrl builds from a data file of videos, and
// draws a solid thumbnail for each video it hands out.
package youtube;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class YouTubeStandIn {
    private final HttpServer server;
    private final List<Map<String, String>> videos;

    /** Serves the videos of dataFile (videoId, title, publishedAt) on the given port, or a free one for 0. */
    public YouTubeStandIn(int port, String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            videos = new Gson().fromJson(reader, new TypeToken<List<Map<String, String>>>() {}.getType());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/youtube/v3/search", this::search);
        server.createContext("/thumb/", this::thumbnail);
        server.start();
    }

    public String url() {
        return base() + "/youtube/v3/search";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        // Only q, order, maxResults and pageToken are used; YouTube's search also requires part
        // and a key, which this stub never checks.
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String[] words = params.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        List<Map<String, String>> matches = new ArrayList<>();
        for (Map<String, String> video : videos) {
            // A match needs each word of q in the title, and any order other than date keeps file
            // order, unlike YouTube's relevance ranking.
            if (Arrays.stream(words).allMatch(video.get("title").toLowerCase()::contains)) {
                matches.add(video);
            }
        }
        if ("date".equals(params.get("order"))) {
            matches.sort((a, b) -> b.get("publishedAt").compareTo(a.get("publishedAt")));
        }
        int max = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        String token = params.getOrDefault("pageToken", "");
        // A token is the offset of its page; any other token fails the request.
        int start = token.isEmpty() ? 0 : Integer.parseInt(token);
        Map<String, Object> response = new HashMap<>();
        List<Object> items = new ArrayList<>();
        for (Map<String, String> video : matches.subList(Math.min(start, matches.size()), Math.min(start + max, matches.size()))) {
            // Items lack the kind, etag, channel fields and other thumbnail sizes that YouTube's
            // include.
            items.add(Map.of("id", Map.of("videoId", video.get("videoId")),
                    "snippet", Map.of("publishedAt", video.get("publishedAt"), "title", video.get("title"),
                            "thumbnails", Map.of("medium",
                                    Map.of("url", base() + "/thumb/" + video.get("videoId") + "/mqdefault.png")))));
        }
        if (start + max < matches.size()) {
            response.put("nextPageToken", String.valueOf(start + max));
        }
        if (start > 0) {
            response.put("prevPageToken", String.valueOf(Math.max(0, start - max)));
        }
        response.put("pageInfo", Map.of("totalResults", matches.size()));
        response.put("items", items);
        send(exchange, "application/json", new Gson().toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        String videoId = exchange.getRequestURI().getPath().split("/")[2];
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        // A solid PNG colored from the id's hash, not the video frame YouTube serves.
        graphics.setColor(Color.getHSBColor((videoId.hashCode() & 0xFF) / 256f, 0.6f, 0.8f));
        graphics.fillRect(0, 0, 320, 180);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
