package velmeZa.transmisionesYDatos;

import java.util.ArrayList;
import java.util.List;

/**
 * The inspections received from the station and to be sent back to it.
 */
public class JConjDatosRecepEnviar {
    private final List<JDatosRecepcionEnviar> moLista = new ArrayList<>();

    public void add(JDatosRecepcionEnviar poDatos) {
        moLista.add(poDatos);
    }

    public int size() {
        return moLista.size();
    }

    public JDatosRecepcionEnviar get(int plIndex) {
        // The index must be 0 to size()-1.
        return moLista.get(plIndex);
    }

    /** The inspection of the vehicle with that number plate, null if there is none. */
    public JDatosRecepcionEnviar getDatos(String psMatricula) {
        // First match in insertion order; the plate is compared exactly, case included, and
        // psMatricula must not be null.
        for (JDatosRecepcionEnviar loDatos : moLista) {
            if (psMatricula.equals(loDatos.getDatosBasicos().msMatricula)) {
                return loDatos;
            }
        }
        return null;
    }
}
