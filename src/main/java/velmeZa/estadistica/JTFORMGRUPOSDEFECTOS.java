/*
 * In the constructor, builds a grouped count over DEFECTOS joined to the inspections on station,
 * year and inspection number. crearSelect clones that template and adds the date, user and gravity
 * filters; refrescar runs the clone and sorts the rows by group. crearSelect must run before
 * refrescar, since moSelect is null until then. Each call starts again from the unfiltered
 * template, so filters from earlier calls never pile up.
 */
package velmeZa.estadistica;

import java.util.Calendar;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTDEFECTOS;
import velmeZa.tablas2.JTINSPECCIONES2;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

/**
 * Per defect group, the number of defects that reject (gravity other than "L") in the inspections
 * of a range, ordered by group.
 */
public class JTFORMGRUPOSDEFECTOS extends JSTabla {
    /**
     * Field positions in moList: the group first, then its count.
     */
    public static final int lPosiGRUPO = 0;
    public static final int lPosiNUMERO = 1; //defectos que rechazan
    /**
     * Unfiltered template that each crearSelect clones.
     */
    private final JSelect moSelectBase = new JSelect(JTDEFECTOS.msCTabla);
    private JSelect moSelect;

    public JTFORMGRUPOSDEFECTOS(IServerServidorDatos servidor) {
        moList = new JListDatos(servidor);
        moList.msTabla = JTDEFECTOS.msCTabla;
        JTDEFECTOS DEF = new JTDEFECTOS(null);
        // GRUPO is added with no aggregate function (-1) and NUMERO with a count, so each group
        // yields one row holding the number of its defect rows.
        JUtilTabla.addCampo(moSelectBase, moList, JTDEFECTOS.msCTabla, DEF.getGRUPO(), true, -1, true);
        JUtilTabla.addCampo(moSelectBase, moList, JTDEFECTOS.msCTabla, DEF.getNUMERO(), false, JSelect.mclFuncionCount, false);
        // Defects are joined to JTINSPECCIONES2 by pairing the three key columns in the order
        // listed.
        moSelectBase.getFrom().addTabla(new JSelectUnionTablas(1, JTDEFECTOS.msCTabla, JTINSPECCIONES2.msCTabla,
                new String[]{JTDEFECTOS.getCODIGOESTACIONNombre(), JTDEFECTOS.getANYONombre(), JTDEFECTOS.getNINSPECNombre()},
                new String[]{JTINSPECCIONES2.getCODIGOESTACIONNombre(), JTINSPECCIONES2.getANYONombre(), JTINSPECCIONES2.getNINSPECNombre()}));
    }

    /** Inspections from psDesde to the end of the day psHasta; an empty user means all. */
    public void crearSelect(String psDesde, String psHasta, String psCodUsuario) throws FechaMalException, CloneNotSupportedException {
        moSelect = (JSelect) moSelectBase.clone();
        // The upper bound is the day after psHasta, so inspections at any hour on psHasta are
        // still in range.
        JDateEdu loHastaMas1 = new JDateEdu(psHasta);
        loHastaMas1.add(Calendar.DATE, 1);
        JListDatosFiltroConj loInsp = new JListDatosFiltroConj();
        loInsp.addCondicion(0, 2, JTINSPECCIONES2.lPosiFINSP, new JDateEdu(psDesde).toString());
        loInsp.addCondicion(0, -1, JTINSPECCIONES2.lPosiFINSP, loHastaMas1.toString());
        if (!JCadenas.isVacio(psCodUsuario)) {
            loInsp.addCondicion(0, 0, JTINSPECCIONES2.lPosiCODIGOUSUARIO, psCodUsuario);
        }
        // Each filter is initialised with the table its positions refer to: the inspections here,
        // and the defects for loDef below.
        loInsp.inicializar(JTINSPECCIONES2.msCTabla, JTINSPECCIONES2.malTipos, JTINSPECCIONES2.masNombres);
        JListDatosFiltroConj loDef = new JListDatosFiltroConj();
        // Defects of gravity "L" are dropped, so only defects that reject the vehicle are counted.
        loDef.addCondicion(0, -3, JTDEFECTOS.lPosiGRAVEDAD, "L");
        loDef.inicializar(JTDEFECTOS.msCTabla, JTDEFECTOS.malTipos, JTDEFECTOS.masNombres);
        moSelect.getWhere().addCondicion(0, loInsp);
        moSelect.getWhere().addCondicion(0, loDef);
    }

    public void refrescar(boolean pbPasarCache, boolean pbRecargar) throws Exception {
        // This runs the query from the last crearSelect.
        moList.recuperarDatosNoCacheNormal(moSelect);
        // The rows are sorted by group here, which lets JRellenoGruposDefectos take the highest
        // group from the last row.
        moList.ordenar(lPosiGRUPO);
    }
}
