// Stand-in for ksoap2 (no ksoap2 artifact is served): the SOAP version constant and the
// envelope's request and response bodies.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public Object bodyOut;
    public Object bodyIn;

    /**
     * Ignores the version; ksoap2 stores it.
     */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
