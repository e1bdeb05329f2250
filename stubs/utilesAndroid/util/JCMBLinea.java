// Stand-in for the framework's utilesAndroid.util.JCMBLinea (not served by any registry): a line
// of a combo or list, its text and a key; lines are ordered by their text.
package utilesAndroid.util;

public class JCMBLinea implements Comparable<JCMBLinea> {
    private final String msTexto;
    private final String msClave;

    public JCMBLinea(String psTexto) {
        this(psTexto, "");
    }

    public JCMBLinea(String psTexto, String psClave) {
        msTexto = psTexto;
        msClave = psClave;
    }

    public String getClave() {
        return msClave;
    }

    @Override
    public int compareTo(JCMBLinea poLinea) {
        return msTexto.compareTo(poLinea.msTexto);
    }

    @Override
    public String toString() {
        return msTexto;
    }
}
