/*
 * Stand-in for the two servers the app names, which cannot be had here: the account/licence
 * backend (https://service.example: /apianon/key.json, /oauth/v2/token, /api/device.json,
 * /api/devices.json, /api/devices/<guid>.json, called by app.api.ApiManager) and the
 * service-database host (https://vendor.example/dbrfwsfesfkhsifhni/: versionInfo.json and the
 * archive it names, read by app.carinfo.VersionChecker and app.api.FileDownloadTask).
 * One HTTP server on 127.0.0.1, on a free port chosen at start; runs and tests point the app at
 * baseUrl() through the settings "apiBaseUrl" (PrefManager's preferences) and "dbBaseUrl"
 * ("settings" prefs).
 * The licence backend always refuses, with an error body {"code":606,"message":...}: login gets 401,
 * device registration and deregistration 403 (the JDK's HttpURLConnection drops the body of a 401
 * to a streamed request), the key endpoint 403 and no key; no token is ever issued.
 * The database host serves a zip holding sdprog_service.db, built when first asked for with the
 * host's SQLite (android.database.sqlite: run it inside the app's host, Robolectric) from a plain SQL
 * file of schema and rows.
 */
package server;

import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer implements AutoCloseable {

    public static final String DB_DIR = "/dbrfwsfesfkhsifhni/";
    // The entry name DatabaseImportCoroutine looks for at the archive's top level.
    public static final String DB_ENTRY = "sdprog_service.db";
    public static final String ARCHIVE = "serviceMode.zip";
    // The app version the database is published for; VersionChecker takes entries up to its own.
    public static final String APP_VERSION = "2.12.1";

    private final HttpServer http;
    private final String sql;
    private byte[] archive;
    private final int dbVersion;
    /** The archive the version list names; a test may name one this host lacks. */
    public volatile String listedArchive = ARCHIVE;
    /** The name the archive gives the database file; a test may give another. */
    public volatile String dbEntry = DB_ENTRY;
    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** Builds the database from sqlFile and starts serving it as version dbVersion. */
    public BackendServer(File sqlFile, int dbVersion) throws IOException {
        this.sql = new String(Files.readAllBytes(sqlFile.toPath()), StandardCharsets.UTF_8);
        this.dbVersion = dbVersion;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.http.createContext("/", this::handle);
        this.http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            boolean get = "GET".equals(exchange.getRequestMethod());
            if (get && path.equals(DB_DIR + "versionInfo.json")) {
                String info = "[{\"androidVersion\":\"" + APP_VERSION + "\",\"dbVersion\":" + dbVersion
                        + ",\"file\":\"" + baseUrl() + DB_DIR + listedArchive + "\",\"iosVersion\":\"" + APP_VERSION + "\"}]";
                send(exchange, 200, "application/json", info.getBytes(StandardCharsets.UTF_8));
            } else if (get && path.equals(DB_DIR + ARCHIVE)) {
                send(exchange, 200, "application/zip", archive());
            } else if (path.equals("/apianon/key.json")) {
                error(exchange, 403, 606, "No decryption key is given out to this client.");
            } else if (path.equals("/oauth/v2/token")) {
                error(exchange, 401, 606, "Login refused: no licence for this account.");
            } else if (path.equals("/api/device.json") || path.equals("/api/devices.json")) {
                error(exchange, 403, 606, "Device registration refused: no licence for this device.");
            } else if (path.startsWith("/api/devices/")) {
                error(exchange, 403, 606, "Device deregistration refused: no licence for this device.");
            } else {
                error(exchange, 404, 404, "No such resource: " + path);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized byte[] archive() throws IOException {
        if (archive == null) {
            archive = buildArchive(sql, dbEntry);
        }
        return archive;
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        String body = "{\"code\":" + code + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Runs the SQL file statement by statement (each ends with ";" at a line end; "--" lines are
    // comments) into a new SQLite file and zips it as the archive's only entry, named entry.
    private static byte[] buildArchive(String sql, String entry) throws IOException {
        File dir = Files.createTempDirectory("servicedb").toFile();
        File db = new File(dir, DB_ENTRY);
        try {
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(db, null);
            try {
                StringBuilder statement = new StringBuilder();
                for (String line : sql.split("\n")) {
                    if (line.trim().startsWith("--")) continue;
                    statement.append(line).append('\n');
                    if (line.trim().endsWith(";")) {
                        database.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
            } finally {
                database.close();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(Files.readAllBytes(db.toPath()));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } finally {
            File[] files = dir.listFiles();
            if (files != null) for (File file : files) file.delete();
            dir.delete();
        }
    }
}
