/*
 * Describes the INSPECCIONES table to the ListDatos layer. Each lPosi constant is an index into
 * masNombres and malTipos at once. The constructor hands the three arrays to a JListDatos bound to
 * the given server, and the instance getters then return the field that list holds at each
 * position. The static name getters read only the array, so they can build column names for
 * queries without a server or an instance.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table INSPECCIONES: one row per inspection, keyed by station, year and inspection number.
 */
public class JTINSPECCIONES2 extends JSTabla {
    public static final String msCTabla = "INSPECCIONES";
    public static final int lPosiCODIGOESTACION = 0;
    public static final int lPosiANYO = 1;
    public static final int lPosiNINSPEC = 2;
    public static final int lPosiCODIGOMATRICULA = 3;
    public static final int lPosiFINSP = 4; //fin de la inspeccion
    public static final int lPosiHORAENTRADA = 5;
    public static final int lPosiFINTRODUCMATRICULA = 6; //comienzo de la inspeccion
    public static final int lPosiCODIGOTIPOINSPECCION = 7;
    public static final int lPosiORDEN = 8; //1 primera inspeccion, 2 segunda...
    public static final int lPosiCODIGORESULTADO = 9;
    public static final int lPosiCODIGOUSUARIO = 10;
    public static final int lPosiTURNO = 11;
    public static final int lPosiCLASICONTRUC = 12;
    public static final int lPosiCLASIUTILI = 13;
    public static final int lPosiCATEGORIA = 14;
    public static final int lPosiCATEGORIASUBGRUPO = 15;
    public static final int lPosiCATEGORIAMOTOESN = 16;
    public static final int lPosiN28 = 17;
    /**
     * Order matters: each name must sit at the index of its lPosi constant. For example,
     * getNINSPECNombre returns masNombres[2], which is "NINSPEC". A new column needs its name and
     * its type code appended at the same new index.
     */
    public static final String[] masNombres = {"CODIGOESTACION", "ANYO", "NINSPEC", "CODIGOMATRICULA", "FINSP",
        "HORAENTRADA", "FINTRODUCMATRICULA", "CODIGOTIPOINSPECCION", "ORDEN", "CODIGORESULTADO", "CODIGOUSUARIO",
        "TURNO", "CLASICONTRUC", "CLASIUTILI", "CATEGORIA", "CATEGORIASUBGRUPO", "CATEGORIAMOTOESN", "N28"};
    /**
     * One type code per column, in the same order as masNombres; both arrays have 18 entries and
     * must stay the same length.
     */
    public static final int[] malTipos = {1, 1, 1, 1, 2, 2, 2, 1, 1, 0, 1, 0, 0, 0, 0, 0, 3, 1};
    /**
     * The key is station, year and inspection number together, so the same NINSPEC in another year
     * or station is a different row.
     */
    public static final int[] malCamposPrincipales = {lPosiCODIGOESTACION, lPosiANYO, lPosiNINSPEC};

    public JTINSPECCIONES2(IServerServidorDatos servidor) {
        // moList is inherited from JSTabla; every instance getter below reads it, so it has to be
        // built here before any of them is called.
        moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales);
    }

    /**
     * Static, so it needs neither a server nor a built list.
     */
    public static String getCODIGOESTACIONNombre() {
        return masNombres[lPosiCODIGOESTACION];
    }

    public static String getANYONombre() {
        return masNombres[lPosiANYO];
    }

    public static String getNINSPECNombre() {
        return masNombres[lPosiNINSPEC];
    }

    public static String getCODIGOMATRICULANombre() {
        return masNombres[lPosiCODIGOMATRICULA];
    }

    /**
     * Returns the field definition at this column's position in moList, so it depends on
     * masNombres keeping that order.
     */
    public JFieldDef getCODIGOESTACION() {
        return moList.getFields(lPosiCODIGOESTACION);
    }

    public JFieldDef getANYO() {
        return moList.getFields(lPosiANYO);
    }

    public JFieldDef getNINSPEC() {
        return moList.getFields(lPosiNINSPEC);
    }

    public JFieldDef getFINSP() {
        return moList.getFields(lPosiFINSP);
    }

    public JFieldDef getHORAENTRADA() {
        return moList.getFields(lPosiHORAENTRADA);
    }

    public JFieldDef getFINTRODUCMATRICULA() {
        return moList.getFields(lPosiFINTRODUCMATRICULA);
    }

    public JFieldDef getCODIGOTIPOINSPECCION() {
        return moList.getFields(lPosiCODIGOTIPOINSPECCION);
    }

    public JFieldDef getORDEN() {
        return moList.getFields(lPosiORDEN);
    }

    public JFieldDef getCODIGORESULTADO() {
        return moList.getFields(lPosiCODIGORESULTADO);
    }

    public JFieldDef getCLASICONTRUC() {
        return moList.getFields(lPosiCLASICONTRUC);
    }

    public JFieldDef getCLASIUTILI() {
        return moList.getFields(lPosiCLASIUTILI);
    }

    public JFieldDef getCATEGORIA() {
        return moList.getFields(lPosiCATEGORIA);
    }

    public JFieldDef getCATEGORIASUBGRUPO() {
        return moList.getFields(lPosiCATEGORIASUBGRUPO);
    }

    public JFieldDef getCATEGORIAMOTOESN() {
        return moList.getFields(lPosiCATEGORIAMOTOESN);
    }

    public JFieldDef getN28() {
        return moList.getFields(lPosiN28);
    }
}
