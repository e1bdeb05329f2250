package velmeZa.transmisionesYDatos;

import velmeZa.tablas.JTTIPOSINSPECCION;

/**
 * One inspection of the vehicle in this visit: its type, its order (1 first, 2 second...) and its
 * number.
 */
public class JDatosRBasicosInsp {
    public int mlOrden;
    /** Number of the inspection; msNInspec is used while it is empty. */
    public String msNUMEROINSPECCION = "";
    public String msNInspec = "";
    private final JTTIPOSINSPECCION moTiposInspeccion = new JTTIPOSINSPECCION();

    /** The type of the inspection, in the fields of its table. */
    public JTTIPOSINSPECCION getTiposInspeccion() {
        // One object per inspection, created with it; the getter always returns that same object,
        // whose fields are filled in place.
        return moTiposInspeccion;
    }
}
