// Stand-in for the framework's utiles.JDepuracion (not served by any registry): the log, on stderr.
package utiles;

public class JDepuracion {
    public static void anadirTexto(String psOrigen, String psTexto) {
        System.err.println(psOrigen + ": " + psTexto);
    }

    public static void anadirTexto(String psOrigen, Throwable poError) {
        System.err.println(psOrigen + ": " + poError);
        poError.printStackTrace();
    }
}
