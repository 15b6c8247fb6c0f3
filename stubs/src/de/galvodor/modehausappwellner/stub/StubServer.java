/*
 * Stand-in for the app's own backend, which cannot be had here. A plain JDK HTTP server
 * (com.sun.net.httpserver) on 127.0.0.1 that reads the app's multipart/form-data POSTs (and GETs)
 * and hands them to StubBackend, which answers from state seeded from stubs/data.json.
 * Every reply has HTTP status 200, as the app only reads 2xx bodies.
 */
package de.galvodor.modehausappwellner.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Startet und stoppt das Stand-in-Backend; API: start(port), start(port, datenDatei), port(),
 * kunde(kundennummer), stop(), main(args).
 */
public final class StubServer {

    /** Vorgabe für die Datendatei, relativ zum Arbeitsverzeichnis (Projektwurzel oder stubs/). */
    static final String[] DATEN_VORGABE = {"stubs/data.json", "data.json"};

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern DATEINAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final ExecutorService threads;
    private final StubBackend backend;
    private volatile boolean protokoll;

    private StubServer(int port, File datei) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Die Bilder der Daten liefert dieser Server selbst aus: Adresse mit seinem Port
        String inhalt = new String(Files.readAllBytes(datei.toPath()), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1/img/", "http://127.0.0.1:" + port() + "/img/");
        backend = new StubBackend(new JSONObject(inhalt));
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.createContext("/", this::bearbeite);
        server.start();
    }

    /** Startet auf port (0 = freier Port) mit der Vorgabe-Datendatei. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Startet auf port (0 = freier Port) mit datenDatei (null = Vorgabe). */
    public static StubServer start(int port, String datenDatei) {
        File datei = null;
        for (String pfad : datenDatei != null ? new String[]{datenDatei} : DATEN_VORGABE) {
            if (new File(pfad).isFile()) {
                datei = new File(pfad);
                break;
            }
        }
        if (datei == null) {
            throw new IllegalStateException("Datendatei nicht gefunden: "
                    + (datenDatei != null ? datenDatei : String.join(", ", DATEN_VORGABE))
                    + " (Arbeitsverzeichnis " + new File("").getAbsolutePath() + ")");
        }
        try {
            return new StubServer(port, datei);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Stand-in-Server startet nicht: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    /** Lesende Sicht auf den Datensatz einer Kundennummer (Kopie), sonst null. */
    public JSONObject kunde(String kundennummer) {
        try {
            return backend.kundeAnsicht(kundennummer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** args[0] = Port (Vorgabe 8080), args[1] = Datendatei (Vorgabe stubs/data.json). */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        s.protokoll = true;
        System.out.println("Stand-in-Backend: http://127.0.0.1:" + s.port() + "/");
    }

    private void bearbeite(HttpExchange ex) throws IOException {
        StubBackend.Antwort antwort;
        String pfad = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> p = new LinkedHashMap<>();
        try {
            Map<String, byte[]> dateien = new HashMap<>();
            leseUrlParameter(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String typ = ex.getRequestHeaders().getFirst("Content-Type");
            typ = typ == null ? "" : typ;
            if (typ.toLowerCase().startsWith("multipart/form-data")) {
                leseMultipart(body, boundary(typ), p, dateien);
            } else if (typ.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                leseUrlParameter(new String(body, StandardCharsets.ISO_8859_1), p);
            }
            antwort = backend.bearbeite(pfad, p, dateien);
        } catch (Exception e) {
            antwort = StubBackend.Antwort.json("{\"status\":\"ERROR\"}");
        }
        if (protokoll) {
            System.out.println(ex.getRequestMethod() + " /" + pfad + " " + p.getOrDefault("query", "")
                    + " -> " + antwort.daten.length + " Bytes " + antwort.typ);
        }
        ex.getResponseHeaders().set("Content-Type", antwort.typ);
        ex.sendResponseHeaders(200, antwort.daten.length == 0 ? -1 : antwort.daten.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(antwort.daten);
        }
    }

    private static void leseUrlParameter(String roh, Map<String, String> p) {
        if (roh == null || roh.isEmpty()) return;
        for (String paar : roh.split("&")) {
            int gleich = paar.indexOf('=');
            String name = gleich < 0 ? paar : paar.substring(0, gleich);
            String wert = gleich < 0 ? "" : paar.substring(gleich + 1);
            p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(wert, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        int i = contentType.toLowerCase().indexOf("boundary=");
        if (i < 0) return "";
        String b = contentType.substring(i + 9).split(";")[0].trim();
        return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
    }

    /**
     * Zerlegt einen multipart/form-data-Body: Teile zwischen "--boundary"-Zeilen, je Teil Kopfzeilen,
     * Leerzeile, Inhalt. Textteile gehen als UTF-8 nach p, Dateiteile (mit filename) als Bytes nach dateien.
     */
    static void leseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> dateien) {
        if (boundary.isEmpty()) return;
        // Mit vorangestelltem CRLF beginnt jede Trennzeile mit "\r\n--boundary", auch die erste.
        byte[] daten = new byte[body.length + 2];
        daten[0] = '\r';
        daten[1] = '\n';
        System.arraycopy(body, 0, daten, 2, body.length);
        byte[] trenner = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] kopfEnde = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = suche(daten, trenner, 0);
        while (pos >= 0) {
            int start = pos + trenner.length;
            if (start + 1 < daten.length && daten[start] == '-' && daten[start + 1] == '-') break; // Schluss
            int zeilenEnde = suche(daten, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int naechster = zeilenEnde < 0 ? -1 : suche(daten, trenner, zeilenEnde);
            if (naechster < 0) break;
            int inhalt = suche(daten, kopfEnde, zeilenEnde);
            if (inhalt >= 0 && inhalt + 4 <= naechster) {
                String kopf = new String(daten, zeilenEnde + 2, inhalt - zeilenEnde - 2, StandardCharsets.UTF_8);
                byte[] teil = Arrays.copyOfRange(daten, inhalt + 4, naechster);
                Matcher name = NAME.matcher(kopf);
                if (name.find()) {
                    if (DATEINAME.matcher(kopf).find()) {
                        dateien.put(name.group(1), teil);
                    } else {
                        p.put(name.group(1), new String(teil, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = naechster;
        }
    }

    private static int suche(byte[] daten, byte[] muster, int ab) {
        aussen:
        for (int i = Math.max(ab, 0); i <= daten.length - muster.length; i++) {
            for (int j = 0; j < muster.length; j++) {
                if (daten[i + j] != muster[j]) continue aussen;
            }
            return i;
        }
        return -1;
    }
}
