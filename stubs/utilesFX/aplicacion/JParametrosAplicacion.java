// Stand-in for the framework's application parameters (not served by any registry): the program's
// caption, whether the login offers the connections, and the security plug-in.
package utilesFX.aplicacion;

import utilesGUIx.plugin.seguridad.JPlugInSeguridadRW;

public class JParametrosAplicacion {
    private final JPlugInSeguridadRW moPlugInSeguridad;
    private String msCaptionProyecto = "";
    private boolean mbConexionLogin;

    public JParametrosAplicacion(JPlugInSeguridadRW poPlugInSeguridad) {
        moPlugInSeguridad = poPlugInSeguridad;
    }

    public JPlugInSeguridadRW getPlugInSeguridadRW() {
        return moPlugInSeguridad;
    }

    public String getCaptionProyecto() {
        return msCaptionProyecto;
    }

    public void setCaptionProyecto(String psCaption) {
        msCaptionProyecto = psCaption;
    }

    public boolean isConexionLogin() {
        return mbConexionLogin;
    }

    public void setConexionLogin(boolean pbConexionLogin) {
        mbConexionLogin = pbConexionLogin;
    }
}
