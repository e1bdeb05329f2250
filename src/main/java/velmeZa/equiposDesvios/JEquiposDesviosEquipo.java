package velmeZa.equiposDesvios;

/**
 * A piece of equipment of an inspection line (brake tester, opacimeter...), and whether the
 * inspector used it.
 */
public class JEquiposDesviosEquipo {
    private final String msCodigo;
    private final String msTipo;
    private final String msDescripcion;
    /**
     * Starts false; only setSeleccionado changes it. The other fields never change after
     * construction.
     */
    private boolean mbSeleccionado;

    public JEquiposDesviosEquipo(String psCodigo, String psTipo, String psDescripcion) {
        msCodigo = psCodigo;
        msTipo = psTipo;
        msDescripcion = psDescripcion;
    }

    public String getCodigo() {
        return msCodigo;
    }

    public String getTipo() {
        return msTipo;
    }

    public String getDescripcion() {
        return msDescripcion;
    }

    public boolean isSeleccionado() {
        return mbSeleccionado;
    }

    public void setSeleccionado(boolean pbSeleccionado) {
        mbSeleccionado = pbSeleccionado;
    }
}
