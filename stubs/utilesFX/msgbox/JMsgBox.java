// Stand-in for the framework's utilesFX.msgbox.JMsgBox (not served by any registry): message boxes.
package utilesFX.msgbox;

import javafx.scene.control.Alert;

import utiles.JDepuracion;

public class JMsgBox {
    /** Logs the error and shows its message in an error box (call on the JavaFX thread). */
    public static void mensajeErrorYLog(Object poPadre, Throwable poError) {
        JDepuracion.anadirTexto(poPadre == null ? "" : poPadre.getClass().getName(), poError);
        new Alert(Alert.AlertType.ERROR, poError.getMessage() == null ? poError.toString() : poError.getMessage()).show();
    }
}
