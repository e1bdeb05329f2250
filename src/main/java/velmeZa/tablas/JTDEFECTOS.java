/*
 * Describes the DEFECTOS table for the ListDatos layer. Column names, type codes and key positions
 * are kept in static arrays, so queries such as JTFORMGRUPOSDEFECTOS can build joins and filters
 * without an instance. The name getters are static, for use in join definitions. GRUPO and NUMERO
 * come from an instance's list as field definitions.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table DEFECTOS: the defects found in an inspection (station, year, inspection number), by group
 * and number, with their gravity ("L" minor; any other rejects the vehicle).
 */
public class JTDEFECTOS extends JSTabla {
    public static final String msCTabla = "DEFECTOS";
    /**
     * Each position indexes masNombres and malTipos, so all three must stay in the same order.
     */
    public static final int lPosiCODIGOESTACION = 0;
    public static final int lPosiANYO = 1;
    public static final int lPosiNINSPEC = 2;
    public static final int lPosiGRUPO = 3;
    public static final int lPosiNUMERO = 4;
    public static final int lPosiGRAVEDAD = 5;
    public static final String[] masNombres = {"CODIGOESTACION", "ANYO", "NINSPEC", "GRUPO", "NUMERO", "GRAVEDAD"};
    /**
     * One type code per column, in masNombres order; only GRAVEDAD's code differs from the rest.
     */
    public static final int[] malTipos = {1, 1, 1, 1, 1, 0};
    /**
     * The key is the inspection's three columns plus group and number, so one inspection holds a
     * given group and number only once.
     */
    public static final int[] malCamposPrincipales = {lPosiCODIGOESTACION, lPosiANYO, lPosiNINSPEC, lPosiGRUPO, lPosiNUMERO};

    /**
     * The server may be null when only field definitions are needed, as in JTFORMGRUPOSDEFECTOS.
     */
    public JTDEFECTOS(IServerServidorDatos servidor) {
        moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }

    public static String getCODIGOESTACIONNombre() {
        return masNombres[lPosiCODIGOESTACION];
    }

    public static String getANYONombre() {
        return masNombres[lPosiANYO];
    }

    public static String getNINSPECNombre() {
        return masNombres[lPosiNINSPEC];
    }

    public JFieldDef getGRUPO() {
        return moList.getFields(lPosiGRUPO);
    }

    public JFieldDef getNUMERO() {
        return moList.getFields(lPosiNUMERO);
    }
}
