// Stand-in for the framework's remote data server (a connection whose type is not 2; not served by
// any registry): here in-process on the database of the connection's JDBC URL, doing what the
// remote one does: it runs selects, and named selects while a name is set.
package ListDatos;

import java.sql.SQLException;

import utiles.JCadenas;

public class JServerServidorDatos extends JServerServidorDatosJDBC {
    private String msNombreSelect;

    public JServerServidorDatos(String psURL, String psUsuario, String psPassword) throws SQLException {
        super(psURL, psUsuario, psPassword);
    }

    public String getNombreSelect() {
        return msNombreSelect;
    }

    public void setNombreSelect(String psNombre) {
        msNombreSelect = psNombre;
    }

    /** As recuperarDatos(poList, poSelect); the table name and the cache flags change nothing here. */
    public void recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbCache, boolean pbRecargar, int plTipo) throws Exception {
        recuperarDatos(poList, poSelect);
    }

    /** The named select instead of poSelect while a name is set. */
    @Override
    public void recuperarDatos(JListDatos poList, JSelect poSelect) throws Exception {
        super.recuperarDatos(poList, JCadenas.isVacio(msNombreSelect) ? poSelect : getSelectNombrada());
    }

    /** "listaUsuarios.ctrl": code and name of the users who may log in (ACTIVO 1). */
    private JSelect getSelectNombrada() throws Exception {
        if (!"listaUsuarios.ctrl".equals(msNombreSelect)) throw new Exception("Select desconocida: " + msNombreSelect);
        JSelect loSelect = new JSelect("USUARIOS");
        loSelect.addCampo("USUARIOS", "CODIGOUSUARIO");
        loSelect.addCampo("USUARIOS", "NOMBRE");
        loSelect.getWhere().addCondicionAND(0, 0, "1");
        loSelect.getWhere().inicializar("USUARIOS", new int[]{1}, new String[]{"ACTIVO"});
        return loSelect;
    }
}
