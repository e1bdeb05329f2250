package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;

import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

/**
 * The observations printed in the inspection report.
 */
public class ObservacionesInforme {
    private final JDatosRecepcionEnviar moDatos;

    /** poServer: the station's data server; the observations all come in the inspection's data, so it is not read. */
    public ObservacionesInforme(JDatosRecepcionEnviar poDatos, IServerServidorDatos poServer) {
        moDatos = poDatos;
    }

    public String getObservacionesInforme() {
        // Read at each call, so text set in msObservaciones after construction still shows in the
        // report.
        return moDatos.msObservaciones;
    }
}
