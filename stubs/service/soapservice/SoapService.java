// Stand-in for the app's SOAP web service (the server can't be had here): an HTTP server on
// 127.0.0.1 that answers the four SOAP 1.1 operations the screens call by running their SQL on an
// in-memory H2 database in SQL Server mode, loaded with src/main/sql/schema.sql and then with the
// .sql files it is given.
// Run: SoapService <port, 0 for any free one> [data.sql ...]; it prints the URL to give Connectivity.URL.
package soapservice;

import com.example.mmrysurveyapp.Connectivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.FileReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapService {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    public final Connection db;
    final HttpServer server;
    final String path;

    SoapService(int port, String... sqlFiles) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:;MODE=MSSQLServer;IGNORE_CATALOGS=TRUE");
        runScript("src/main/sql/schema.sql");
        for (String file : sqlFiles) {
            runScript(file);
        }
        path = new URL(Connectivity.URL).getPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(path, this::handle);
        server.start();
    }

    public static SoapService start(int port, String... sqlFiles) throws Exception {
        return new SoapService(port, sqlFiles);
    }

    public static void main(String[] args) throws Exception {
        String[] files = new String[Math.max(0, args.length - 1)];
        System.arraycopy(args, 1, files, 0, files.length);
        SoapService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, files);
        System.out.println(service.url());
    }

    void runScript(String file) throws Exception {
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            RunScript.execute(db, in);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    void handle(HttpExchange ex) throws java.io.IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(ex.getRequestBody());
            Element request = SoapSerializationEnvelope.firstElement(doc.getElementsByTagNameNS(SOAP_NS, "Body").item(0));
            if (request == null) {
                throw new IllegalArgumentException("Empty SOAP body");
            }
            String op = request.getLocalName();
            Node qry = request.getElementsByTagNameNS("*", "qry").item(0);
            String result = run(op, qry == null ? "" : qry.getTextContent());
            body = "<" + op + "Response xmlns=\"" + Connectivity.NAMESPACE + "\"><" + op + "Result>"
                    + SoapSerializationEnvelope.escape(result) + "</" + op + "Result></" + op + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + SoapSerializationEnvelope.escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
        }
        byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    String run(String op, String qry) throws SQLException {
        synchronized (db) {
            try (Statement st = db.createStatement()) {
                switch (op) {
                    case "save_record_sql":
                        return "" + st.executeUpdate(qry);
                    case "get_one_record_sql":
                    case "get_one_row_sql":
                    case "get_all_records_sql":
                        List<String> rows = new ArrayList<>();
                        ResultSet rs = st.executeQuery(qry);
                        int n = rs.getMetaData().getColumnCount();
                        while (rs.next()) {
                            List<String> cols = new ArrayList<>();
                            for (int i = 1; i <= n; i++) {
                                cols.add(rs.getString(i) == null ? "" : rs.getString(i));
                            }
                            if (op.equals("get_one_record_sql")) {
                                return cols.get(0);
                            }
                            rows.add(String.join("__", cols));
                        }
                        return op.equals("get_one_row_sql") && !rows.isEmpty() ? rows.get(0) : String.join(":::", rows);
                    default:
                        throw new IllegalArgumentException("Unknown operation " + op);
                }
            }
        }
    }
}
