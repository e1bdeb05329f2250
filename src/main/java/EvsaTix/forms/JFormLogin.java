/*
 * Implements a JavaFX login form. After construction, setDatos must be called with the application
 * data and the two callbacks before any button is used, because it creates the field wrappers that
 * the handlers read. It fills the connection combo, preselects the last connection and user, and
 * loads the user list for the selected connection. Accept authenticates and, on success, closes
 * the form and queues the ok callback; cancel clears the server, closes the form and queues the
 * cancel callback. The other buttons open the connection editor, whose callback reloads the combo,
 * and a password-change panel that opens only after a successful authentication.
 */
package EvsaTix.forms;

import EvsaTix.JDatosGeneralesP;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSelect;
import ListDatos.JServerServidorDatos;

import velmeZa.tablas.JTUSUARIOS;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import utiles.JDepuracion;

import utilesFX.JFXConfigGlobal;
import utilesFX.JFieldConComboBox;
import utilesFX.JFieldConListView;
import utilesFX.JFieldConTextField;
import utilesFX.aplicacion.JDatosGeneralesAplicacion;
import utilesFX.configForm.JT2CONEXIONES;
import utilesFX.msgbox.JMsgBox;
import utilesFX.seguridad.visual.JPanelCambioPassWord;

import utilesGUIx.configForm.JConexionIO;
import utilesGUIx.configForm.JConexionLista;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.JFormEdicionParametros;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.seguridad.JTPlugInUsuarios;
import utilesGUIx.plugin.toolBar.IComponenteAplicacion;

public class JFormLogin extends JFormLoginBase implements IPlugInFrame {
  private JDatosGeneralesAplicacion moDatosGenerales;
  /**
   * These are run through Platform.runLater after the form closes, and either may be null.
   */
  private Runnable moOk, moCancel;
  private JFieldConComboBox cmbConexionModelo;
  private JFieldConListView cmbUsuarioModelo;
  private JFieldConTextField txtFieldPass;
  private JFormEdicionParametros moParametros = new JFormEdicionParametros();

