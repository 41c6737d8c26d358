// Stands in for Microsoft SQL Server: a small server speaking the part of the TDS protocol (MS-TDS,
// versions 7.0 and 7.1) that the jTDS driver uses (pre-login without encryption, LOGIN7 with SQL
// Server authentication, SQL batches, attention) and handing every statement on to an embedded H2
// database in its MSSQLServer mode, loaded with the sample database (stubs/db/mysql.sql). Results go
// back as COLMETADATA/ROW/DONE tokens, failures as ERROR + DONE. The session statements jTDS sends
// itself (SELECT @@MAX_PRECISION, SET ..., IF @@TRANCOUNT > 0 COMMIT/ROLLBACK TRAN) are answered here.
// Start it by hand from the project folder; it listens on port 1433 for database smartreports,
// user sa, password smartreports (Ctrl-C stops it):
//   mvn -B -q compile exec:java -Dexec.mainClass=tdsserver.TdsServer [-Dexec.args="port database user password script"]
package tdsserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts each connection on its own daemon thread, which reads whole TDS messages, answers them
 * into a buffer and sends that back in packets. Every session opens its own connection to the one
 * in-memory database the constructor loaded, and the keeper connection holds that database open
 * until close. Unlike SQL Server, it offers no encryption and knows a single database name.
 */
