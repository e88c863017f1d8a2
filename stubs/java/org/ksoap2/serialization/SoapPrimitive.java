// Stand-in for ksoap2 (no ksoap2 artifact is served): a simple value taken from a SOAP reply.
package org.ksoap2.serialization;

public class SoapPrimitive {

    final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
