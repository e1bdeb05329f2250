package velmeZa.transmisionesYDatos;

import utiles.JConversiones;

/**
 * Inspection constants and conversions.
 */
public class JInspCte {
    /**
     * The number in the text, with a comma or a point as decimal mark; 0 for empty or unparsable
     * text.
     */
    public static double mdValor0(String psValor) {
        // E.g. "12,5" and "12.5" both give 12.5.
        return JConversiones.cdbl(psValor);
    }
}
