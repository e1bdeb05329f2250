// Stand-in for the framework's ListDatos.IServerServidorDatos (not served by any registry): a data
// server that runs selects.
package ListDatos;

public interface IServerServidorDatos {
    /** Runs the select and adds its rows to the list, column i into field i. */
    void recuperarDatos(JListDatos poList, JSelect poSelect) throws Exception;

    /** The rows of a select already run (key: its toString), or null. */
    JListDatos getEnCache(String psSelect);

    /** Writes the list's current row back to its table (msTabla), found by the key fields. */
    void actualizar(JListDatos poList) throws Exception;
}
