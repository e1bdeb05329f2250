package velmeZa.transmisionesYDatos;

/**
 * One phase of the inspection: the defects to look at in it.
 */
public class JCheckPointFase {
    /**
     * The reference is final but the list stays mutable; each phase owns its own.
     */
    public final JDefectos moDefectos = new JDefectos();
}
