package EvsaTix.util;

import utiles.JDateEdu;

/**
 * Time helpers of the station queries.
 */
public class JUtil {
    /** Seconds from poDesde to poHasta. */
    public static int getDiff(JDateEdu poDesde, JDateEdu poHasta) {
        // Milliseconds are truncated toward zero; the result is negative when poHasta is before
        // poDesde.
        return (int) ((poHasta.getDate().getTime() - poDesde.getDate().getTime()) / 1000);
    }

    /** Seconds as "HH:mm:ss". */
    public static String getTiempo(int plSegundos) {
        // Hours do not wrap at 24: 90061 s gives "25:01:01".
        return String.format("%02d:%02d:%02d", plSegundos / 3600, plSegundos / 60 % 60, plSegundos % 60);
    }

    /** The first month (1 to 12) of the date's quarter. */
    public static int getMesTrimestre(JDateEdu poFecha) {
        // Month 8 gives (7 / 3) * 3 + 1 = 7.
        return (poFecha.getMes() - 1) / 3 * 3 + 1;
    }
}