public class TdsServer implements AutoCloseable {
    private static final Pattern TRAN = Pattern.compile(
            "(?is)\\s*(IF\\s+@@TRANCOUNT\\s*>\\s*0\\s+)?(COMMIT|ROLLBACK)\\s+TRAN(SACTION)?\\s*;?\\s*");
    private static final Pattern IMPLICIT = Pattern.compile("(?is)\\s*SET\\s+IMPLICIT_TRANSACTIONS\\s+(ON|OFF)\\s*;?\\s*");
    private static final Pattern SET = Pattern.compile("(?is)\\s*SET\\s+\\w+.*");
    private static final Pattern SESSION = Pattern.compile("(?is)SET\\s.*|SELECT @@MAX_PRECISION|IF @@TRANCOUNT.*");
    /** Latin1_General_CI_AS, code page 1252 (LCID 0x0409). */
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};

    private final ServerSocket listener;
    private final Thread acceptor;
    private final String database, user, password, url;
    private final Connection keeper;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();

    /** Loads script into a new in-memory H2 database and listens on port. */
    public TdsServer(int port, String database, String user, String password, String script) throws Exception {
        this.database = database;
        this.user = user;
        this.password = password;
        url = "jdbc:h2:mem:" + database + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        keeper = org.h2.Driver.load().connect(url, new Properties());
        try (Reader r = Files.newBufferedReader(Paths.get(script))) {
            org.h2.tools.RunScript.execute(keeper, r);
        }
        listener = new ServerSocket(port);
        acceptor = new Thread(this::accept, "tds-listener");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 1433;
        String database = a.length > 1 ? a[1] : "smartreports";
        new TdsServer(port, database, a.length > 2 ? a[2] : "sa", a.length > 3 ? a[3] : "smartreports",
                a.length > 4 ? a[4] : "stubs/db/mysql.sql");
        System.out.println("SQL Server stand-in on port " + port + ", database " + database);
        Thread.currentThread().join();
    }

    /** Stops listening (the port is free once it returns), ends every session and drops the database. */
    @Override
    public void close() throws Exception {
        listener.close();
        acceptor.join();
        for (Session s : sessions)
            s.end();
        keeper.close();
    }

    private void accept() {
        try {
            while (true) {
                Session s = new Session(listener.accept());
                sessions.add(s);
                Thread t = new Thread(s, "tds-session");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
        }
    }

    /** Little-endian message builder. */
    private static final class Buf extends ByteArrayOutputStream {
        Buf b(int v) { write(v); return this; }
        Buf s(int v) { return b(v).b(v >> 8); }
        Buf i(int v) { return s(v).s(v >> 16); }
        Buf l(long v) { return i((int) v).i((int) (v >> 32)); }
        Buf raw(byte[] v) { write(v, 0, v.length); return this; }
        Buf ucs(String v) { return raw(v.getBytes(StandardCharsets.UTF_16LE)); }
        Buf bv(String v) { return b(v.length()).ucs(v); }
        Buf usv(String v) { return s(v.length()).ucs(v); }
    }

    private final class Session implements Runnable {
        private final Socket socket;
        private Connection db;
        private int packetSize = 4096;
        private int tds = 0x71000001;
        private Buf out = new Buf();

        Session(Socket socket) {
            this.socket = socket;
        }

        void end() {
            try {
                socket.close();
                if (db != null)
                    db.close();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    Buf msg = new Buf();
                    int type, status;
                    do {
                        byte[] h = new byte[8];
                        in.readFully(h);
                        type = h[0];
                        status = h[1];
                        byte[] p = new byte[((h[2] & 0xFF) << 8 | (h[3] & 0xFF)) - 8];
                        in.readFully(p);
                        msg.raw(p);
                    } while ((status & 1) == 0);
                    ByteBuffer m = ByteBuffer.wrap(msg.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
                    if (type == 0x12)
                        prelogin();
                    else if (type == 0x10)
                        login(m);
                    else if (type == 0x01 && db != null)
                        batch(m);
                    else if (type == 0x06)
                        done(0x20, 0, 0);
                    else {
                        // Remote procedure calls, bulk loads and batches sent before a successful
                        // login all get this error, where SQL Server would run the first two.
                        error(4002, 16, "Unsupported TDS message type " + type);
                        done(2, 0, 0);
                    }
                    send(socket.getOutputStream());
                }
            } catch (Exception gone) {
            } finally {
                end();
                sessions.remove(this);
            }
        }

        /** Pre-login answer: version 10.0.1600, encryption not supported, no instance check. */
        private void prelogin() {
            out.b(0).b(0).b(16).b(0).b(6).b(1).b(0).b(22).b(0).b(1).b(2).b(0).b(23).b(0).b(1).b(0xFF);
            out.b(10).b(0).b(0x06).b(0x40).s(0).b(2).b(0);
        }

        private byte[] field(ByteBuffer m, int at) {
            byte[] v = new byte[(m.getShort(at + 2) & 0xFFFF) * 2];
            m.position(m.getShort(at) & 0xFFFF);
            m.get(v);
            return v;
        }

        /** LOGIN7: checks user, password (each byte's nibbles swapped, then XOR 0xA5) and database. */
        private void login(ByteBuffer m) throws SQLException {
            tds = m.getInt(4);
            int size = m.getInt(8);
            packetSize = size >= 512 && size <= 32767 ? size : 4096;
            String name = new String(field(m, 40), StandardCharsets.UTF_16LE), db = new String(field(m, 68), StandardCharsets.UTF_16LE);
            byte[] p = field(m, 44);
            for (int i = 0; i < p.length; i++) {
                int b = (p[i] & 0xFF) ^ 0xA5;
                p[i] = (byte) (b << 4 | b >> 4);
            }
            if (!name.equals(user) || !new String(p, StandardCharsets.UTF_16LE).equals(password)) {
                error(18456, 14, "Login failed for user '" + name + "'.");
                done(2, 0, 0);
                return;
            }
            // Only the constructor's database name is accepted, and an empty name gets that
            // database too.
            if (!db.isEmpty() && !db.equalsIgnoreCase(database)) {
                error(4060, 11, "Cannot open database \"" + db + "\" requested by the login. The login failed.");
                error(18456, 14, "Login failed for user '" + name + "'.");
                done(2, 0, 0);
                return;
            }
            this.db = org.h2.Driver.load().connect(url, new Properties());
            envchange(1, database, "master");
            Buf c = new Buf().b(7).b(5).raw(COLLATION).b(0);
            out.b(0xE3).s(c.size()).raw(c.toByteArray());
            envchange(2, "us_english", "");
            Buf ack = new Buf().b(1).b(tds >>> 24).b(tds >> 16).b(tds >> 8).b(tds).bv("Microsoft SQL Server")
                    .b(10).b(0).b(0x06).b(0x40);
            out.b(0xAD).s(ack.size()).raw(ack.toByteArray());
            envchange(4, String.valueOf(packetSize), "4096");
            done(0, 0, 0);
        }

        private void batch(ByteBuffer m) throws SQLException {
            byte[] t = new byte[m.remaining()];
            m.get(t);
            String sql = new String(t, StandardCharsets.UTF_16LE);
            // jTDS sends its session statements as one batch, a statement a line: run them one by one
            String[] lines = sql.trim().split("\\s*\\n\\s*");
            for (String line : lines)
                if (!SESSION.matcher(line).matches())
                    lines = new String[] {sql};
            for (int k = 0; k < lines.length; k++)
                statement(lines[k], k < lines.length - 1 ? 1 : 0);
        }

        private void statement(String sql, int more) throws SQLException {
            Matcher tran = TRAN.matcher(sql), implicit = IMPLICIT.matcher(sql);
            if (implicit.matches())
                db.setAutoCommit(implicit.group(1).equalsIgnoreCase("OFF"));
            else if (tran.matches() && !db.getAutoCommit()) {
                if (tran.group(2).equalsIgnoreCase("COMMIT"))
                    db.commit();
                else
                    db.rollback();
            } else if (!tran.matches() && !SET.matcher(sql).matches()) {
                try (Statement st = db.createStatement()) {
                    // Statements run as H2 SQL in its MSSQLServer mode rather than T-SQL, and only
                    // @@MAX_PRECISION is rewritten, to 38.
                    if (st.execute(sql.replaceAll("(?i)@@MAX_PRECISION", "38"))) {
                        try (ResultSet rs = st.getResultSet()) {
                            done(0x10 | more, 0xC1, rows(rs));
                        }
                    } else
                        done(0x10 | more, 0xC3, st.getUpdateCount());
                } catch (SQLException e) {
                    // The number is H2's vendor code and the severity is always 16, so neither
                    // matches what SQL Server reports for the same failure.
                    error(e.getErrorCode(), 16, e.getMessage());
                    done(2 | more, 0, 0);
                }
                return;
            }
            done(more, 0, 0);
        }

        /** COLMETADATA and one ROW per row: integers, decimals, floats and bits typed, all else as NVARCHAR text. */
        private int rows(ResultSet rs) throws SQLException {
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            int[] kind = new int[n + 1], size = new int[n + 1], scale = new int[n + 1];
            out.b(0x81).s(n);
            for (int i = 1; i <= n; i++) {
                out.s(0).s(md.isNullable(i) == ResultSetMetaData.columnNoNulls ? 0 : 1);
                switch ("DECFLOAT".equals(md.getColumnTypeName(i)) ? Types.DOUBLE : md.getColumnType(i)) {
                    // TINYINT goes out as a two-byte integer, whereas SQL Server sends it as one
                    // byte.
                    case Types.TINYINT: case Types.SMALLINT: size[i] = 2; kind[i] = 0x26; break;
                    case Types.INTEGER: size[i] = 4; kind[i] = 0x26; break;
                    case Types.BIGINT: size[i] = 8; kind[i] = 0x26; break;
                    case Types.DECIMAL: case Types.NUMERIC: kind[i] = md.getPrecision(i) <= 38 ? 0x6A : 0xE7; break;
                    case Types.REAL: case Types.FLOAT: case Types.DOUBLE: kind[i] = 0x6D; break;
                    case Types.BOOLEAN: case Types.BIT: kind[i] = 0x68; break;
                    // Dates, times, binary data and decimals above precision 38 go out as NVARCHAR
                    // text, so clients read them as strings.
                    default: kind[i] = 0xE7;
                }
                out.b(kind[i]);
                if (kind[i] == 0x26)
                    out.b(size[i]);
                else if (kind[i] == 0x6A) {
                    size[i] = Math.max(1, md.getPrecision(i));
                    scale[i] = Math.max(0, Math.min(size[i], md.getScale(i)));
                    out.b(17).b(size[i]).b(scale[i]);
                } else if (kind[i] == 0x6D)
                    out.b(8);
                else if (kind[i] == 0x68)
                    out.b(1);
                else
                    out.s(8000).raw(COLLATION);
                out.bv(md.getColumnLabel(i));
            }
            int count = 0;
            for (; rs.next(); count++) {
                out.b(0xD1);
                for (int i = 1; i <= n; i++) {
                    Object v = rs.getObject(i);
                    if (v == null) {
                        if (kind[i] == 0xE7)
                            out.s(0xFFFF);
                        else
                            out.b(0);
                        continue;
                    }
                    if (kind[i] == 0x26)
                        for (int k = -1; k < size[i]; k++)
                            out.b(k < 0 ? size[i] : (int) (((Number) v).longValue() >> 8 * k));
                    else if (kind[i] == 0x6A) {
                        BigInteger u = rs.getBigDecimal(i).setScale(scale[i], RoundingMode.HALF_UP).unscaledValue();
                        byte[] be = u.abs().toByteArray();
                        out.b(17).b(u.signum() < 0 ? 0 : 1);
                        for (int k = 0; k < 16; k++)
                            out.b(k < be.length ? be[be.length - 1 - k] : 0);
                    } else if (kind[i] == 0x6D)
                        out.b(8).l(Double.doubleToLongBits(((Number) v).doubleValue()));
                    else if (kind[i] == 0x68)
                        out.b(1).b(Boolean.TRUE.equals(v) ? 1 : 0);
                    else {
                        String s = rs.getString(i);
                        s = s.substring(0, Math.min(s.length(), 4000));
                        out.s(s.length() * 2).ucs(s);
                    }
                }
            }
            return count;
        }

        private void envchange(int type, String now, String was) {
            Buf e = new Buf().b(type).bv(now).bv(was);
            out.b(0xE3).s(e.size()).raw(e.toByteArray());
        }

        private void error(int number, int severity, String text) {
            Buf e = new Buf().i(number).b(1).b(severity).usv(text).bv("localhost").bv("").s(1);
            out.b(0xAA).s(e.size()).raw(e.toByteArray());
        }

        private void done(int status, int command, int count) {
            out.b(0xFD).s(status).s(command).i(count);
        }

        /** Sends the answer in packets of the agreed size. */
        private void send(OutputStream o) throws IOException {
            byte[] a = out.toByteArray();
            out = new Buf();
            int id = 1, at = 0;
            do {
                int n = Math.min(packetSize - 8, a.length - at);
                o.write(new byte[] {4, (byte) (at + n == a.length ? 1 : 0), (byte) ((n + 8) >> 8), (byte) (n + 8), 0, 51,
                        (byte) id++, 0});
                o.write(a, at, n);
                at += n;
            } while (at < a.length);
            o.flush();
        }
    }
}