  /**
   * Creates new form form_login
   *
   * @throws java.lang.Exception
   */
  public JFormLogin() throws Exception {
    // Marks the user list as the form's default component in its edit parameters.
    moParametros.setComponenteDefecto(cmbUsuario);

    JFXConfigGlobal.getInstancia().aplicarEstilos(this);

    // Each handler only forwards to a private method, and those methods use fields that exist only
    // after setDatos has run.
    jButtonAceptar.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent e) {
        jButtonAceptarActionPerformed();
      }
    });

    jButtonCancelar.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent e) {
        jButtonCancelarActionPerformed();
      }
    });

    jBtnConexionesBD.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent e) {
        jBtnConexionesBDActionPerformed();
      }
    });

    btnCambioContrasena.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent e) {
        btnCambioContrasenaActionPerformed();
      }
    });
  }

  public void setDatos(JDatosGeneralesAplicacion moDatosGenerales, final Runnable moOk, final Runnable moCancel) throws Exception {
    this.moDatosGenerales = moDatosGenerales;
    this.moOk = moOk;
    this.moCancel = moCancel;
    // The wrappers over the FX controls are created here rather than in the constructor, so the
    // button handlers would see null fields before this runs.
    cmbConexionModelo = new JFieldConComboBox(cmbConexion);
    cmbUsuarioModelo = new JFieldConListView(cmbUsuario);
    txtFieldPass = new JFieldConTextField(jTextPassWord);
    lblTitulo.setText(moDatosGenerales.getParametrosAplicacion().getCaptionProyecto());

    try {
      utilesFX.aplicacion.JFormLogin.recargarCombo(cmbConexionModelo, this.moDatosGenerales.getDatosGeneralesXML());
    } catch (ClassNotFoundException ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    } catch (Throwable t) {
      JDepuracion.anadirTexto(getClass().getName(), t);
    }

    // The connection controls stay visible when the application asks for a connection at login, or
    // when no connection is configured so that the user can add one.
    lblConexion.setVisible(this.moDatosGenerales.getParametrosAplicacion().isConexionLogin() || cmbConexion.getItems().size() == 0);
    cmbConexion.setVisible(this.moDatosGenerales.getParametrosAplicacion().isConexionLogin() || cmbConexion.getItems().size() == 0);
    jBtnConexionesBD.setVisible(this.moDatosGenerales.getParametrosAplicacion().isConexionLogin() || cmbConexion.getItems().size() == 0);

    // Preselects the last user kept in the application data; rellenarUsuarios later tries again
    // with the last user stored in the XML settings.
    cmbUsuarioModelo.setValueTabla(this.moDatosGenerales.getUltUsuario());

    JConexionLista conex;
    try {
      JConexionIO io;
      io = new JConexionIO();
      io.setLector(JDatosGeneralesP.getDatosGeneralesApl().getDatosGeneralesXML());
      // The connection list is read again through JConexionIO from the global application's XML
      // data and reloaded into the combo.
      conex = io.leerListaConexiones();
      utilesFX.aplicacion.JFormLogin.recargarCombo(cmbConexionModelo, conex);

      try {
        // Two selection attempts are made, each ignoring its own failure: first the last
        // connection type stored in the XML, then the one in the application data, which wins
        // whenever it succeeds.
        cmbConexionModelo.mbSeleccionarClave(utilesFX.aplicacion.JFormLogin.getUltTipoConexion(JDatosGeneralesP.getDatosGeneralesApl().getDatosGeneralesXML()));
        cmbUsuario.requestFocus();
      } catch (Throwable t) {
      }

      try {
        cmbConexionModelo.mbSeleccionarClave(this.moDatosGenerales.getUltTipoConexion());
      } catch (Throwable t) {
      }

      // Any failure in this block, including while loading users, is shown in an error box and
      // logged.
      rellenarUsuarios();

    } catch (Throwable t) {
      JMsgBox.mensajeErrorYLog(this, t);
    }

  }

  private void rellenarUsuarios() throws Throwable {
    JListDatos moList;

    // The key of the selected connection (column 0) is set as the application's server before the
    // user list is read.
    JDatosGeneralesP.getDatosGeneralesApl().setServidor(cmbConexionModelo.getFilaActual().msCampo(0));

    // Connection type 2 reads active users (ACTIVO = "1") straight from USUARIOS, sorted by code;
    // any other type asks the server for the named select listaUsuarios.ctrl.
    if (JDatosGeneralesP.getDatosGeneralesApl().getConex().getConexion().getTipoConexion() == 2) {
      moList = new JListDatos(JDatosGeneralesP.getDatosGeneralesApl().moServer);
      moList.getFields().addField(new JTUSUARIOS().getCODIGOUSUARIO());
      moList.getFields().addField(new JTUSUARIOS().getNOMBRE());
      moList.msTabla = "USUARIOS";

      JSelect select = moList.getSelect();
      select.getWhere().addCondicionAND(0, JTUSUARIOS.lPosiACTIVO, "1");
      select.getWhere().inicializar("USUARIOS", JTUSUARIOS.malTipos, JTUSUARIOS.masNombres);
      moList.recuperarDatosNoCacheNormal(select);
      moList.ordenar(0);
      cmbUsuarioModelo.RellenarCombo(moList, new int[]{0, 1}, new int[]{0});

    } else {
      moList = new JListDatos(JDatosGeneralesP.getDatosGeneralesApl().moServer, "Usuarios", new String[]{"Codigo", "Nombre"}, new int[]{0, 0}, new int[]{0});
      String nombreSelectOriginal = ((JServerServidorDatos) JDatosGeneralesP.getDatosGeneralesApl().moServer).getNombreSelect();

      // The server's select name is swapped only for this fetch and restored in finally, so later
      // requests on the shared server use the original name even if the fetch throws.
      try {
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGeneralesApl().moServer).setNombreSelect("listaUsuarios.ctrl");
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGeneralesApl().moServer).recuperarDatos(moList, moList.getSelect(), "Usuarios", false, false, 0);
      } finally {
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGeneralesApl().moServer).setNombreSelect(nombreSelectOriginal);
      }

      // Both branches fill the list with code and name as visible columns and the code as key.
      cmbUsuarioModelo.RellenarCombo(moList, new int[]{0, 1}, new int[]{0});
    }
    try {
      // The last user code from the XML is passed with mcsSeparacion1 appended, and a failed
      // selection is ignored.
      cmbUsuarioModelo.setValueTabla(utilesFX.aplicacion.JFormLogin.getUltUsuario(JDatosGeneralesP.getDatosGeneralesApl().getDatosGeneralesXML()) + JFilaDatosDefecto.mcsSeparacion1);
    } catch (Throwable t) {
    }
  }

  public JDatosGeneralesAplicacion getDatosGenerales() {
    return moDatosGenerales;
  }

  //Función que compara dos cadenas; null y "" se consideran la misma cadena vacía
  private static boolean mbComparar(String os1, String os2) {
    // After the empty checks, the comparison is a plain case-sensitive equals, so ("a", "A") and
    // ("a", null) both give false.
    boolean mbRetorno = false;
    if ((os1 == null) || (os1.equals(""))) {
      if ((os2 == null) || (os2.equals(""))) {
        mbRetorno = true;
      }
    } else {
      if ((os2 != null) && (!os2.equals(""))) {
        mbRetorno = os1.equals(os2);
      }
    }

    return mbRetorno;
  }

  /**
   * Si hay unos mostrar pantalla en datos generales los cojo si no los del
   * JFXConfigGlobal
   *
   * @return
   */
  private IMostrarPantalla getMostrarPantalla() {
    return getDatosGenerales().getMostrarPantalla() == null ? JFXConfigGlobal.getInstancia().getMostrarPantalla() : getDatosGenerales().getMostrarPantalla();
  }

  public static void mostrarConexiones(final JFieldConComboBox cmbConexion, final JDatosGeneralesAplicacion moDatosGenerales) throws Exception {

    // Uses the application's screen handler when one is set and the global one otherwise, the same
    // choice that getMostrarPantalla makes.
    final IMostrarPantalla mostrar = moDatosGenerales.getMostrarPantalla() == null ? JFXConfigGlobal.getInstancia().getMostrarPantalla() : moDatosGenerales.getMostrarPantalla();

    JT2CONEXIONES moFormModal = new JT2CONEXIONES(moDatosGenerales.getDatosGeneralesXML(),
            mostrar);

    // When the connection editor calls back, the combo is reloaded from the XML and the last
    // connection type is reselected; a reselection failure is only logged, while a reload failure
    // is shown to the user.
    moFormModal.mostrarFormPrinci((callback) -> {
      try {
        utilesFX.aplicacion.JFormLogin.recargarCombo(cmbConexion, moDatosGenerales.getDatosGeneralesXML());
        try {
          cmbConexion.mbSeleccionarClave(moDatosGenerales.getUltTipoConexion());

        } catch (Exception t) {
          JDepuracion.anadirTexto(utilesFX.aplicacion.JFormLogin.class.getName(), t);
        }
      } catch (Exception e) {
        mostrar.mensajeErrorYLog(null, e, null);
      }
    }
    );
  }

  private void jButtonAceptarActionPerformed() {
    try {
      // autentificar throws on failure, so the form stays open, the error is shown and moOk never
      // runs.
      utilesFX.aplicacion.JFormLogin.autentificar(cmbConexionModelo, cmbUsuarioModelo.getFilaActual().msCampo(0), jTextPassWord.getText(), moDatosGenerales);
      getMostrarPantalla().cerrarForm(this);
      if (moOk != null) {
        // Queued on the FX thread, so moOk runs only after this handler has returned.
        Platform.runLater(moOk);
      }
    } catch (Throwable t) {
      getMostrarPantalla().mensajeErrorYLog(this, t, null);
    }
  }

  private void jButtonCancelarActionPerformed() {
    // The application data is left with no server before the form closes and moCancel is queued.
    moDatosGenerales.setServer(null);
    getMostrarPantalla().cerrarForm(this);
    if (moCancel != null) {
      Platform.runLater(moCancel);
    }
  }

  private void formWindowActivated() {
    try {
      utilesFX.aplicacion.JFormLogin.recargarCombo(cmbConexionModelo, moDatosGenerales.getDatosGeneralesXML());
    } catch (Exception e) {
      getMostrarPantalla().mensajeErrorYLog(this, e, null);
    }
  }

  private void jBtnConexionesBDActionPerformed() {
    try {
      mostrarConexiones(cmbConexionModelo, moDatosGenerales);
    } catch (Exception e) {
      getMostrarPantalla().mensajeErrorYLog(this, e, null);
    }
  }

  private void btnCambioContrasenaActionPerformed() {
    try {
      // The typed password must authenticate before the change panel opens; a failure goes to the
      // error box.
      utilesFX.aplicacion.JFormLogin.autentificar(cmbConexionModelo, cmbUsuarioModelo.getFilaActual().msCampo(0), jTextPassWord.getText(), moDatosGenerales);
      //Abrir el formulario del usuario
      JTPlugInUsuarios moUsuarios = moDatosGenerales.getParametrosAplicacion().getPlugInSeguridadRW().getUsuarios();
      // Positions the users plug-in list on the row whose column 0 equals the chosen code, which
      // is the row the panel then edits.
      moUsuarios.moList.buscar(0, 0, cmbUsuarioModelo.getFilaActual().msCampo(0));
      moUsuarios.moList.moFila().setTipoModif(0);
      JPanelCambioPassWord form = new JPanelCambioPassWord();
      form.setDatos(moDatosGenerales.getParametrosAplicacion().getPlugInSeguridadRW(), moUsuarios);
      JMostrarPantallaParam param = new JMostrarPantallaParam((IFormEdicion) form, 1);
      // Once the panel calls back, the user's stored PASSWORD value is copied into the password
      // box.
      param.setCallBack((panel) -> {
        jTextPassWord.setText(moUsuarios.getPASSWORD().getString());
      });
      getMostrarPantalla().mostrarForm(param
      );

    } catch (Throwable t) {
      JMsgBox.mensajeErrorYLog(this, t);
    }
  }

  @Override
  public JFormEdicionParametros getParametros() {
    return moParametros;
  }

  @Override
  public String getIdentificador() {
    return "login";
  }

  @Override
  public IComponenteAplicacion getListaComponentesAplicacion() {
    // No application components are exposed, and the matching apply method does nothing.
    return null;
  }

  @Override
  public void aplicarListaComponentesAplicacion() {

  }
}
