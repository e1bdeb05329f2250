/*
 * Builds a complete JDatosRecepcionEnviar for the velmeZa tests. defecto makes a defect coded from
 * its group and number, and crear fills in the vehicle data, trace defects, a found defect, two
 * previous inspections, checks, test lines and checkpoint phases. Some JDefecto instances are
 * shared between lists: the mandatory one sits in all trace defects, the current ones and phase 1,
 * so its trace mark shows everywhere.
 */
package velmeZa.transmisionesYDatos;

import velmeZa.equiposDesvios.JEquiposDesviosEquipo;
import velmeZa.equiposDesvios.JEquiposDesviosLinea;

import utiles.JDateEdu;

/** An inspection for the tests, built with the model's own classes. */
public class JDatosPrueba {
    public static JDefecto defecto(int plGrupo, int plNumero, String psGravedad, String psTexto) {
        JDefecto loDefecto = new JDefecto();
        // Group 1, number 2 gives the code "T1.2", which starts the server lines such as
        // "T1.2|1|2|G|true|".
        loDefecto.setTodosDatos("T" + plGrupo + "." + plNumero, plGrupo, plNumero, psGravedad, true);
        loDefecto.setTipoDefectoDescripcion(psTexto);
        return loDefecto;
    }

    /**
     * Type 1, "Periódica", order 2 shows in the summary as "1 - Periódica Orden 2;".
     */
    private static JDatosRBasicosInsp inspeccion(int plTipo, String psTipo, int plOrden, String psNumero) {
        JDatosRBasicosInsp loInsp = new JDatosRBasicosInsp();
        loInsp.getTiposInspeccion().getCODIGOTIPOINSPECCION().setValue(plTipo);
        loInsp.getTiposInspeccion().getDESCRIPCION().setValue(psTipo);
        loInsp.mlOrden = plOrden;
        loInsp.msNUMEROINSPECCION = psNumero;
        return loInsp;
    }

    private static JEquiposDesviosLinea linea(String psLinea, JEquiposDesviosEquipo... paoEquipos) {
        JEquiposDesviosLinea loLinea = new JEquiposDesviosLinea(psLinea);
        // Equipment keeps the order given, which is the order of the summary's machine rows.
        for (JEquiposDesviosEquipo loEquipo : paoEquipos) loLinea.getListaEquiposSeleccionables().add(loEquipo);
        return loLinea;
    }

    private static void comprobacion(JComprobacionesLista poLista, String psCodigo, String psTexto, boolean pbActiva) {
        poLista.moList.addNew();
        // Fields set between addNew and update go into the new row.
        poLista.getField(JComprobacionesLista.lPosiCODIGO).setValue(psCodigo);
        poLista.getField(JComprobacionesLista.lPosiDESCRIPCION).setValue(psTexto);
        poLista.getField(JComprobacionesLista.lPosiACTIVA).setValue(pbActiva);
        poLista.moList.update(false);
    }

    /**
     * 1234ABC, a diesel M1, inspected twice. Trace defects: 1.1 mandatory, 1.2 also found, 2.1
     * optional (those three put) and 2.2 (not put). Phases: 1.1 traced, 3.1 and 4.2 not (3.1 in
     * both). Lines L1 (brake tester ticked, opacimeter) and L2. One check active, one not.
     */
    public static JDatosRecepcionEnviar crear() throws Exception {
        JDatosRecepcionEnviar loDatos = new JDatosRecepcionEnviar();
        loDatos.getDatosBasicos().msMatricula = "1234ABC";
        loDatos.getDatosBasicos().msCategoria = "M";
        loDatos.getDatosBasicos().msCategoriaSub = "1";
        JDefecto loObligatorio = defecto(1, 1, "L", "Placa de matrícula");
        // Mandatory, so unticking it only shows a toast.
        loObligatorio.setObligatorio(true);
        JDefecto loEncontrado = defecto(1, 2, "L", "Número de bastidor");
        JDefecto loOpcional = defecto(2, 1, "L", "Antinieblas");
        loOpcional.setOpcional(true);
        // 2.2 goes into the full list only, so the panel shows it unticked.
        for (JDefecto loDefecto : new JDefecto[]{loObligatorio, loEncontrado, loOpcional, defecto(2, 2, "L", "Neumáticos")}) {
            loDatos.getDefectosTrazabilidadTODOS().addDefecto(loDefecto);
        }
        for (JDefecto loDefecto : new JDefecto[]{loObligatorio, loEncontrado, loOpcional}) {
            loDatos.moDefectosTrazabilidadActual.addDefecto(loDefecto);
        }
        // A separate object with gravity G; its two descriptions give the two rows "1.2-G
        // Golpeado" and "1.2-G Oxidado".
        JDefecto loDefecto = defecto(1, 2, "G", "Número de bastidor ilegible");
        loDefecto.addDescripcion("Golpeado");
        loDefecto.addDescripcion("Oxidado");
        loDatos.moDefectosActuales.addDefecto(loDefecto);

        JDatosRBasicos loBasicos = loDatos.getDatosBasicos();
        loBasicos.msCategoriaTexto = "Turismo";
        // "D" shows as "Diesel: Si".
        loBasicos.msCombustible = "D";
        loBasicos.moFecha1Matr = new JDateEdu("15/03/2015");
        loBasicos.moFechaCaducidad = new JDateEdu("15/03/2035");
        // Joined with msClasifUtil, this shows as "Clasificación: 1000".
        loBasicos.msClasifConst = "10";
        loBasicos.msClasifUtil = "00";
        loBasicos.msBastidor = "VF1AB000123456789";
        loBasicos.msHomologacion = "e2*2007/46*0001";
        loBasicos.msObservacionesCoche = "Vehículo adaptado";
        loBasicos.getListaInsp().add(inspeccion(1, "Periódica", 2, "2024-0017"));
        loBasicos.getListaInsp().add(inspeccion(4, "Reforma", 1, ""));
        loDatos.msObservaciones = "Luneta trasera rayada";
        comprobacion(loDatos.moListaComprob, "A1", "Inspección anterior desfavorable", true);
        // Inactive, so it is not listed among the alerts.
        comprobacion(loDatos.moListaComprob, "A2", "Vehículo de alquiler", false);
        JEquiposDesviosEquipo loFrenometro = new JEquiposDesviosEquipo("F1", "Frenómetro", "FR-200");
        // Ticked, so it shows checked and is sent as "L1|F1|".
        loFrenometro.setSeleccionado(true);
        loDatos.setLineasActuales(linea("L1", loFrenometro, new JEquiposDesviosEquipo("O1", "Opacímetro", "OP-7")),
                linea("L2", new JEquiposDesviosEquipo("A1", "Alineador", "AL-3")));
        JCheckPointFase loFase1 = new JCheckPointFase();
        JCheckPointFase loFase2 = new JCheckPointFase();
        // Set on the shared instance, so the current and full lists also see it as traced.
        loObligatorio.setTrazado(true);
        loFase1.moDefectos.addDefecto(loObligatorio);
        loFase1.moDefectos.addDefecto(defecto(3, 1, "L", "Alumbrado"));
        loFase2.moDefectos.addDefecto(defecto(4, 2, "L", "Dirección"));
        // A second Alumbrado object; the summary still lists 3.1 once among the pending defects.
        loFase2.moDefectos.addDefecto(defecto(3, 1, "L", "Alumbrado"));
        loDatos.moCheckPoint.getFases().add(loFase1);
        loDatos.moCheckPoint.getFases().add(loFase2);
        return loDatos;
    }
}
