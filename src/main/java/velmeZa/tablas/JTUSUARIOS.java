/*
 * Describes the USUARIOS table for the ListDatos layer: column names, type codes and key. Only the
 * code and the name have getters. The list is built with a null server.
 */
package velmeZa.tablas;

import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table USUARIOS: the program's users; ACTIVO 1 for those who may log in.
 */
public class JTUSUARIOS extends JSTabla {
    public static final String msCTabla = "USUARIOS";
    public static final int lPosiCODIGOUSUARIO = 0;
    public static final int lPosiNOMBRE = 1;
    public static final int lPosiPASSWORD = 2;
    public static final int lPosiCODIGOESTACION = 3;
    public static final int lPosiACTIVO = 4;
    public static final String[] masNombres = {"CODIGOUSUARIO", "NOMBRE", "PASSWORD", "CODIGOESTACION", "ACTIVO"};
    public static final int[] malTipos = {1, 0, 0, 1, 1};
    /**
     * The key is the user code alone. The station is an ordinary column, so each row ties a user
     * to a single station.
     */
    public static final int[] malCamposPrincipales = {lPosiCODIGOUSUARIO};

    public JTUSUARIOS() {
        moList = new JListDatos(null, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }

    public JFieldDef getCODIGOUSUARIO() {
        return moList.getFields(lPosiCODIGOUSUARIO);
    }

    public JFieldDef getNOMBRE() {
        return moList.getFields(lPosiNOMBRE);
    }
}
