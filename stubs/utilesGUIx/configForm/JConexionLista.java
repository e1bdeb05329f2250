// Stand-in for the framework's utilesGUIx.configForm.JConexionLista (not served by any registry): the
// configured connections.
package utilesGUIx.configForm;

import java.util.ArrayList;

public class JConexionLista extends ArrayList<JConexion> {
    /** The connection of that name, or null. */
    public JConexion getConexion(String psNombre) {
        for (JConexion loConex : this) {
            if (loConex.msNombre.equals(psNombre)) return loConex;
        }
        return null;
    }
}
