package velmeZa.equiposDesvios;

import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * An inspection line of the station and the equipment on it the inspector may choose.
 */
public class JEquiposDesviosLinea {
    private final String msLinea;
    private final IListaElementos<JEquiposDesviosEquipo> moEquipos = new JListaElementos<>();

    public JEquiposDesviosLinea(String psLinea) {
        msLinea = psLinea;
    }

    public String getLinea() {
        return msLinea;
    }

    /**
     * The list itself, not a copy: adding or ticking equipment here changes the line.
     */
    public IListaElementos<JEquiposDesviosEquipo> getListaEquiposSeleccionables() {
        return moEquipos;
    }
}
