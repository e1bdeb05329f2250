// Stand-in for the framework's utilesFX.aplicacion.JDatosGeneralesAplicacion (not served by any
// registry): the program's general data: settings, parameters, connection and data server in use,
// and the user logged in.
package utilesFX.aplicacion;

import ListDatos.IServerServidorDatos;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosJDBC;
import utiles.config.JDatosGeneralesXML;
import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.JConexionIO;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.plugin.seguridad.JPlugInSeguridadRW;

public class JDatosGeneralesAplicacion {
    public IServerServidorDatos moServer;
    private String msCodUsuario;
    private JDatosGeneralesXML moDatosGeneralesXML;
    private JConexion moConex;
    private final JParametrosAplicacion moParametros = new JParametrosAplicacion(new JPlugInSeguridadRW(this::getServer));

    public IServerServidorDatos getServer() {
        return moServer;
    }

    public void setServer(IServerServidorDatos poServer) {
        moServer = poServer;
    }

    /** The code of the user logged in (JFormLogin.autentificar). */
    public String getCodUsuario() {
        return msCodUsuario;
    }

    public void setCodUsuario(String psCodUsuario) {
        msCodUsuario = psCodUsuario;
    }

    public JDatosGeneralesXML getDatosGeneralesXML() {
        return moDatosGeneralesXML;
    }

    public void setDatosGeneralesXML(JDatosGeneralesXML poXML) {
        moDatosGeneralesXML = poXML;
    }

    public JParametrosAplicacion getParametrosAplicacion() {
        return moParametros;
    }

    /** The connection in use. */
    public JConexion getConex() {
        return moConex;
    }

    /** Uses the connection of that name from the settings: type 2 a JDBC server, any other the remote data server. */
    public void setServidor(String psConexion) throws Exception {
        JConexionIO loIO = new JConexionIO();
        loIO.setLector(moDatosGeneralesXML);
        JConexion loConex = loIO.leerListaConexiones().getConexion(psConexion);
        moServer = loConex.getTipoConexion() == 2
                ? new JServerServidorDatosJDBC(loConex.msURL, loConex.msUsuario, loConex.msPassWord)
                : new JServerServidorDatos(loConex.msURL, loConex.msUsuario, loConex.msPassWord);
        moConex = loConex;
    }

    public String getUltUsuario() {
        return JFormLogin.getUltUsuario(moDatosGeneralesXML);
    }

    public String getUltTipoConexion() {
        return JFormLogin.getUltTipoConexion(moDatosGeneralesXML);
    }

    /** None of its own: forms are shown the JFXConfigGlobal way. */
    public IMostrarPantalla getMostrarPantalla() {
        return null;
    }
}
