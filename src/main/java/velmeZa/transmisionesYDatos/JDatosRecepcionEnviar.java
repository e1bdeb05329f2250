package velmeZa.transmisionesYDatos;

/**
 * One inspection as received from the station and sent back to it.
 */
public class JDatosRecepcionEnviar {
    private final JDatosRBasicos moDatosBasicos = new JDatosRBasicos();

    public JDatosRBasicos getDatosBasicos() {
        return moDatosBasicos;
    }
}
