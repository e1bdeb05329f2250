// Stand-in for the framework's ListDatos.IFilaDatos (not served by any registry): one row of data.
package ListDatos;

public interface IFilaDatos {
    /** 0 as read, 1 changed, 2 new, 3 deleted. */
    int getTipoModif();

    void setTipoModif(int plTipo);

    /** The text of field plCampo. */
    String msCampo(int plCampo);
}
