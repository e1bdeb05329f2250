package velmeZa.transmisionesYDatos;

/**
 * Basic data of the inspected vehicle.
 */
public class JDatosRBasicos {
    public String msMatricula = "";
    public String msCategoria = "";
}
