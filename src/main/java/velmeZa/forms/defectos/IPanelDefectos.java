package velmeZa.forms.defectos;

import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

/**
 * A panel of defects of an inspection.
 */
public interface IPanelDefectos {
    /**
     * The inspection whose defects this panel shows.
     */
    JDatosRecepcionEnviar getDatos();

    String getTitulo();

    void comprobarUltimoDefecto();

    void marcarTodo();
}
