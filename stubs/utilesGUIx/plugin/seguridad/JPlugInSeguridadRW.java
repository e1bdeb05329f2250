// Stand-in for the framework's security plug-in (not served by any registry): the users of the
// program's current data server.
package utilesGUIx.plugin.seguridad;

import java.util.function.Supplier;

import ListDatos.IServerServidorDatos;

public class JPlugInSeguridadRW {
    private final Supplier<IServerServidorDatos> moServidor;

    public JPlugInSeguridadRW(Supplier<IServerServidorDatos> poServidor) {
        moServidor = poServidor;
    }

    /** Every user, read anew from the server. */
    public JTPlugInUsuarios getUsuarios() throws Exception {
        JTPlugInUsuarios loUsuarios = new JTPlugInUsuarios(moServidor.get());
        loUsuarios.moList.recuperarDatosNoCacheNormal(loUsuarios.getSelect());
        return loUsuarios;
    }
}
