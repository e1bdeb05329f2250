// Stand-in for the framework's utilesGUIx.formsGenericos.IMostrarPantalla (not served by any
// registry): how forms are shown and closed and errors told.
package utilesGUIx.formsGenericos;

public interface IMostrarPantalla {
    /** Closes the window that shows the form. */
    void cerrarForm(Object poForm);

    void mostrarForm(JMostrarPantallaParam poParam);

    /** Logs the error and shows it; then runs poDespues, if any. */
    void mensajeErrorYLog(Object poPadre, Throwable poError, Runnable poDespues);
}
