/*
 * Holds the inspection's checks as an in-memory ListDatos table and can filter the active ones
 * into a new list of the same shape.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.JListDatos;
import ListDatos.JSTabla;

/**
 * The checks (alerts) of the inspection: code, text and whether it is active.
 */
public class JComprobacionesLista extends JSTabla {
    public static final int lPosiCODIGO = 0;
    public static final int lPosiDESCRIPCION = 1;
    public static final int lPosiACTIVA = 2;
    public static final String[] masNombres = {"CODIGO", "DESCRIPCION", "ACTIVA"};
    public static final int[] malTipos = {0, 0, 3};

    public JComprobacionesLista() {
        // Built with no server and keyed on CODIGO.
        moList = new JListDatos(null, "COMPROBACIONES", masNombres, malTipos, new int[]{lPosiCODIGO});
    }

    public JListDatos getListDatos() {
        return moList;
    }

    /** A new list with the active checks. */
    public JComprobacionesLista getCompActivas() {
        JComprobacionesLista loActivas = new JComprobacionesLista();
        // On an empty list moveFirst fails and the method returns an empty new list.
        if (moList.moveFirst()) {
            do {
                // getField reads from moList's current row, which the surrounding loop advances.
                if (getField(lPosiACTIVA).getBoolean()) {
                    loActivas.moList.addNew();
                    // Copies every value of the current row into the row just added, so the copy
                    // keeps all three columns.
                    loActivas.moList.getFields().cargar(moList.getFields().getValores());
                    loActivas.moList.update(false);
                }
            } while (moList.moveNext());
        }
        return loActivas;
    }
}
