/*
 * Shows a read-only summary of one vehicle inspection on Android and lets the user send it or
 * leave. setDatos must run before mostrarDatos, because every display step reads moDatos and the
 * send button calls moPadre. mostrarDatos fills the vehicle labels and embeds an alerts form and a
 * traceability panel. It also builds the equipment checkbox list, the untraced and found defect
 * lists, and the observation labels. The equipment checkboxes are the only editable part: each
 * toggle writes the selection back into the equipment objects of both current lines. The send
 * button, the back button and the back key all finish the hosting activity.
 */
package velmeZa.forms;

import ListDatos.JFilaDatosDefecto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import velmeZa.JDatosGeneralesFormsAndroid;
import velmeZa.JDatosGeneralesP;
import velmeZa.equiposDesvios.JEquiposDesviosEquipo;
import velmeZa.equiposDesvios.JEquiposDesviosLinea;
import velmeZa.forms.defectos.JPanelTrazabilidadGrupo;
import velmeZa.tablas2.ObservacionesInforme;
import velmeZa.transmisionesYDatos.JCheckPointFase;
import velmeZa.transmisionesYDatos.JComprobacionesLista;
import velmeZa.transmisionesYDatos.JConjDatosRecepEnviar;
import velmeZa.transmisionesYDatos.JDatosRBasicosInsp;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;
import velmeZa.transmisionesYDatos.envios.IEnvioFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import utiles.JCadenas;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesAndroid.util.JCMBLinea;
import utilesAndroid.util.JGUIAndroid;

import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;

/**
 * Panel laid out from R.layout.jformresumen; most edit-cycle hooks inherited from
 * JPanelEdicionAbstract are empty here.
 */
public class JFormResumen extends JPanelEdicionAbstract {

    private TextView lblBastidor;
    private TextView lblCategoria;
    private TextView lblCategoriaPor;
    private TextView lblClasificacion;
    private TextView lblEsDiesel;
    private TextView lblFechaMatriculacion;
    private TextView lblMatricula;
    private TextView lblOrdenYTipoInsp;
    private TextView lblCHomologacion;
    private Button btnEnviar;
    private Button btnVolver;
    private TextView lblObser;
    private TextView lblObserCoche;
    private ListView listDefNoInspeccionados;
    private ListView listMaquinas;
    private LinearLayout listAvisos;
    private ListView listDefEncontrados;
    private LinearLayout lyTrazabilidad;

    // listas
    private ArrayList<JCMBLinea> moListDefNoInspec;
    /**
     * Holds the CheckBox views themselves. Each hint encodes line and equipment code, and
     * establecerDatosEquiposLinea reads those hints back to update the selection.
     */
    private LinkedList<CheckBox> moListMaquinas;
  /**
   * Raw list of JCMBLinea rows, each carrying the key of the defect it came from.
   */
  private ArrayList moListDefEnc;
  private ChkListAdapter moAdapterMaquinas;


    private String msServidor;
    private boolean mbInicializado = false;
    /**
     * Null until setDatos is called; every mostrar* method dereferences it.
     */
    private JDatosRecepcionEnviar moDatos;
    private JFormInspecciones moPadre;
    private Context moCtx;

    /**
     * The layout is inflated into this panel before initComponents, because findViewById only
     * finds views that already exist. Setup failures are shown through mensajeError rather than
     * thrown, so the panel can still exist with unbound fields.
     */
    public JFormResumen(Context c1) {
        super(c1);
        this.moCtx = c1;
        LayoutInflater inflater = (LayoutInflater) c1.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate(R.layout.jformresumen,this);

        try {
            initComponents();
        } catch (Throwable ex) {
            JDatosGeneralesP.getDatosGeneralesForms().mensajeError(getContext(), ex);
        }
    }

    private IEnvioFactory getEnvioFactory() {
        return JDatosGeneralesP.getDatosGenerales().getEnvioFactory();
    }

    private JConjDatosRecepEnviar getDatos() throws Throwable {
      return JDatosGeneralesP.getDatosGeneralesForms().getDatos();
    }

