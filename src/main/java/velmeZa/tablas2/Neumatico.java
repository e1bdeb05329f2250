/*
 * Holds one row of the tyre table, with every value kept as the text read from the file. The
 * traction indices and the source are empty strings when the row's category does not supply them.
 * Width and profile are not taken from the row: both getters return the fixed text "-1".
 */
package velmeZa.tablas2;

public class Neumatico {
    private Categoria categoria;
    private String llanta, designacion, diametro, fuenteDatos;
    private String icSinTraccion, icConTraccion;

    public Neumatico(Categoria categoria, String llanta, String designacion, String diametro,
                     String fuenteDatos, String icSinTraccion, String icConTraccion) {
        this.categoria = categoria;
        this.llanta = llanta;
        this.designacion = designacion;
        this.diametro = diametro;
        this.fuenteDatos = fuenteDatos;
        this.icSinTraccion = icSinTraccion;
        this.icConTraccion = icConTraccion;
    }

    public String getLlanta() {
        return llanta;
    }

    public String getDesignacion() {
        return designacion;
    }

    public String getDiametro() {
        return diametro;
    }

    public String getFuenteDatos() {
        return fuenteDatos;
    }

    public String getIcSinTraccion() {
        return icSinTraccion;
    }

    public String getIcConTraccion() {
        return icConTraccion;
    }

    public String getAnchura() {
        return "-1";
    }

    public String getPerfil() {
        return "-1";
    }

    /**
     * DESCONOCIDA is used when a row's code matches none of the other three.
     */
    public enum Categoria {
        MNO, DE2y3RUEDAS, AGRI_QUAD_ATV, DESCONOCIDA
    }
}
