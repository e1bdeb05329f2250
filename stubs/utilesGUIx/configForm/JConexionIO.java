// Stand-in for the framework's utilesGUIx.configForm.JConexionIO (not served by any registry): reads
// and writes the connections in the settings, as conexion.N.nombre/tipo/url/usuario/password, N from 1.
package utilesGUIx.configForm;

import java.io.IOException;

import utiles.JConversiones;
import utiles.config.JDatosGeneralesXML;

public class JConexionIO {
    private static final String mcsPrefijo = "conexion.";
    private JDatosGeneralesXML moXML;

    public void setLector(JDatosGeneralesXML poXML) {
        moXML = poXML;
    }

    public JConexionLista leerListaConexiones() {
        JConexionLista loLista = new JConexionLista();
        for (int i = 1; moXML.getProperty(mcsPrefijo + i + ".nombre") != null; i++) {
            JConexion loConex = new JConexion();
            loConex.msNombre = leer(i, "nombre");
            loConex.mlTipoConexion = (int) JConversiones.cdbl(leer(i, "tipo"));
            loConex.msURL = leer(i, "url");
            loConex.msUsuario = leer(i, "usuario");
            loConex.msPassWord = leer(i, "password");
            loLista.add(loConex);
        }
        return loLista;
    }

    /** Replaces the connections in the settings and saves them. */
    public void guardarListaConexiones(JConexionLista poLista) throws IOException {
        moXML.keySet().removeIf(loClave -> loClave.toString().startsWith(mcsPrefijo));
        for (int i = 1; i <= poLista.size(); i++) {
            JConexion loConex = poLista.get(i - 1);
            moXML.setProperty(mcsPrefijo + i + ".nombre", loConex.msNombre);
            moXML.setProperty(mcsPrefijo + i + ".tipo", String.valueOf(loConex.mlTipoConexion));
            moXML.setProperty(mcsPrefijo + i + ".url", loConex.msURL);
            moXML.setProperty(mcsPrefijo + i + ".usuario", loConex.msUsuario);
            moXML.setProperty(mcsPrefijo + i + ".password", loConex.msPassWord);
        }
        moXML.guardar();
    }

    private String leer(int plConexion, String psCampo) {
        return moXML.getProperty(mcsPrefijo + plConexion + "." + psCampo, "");
    }
}
