package EvsaTix;

import utilesFX.aplicacion.JDatosGeneralesAplicacion;

/**
 * The desktop program's general data (data server, user logged in), one for the whole program.
 */
public class JDatosGeneralesP {
    /**
     * Created once when the class loads; every caller shares this same instance.
     */
    private static final JDatosGeneralesAplicacion moDatosGeneralesApl = new JDatosGeneralesAplicacion();

    public static JDatosGeneralesAplicacion getDatosGeneralesApl() {
        return moDatosGeneralesApl;
    }
}
