/*
 * Starts the JavaFX toolkit directly from main, then opens the login window; when the login calls
 * back, it opens the main window. Both windows share the single JDatosGeneralesAplicacion held by
 * JDatosGeneralesP. mostrarLogin fills that object with the settings file before the login form
 * receives it. Every exit goes through Platform.exit.
 */
package EvsaTix;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import EvsaTix.forms.JFormLogin;
import EvsaTix.forms.JPanelPrincipal;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesFX.aplicacion.JDatosGeneralesAplicacion;

/**
 * Starts the desktop program: the settings of the working folder (the shipped ones when there are
 * none), the login, then the main panel. Not an Application subclass, so a class path launch works.
 */
public class JMain {
  private static final String mcsTitulo = "Estación ITV";

  public static void main(String[] args) {
    // With implicit exit off, the toolkit stays up even when no window is showing, so each way out
    // below calls Platform.exit itself.
    Platform.setImplicitExit(false);
    // The lambda runs on the JavaFX thread. A failure while preparing the login is logged and ends
    // the toolkit, because no window would be left to close.
    Platform.startup(() -> {
      try {
        mostrarLogin();
      } catch (Throwable t) {
        JDepuracion.anadirTexto(JMain.class.getName(), t);
        Platform.exit();
      }
    });
  }

  private static void mostrarLogin() throws Exception {
    File loFichero = new File("estacion.properties");
    // When the working folder has no settings file, the one shipped beside this class is copied
    // there. Later runs read that copy, with any edits made to it.
    if (!loFichero.exists()) {
      try (InputStream loDefecto = JMain.class.getResourceAsStream("estacion.properties")) {
        Files.copy(loDefecto, loFichero.toPath());
      }
    }
    JDatosGeneralesAplicacion loDatos = JDatosGeneralesP.getDatosGeneralesApl();
    loDatos.setDatosGeneralesXML(new JDatosGeneralesXML(loFichero));
    loDatos.getParametrosAplicacion().setCaptionProyecto(mcsTitulo);
    loDatos.getParametrosAplicacion().setConexionLogin(true);

    JFormLogin loLogin = new JFormLogin();
    Stage loVentana = new Stage();
    loVentana.setTitle(mcsTitulo);
    loVentana.setScene(new Scene(loLogin));
    loVentana.setOnCloseRequest(e -> Platform.exit());
    // Focus is requested only once the window is showing, because a node outside a showing window
    // cannot take it.
    loVentana.setOnShown(e -> loLogin.getParametros().getComponenteDefecto().requestFocus());
    // The login receives the shared data and two actions: opening the main window and ending the
    // toolkit.
    loLogin.setDatos(loDatos, JMain::mostrarPrincipal, Platform::exit);
    loVentana.show();
  }

  private static void mostrarPrincipal() {
    Stage loVentana = new Stage();
    // The title shows the name of the connection made at login (getConex().msNombre), so this must
    // run only after a successful login.
    loVentana.setTitle(mcsTitulo + " - " + JDatosGeneralesP.getDatosGeneralesApl().getConex().msNombre);
    loVentana.setScene(new Scene(new JPanelPrincipal(), 1100, 750));
    // Hiding the main window in any way ends the program, since implicit exit is off.
    loVentana.setOnHidden(e -> Platform.exit());
    loVentana.show();
  }
}
