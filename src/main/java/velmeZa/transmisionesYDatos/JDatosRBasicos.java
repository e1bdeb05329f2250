package velmeZa.transmisionesYDatos;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JListaElementos;

/**
 * Basic data of the inspected vehicle, and the inspections made of it in this visit.
 */
public class JDatosRBasicos {
    public String msMatricula = "";
    public String msBastidor = "";
    public JDateEdu moFecha1Matr;
    /** null when the registration does not expire. */
    public JDateEdu moFechaCaducidad;
    /** Category letter (M, N, O, L...), its sub-group (1, 2, 3...) and its name. */
    public String msCategoria = "";
    public String msCategoriaSub = "";
    public String msCategoriaTexto = "";
    public String msClasifConst = "";
    public String msClasifUtil = "";
    public String msHomologacion = "";
    /** Fuel: "D" diesel. */
    public String msCombustible = "";
    public String msObservacionesCoche = "";
    private final IListaElementos<JDatosRBasicosInsp> moListaInsp = new JListaElementos<>();

    /** Letter and sub-group, e.g. "M1". */
    public String getCategoriaCompleta() {
        // E.g. "M" and "1" give "M1"; with no sub-group it is just the letter.
        return msCategoria + msCategoriaSub;
    }

    public boolean isDiesel() {
        // Case ignored, so "d" also counts; empty or null fuel is not diesel.
        return "D".equalsIgnoreCase(msCombustible);
    }

    public IListaElementos<JDatosRBasicosInsp> getListaInsp() {
        // The list itself; inspections are added to it directly.
        return moListaInsp;
    }

    public JDatosRBasicosInsp get(int plIndex) {
        return moListaInsp.get(plIndex);
    }
}
