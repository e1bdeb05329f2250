// Stand-in for the framework's utiles.FechaMalException (not served by any registry): a text that is no date.
package utiles;

public class FechaMalException extends Exception {
    public FechaMalException(String psFecha) {
        super("Fecha incorrecta: " + psFecha);
    }
}
