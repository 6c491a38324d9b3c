/*
 * Stand-in for the app's ad/config server, which can't be reached from here: it serves the files
 * of one folder over HTTP on 127.0.0.1, and answers 404 with a short text for anything else.
 * Test sources only; the app itself never starts it.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdServer
{
	private final Path folder;
	private final HttpServer server;

	/** Serves folder on 127.0.0.1 at port (0 picks a free one). */
	public AdServer(Path folder, int port) throws IOException
	{
		this.folder = folder.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	/** The address of a file under the folder, e.g. url("newAppsData/zooAr.json"). */
	public String url(String path)
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	public void stop()
	{
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException
	{
		Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
		byte[] body;
		int status;
		if (file.startsWith(folder) && Files.isRegularFile(file))
		{
			body = Files.readAllBytes(file);
			status = 200;
			exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
		}
		else
		{
			body = "Not found".getBytes(StandardCharsets.UTF_8);
			status = 404;
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private static String contentType(String name)
	{
		if (name.endsWith(".json"))
			return "application/json; charset=utf-8";
		if (name.endsWith(".html"))
			return "text/html; charset=utf-8";
		if (name.endsWith(".png"))
			return "image/png";
		return "application/octet-stream";
	}
}
