// Stand-in for the framework's utilesGUIx.plugin.seguridad.JTPlugInUsuarios (not served by any
// registry): the users (table USUARIOS): 0 code (key), 1 name, 2 password.
package utilesGUIx.plugin.seguridad;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

public class JTPlugInUsuarios extends JSTabla {
    public JTPlugInUsuarios(IServerServidorDatos poServidor) {
        moList = new JListDatos(poServidor, "USUARIOS", new String[]{"CODIGOUSUARIO", "NOMBRE", "PASSWORD"}, new int[]{1, 0, 0}, new int[]{0});
    }

    public JFieldDef getPASSWORD() {
        return getField(2);
    }
}
