// Stand-in for ksoap2 (no ksoap2 artifact is served): builds the SOAP 1.1 request text and gives
// the first child of the reply's response element as a SoapPrimitive.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Map;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * Never read here; ksoap2 uses it to shape the body for .NET services.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        sb.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (Map.Entry<String, Object> p : request.properties.entrySet()) {
            sb.append('<').append(p.getKey()).append('>')
              .append(escape(String.valueOf(p.getValue())))
              .append("</").append(p.getKey()).append('>');
        }
        sb.append("</").append(request.name).append("></soap:Body></soap:Envelope>");
        return sb.toString();
    }

    public Object getResponse() {
        Element result = firstElement((Node) bodyIn);
        // Always a SoapPrimitive of all the element's text; ksoap2 gives a SoapObject for a
        // structured result.
        return result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    /** The first child element of a node, null when it has none. */
    public static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
