package velmeZa;

import estacion.JServidorEstacion;

import velmeZa.transmisionesYDatos.envios.IEnvioFactory;

/**
 * The app's general data, one for the whole process.
 */
public class JDatosGeneralesP {
    /**
     * Both are created when the class loads and shared by the whole process.
     */
    private static final JDatosGeneralesP moDatosGenerales = new JDatosGeneralesP();
    private static final JDatosGeneralesFormsAndroid moDatosGeneralesForms = new JDatosGeneralesFormsAndroid();
    /** The station's server runs in the same process. */
    private final IEnvioFactory moEnvioFactory = JServidorEstacion::getServidor;

    public static JDatosGeneralesP getDatosGenerales() {
        return moDatosGenerales;
    }

    public static JDatosGeneralesFormsAndroid getDatosGeneralesForms() {
        return moDatosGeneralesForms;
    }

    /**
     * The same factory for every caller; each conectar asks JServidorEstacion for its server.
     */
    public IEnvioFactory getEnvioFactory() {
        return moEnvioFactory;
    }
}
