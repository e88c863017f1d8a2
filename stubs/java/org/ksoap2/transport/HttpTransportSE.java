// Stand-in for ksoap2 (no ksoap2 artifact is served): posts the envelope to the URL over HTTP and
// reads the reply's body; a SOAP fault or an HTTP error is thrown as an IOException.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = con.getOutputStream()) {
            out.write(envelope.toXml().getBytes(StandardCharsets.UTF_8));
        }
        int status = con.getResponseCode();
        InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + status);
        }
        Document doc;
        try (InputStream body = in) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(body);
        } catch (Exception ex) {
            throw new IOException("HTTP " + status + ": not a SOAP reply", ex);
        }
        Element first = SoapSerializationEnvelope.firstElement(doc.getElementsByTagNameNS(SOAP_NS, "Body").item(0));
        if (first != null && "Fault".equals(first.getLocalName()) && SOAP_NS.equals(first.getNamespaceURI())) {
            Node fs = first.getElementsByTagName("faultstring").item(0);
            // Thrown from call here; ksoap2 keeps the fault in bodyIn and throws it as a SoapFault
            // from getResponse.
            throw new IOException(fs == null ? "SOAP fault" : fs.getTextContent());
        }
        if (status >= 400 || first == null) {
            throw new IOException("HTTP " + status);
        }
        envelope.bodyIn = first;
    }
}
