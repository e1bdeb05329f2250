// Stand-in for the framework's utiles.JConversiones (not served by any registry): number conversions.
package utiles;

public class JConversiones {
    public static boolean isNumeric(String psTexto) {
        try {
            Double.parseDouble(psTexto.trim().replace(',', '.'));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The number in the text, 0 when there is none. */
    public static double cdbl(String psTexto) {
        return isNumeric(psTexto) ? Double.parseDouble(psTexto.trim().replace(',', '.')) : 0;
    }
}
