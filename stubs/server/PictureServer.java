/*
 * Stand-in for the picture API that the app calls (the real server can't be had): JDK only, on
 * 127.0.0.1. POST <base>image-list with form fields class_id, page (from 1) and an optional key
 * answers {"code":1,"msg":"","info":{"data":[{"small_image","image","tag"}...]}} from pictures.tsv
 * beside it, filtered by class and by key in tag, PAGE_SIZE a page, an empty list past the end; a
 * request without class_id answers code 0 with a message. GET /picture/<n>/<small|image>.png serves
 * picture n as a plain PNG of its colour.
 * Run from the project folder: java stubs/server/PictureServer.java [port], then -Dpicture.api=http://127.0.0.1:<port>/api/v1/
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class PictureServer {
    static final int PAGE_SIZE = 10;
    static final List<String[]> pictures = new ArrayList<>();
    static int port;

    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        for (String line : Files.readAllLines(Path.of("stubs/server/pictures.tsv"))) {
            if (!line.startsWith("#") && !line.isBlank()) pictures.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PictureServer::handle);
        server.start();
        System.out.println("picture API on http://127.0.0.1:" + port + "/api/v1/");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/image-list")) {
            send(ex, 200, "application/json; charset=utf-8", imageList(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/picture/\\d+/(small|image)\\.png") && Integer.parseInt(path.split("/")[2]) < pictures.size()) {
            String[] p = pictures.get(Integer.parseInt(path.split("/")[2]));
            boolean small = path.endsWith("small.png");
            BufferedImage image = new BufferedImage(small ? 150 : 600, small ? 200 : 800, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(Integer.parseInt(p[2], 16)));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String imageList(Map<String, String> form) {
        String classId = form.get("class_id");
        if (classId == null || classId.isEmpty()) return "{\"code\":0,\"msg\":\"缺少参数 class_id\"}";
        int page;
        try {
            page = Integer.parseInt(form.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            return "{\"code\":0,\"msg\":\"page 不是数字\"}";
        }
        String key = form.getOrDefault("key", "");
        List<String> items = new ArrayList<>();
        int match = 0;
        for (int i = 0; i < pictures.size(); i++) {
            String[] p = pictures.get(i);
            if (!p[0].equals(classId) || !p[1].contains(key)) continue;
            if (match++ / PAGE_SIZE == page - 1) {
                String base = "http://127.0.0.1:" + port + "/picture/" + i;
                items.add("{\"small_image\":\"" + base + "/small.png\",\"image\":\"" + base + "/image.png\",\"tag\":\"" + p[1] + "\"}");
            }
        }
        return "{\"code\":1,\"msg\":\"\",\"info\":{\"data\":[" + String.join(",", items) + "]}}";
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
