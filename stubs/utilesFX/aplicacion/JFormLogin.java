// Stand-in for the framework's utilesFX.aplicacion.JFormLogin (not served by any registry): the
// login's work: the connections combo, the last user and connection in the settings, and the
// password check against the users (USUARIOS) of the chosen connection.
package utilesFX.aplicacion;

import ListDatos.JListDatos;
import utiles.JCadenas;
import utiles.config.JDatosGeneralesXML;
import utilesFX.JFieldConComboBox;
import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.JConexionIO;
import utilesGUIx.configForm.JConexionLista;
import utilesGUIx.plugin.seguridad.JTPlugInUsuarios;

public class JFormLogin {
    private static final String mcsUltUsuario = "ultimoUsuario";
    private static final String mcsUltConexion = "ultimaConexion";

    public static void recargarCombo(JFieldConComboBox poCombo, JDatosGeneralesXML poXML) throws Exception {
        JConexionIO loIO = new JConexionIO();
        loIO.setLector(poXML);
        recargarCombo(poCombo, loIO.leerListaConexiones());
    }

    /** The connections' names, the key of each. */
    public static void recargarCombo(JFieldConComboBox poCombo, JConexionLista poConexiones) {
        JListDatos loList = new JListDatos(null, "", new String[]{"Nombre"}, new int[]{0}, new int[]{0});
        for (JConexion loConex : poConexiones) {
            loList.addNew();
            loList.getFields(0).setValue(loConex.msNombre);
            loList.update(false);
        }
        poCombo.RellenarCombo(loList, new int[]{0}, new int[]{0});
    }

    /** The name of the connection of the last login, "" when none. */
    public static String getUltTipoConexion(JDatosGeneralesXML poXML) {
        return poXML.getProperty(mcsUltConexion, "");
    }

    /** The code of the user of the last login, "" when none. */
    public static String getUltUsuario(JDatosGeneralesXML poXML) {
        return poXML.getProperty(mcsUltUsuario, "");
    }

    /** Uses the chosen connection and checks the user's password there; a wrong one throws. The user and the connection are then remembered. */
    public static void autentificar(JFieldConComboBox poConexion, String psCodUsuario, String psPassWord, JDatosGeneralesAplicacion poDatos) throws Exception {
        String lsConexion = poConexion.getFilaActual().msCampo(0);
        poDatos.setServidor(lsConexion);
        JTPlugInUsuarios loUsuarios = poDatos.getParametrosAplicacion().getPlugInSeguridadRW().getUsuarios();
        if (!loUsuarios.moList.buscar(0, 0, psCodUsuario) || !JCadenas.isEquals(loUsuarios.getPASSWORD().getString(), psPassWord)) {
            throw new Exception("Usuario o contraseña incorrectos");
        }
        poDatos.setCodUsuario(psCodUsuario);
        poDatos.getDatosGeneralesXML().setProperty(mcsUltUsuario, psCodUsuario);
        poDatos.getDatosGeneralesXML().setProperty(mcsUltConexion, lsConexion);
        poDatos.getDatosGeneralesXML().guardar();
    }
}
