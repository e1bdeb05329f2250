package velmeZa.transmisionesYDatos;

import ListDatos.IServerServidorDatos;

import velmeZa.equiposDesvios.JEquiposDesviosLinea;

/**
 * One inspection as received from the station and sent back to it: the vehicle, its checks, the
 * phases with the defects to look at, the defects found, the trace defects and the inspection
 * lines in use.
 */
public class JDatosRecepcionEnviar {
    /**
     * Created once with the object; the getters hand out these same instances, not copies.
     */
    private final JDatosRBasicos moDatosBasicos = new JDatosRBasicos();
    public final JComprobacionesLista moListaComprob = new JComprobacionesLista();
    public final JCheckPoint moCheckPoint = new JCheckPoint();
    /**
     * A list separate from each phase's moDefectos; adding here does not touch the phases.
     */
    public final JDefectos moDefectosActuales = new JDefectos();
    /** The trace defects put in the inspection, out of those of getDefectosTrazabilidadTODOS. */
    public final JDefectos moDefectosTrazabilidadActual = new JDefectos();
    /**
     * Private but mutable: filled through getDefectosTrazabilidadTODOS.
     */
    private final JDefectos moDefectosTrazabilidadTODOS = new JDefectos();
    /** The inspector's observations for the report. */
    public String msObservaciones = "";
    /** The station's data server the inspection came with; null when it came without one. */
    public IServerServidorDatos moServer;
    private JEquiposDesviosLinea mo1aLineaActual;
    private JEquiposDesviosLinea mo2aLineaActual;

    public JDatosRBasicos getDatosBasicos() {
        return moDatosBasicos;
    }

    /** Every trace defect the vehicle may have. */
    public JDefectos getDefectosTrazabilidadTODOS() {
        return moDefectosTrazabilidadTODOS;
    }

    public IServerServidorDatos getServer() {
        return moServer;
    }

    /** The inspection lines in use, each with its equipment; null where there is none. */
    public void setLineasActuales(JEquiposDesviosLinea po1aLinea, JEquiposDesviosLinea po2aLinea) {
        // Both are replaced on every call, so passing null for one clears it.
        mo1aLineaActual = po1aLinea;
        mo2aLineaActual = po2aLinea;
    }

    public JEquiposDesviosLinea get1aLineaActual() {
        return mo1aLineaActual;
    }

    public JEquiposDesviosLinea get2aLineaActual() {
        return mo2aLineaActual;
    }
}
