/*
 * Builds a defect-group rejection list for the current day, month-to-date and quarter-to-date,
 * always filtered by the logged-in user's code, and shows the three lists in the main panel. Each
 * range gets its own query via getListDatos, which fetches the raw rows, reshapes them through
 * JRellenoGruposDefectos and appends one extra row. Fetching runs on the calling thread, and
 * display is queued on the JavaFX application thread.
 */
package EvsaTix.forms.consultas;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.forms.JPanelPrincipal;
import EvsaTix.util.JUtil;

import ListDatos.JListDatos;

import velmeZa.estadistica.JRellenoGruposDefectos;
import velmeZa.estadistica.JTFORMGRUPOSDEFECTOS;

import java.util.Calendar;

import javafx.application.Platform;

import utiles.JDateEdu;

import utilesFX.msgbox.JMsgBox;

public class JConsultaFallosPorGrupoDefecto implements ISeccionConsultaBoton {

    public JConsultaFallosPorGrupoDefecto() {
    }

    @Override
    public void ejecutar(JPanelPrincipal jPanelPrincipal) throws Throwable {
        JDateEdu loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
        JDateEdu loInicio = (JDateEdu) loFinal.clone();
        // un segundo antes del inicio del día
        loInicio.add(Calendar.SECOND, -1);

        JListDatos loConsulta = getListDatos(loInicio, loFinal);

        loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
        JDateEdu loInicioMes = (JDateEdu) loFinal.clone();
        loInicioMes.setDia(1);
        JListDatos loConsultaMes = getListDatos(loInicioMes, loFinal);

        loFinal = new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy"));
        JDateEdu loInicioTrimestre = (JDateEdu) loFinal.clone();
        loInicioTrimestre.setDia(1);
        loInicioTrimestre.setMes(JUtil.getMesTrimestre(loInicioTrimestre));
        JListDatos loConsultaTrimestre = getListDatos(loInicioTrimestre, loFinal);

        Platform.runLater(() -> {
            try {
                jPanelPrincipal.mostrarConsultaDiaMesTrimestre(loConsulta, loConsultaMes, loConsultaTrimestre, getTitulo(), "");
            } catch (Exception e) {
                JMsgBox.mensajeErrorYLog(this, e);
            }
        });
    }

    /**
     * Each call creates and refreshes its own query, so the three lists share no state. Any
     * failure in the query or the reshaping propagates out of ejecutar.
     */
    private JListDatos getListDatos(JDateEdu loInicio, JDateEdu loFinal) throws Exception {
        JListDatos loLista;

        JTFORMGRUPOSDEFECTOS loConsultaDia = new JTFORMGRUPOSDEFECTOS(JDatosGeneralesP.getDatosGeneralesApl().moServer);
        loConsultaDia.crearSelect(loInicio.toString(), loFinal.toString(), JDatosGeneralesP.getDatosGeneralesApl().getCodUsuario());
        loConsultaDia.refrescar(false, false);
        JRellenoGruposDefectos loRelleno = new JRellenoGruposDefectos();
        // getRellenarIntermedias works on the refreshed query, and its output feeds
        // getList100Rechazos, which yields the list returned.
        loLista = loRelleno.getList100Rechazos(loRelleno.getRellenarIntermedias(loConsultaDia));
        // Appends one new row whose first field is two spaces and saves it with update(false), so
        // every returned list ends with that row.
        loLista.addNew();
        loLista.getFields(0).setValue("  ");
        loLista.update(false);
        return loLista;
    }

    @Override
    public String getAyuda() {
        return "% Rechazo por grupos defectos";
    }

    @Override
    public String getTitulo() {
        return "% Rechazo por grupos defectos";
    }
}
