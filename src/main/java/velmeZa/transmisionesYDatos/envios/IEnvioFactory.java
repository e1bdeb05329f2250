package velmeZa.transmisionesYDatos.envios;

import estacion.JServidorEstacion;

/**
 * How the app reaches the station to send it inspections.
 */
public interface IEnvioFactory {
    /** The station's server, connected. */
    JServidorEstacion conectar() throws Exception;
}
