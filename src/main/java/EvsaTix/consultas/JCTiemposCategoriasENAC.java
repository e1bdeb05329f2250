/*
 * Builds a ten-row summary of inspection counts and times per vehicle category group from the rows
 * JCTiempos returns for a date range and a numeric code. crearSelect only stores the range and
 * code as strings, so refrescar must be called after it, since refrescar parses them, runs
 * JCTiempos, empties the table and refills it. Each source row adds one to a count column and its
 * seconds to the paired time column, both in its group row and in the closing Total row. A final
 * pass turns every time sum into a formatted mean, and getList exposes the resulting table.
 */
package EvsaTix.consultas;

import EvsaTix.JDatosGeneralesP;
import EvsaTix.util.JUtil;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSelect;

import velmeZa.tablas2.JTCATEGORIASN2;

import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCTiemposCategoriasENAC implements IConsulta {

  private String msCodMec;
  private String msFechaDesde;
  private String msFechaHasta;
  /**
   * Row labels; the M1, N1, M2/M3, O2–O4 and N2/N3 labels also serve as match text in refrescar,
   * where a source row joins a group when its full category text is a substring of that label.
   */
  private final String mcsM1tax = JTCATEGORIASN2.mcsM + "1 ambulancias y taxis";
  private final String mcsM1resto = "Resto " + JTCATEGORIASN2.mcsM + "1";
  private final String mcsN1 = JTCATEGORIASN2.mcsN + "1";
  private final String mcsM2yM3 = JTCATEGORIASN2.mcsM + "2 y " + JTCATEGORIASN2.mcsM + "3";
  private final String mcsO2O3yO4 = JTCATEGORIASN2.mcsO + "2, " + JTCATEGORIASN2.mcsO + "3 y " + JTCATEGORIASN2.mcsO + "4";
  private final String mcsN2yN3 = JTCATEGORIASN2.mcsN + "2 y " + JTCATEGORIASN2.mcsN + "3";
  private final String mcsT = JTCATEGORIASN2.mcsAgricola;
  private final String mcsRestoVehi = "Resto";
  private final String mcsTotal = "Total";

  public JSelect moSelect = null;
  /**
   * Result table: column 0 holds the row label; columns 1, 3, 5 and 7 count periodic first,
   * periodic second, non-periodic first and non-periodic second inspections; each of columns 2 to
   * 8 holds the time for the count just before it; and columns 9 and 10 hold the row's total count
   * and time.
   */
  private final JListDatos moList;

  /**
   * Constructor.
   *
   * @throws java.lang.Exception
   */
  public JCTiemposCategoriasENAC() throws Exception {
    super();
    moList = new JListDatos(null, "", new String[]{"Categoría", "Periodicas1Insp", "Tiempo", "Periodicas2Insp", "Tiempo", "NOPeriódicas1Insp", "Tiempo", "NOPeriodicas2Insp", "Tiempo", "TOTAL", "Tiempo"}, new int[]{0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0}, new int[]{0}, new String[]{"Categoría", "Periódicas 1 Insp.", "Tiempo", "Periódicas 2 Insp.", "Tiempo", "NO Periódicas  1 Insp.", "Tiempo", "NO Periódicas 2 Insp.", "Tiempo", "TOTAL", "Tiempo"});
  }

  @Override
  public void refrescar(boolean bCache, boolean bAcumular) throws Exception {
    JCTiempos moCTiempos = new JCTiempos(JDatosGeneralesP.getDatosGeneralesApl().getServer());
    // The code string goes through cdbl and is truncated to int, so "12" becomes 12, and both
    // dates are parsed from the strings stored by crearSelect.
    moCTiempos.crearSelect(new JDateEdu(msFechaDesde), new JDateEdu(msFechaHasta), (int) JConversiones.cdbl(msCodMec), "", String.valueOf(0));
    moCTiempos.refrescar(false, false);
    System.gc();
    // A new refresh starts from an empty table.
    while (moList.moveFirst()) moList.borrar(false);
    // Rows are added in a fixed order so that positions 0 to 9 match the setIndex targets below;
    // Total is appended last, which the moveLast call relies on.
    moList.addNew();
    moList.getFields(0).setValue(mcsM1tax);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsM1resto);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsN1);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsM2yM3);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsO2O3yO4);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsN2yN3);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(JTCATEGORIASN2.mcsL + " y Quads");
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsT);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsRestoVehi);
    moList.update(false);
    moList.addNew();
    moList.getFields(0).setValue(mcsTotal);
    moList.update(false);
    if (moCTiempos.moList.moveFirst()) {
      do {
        boolean exite = false;
        String sCategoriaCompleta = moCTiempos.getField(JCTiempos.lPosiCATEGORIACOMPLETA).getString();
        String sClaseConstruc = moCTiempos.getField(JCTiempos.lPosiCLASICONSTRUC).getString();
        String sClaseUtili = moCTiempos.getField(JCTiempos.lPosiCLASIUTILI).getString();
        // Special categories, agricultural trailers and tourist trains skip classification and all
        // go to the remainder row at index 8, as do categories that no group below takes.
        if (!JTCATEGORIASN2.isEspecial(moCTiempos.getField(JCTiempos.lPosiCATEGORIA).getString()) && !JTCATEGORIASN2.mcsAgricolaRemolque.equalsIgnoreCase(moCTiempos.getField(JCTiempos.lPosiCATEGORIA).getString()) && !JTCATEGORIASN2.mcsTrenesTuris.equalsIgnoreCase(moCTiempos.getField(JCTiempos.lPosiCATEGORIA).getString())) {
          if (JTCATEGORIASN2.mcsAgricola.equalsIgnoreCase(moCTiempos.getField(JCTiempos.lPosiCATEGORIA).getString())) {
            moList.setIndex(7);
            exite = true;
          } else {
            // This is checked before the M1 tests, so category L or construction class 6 lands in
            // row 6 even when its full category text would also match an M or N label.
            if (JTCATEGORIASN2.mcsL.equalsIgnoreCase(moCTiempos.getField(JCTiempos.lPosiCATEGORIA).getString()) || sClaseConstruc.equalsIgnoreCase("6")) {
              moList.setIndex(6);
              exite = true;
            } else if (mcsM1tax.contains(sCategoriaCompleta) && (sClaseUtili.equalsIgnoreCase("40") || sClaseUtili.equalsIgnoreCase("41") || sClaseUtili.equalsIgnoreCase("42") || sClaseUtili.equalsIgnoreCase("43"))) {
              moList.setIndex(0);
              exite = true;
            } else if (mcsM1resto.contains(sCategoriaCompleta) && !(sClaseUtili.equalsIgnoreCase("40") || sClaseUtili.equalsIgnoreCase("41") || sClaseUtili.equalsIgnoreCase("42") || sClaseUtili.equalsIgnoreCase("43"))) {
              moList.setIndex(1);
              exite = true;
            } else if (mcsN1.contains(sCategoriaCompleta)) {
              moList.setIndex(2);
              exite = true;
            } else if (mcsM2yM3.contains(sCategoriaCompleta)) {
              moList.setIndex(3);
              exite = true;
            } else if (mcsO2O3yO4.contains(sCategoriaCompleta)) {
              moList.setIndex(4);
              exite = true;
            } else if (mcsN2yN3.contains(sCategoriaCompleta)) {
              moList.setIndex(5);
              exite = true;
            } else {
              // A category whose text is contained in no label falls into the remainder row 8.
              moList.setIndex(8);
              exite = true;
            }
          }
        } else {
          moList.setIndex(8);
          exite = true;
        }
        if (exite) {
          int lPosi = 0;
          int lPosiT = 0;
          String tipoInspeccion;
          // ORDEN above 1 counts as a second inspection and CODIGOTIPOINSPECCION above 1 as
          // non-periodic; together they pick one of four count/time column pairs, so ORDEN 2 with
          // type 1 gives columns 3 and 4.
          if (moCTiempos.getField(JCTiempos.lPosiORDEN).getInteger() > 1) {
            tipoInspeccion = "2";
          } else {
            tipoInspeccion = "1";
          }

          String sTipoInsp = "";
          if (moCTiempos.getField(JCTiempos.lPosiCODIGOTIPOINSPECCION).getInteger() > 1) {
            sTipoInsp = "No periódicas";
          } else {
            sTipoInsp = "Periódicas";
          }

          if (sTipoInsp.equals("Periódicas")) {
            if (tipoInspeccion.equals("1")) {
              lPosi = 1;
              lPosiT = 2;
            } else {
              lPosi = 3;
              lPosiT = 4;
            }
          } else if (tipoInspeccion.equals("1")) {
            lPosi = 5;
            lPosiT = 6;
          } else {
            lPosi = 7;
            lPosiT = 8;
          }
          // The current group row gets one more inspection and the source row's seconds, both in
          // its own pair and in the total pair 9/10; update stores the row before the cursor
          // moves.
          moList.getFields(lPosi).setValue(moList.getFields(lPosi).getInteger() + 1);
          moList.getFields(lPosiT).setValue(moList.getFields(lPosiT).getDouble() + moCTiempos.getField(JCTiempos.lPosiTIEMPOSEGUNDOS).getDouble());
          moList.getFields(9).setValue(moList.getFields(9).getInteger() + 1);
          moList.getFields(10).setValue(moList.getFields(10).getDouble() + moCTiempos.getField(JCTiempos.lPosiTIEMPOSEGUNDOS).getDouble());
          moList.update(false);
          moList.moveLast();
          // The same four additions go to the Total row, so after the loop its count and time
          // columns hold the sums of rows 0 to 8.
          moList.getFields(lPosi).setValue(moList.getFields(lPosi).getInteger() + 1);
          moList.getFields(lPosiT).setValue(moList.getFields(lPosiT).getDouble() + moCTiempos.getField(JCTiempos.lPosiTIEMPOSEGUNDOS).getDouble());
          moList.getFields(9).setValue(moList.getFields(9).getInteger() + 1);
          moList.getFields(10).setValue(moList.getFields(10).getDouble() + moCTiempos.getField(JCTiempos.lPosiTIEMPOSEGUNDOS).getDouble());
          moList.update(false);
        }
        // Garbage collection is requested every 2000 source rows, counted by the source cursor's
        // index.
        if (moCTiempos.moList.getIndex() % 2000 == 0) {
          System.gc();
        }
      } while (moCTiempos.moList.moveNext());
    }
    if (moList.moveFirst()) {// calculo del tiempo medio.
      do {
        // Each time column is replaced by the integer mean in seconds, formatted by
        // JUtil.getTiempo; for example, 3 inspections totalling 1800 s give 600. When a pair got
        // no rows and both values read as zero, 0.0/0.0 is NaN and the int cast gives 0.
        int tiempo = (int) (moList.getFields(2).getDouble() / moList.getFields(1).getDouble());
        moList.getFields(2).setValue(JUtil.getTiempo(tiempo));
        tiempo = (int) (moList.getFields(4).getDouble() / moList.getFields(3).getDouble());
        moList.getFields(4).setValue(JUtil.getTiempo(tiempo));
        tiempo = (int) (moList.getFields(6).getDouble() / moList.getFields(5).getDouble());
        moList.getFields(6).setValue(JUtil.getTiempo(tiempo));
        tiempo = (int) (moList.getFields(8).getDouble() / moList.getFields(7).getDouble());
        moList.getFields(8).setValue(JUtil.getTiempo(tiempo));
        tiempo = (int) (moList.getFields(10).getDouble() / moList.getFields(9).getDouble());
        moList.getFields(10).setValue(JUtil.getTiempo(tiempo));
        moList.update(false);
      } while (moList.moveNext());
    }
  }

  /**
   * @return the moList
   */
  @Override
  public JListDatos getList() {
    return moList;
  }

  @Override
  public void addFilaPorClave(IFilaDatos oFila) throws Exception {
  }

  @Override
  public boolean getPasarCache() {
    return false;
  }

  /**
   * This only stores the arguments; nothing is queried until refrescar runs.
   */
  public void crearSelect(String fechaDesde, String fechaHasta, String codMec) {
    msFechaDesde = fechaDesde;
    msFechaHasta = fechaHasta;
    msCodMec = codMec;
  }

}
