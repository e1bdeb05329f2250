/*
 * Lays out a BorderPane with the query buttons on the left and a scrollable result area in the
 * centre. A click runs the chosen ISeccionConsultaBoton on a separate daemon thread and passes it
 * this panel, so the query can call mostrarConsultaDiaMesTrimestre. That method replaces the whole
 * result area with a title, help text and three tables. Only errors are brought back to the JavaFX
 * thread here.
 */
package EvsaTix.forms;

import EvsaTix.forms.consultas.ISeccionConsultaBoton;
import EvsaTix.forms.consultas.JConsultaComparativaCategorias;
import EvsaTix.forms.consultas.JConsultaFallosPorGrupoDefecto;
import EvsaTix.forms.consultas.JConsultaTiemposCategorias;

import ListDatos.JListDatos;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import utilesFX.msgbox.JMsgBox;

/**
 * The main window: one button per query (its title, its help as tooltip), and the last query shown:
 * its title and its day, month and quarter tables.
 */
public class JPanelPrincipal extends BorderPane {
  /**
   * The children of the result area are replaced in full on each display, so only the last query
   * shown remains.
   */
  private final VBox moConsulta = new VBox(8);

  public JPanelPrincipal() {
    VBox loBotones = new VBox(8);
    // Buttons appear in this array's order: two variants each of times and of comparison by
    // category, then failures per defect group.
    for (ISeccionConsultaBoton loSeccion : new ISeccionConsultaBoton[]{new JConsultaTiemposCategorias(false), new JConsultaTiemposCategorias(true),
            new JConsultaComparativaCategorias(false), new JConsultaComparativaCategorias(true), new JConsultaFallosPorGrupoDefecto()}) {
      Button loBoton = new Button(loSeccion.getTitulo());
      loBoton.setTooltip(new Tooltip(loSeccion.getAyuda()));
      // An unbounded max width lets every button stretch to the column's width, so the buttons
      // line up whatever their title length.
      loBoton.setMaxWidth(Double.MAX_VALUE);
      // Each lambda captures its own loSeccion, because the enhanced-for variable is new on each
      // pass.
      loBoton.setOnAction(e -> ejecutar(loSeccion));
      loBotones.getChildren().add(loBoton);
    }
    setLeft(loBotones);
    // Fit-to-width makes the results take the viewport's width, so only tall results scroll,
    // vertically.
    ScrollPane loDesplazar = new ScrollPane(moConsulta);
    loDesplazar.setFitToWidth(true);
    setCenter(loDesplazar);
    setPadding(new Insets(12));
    BorderPane.setMargin(loBotones, new Insets(0, 12, 0, 0));
  }

  /** The query runs on a thread of its own; it shows its result on the JavaFX thread. */
  private void ejecutar(ISeccionConsultaBoton poSeccion) {
    // The query runs off the JavaFX thread so the window stays responsive while it works.
    Thread loHilo = new Thread(() -> {
      try {
        poSeccion.ejecutar(this);
      } catch (Throwable t) {
        // The error dialog is built through runLater because JavaFX controls must be created and
        // shown on the JavaFX thread.
        Platform.runLater(() -> JMsgBox.mensajeErrorYLog(this, t));
      }
    });
    // As a daemon, a query still running does not keep the JVM alive after the toolkit ends.
    loHilo.setDaemon(true);
    loHilo.start();
  }

  /**
   * This changes nodes of a showing scene, so a caller on another thread must reach it through
   * Platform.runLater.
   */
  public void mostrarConsultaDiaMesTrimestre(JListDatos poDia, JListDatos poMes, JListDatos poTrimestre, String psTitulo, String psAyuda) {
    Label lblTitulo = new Label(psTitulo);
    lblTitulo.setStyle("-fx-font-size: 18px; -fx-font-weight: bold;");
    moConsulta.getChildren().setAll(lblTitulo, new Label(psAyuda), new Label("Día"), getTabla(poDia),
            new Label("Mes"), getTabla(poMes), new Label("Trimestre"), getTabla(poTrimestre));
  }

  /** The list as a table: a column per field, headed by its caption. */
  private static TableView<String[]> getTabla(JListDatos poList) {
    TableView<String[]> loTabla = new TableView<>();
    for (int i = 0; i < poList.getFields().size(); i++) {
      final int lCampo = i;
      TableColumn<String[], String> loColumna = new TableColumn<>(poList.getFields(i).getCaption());
      // Each cell shows the string at its column's field index in the row array; lCampo holds that
      // index because i keeps changing.
      loColumna.setCellValueFactory(c -> new ReadOnlyStringWrapper(c.getValue()[lCampo]));
      loTabla.getColumns().add(loColumna);
    }
    // The rows are copied as strings at this moment, so later changes to the list do not appear in
    // the table.
    if (poList.moveFirst()) {
      do {
        String[] lasFila = new String[poList.getFields().size()];
        for (int i = 0; i < lasFila.length; i++) lasFila[i] = poList.getFields(i).getString();
        loTabla.getItems().add(lasFila);
      } while (poList.moveNext());
    }
    loTabla.setFixedCellSize(24);
    // Rows are a fixed 24 px. The height allows the rows plus 2.5 rows for the header and margins,
    // so the table shows every row without a scrollbar of its own. For example, 4 rows gives 24 ×
    // 6.5 = 156 px.
    loTabla.setPrefHeight(24 * (loTabla.getItems().size() + 2.5));
    return loTabla;
  }
}
