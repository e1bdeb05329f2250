package velmeZa.transmisionesYDatos;

import ListDatos.JFilaDatosDefecto;

import java.util.ArrayList;
import java.util.List;

/**
 * A defect of an inspection: group and number in the defect manual, gravity ("L" minor), the
 * descriptions chosen for it, and its trace flags.
 */
public class JDefecto {
    private String msCodigoDefectoUnico = "";
    private int mlGrupo;
    private int mlGrupoNumero;
    private String msGravedad = "";
    private boolean mbEsTrazabilidad;
    private boolean mbTrazado;
    private boolean mbObligatorio;
    private boolean mbOpcional;
    private String msTipoDefectoDescripcion = "";
    private final List<String> moDescripciones = new ArrayList<>();

    /**
     * Sets only the five process fields; descriptions, the manual text and the trazado,
     * obligatorio and opcional flags stay as they were.
     */
    public void setTodosDatos(String psCodigoDefectoUnico, int plGrupo, int plGrupoNumero, String psGravedad, boolean pbEsTrazabilidad) {
        msCodigoDefectoUnico = psCodigoDefectoUnico;
        mlGrupo = plGrupo;
        mlGrupoNumero = plGrupoNumero;
        msGravedad = psGravedad;
        mbEsTrazabilidad = pbEsTrazabilidad;
    }

    /** The process string: unique code, group, number, gravity and trace flag, each ending with '|'. */
    public String toStringProceso() {
        char c = JFilaDatosDefecto.mcsSeparacion1;
        // E.g. code "A7", group 3, number 12, gravity "L" and trace true give "A7|3|12|L|true|"
        // with '|' as separator.
        return JDefectos.getClave(this) + msGravedad + c + mbEsTrazabilidad + c;
    }

    /** Takes the data of a process string (see toStringProceso). */
    public void setCheck(String psProceso) {
        // Fields 0 to 4 as toStringProceso writes them; the code and gravity must not contain the
        // separator, or the fields shift.
        JFilaDatosDefecto loFila = new JFilaDatosDefecto(psProceso);
        // A group or number that is not an integer throws NumberFormatException; any trace text
        // other than "true", case ignored, reads as false.
        setTodosDatos(loFila.msCampo(0), Integer.parseInt(loFila.msCampo(1)), Integer.parseInt(loFila.msCampo(2)),
                loFila.msCampo(3), Boolean.parseBoolean(loFila.msCampo(4)));
    }

    /** The same defect (unique code, group and number), whatever its descriptions and gravity. */
    public boolean isIgualSinDescrip(JDefecto poDefecto) {
        // Gravity and trace flag are not in the key, so the "L" and "G" versions of one defect
        // match.
        return JDefectos.getClave(this).equals(JDefectos.getClave(poDefecto));
    }

    public String getCodigoDefectoUnico() {
        return msCodigoDefectoUnico;
    }

    public int getGrupo() {
        return mlGrupo;
    }

    public int getGrupoNumero() {
        return mlGrupoNumero;
    }

    public String getGravedad() {
        return msGravedad;
    }

    public void setGravedad(String psGravedad) {
        msGravedad = psGravedad;
    }

    public void setEsTrazabilidad(boolean pbEsTrazabilidad) {
        mbEsTrazabilidad = pbEsTrazabilidad;
    }

    public boolean isTrazado() {
        return mbTrazado;
    }

    public void setTrazado(boolean pbTrazado) {
        mbTrazado = pbTrazado;
    }

    public boolean getObligatorio() {
        return mbObligatorio;
    }

    public void setObligatorio(boolean pbObligatorio) {
        mbObligatorio = pbObligatorio;
    }

    public boolean isOpcional() {
        return mbOpcional;
    }

    public void setOpcional(boolean pbOpcional) {
        mbOpcional = pbOpcional;
    }

    /** The text of the defect in the manual. */
    public String getTipoDefectoDescripcion() {
        return msTipoDefectoDescripcion;
    }

    public void setTipoDefectoDescripcion(String psDescripcion) {
        msTipoDefectoDescripcion = psDescripcion;
    }

    public int getNumeroDescrio() {
        return moDescripciones.size();
    }

    public String getDescripcion(int plIndex) {
        return moDescripciones.get(plIndex);
    }

    public void addDescripcion(String psDescripcion) {
        moDescripciones.add(psDescripcion);
    }
}
