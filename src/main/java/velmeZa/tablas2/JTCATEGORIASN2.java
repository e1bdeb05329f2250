/*
 * Category codes that vehicle and inspection rows hold, as constants to compare against. The
 * special category stays private and can only be tested through isEspecial.
 */
package velmeZa.tablas2;

/**
 * Vehicle category letters as the CATEGORIA columns hold them.
 */
public class JTCATEGORIASN2 {
    public static final String mcsM = "M";
    public static final String mcsN = "N";
    public static final String mcsO = "O";
    public static final String mcsL = "L";
    public static final String mcsAgricola = "T";
    public static final String mcsAgricolaRemolque = "R";
    public static final String mcsTrenesTuris = "TT";
    private static final String mcsEspecial = "E";

    /** Special vehicles. */
    public static boolean isEspecial(String psCategoria) {
        // The constant is the receiver, so a null category gives false instead of throwing. The
        // comparison ignores case, so "e" also counts.
        return mcsEspecial.equalsIgnoreCase(psCategoria);
    }
}
