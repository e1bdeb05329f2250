/*
 * Describes the TIPOSINSPECCION table for the ListDatos layer: two columns keyed on the type code,
 * each with a getter that returns its field definition. The list is built with a null server.
 */
package velmeZa.tablas;

import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table TIPOSINSPECCION: the types of inspection (periodic, after a reform...).
 */
public class JTTIPOSINSPECCION extends JSTabla {
    public static final String msCTabla = "TIPOSINSPECCION";
    public static final int lPosiCODIGOTIPOINSPECCION = 0;
    public static final int lPosiDESCRIPCION = 1;
    public static final String[] masNombres = {"CODIGOTIPOINSPECCION", "DESCRIPCION"};
    public static final int[] malTipos = {1, 0};
    /**
     * The code alone is the key, so each type appears once.
     */
    public static final int[] malCamposPrincipales = {lPosiCODIGOTIPOINSPECCION};

    public JTTIPOSINSPECCION() {
        moList = new JListDatos(null, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }

    public JFieldDef getCODIGOTIPOINSPECCION() {
        return moList.getFields(lPosiCODIGOTIPOINSPECCION);
    }

    public JFieldDef getDESCRIPCION() {
        return moList.getFields(lPosiDESCRIPCION);
    }
}
