// Stand-in for the framework's connection settings (not served by any registry): name, type (2 JDBC;
// any other: the remote data server), URL, user and password.
package utilesGUIx.configForm;

public class JConexion {
    public String msNombre = "", msURL = "", msUsuario = "", msPassWord = "";
    public int mlTipoConexion = 2;

    /** The connection's data (the stand-in keeps them in this same object). */
    public JConexion getConexion() {
        return this;
    }

    public int getTipoConexion() {
        return mlTipoConexion;
    }

    @Override
    public String toString() {
        return msNombre;
    }
}
