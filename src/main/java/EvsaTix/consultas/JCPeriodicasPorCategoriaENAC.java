package EvsaTix.consultas;

import EvsaTix.tablasExtend.JCategoria;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

import utiles.FechaMalException;

/**
 * First periodic inspections of a range per vehicle category: one row per category text, ordered
 * by it, then a "Total" row.
 */
public class JCPeriodicasPorCategoriaENAC {
  private final JCPeriodicasPorCategoriaVehi moConsulta;
  /**
   * Field 0 is the key; buscar on it finds the row of a category already counted.
   */
  private final JListDatos moList = new JListDatos(null, "", new String[]{"Categoría", "Inspecciones"}, new int[]{0, 1}, new int[]{0});

  public JCPeriodicasPorCategoriaENAC(IServerServidorDatos servidor) {
    moConsulta = new JCPeriodicasPorCategoriaVehi(servidor);
  }

  /** Inspections of type "0" with Orden "1" from fechaDesde to the end of fechaHasta; an empty user means all. */
  public void crearSelect(String fechaDesde, String fechaHasta, String codUsuario) throws FechaMalException, CloneNotSupportedException {
    moConsulta.crearSelect(fechaDesde, fechaHasta, "1", "0", codUsuario);
  }

  public void refrescar(boolean bCache, boolean bAcumular) throws Exception {
    moConsulta.refrescar(bCache, bAcumular);
    while (moList.moveFirst()) moList.borrar(false);
    int lTotal = 0;
    if (moConsulta.getList().moveFirst()) {
      do {
        // Rows are keyed by the category text, so category and subgroup pairs that give the same
        // text share one count.
        String sCategoria = new JCategoria("", moConsulta.getField(JCPeriodicasPorCategoriaVehi.lPosiCATEGORIA).getString(), moConsulta.getField(JCPeriodicasPorCategoriaVehi.lPosiCATEGORIASUBGRUPO).getString(), false).getCategoriaTexto();
        if (!moList.buscar(0, 0, sCategoria)) {
          moList.addNew();
          moList.getFields(0).setValue(sCategoria);
        }
        JFieldDef loNumero = moList.getFields(1);
        loNumero.setValue(loNumero.getInteger() + 1);
        moList.update(false);
        lTotal++;
      } while (moConsulta.getList().moveNext());
    }
    // Sorted before the Total row is added, so Total always comes last.
    moList.ordenar(0);
    moList.addNew();
    moList.getFields(0).setValue("Total");
    // The sum of all rows; with no inspections the list holds only Total with 0.
    moList.getFields(1).setValue(lTotal);
    moList.update(false);
  }

  public JListDatos getList() {
    return moList;
  }
}
