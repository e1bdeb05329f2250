// Stand-in for the inspection station's server, which the Android app sends inspections to (the
// station's program is no part of this code): in-process, it keeps the inspections the station hands
// to the app until the app takes them, and the lines it receives for each part of each inspection,
// so a run can read them back.
package estacion;

import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JServidorEstacion {
    private static final JServidorEstacion moServidor = new JServidorEstacion();
    private final Map<String, List<String>> moRecibido = new HashMap<>();
    private final List<JDatosRecepcionEnviar> moEntregadas = new ArrayList<>();

    /** The station's server (one in the process). */
    public static JServidorEstacion getServidor() {
        return moServidor;
    }

    /** Keeps the lines of one part of an inspection, in place of any received before. */
    public synchronized void recibir(String psInspeccion, String psApartado, List<String> pasLineas) {
        moRecibido.put(psInspeccion + '/' + psApartado, new ArrayList<>(pasLineas));
    }

    /** The lines received for that part of the inspection, null if none came. */
    public synchronized List<String> getRecibido(String psInspeccion, String psApartado) {
        return moRecibido.get(psInspeccion + '/' + psApartado);
    }

    /** The station's side: hands an inspection to the app, which takes it when it next asks. */
    public synchronized void entregar(JDatosRecepcionEnviar poDatos) {
        moEntregadas.add(poDatos);
    }

    /** The app's side: the inspections handed to it since it last asked, now taken. */
    public synchronized List<JDatosRecepcionEnviar> recogerEntregadas() {
        List<JDatosRecepcionEnviar> loEntregadas = new ArrayList<>(moEntregadas);
        moEntregadas.clear();
        return loEntregadas;
    }
}
