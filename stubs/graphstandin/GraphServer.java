// A small local stand-in for the Graph API server, answering the three requests that the app makes
// from a data file (see sample.txt); the user's picture is picture.png beside it. Start it with
//   java -cp target/classes graphstandin.GraphServer [port] [data file]
// and point the app at it with the system property graph.facebook.com=http://127.0.0.1:<port>.
package graphstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphServer {
	private final Map<String, String> users = new HashMap<String, String>();
	private final Map<String, List<String>> feeds = new HashMap<String, List<String>>();
	private final Map<String, List<String>> reactions = new HashMap<String, List<String>>();
	private final byte[] picture;
	private HttpServer server;

	public GraphServer(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			List<String> f = Arrays.asList(line.trim().split("\\s+"));
			if (f.get(0).equals("user")) {
				users.put(f.get(2), f.get(1));
				feeds.put(f.get(1), f.subList(3, f.size()));
			} else if (f.get(0).equals("post"))
				reactions.put(f.get(1), f.subList(2, f.size()));
		}
		picture = Files.readAllBytes(data.resolveSibling("picture.png"));
	}

	/** Starts on 127.0.0.1 (port 0 takes a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().split("/");
		Map<String, String> query = new HashMap<String, String>();
		for (String p : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
			query.put(URLDecoder.decode(p.split("=")[0], "UTF-8"), URLDecoder.decode(p.substring(p.indexOf('=') + 1), "UTF-8"));
		String user = users.get(query.get("access_token"));
		int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 25;
		String edge = path.length == 3 ? path[2] : "";
		// A known user's picture comes back directly as PNG with status 200, whereas the Graph
		// API's picture edge by default answers with a redirect to the image.
		if (edge.equals("picture") && feeds.containsKey(path[1]))
			send(ex, 200, "image/png", picture);
		else if (edge.equals("picture"))
			send(ex, 404, "image/png", new byte[0]);
		else if (user != null && edge.equals("feed") && path[1].equals("me"))
			send(ex, 200, "application/json", ids(feeds.get(user), limit));
		else if (user != null && edge.equals("reactions") && reactions.containsKey(path[1]))
			send(ex, 200, "application/json", ids(reactions.get(path[1]), limit));
		else
			send(ex, 400, "application/json", "{\"error\":{\"message\":\"Unsupported get request.\",\"type\":\"GraphMethodException\",\"code\":100}}".getBytes(StandardCharsets.UTF_8));
	}

	/** {"data":[{"id":"a"},{"id":"b"}]} of at most limit ids, with no spaces. */
	private static byte[] ids(List<String> ids, int limit) {
		// Each entry carries only its id, and the answer has no paging object, whereas the Graph
		// API also returns the objects' other default fields and paging cursors, so a limit here
		// simply cuts the list with no way to reach the rest.
		StringBuilder sb = new StringBuilder("{\"data\":[");
		for (int i = 0; i < Math.min(limit, ids.size()); i++)
			sb.append(i == 0 ? "" : ",").append("{\"id\":\"").append(ids.get(i)).append("\"}");
		return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = new GraphServer(Paths.get(args.length > 1 ? args[1] : "stubs/graphstandin/sample.txt")).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Graph stand-in on http://127.0.0.1:" + port);
	}
}
