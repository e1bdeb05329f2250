package velmeZa.transmisionesYDatos;

import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * The phases of the inspection, each with the defects to look at in it.
 */
public class JCheckPoint {
    private final IListaElementos<JCheckPointFase> moFases = new JListaElementos<>();

    public IListaElementos<JCheckPointFase> getFases() {
        // The list itself, not a copy; phases are added through it.
        return moFases;
    }
}