    private void  initComponents() {
        lblBastidor = findViewById(R.id.lblBastidor);
        lblCategoria = findViewById(R.id.lblCategoria);
        lblCategoriaPor = findViewById(R.id.lblCategoriaPor);
        lblClasificacion = findViewById(R.id.lblClasificacion);
        lblEsDiesel = findViewById(R.id.lblEsDiesel);
        lblFechaMatriculacion = findViewById(R.id.lblFechaMatriculacion);
        lblMatricula = findViewById(R.id.lblMatricula);
        lblOrdenYTipoInsp = findViewById(R.id.lblOrdenYTipoInsp);
        lblCHomologacion = findViewById(R.id.lblCHomologacion);
        listAvisos = findViewById(R.id.listAvisos);
        listMaquinas = findViewById(R.id.listMaquinasUtilizadas);
        lyTrazabilidad = findViewById(R.id.lyTrazabilidad);
        listDefNoInspeccionados = findViewById(R.id.listDefSinComprobar);
        listDefEncontrados = findViewById(R.id.listDefIdentificados);
        lblObser = findViewById(R.id.lblObser);
        lblObserCoche = findViewById(R.id.lblObserCoche);
        btnEnviar = findViewById(R.id.btnEnviar);
        btnVolver = findViewById(R.id.btnVolver);
        // The activity is finished only if conectarYEnviar returns normally. On failure the error
        // is shown and logged, and the summary stays open so the user can retry.
        btnEnviar.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    moPadre.conectarYEnviar(moPadre);
                    getActivity().finish();
                } catch (Throwable ex) {
                    JDatosGeneralesP.getDatosGeneralesForms().mensajeErrorYLog(getActivity(), ex);
                }
            }
        });
        btnVolver.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Keeps focus on the containers themselves, not on the embedded alerts form or the
        // checkbox rows.
        listAvisos.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listMaquinas.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


    /** Detectar pulsa atrás y salir. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity is finished, but the event still goes to the superclass, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Replaces each list with a new empty instance and binds it, so rows from a previous call
     * disappear. Later steps clear and fill these same instances, so this must run first.
     */
    private void limpiar() {
        lblBastidor.setText("");
        lblCategoria.setText("");
        lblCategoriaPor.setText("");
        lblCHomologacion.setText("");
        lblClasificacion.setText("");
        lblEsDiesel.setText("");
        lblFechaMatriculacion.setText("");
        lblMatricula.setText("");
        lblOrdenYTipoInsp.setText("");
        lblObser.setText("");
        lblObserCoche.setText("");

        moListMaquinas = new LinkedList<CheckBox>();
        JGUIAndroid.cmbAsignar(listMaquinas,moListMaquinas);
        lyTrazabilidad.removeAllViews();
        listAvisos.removeAllViews();
        moListDefNoInspec = new ArrayList<JCMBLinea>();
        JGUIAndroid.cmbAsignar(listDefNoInspeccionados, moListDefNoInspec);
        moListDefEnc = new ArrayList();
        JGUIAndroid.cmbAsignar(listDefEncontrados, moListDefEnc);

    }

    @Override
    public void procesarMenu(Menu menu) {
        // The base class populates the menu first; every item is then hidden so the summary offers
        // no menu actions.
        super.procesarMenu(menu);

        // desactivarmos todos
        for (int i=0; i<menu.size(); ++i)
            menu.getItem(i).setVisible(false);


    }

    @Override
    public String getTitulo() {
        return "Resumen inspección";
    }

    public void aceptar() throws Exception {
    }

    /**
     * Cancelling simply closes the hosting activity; no data is reverted.
     */
    public void cancelar() throws Exception {
        getActivity().finish();
    }

    public void establecerDatos() throws Exception {
    }

    /**
     * Order matters: limpiar creates the fresh lists the later steps clear and fill, and empties
     * the alerts and traceability layouts so repeated calls do not stack panels. Any failure is
     * wrapped in an Exception to fit the declared signature.
     */
    public void mostrarDatos() throws Exception {
        try {
            limpiar();
            mostrarDatosVehiculo();
            // mostrar avisos
            mostrarAvisos();
            mostrarModificadoresTrazabilidad();
            mostrarDatosMaquinas();
            mostrarDefNoInspeccionados();
            mostrarDefectosEncontrados();
            mostrarObservaciones();

        } catch (Throwable th) {
            throw new Exception(th);
        }


    }

    private void mostrarDatosVehiculo() throws Exception {
        String  sRet = "",
                sNInsp2 ="";

        // Builds one "code - description Orden n;" entry per inspection; for example, two
        // inspections give "A - X Orden 1;B - Y Orden 2;". The inspection number falls back to
        // msNInspec when msNUMEROINSPECCION is empty.
        for (int i = 0; i < moDatos.getDatosBasicos().getListaInsp().size(); i++) {
            JDatosRBasicosInsp datosInsp = moDatos.getDatosBasicos().get(i);
            sRet += datosInsp.getTiposInspeccion().getCODIGOTIPOINSPECCION().getString() + " - " +
                    datosInsp.getTiposInspeccion().getDESCRIPCION().getString() + " Orden " + String.valueOf((datosInsp.mlOrden)) + ";";
            sNInsp2 += JCadenas.isVacio(datosInsp.msNUMEROINSPECCION) ? datosInsp.msNInspec : datosInsp.msNUMEROINSPECCION;
        }
        lblMatricula.setText("Matricula: " + moDatos.getDatosBasicos().msMatricula);
        // The first registration date is dereferenced unconditionally; the expiry date is appended
        // only when it is present.
        lblFechaMatriculacion.setText("Fecha Matr.: " + moDatos.getDatosBasicos().moFecha1Matr.toString() + " " + (moDatos.getDatosBasicos().moFechaCaducidad != null ? "F.Caduc: " + moDatos.getDatosBasicos().moFechaCaducidad.toString() : ""));
        lblCategoria.setText("Categoría: " + moDatos.getDatosBasicos().msCategoriaTexto + " (" + moDatos.getDatosBasicos().getCategoriaCompleta() + ")");
        lblEsDiesel.setText(moDatos.getDatosBasicos().isDiesel() ? "Diesel: Si" : "Diesel: No");
        // Construction and usage classifications are joined with no separator between them.
        lblClasificacion.setText("Clasificación: " + moDatos.getDatosBasicos().msClasifConst + moDatos.getDatosBasicos().msClasifUtil);
        lblBastidor.setText("Bastidor: " + moDatos.getDatosBasicos().msBastidor);
        lblCHomologacion.setText("Homologación: " + moDatos.getDatosBasicos().msHomologacion);
        lblOrdenYTipoInsp.setText(sRet);

    }

    private void mostrarAvisos() throws Throwable {
        // Embeds a JFormMostrarCompr over the active checks only. Its fill steps run in the order
        // setDatos, rellenarPantalla, ponerTipoTextos, mostrarDatos before it is measured.
        JFormMostrarCompr o = new JFormMostrarCompr(moCtx);
        JComprobacionesLista comp = this.moDatos.moListaComprob.getCompActivas();
        o.setDatos(comp);
        o.rellenarPantalla();
        o.ponerTipoTextos();
        o.mostrarDatos();
        // measure(0, 0) asks for the list's unconstrained natural height. When there are alerts,
        // 250 is added; for example, a measured 120 becomes 370, while no alerts keeps 120.
        o.getListView().measure( 0, 0 );
        int itemHeight = o.getListView().getMeasuredHeight();
        // si hay avisos, aumentar un poco el height
        if (!comp.getListDatos().isEmpty())
            itemHeight += 250;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        if (!comp.getListDatos().isEmpty())
            params.height = itemHeight;

        listAvisos.addView(o, params);
    }

    private void mostrarModificadoresTrazabilidad() throws Throwable {
        JPanelTrazabilidadGrupo o = new JPanelTrazabilidadGrupo(moCtx);
        // The panel gets the activity, group 0 and sub-panel mode before limpiar and ponerDatos
        // fill it from moDatos.
        o.moActividadMostrada = getActivity();
        o.setGrupo(0);
        o.setSubPanel(true);
        o.limpiar();
        o.ponerDatos(moDatos);
        lyTrazabilidad.addView(o, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Both current lines are handled identically; either may be null and is then skipped. The
     * adapter is rebuilt at the end over the combined checkbox list.
     */
    private void mostrarDatosMaquinas() {
        moListMaquinas.clear();
        JEquiposDesviosLinea linea= moDatos.get1aLineaActual();
        if (linea != null) {
          for(JEquiposDesviosEquipo equipo : linea.getListaEquiposSeleccionables()) {
            CheckBox checkBox = new CheckBox(moCtx);
              CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.BLACK));
            // el hint es la línea y el código
              checkBox.setHint(linea.getLinea() + JFilaDatosDefecto.mcsSeparacion1 + equipo.getCodigo() + JFilaDatosDefecto.mcsSeparacion1);
              checkBox.setText(linea.getLinea()  + " " + equipo.getTipo() + " " + equipo.getDescripcion());
              moListMaquinas.add(checkBox);
            // The initial checked state is set before the listener is attached, so building the
            // list does not trigger a write-back.
            if (equipo.isSeleccionado())
              checkBox.setChecked(true);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                establecerDatosEquiposLinea();
              }
            });


          }
        }

        linea= moDatos.get2aLineaActual();
        if (linea != null) {
          for(JEquiposDesviosEquipo equipo : linea.getListaEquiposSeleccionables()) {
            CheckBox checkBox = new CheckBox(moCtx);
              CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.BLACK));
            // el hint es la línea y el código
              checkBox.setHint(linea.getLinea() + JFilaDatosDefecto.mcsSeparacion1 + equipo.getCodigo() + JFilaDatosDefecto.mcsSeparacion1);
              checkBox.setText(linea.getLinea()  + " " + equipo.getTipo() + " " + equipo.getDescripcion());
              moListMaquinas.add(checkBox);
            if (equipo.isSeleccionado())
              checkBox.setChecked(true);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                establecerDatosEquiposLinea();
              }
            });


          }
        }



        moAdapterMaquinas = new ChkListAdapter(moCtx, moListMaquinas);
        listMaquinas.setMinimumHeight(moListMaquinas.size());
        listMaquinas.setAdapter(moAdapterMaquinas);
        moAdapterMaquinas.notifyDataSetChanged();
        // Resizes the list so it is tall enough for every checkbox row.
        JFormResumen.adaptarListView(listMaquinas);

    }

    private void mostrarDefNoInspeccionados() throws Exception {
        moListDefNoInspec.clear();
        // The TreeSet sorts rows by JCMBLinea's natural order and drops equal ones, so the same
        // defect text from several phases appears once.
        Set<JCMBLinea> sListCMB = new TreeSet<JCMBLinea>();
        for (JCheckPointFase fase : moDatos.moCheckPoint.getFases()) {
            for (JDefecto def : fase.moDefectos.getListaCompleta()) {
                // Traced defects and null entries are skipped, so only untraced defects from every
                // checkpoint phase are listed.
                if (def == null || def.isTrazado())
                    continue;

                // For example, group 3, number 12 and type description "Luces" gives "3.12 Luces".
                String sLin = String.valueOf(def.getGrupo()) + "." + String.valueOf(def.getGrupoNumero() + " " + def.getTipoDefectoDescripcion());
                sListCMB.add(new JCMBLinea(sLin));
            }
        }
        moListDefNoInspec.addAll(sListCMB);
        listDefNoInspeccionados.setMinimumHeight(moListDefNoInspec.size()+1);
        JGUIAndroid.cmbAsignar(listDefNoInspeccionados, moListDefNoInspec, Color.BLACK);
        adaptarListView(listDefNoInspeccionados);
    }

    private void mostrarDefectosEncontrados() throws Exception {
        moListDefEnc.clear();
        // Each defect yields one row per description, all carrying the same key from
        // JDefectos.getClave. For example, group 5, number 2, gravity L with two descriptions
        // gives "5.2-L desc0" and "5.2-L desc1".
        for (JDefecto def : moDatos.moDefectosActuales.getListaCompleta()) {
            if (def == null)
                continue;

            String sLin = String.valueOf(def.getGrupo()) + "." + String.valueOf(def.getGrupoNumero()) + "-" + def.getGravedad();
            for (int i=0; i<def.getNumeroDescrio(); ++i)
                moListDefEnc.add(new JCMBLinea(sLin + " " + def.getDescripcion(i), JDefectos.getClave(def)));
        }
        JDatosGeneralesFormsAndroid.cmbAsignarDefecto(listDefEncontrados, moListDefEnc, moDatos.moDefectosActuales);
        adaptarListView(listDefEncontrados);
    }

    private void mostrarObservaciones() {
        // If building the report observations fails, the error is logged and lblObser keeps the
        // empty text from limpiar. The car observation label is still filled.
        try {
            lblObser.setText("Observaciones: " + new ObservacionesInforme(moDatos, moDatos.getServer()).getObservacionesInforme());
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        lblObserCoche.setText("Obs. coche: " + moDatos.getDatosBasicos().msObservacionesCoche);
    }

    /**
     * Recomputes the whole selection on every toggle. Every equipment of both lines is first reset
     * to unselected, then set again when any checked hint matches its line in field 0 and its code
     * in field 1, ignoring case. As a result, unchecking a box deselects its equipment.
     */
    private void establecerDatosEquiposLinea() {
      JListaElementos<String> lsLineas= new JListaElementos<String>();
      for(CheckBox checkBox : moListMaquinas) {
        if (checkBox.isChecked())
          lsLineas.add(checkBox.getHint().toString());
      }

      JEquiposDesviosLinea linea= moDatos.get1aLineaActual();
      if (linea != null) {
        for(JEquiposDesviosEquipo equipo : linea.getListaEquiposSeleccionables()) {
          equipo.setSeleccionado(false);
          for(String sLin : lsLineas) {
            JFilaDatosDefecto filaDef= new JFilaDatosDefecto(sLin);
            if (filaDef.msCampo(0).equalsIgnoreCase(linea.getLinea()) && filaDef.msCampo(1).equalsIgnoreCase(equipo.getCodigo()))
              equipo.setSeleccionado(true);
          }
        }
      }
      linea= moDatos.get2aLineaActual();
      if (linea != null) {
        for(JEquiposDesviosEquipo equipo : linea.getListaEquiposSeleccionables()) {
          equipo.setSeleccionado(false);
          for(String sLin : lsLineas) {
            JFilaDatosDefecto filaDef= new JFilaDatosDefecto(sLin);
            if (filaDef.msCampo(0).equalsIgnoreCase(linea.getLinea()) && filaDef.msCampo(1).equalsIgnoreCase(equipo.getCodigo()))
              equipo.setSeleccionado(true);
          }
        }
      }
    }

    public void ponerTipoTextos() throws Exception {
    }

    public void rellenarPantalla() throws Exception {
    }

    public Rectangulo getTanano() {
        return null;
    }


    /**
     * Sums the unconstrained height of every row, then adds twice the average row height, the
     * dividers between rows, and 50. For example, three 40px rows with 2px dividers give 120 + 80
     * + 4 + 50 = 254. With no adapter the list's params are returned untouched; with zero rows the
     * existing height is kept.
     */
    public static ViewGroup.LayoutParams getHeightListView(ListView l) {
        ListAdapter a = l.getAdapter();
        if (a == null) {
            return l.getLayoutParams();
        }
        int totalHeight = 0;
        for (int i = 0; i < a.getCount(); i++) {
            View listItem = a.getView(i, null, l);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = l.getLayoutParams();
        if (a.getCount() > 0)
            params.height = totalHeight + ((totalHeight /a.getCount()) * 2) +
                    (l.getDividerHeight() * (a.getCount() - 1)) + 50;
        return params;
    }

    /**
     * Setting the params again makes the new height take effect on the next layout.
     */
    public static void adaptarListView(ListView l) {
        l.setLayoutParams(getHeightListView(l));
    }

    public void habilitarSegunEdicion() throws Exception {
    }

    /**
     * Must be called before mostrarDatos; padre is the form whose conectarYEnviar performs the
     * send.
     */
    public void setDatos(JDatosRecepcionEnviar datos, JFormInspecciones padre) {
        moDatos = datos;
        moPadre = padre;
    }

    
    /**
     * Serves the stored CheckBox instances directly as row views, so each row keeps its own
     * checkbox and listener. The -1 resource id is passed because getView is overridden and never
     * inflates.
     */
    private class ChkListAdapter extends ArrayAdapter<CheckBox> {
         
        private List<CheckBox> moListItems;

      public ChkListAdapter(Context context, List<CheckBox> listItems) {
        super(context, -1, listItems);
        this.moListItems = listItems;
      }

      @Override
      public int getCount() {
        return moListItems.size();
      }
     
      @Override
      public CheckBox getItem(int nPos) {
        return moListItems.get(nPos);
      }
      
      @Override
      public long getItemId(int nPos) {
        return nPos;
      }
     
      @Override
      public View getView(final int nPos, View convertView, ViewGroup parent) {
        // convertView is ignored; the same CheckBox is returned for its position every time, with
        // its text forced to black.
        TextView txt= moListItems.get(nPos);
        txt.setTextColor(Color.BLACK);
        return txt;
      }
    }
}
