package velmeZa.transmisionesYDatos;

import ListDatos.JFilaDatosDefecto;

import java.util.function.Predicate;

import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * A list of the defects of an inspection, in which a defect is known by its key (unique code,
 * group and number).
 */
public class JDefectos extends JListaElementos<JDefecto> {
    /** The key of a defect: unique code, group and number, each ending with '|'. */
    public static String getClave(JDefecto poDefecto) {
        char c = JFilaDatosDefecto.mcsSeparacion1;
        // E.g. code "A7", group 3, number 12 gives "A7|3|12|"; the trailing separator lets
        // toStringProceso append gravity straight after.
        return poDefecto.getCodigoDefectoUnico() + c + poDefecto.getGrupo() + c + poDefecto.getGrupoNumero() + c;
    }

    /** A new defect, not added to the list. */
    public JDefecto crearDefectoSinADD() {
        return new JDefecto();
    }

    /** A new defect with the data of the process string, not added to the list. */
    public JDefecto crearDefectoSinADD(String psProceso) {
        JDefecto loDefecto = crearDefectoSinADD();
        loDefecto.setCheck(psProceso);
        return loDefecto;
    }

    public void addDefecto(JDefecto poDefecto) {
        add(poDefecto);
    }

    public void borrar(JDefecto poDefecto) {
        remove(poDefecto);
    }

    /** The defect of the list with the same key, null if there is none. */
    public JDefecto getDefecto(JDefecto poDefecto) {
        // First match only; addDefecto does not check for duplicates.
        for (JDefecto loDefecto : this) {
            if (loDefecto.isIgualSinDescrip(poDefecto)) {
                return loDefecto;
            }
        }
        return null;
    }

    public boolean isEstaDefecto(int plGrupo, int plGrupoNumero) {
        // Matches group and number only, unlike getClave, which also takes the unique code.
        return !filtrar(d -> d.getGrupo() == plGrupo && d.getGrupoNumero() == plGrupoNumero).isEmpty();
    }

    public IListaElementos<JDefecto> getDefectosPorGrupo(int plGrupo) {
        return filtrar(d -> d.getGrupo() == plGrupo);
    }

    public IListaElementos<JDefecto> getDefectosOpcionales() {
        return filtrar(JDefecto::isOpcional);
    }

    private JDefectos filtrar(Predicate<JDefecto> poCondicion) {
        // A new list holding the same defect objects, not copies, so changes to them show here
        // too; empty when nothing matches.
        JDefectos loDefectos = new JDefectos();
        for (JDefecto loDefecto : this) {
            if (poCondicion.test(loDefecto)) {
                loDefectos.add(loDefecto);
            }
        }
        return loDefectos;
    }
}
