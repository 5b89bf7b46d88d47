/*
 * Stand-in for the municipality's web service (webservice1.asmx), for the tests and the start
 * command only; never compiled into the app. A JDK HTTP server on 127.0.0.1 and a free port that
 * does the work of each method the app calls, from what it is sent. The app's URLs stay as they
 * are: start() points the JVM's http.proxyHost/http.proxyPort at this server, which reads the path
 * of the absolute request target. Answers are ASMX-style XML; a refusal is an HTTP 500 with the reason.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebServiceStandIn {

    private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    private static final String NS = " xmlns=\"http://tempuri.org/\"";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    private final Map<String, List<String>> images = new HashMap<String, List<String>>();

    private WebServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static WebServiceStandIn start() {
        try {
            WebServiceStandIn standIn = new WebServiceStandIn();
            standIn.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public synchronized String codeFor(String mobileNo) {
        return codes.get(mobileNo);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<Map<String, String>>(reports);
    }

    public synchronized List<String> imagesFor(String complainId) {
        List<String> names = images.get(complainId);
        return names == null ? new ArrayList<String>() : new ArrayList<String>(names);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parseForm(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        int status = 200;
        String answer;
        try {
            answer = answer(method, params);
        } catch (IllegalArgumentException refused) {
            status = 500;
            answer = refused.getMessage();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "text/xml" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String method, Map<String, String> params) throws IOException {
        switch (method) {
        case "InsertMobileNumber": {
            String mobileNo = required(params, "MobileNumber");
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(mobileNo, code);
            return xml("int", code);
        }
        case "ResendSMS": {
            String code = codes.get(required(params, "MobileNumber"));
            if (code == null) {
                throw new IllegalArgumentException("Unknown mobile number");
            }
            return xml("int", code);
        }
        case "GetDownload":
            try (InputStream data = WebServiceStandIn.class.getClassLoader().getResourceAsStream("master-data.json")) {
                return xml("string", new String(data.readAllBytes(), StandardCharsets.UTF_8));
            }
        case "UploadData":
            required(params, "mobileNumber");
            reports.add(params);
            String complainId = String.valueOf(reports.size());
            images.put(complainId, new ArrayList<String>());
            return xml("int", complainId);
        case "InsertMedia": {
            List<String> names = images.get(required(params, "ComplainID"));
            if (names == null) {
                throw new IllegalArgumentException("Unknown ComplainID");
            }
            names.add(required(params, "ImageName"));
            return xml("int", String.valueOf(names.size()));
        }
        default:
            throw new IllegalArgumentException("Unknown web method " + method);
        }
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Missing parameter " + name);
        }
        return value;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String xml(String type, String value) {
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return XML + "<" + type + NS + ">" + escaped + "</" + type + ">";
    }
}
