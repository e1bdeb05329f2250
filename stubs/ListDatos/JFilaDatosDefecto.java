// Stand-in for the framework's ListDatos.JFilaDatosDefecto (not served by any registry): a row
// kept as one line in which every field ends with the separator.
package ListDatos;

import java.util.ArrayList;
import java.util.List;

public class JFilaDatosDefecto {
    public static final char mcsSeparacion1 = '|';

    private final String[] masCampos;

    public JFilaDatosDefecto(String psLinea) {
        masCampos = moArrayDatos(psLinea, mcsSeparacion1);
    }

    /** The fields of a line where each field ends with pcSeparador. */
    public static String[] moArrayDatos(String psLinea, char pcSeparador) {
        List<String> loCampos = new ArrayList<>();
        int lInicio = 0;
        for (int i = 0; i < psLinea.length(); i++) {
            if (psLinea.charAt(i) == pcSeparador) {
                loCampos.add(psLinea.substring(lInicio, i));
                lInicio = i + 1;
            }
        }
        return loCampos.toArray(new String[0]);
    }

    public String msCampo(int plIndex) {
        return masCampos[plIndex];
    }
}
