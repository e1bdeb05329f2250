// Stand-in for the framework's utiles.JCadenas (not served by any registry): text helpers.
package utiles;

public class JCadenas {
    /** null and "" are empty. */
    public static boolean isVacio(String psTexto) {
        return psTexto == null || psTexto.isEmpty();
    }

    /** null and "" count as the same empty text. */
    public static boolean isEquals(String ps1, String ps2) {
        return isVacio(ps1) ? isVacio(ps2) : ps1.equals(ps2);
    }
}
