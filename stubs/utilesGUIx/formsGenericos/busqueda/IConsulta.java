// Stand-in for the framework's utilesGUIx.formsGenericos.busqueda.IConsulta (not served by any
// registry): a query that fills a JListDatos.
package utilesGUIx.formsGenericos.busqueda;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;

public interface IConsulta {
    void refrescar(boolean pbPasarCache, boolean pbRecargar) throws Exception;

    JListDatos getList();

    /** Applies a row changed elsewhere (its getTipoModif: 1 changed, 2 new, 3 deleted). */
    void addFilaPorClave(IFilaDatos poFila) throws Exception;

    /** Whether the server already holds the query's rows. */
    boolean getPasarCache();
}
