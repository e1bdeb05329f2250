/*
 * Describes the vehicle table to the ListDatos layer with three columns keyed by the plate code.
 * The lPosi constants index both masNombres and malTipos, and the constructor binds them to the
 * given server.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table "MATRÍCULAS": the vehicles, with their category.
 */
public class JTMATRICULAS2 extends JSTabla {
    /**
     * The table name has a non-ASCII letter, written as an escape so the source encoding cannot
     * change it. It must match the schema exactly: the test database quotes it as "MATRÍCULAS".
     */
    public static final String msCTabla = "MATR\u00cdCULAS";
    public static final int lPosiCODIGOMATRICULA = 0;
    public static final int lPosiCATEGORIA = 1;
    public static final int lPosiCATEGORIASUBGRUPO = 2;
    public static final String[] masNombres = {"CODIGOMATRICULA", "CATEGORIA", "CATEGORIASUBGRUPO"};
    public static final int[] malTipos = {1, 0, 0};
    /**
     * Only the plate code is the key, so one row per vehicle.
     */
    public static final int[] malCamposPrincipales = {lPosiCODIGOMATRICULA};

    public JTMATRICULAS2(IServerServidorDatos servidor) {
        moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }

    public static String getCODIGOMATRICULANombre() {
        return masNombres[lPosiCODIGOMATRICULA];
    }

    public JFieldDef getCATEGORIA() {
        return moList.getFields(lPosiCATEGORIA);
    }

    public JFieldDef getCATEGORIASUBGRUPO() {
        return moList.getFields(lPosiCATEGORIASUBGRUPO);
    }
}
