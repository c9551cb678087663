/*
 * Stand-in for the del.icio.us web service (API v1), which can't be had here. It answers the
 * calls that the del.icio.us client (net.sf.delicious-java:delicious) makes for the hyperlink
 * dialog's del.icio.us panel: posts/update (last update), tags/bundles/all, tags/get and
 * posts/all, in the XML that the client parses, under HTTP basic authentication (a wrong user
 * or password gets 401). The answers come from a bookmarks file that is read again on each
 * request (format: stubs/delicious-server/bookmarks.xml); the tags with their counts and the last
 * update are worked out from the posts. Listens on the loopback address only.
 *
 * In a test: DeliciousStandIn server = DeliciousStandIn.start(0, bookmarksFile); point the
 * client at server.getBaseUrl(); server.stop(). From the command line: main(port, file).
 */
package delicious;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeliciousStandIn {
    /** The path under which the API answers, as on the service. */
    public static final String API_PATH = "/v1/";

    private final HttpServer server;
    private final File bookmarks;

    private DeliciousStandIn(HttpServer server, File bookmarks) {
        this.server = server;
        this.bookmarks = bookmarks;
    }

    /** Starts the stand-in on the loopback address; port 0 takes any free port. */
    public static DeliciousStandIn start(int port, File bookmarks) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        DeliciousStandIn standIn = new DeliciousStandIn(server, bookmarks);
        server.createContext(API_PATH, standIn::handle).setAuthenticator(new BasicAuthenticator("del.icio.us API") {
            @Override
            public boolean checkCredentials(String user, String password) {
                User account = standIn.readUsers().get(user);
                return account != null && account.password.equals(password);
            }
        });
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The API address for the client, ending with '/': http://127.0.0.1:port/v1/ */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + API_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        User user = readUsers().get(exchange.getPrincipal().getUsername());
        String call = exchange.getRequestURI().getPath().substring(API_PATH.length());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        if (call.equals("posts/update")) {
            xml.append("<update time=\"").append(lastUpdate(user)).append("\"/>\n");
        } else if (call.equals("tags/bundles/all")) {
            xml.append("<bundles>\n");
            for (String[] bundle : user.bundles) {
                xml.append("  <bundle name=\"").append(escape(bundle[0])).append("\" tags=\"")
                        .append(escape(bundle[1])).append("\"/>\n");
            }
            xml.append("</bundles>\n");
        } else if (call.equals("tags/get")) {
            Map<String, Integer> counts = new TreeMap<>();
            for (Post post : user.posts) {
                for (String tag : post.tags.split(" ")) {
                    if (!tag.isEmpty()) {
                        counts.merge(tag, 1, Integer::sum);
                    }
                }
            }
            xml.append("<tags>\n");
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                xml.append("  <tag count=\"").append(entry.getValue()).append("\" tag=\"")
                        .append(escape(entry.getKey())).append("\"/>\n");
            }
            xml.append("</tags>\n");
        } else if (call.equals("posts/all")) {
            xml.append("<posts tag=\"\" user=\"").append(escape(user.name)).append("\" update=\"")
                    .append(lastUpdate(user)).append("\">\n");
            for (Post post : user.posts) {
                xml.append("  <post href=\"").append(escape(post.url)).append("\" description=\"")
                        .append(escape(post.description)).append("\" extended=\"").append(escape(post.extended))
                        .append("\" hash=\"").append(md5(post.url)).append("\" tag=\"").append(escape(post.tags))
                        .append("\" time=\"").append(post.time).append("\"/>\n");
            }
            xml.append("</posts>\n");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The time of the newest post (posts are kept newest first), or the epoch without posts. */
    private static Instant lastUpdate(User user) {
        return user.posts.isEmpty() ? Instant.EPOCH : user.posts.get(0).time;
    }

    /** Reads the bookmarks file: its users by name, each with bundles and posts (newest first). */
    private Map<String, User> readUsers() {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bookmarks)
                    .getDocumentElement();
            Map<String, User> users = new TreeMap<>();
            NodeList userElements = root.getElementsByTagName("user");
            for (int i = 0; i < userElements.getLength(); i++) {
                Element element = (Element) userElements.item(i);
                User user = new User(element.getAttribute("name"), element.getAttribute("password"));
                NodeList bundles = element.getElementsByTagName("bundle");
                for (int k = 0; k < bundles.getLength(); k++) {
                    Element bundle = (Element) bundles.item(k);
                    user.bundles.add(new String[] {bundle.getAttribute("name"), bundle.getAttribute("tags")});
                }
                NodeList posts = element.getElementsByTagName("post");
                for (int k = 0; k < posts.getLength(); k++) {
                    Element post = (Element) posts.item(k);
                    user.posts.add(new Post(post.getAttribute("url"), post.getAttribute("description"),
                            post.getAttribute("extended"), post.getAttribute("tags"),
                            Instant.parse(post.getAttribute("time")).truncatedTo(ChronoUnit.SECONDS)));
                }
                user.posts.sort(Comparator.comparing((Post post) -> post.time).reversed());
                users.put(user.name, user);
            }
            return users;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the bookmarks file " + bookmarks, e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\n", "&#10;");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class User {
        final String name;
        final String password;
        final List<String[]> bundles = new ArrayList<>();
        final List<Post> posts = new ArrayList<>();

        User(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    private static class Post {
        final String url;
        final String description;
        final String extended;
        final String tags;
        final Instant time;

        Post(String url, String description, String extended, String tags, Instant time) {
            this.url = url;
            this.description = description;
            this.extended = extended;
            this.tags = tags;
            this.time = time;
        }
    }

    /** Command line: [port (default 8180)] [bookmarks file (default stubs/delicious-server/bookmarks.xml)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        File file = new File(args.length > 1 ? args[1] : "stubs/delicious-server/bookmarks.xml");
        DeliciousStandIn server = start(port, file);
        System.out.println("del.icio.us stand-in serving " + file + " at " + server.getBaseUrl());
    }
}
