// Stand-in for the framework's utilesFX.aplicacion.JDatosGeneralesAplicacion (not served by any
// registry): the program's general data: its data server and the user logged in.
package utilesFX.aplicacion;

import ListDatos.IServerServidorDatos;

public class JDatosGeneralesAplicacion {
    public IServerServidorDatos moServer;
    private String msCodUsuario;

    public IServerServidorDatos getServer() {
        return moServer;
    }

    public void setServer(IServerServidorDatos poServer) {
        moServer = poServer;
    }

    public String getCodUsuario() {
        return msCodUsuario;
    }
}
