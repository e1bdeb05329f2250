/*
 * Builds a scrolling table with one checkbox row per traceability defect and keeps those boxes in
 * step with the current traceability defect list held in JDatosRecepcionEnviar. The rows are built
 * once, on the first ponerDatos call, and each call then ticks the boxes that match defects
 * already in the list. A user click goes through onClick to comprobarMarcadoDefecto, which adds
 * the defect to the list or removes it, and may refuse and restore the box. Each box's tag holds
 * the defect's process string, and the shared scratch defect moDefectoAux is refilled from that
 * tag whenever a box has to be matched to a defect.
 */
package velmeZa.forms.defectos;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import velmeZa.JDatosGeneralesFormsAndroid;
import velmeZa.JDatosGeneralesP;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

import utiles.IListaElementos;
import utiles.JListaElementos;

import utilesAndroid.util.JGUIAndroid;

import utilesGUIx.msgbox.JMsgBox;

public class JPanelTrazabilidadGrupo extends LinearLayout implements View.OnClickListener, IPanelDefectos{
	public Activity moActividadMostrada;
	
	private TableLayout jTable1;
	public int mlGrupo;
	public String msCategoria;
	private JDatosRecepcionEnviar moDatos;
	private boolean mbCargado = false;
	/**
	 * Every box created by cargarFila, in row order; limpiar and marcarDefectos walk this list
	 * rather than the view tree.
	 */
	private IListaElementos<CheckBox> moChecks = new JListaElementos<CheckBox>();
	private IListaElementos<JFilaDefectoFormGrupo> moFilas = new JListaElementos<JFilaDefectoFormGrupo>();
	/**
	 * Set while boxes are changed from code or a click is being handled, so onClick ignores clicks
	 * that arrive during those spans.
	 */
	private boolean mbDesactivarClick = false;
	/**
	 * Reused scratch defect: cargarFila fills it to build tags, and marcarDefectos and onClick
	 * refill it from a tag with setCheck.
	 */
	private JDefecto moDefectoAux = null;
	/**
	 * Picks a plain CheckBox instead of AppCompatCheckBox and drops the header row; it only has
	 * effect if set before the first ponerDatos, because the rows are built just once.
	 */
	private boolean mbSubPanel = false;
	
	public JPanelTrazabilidadGrupo(Context moContext) {
		super(moContext);
		initComponentes();
	}
	private void btnFin(){
		moActividadMostrada.finish();
	}
	private void initComponentes() {
		this.setOrientation(LinearLayout.VERTICAL);
		jTable1 = new TableLayout(getContext());
		ScrollView scroll = new ScrollView(getContext());
		scroll.addView(jTable1,  LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		this.addView(scroll, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		
		LinearLayout linearBtn = new LinearLayout(getContext());
		linearBtn.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(linearBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		JDatosGeneralesFormsAndroid.escalarCheckBoxes(this);	
	}
	public void setGrupo(int mlGrupo){
		this.mlGrupo = mlGrupo;
	}
	/**
	 * Desmarcar todos los checks de la pantalla actual
	 */
	public void limpiar(){
		ponerValoresFalse(jTable1);
	}
	private void ponerValoresFalse(View view) {
		mbDesactivarClick = true;
		CheckBox btn;
		for (int i = 0; i < moChecks.size(); i++){
			btn = moChecks.get(i);
			if (btn.isChecked()){
				btn.setChecked(false);
			}
		}
		mbDesactivarClick = false;
	}
	/**
	 * Pone los datos de los defectos
	 * @param oDatos datos de los defectos
	 * @throws Throwable 
	 */
	public void ponerDatos(JDatosRecepcionEnviar oDatos) throws Throwable{
		this.moDatos = oDatos;		
		// Created on every call before the rows are built, because cargarFila needs it to compute
		// the tags.
		moDefectoAux = moDatos.moDefectosTrazabilidadActual.crearDefectoSinADD();
		// The rows are built only on the first call; later calls only tick boxes, and boxes
		// already ticked stay ticked unless limpiar is called first.
		if (!mbCargado){
			msCategoria = oDatos.getDatosBasicos().msCategoria;
			cargarPantalla();
			mbCargado = true;
		}
		marcarDefectos();
	}
	/**
	 * Carga los defectos de datos filtrados por grupo
	 * @throws Throwable 
	 */
	private void cargarPantalla() throws Throwable{
		if (!mbSubPanel){
			cargarFilaCabezera(jTable1);
		}
		// The group number chooses the rows: above 0 shows that group's defects, -1 shows the
		// optional defects, and any other value (0 or below -1) shows every traceability defect.
		if (mlGrupo > 0){
			IListaElementos<JDefecto> oDefFiltrados;
			oDefFiltrados = moDatos.getDefectosTrazabilidadTODOS().getDefectosPorGrupo(mlGrupo);
			for (JDefecto oDef: oDefFiltrados.getListaCompleta()){
				cargarFila(jTable1, oDef);
			}
		} else if (mlGrupo == -1){
			for (JDefecto oDef: moDatos.getDefectosTrazabilidadTODOS().getDefectosOpcionales().getListaCompleta()){
				cargarFila(jTable1, oDef);
			}			
		} else{//TODOS LOS DEMAS
			for (JDefecto oDef: moDatos.getDefectosTrazabilidadTODOS().getListaCompleta()){
				cargarFila(jTable1, oDef);
			}
		}
	}
	
	private void marcarDefectos() throws Exception{
		mbDesactivarClick = true;
		
		try{
			for (JDefecto oDef : moDatos.moDefectosTrazabilidadActual.getListaCompleta()){
				boolean bMarcarActual;
				//Si el defecto pertence a este grupo, lo buscamos en los defectos de la pantalla
				if ((mlGrupo == oDef.getGrupo() || mlGrupo <= 0)){
					CheckBox oCheck;
					bMarcarActual = true;
					// The search stops at the first visible box that matches, so a defect ticks at
					// most one box.
					for (int i = 0; i < moChecks.size() && bMarcarActual; i++){
						oCheck = moChecks.get(i);
						if (oCheck.getVisibility() == View.VISIBLE){//los checks no visibles no se marcan
							//Miramos si ese defecto es el del check
							moDefectoAux.setCheck(oCheck.getTag().toString());
							// The match ignores the description, so a box is ticked whatever the
							// stored defect's text is.
							if (oDef.isIgualSinDescrip(moDefectoAux)){//sin comprobar su estado
								oCheck.setChecked(true);
								bMarcarActual = false;
							}
						}
					}
				}
			}
		} finally{
			mbDesactivarClick = false;
		}
		
	}
	
	/**
	 * Al hacer un click en un check, valida si se puede o no poner el defecto,
	 *  y lo elimina, o lo pone
	 */
	 @Override
	public void onClick(View v) {
		try{
			CheckBox oChk = (CheckBox) v;
			// The flag is cleared again on the normal path and also in the catch, so a failure
			// does not leave later clicks blocked.
			if (!mbDesactivarClick){
				mbDesactivarClick = true;
				moDefectoAux.setCheck(oChk.getTag().toString());
				comprobarMarcadoDefecto(oChk, moDefectoAux);
				mbDesactivarClick = false;
			}
		} catch (Throwable e){
			mbDesactivarClick = false;
			JDatosGeneralesP.getDatosGeneralesForms().mensajeErrorYLog(moActividadMostrada, e);
		}
		
	}
	
	/**
	 * Segun se haya pulsado o desmarcado el check, se pone el defecto en los datos, o se elimima
	 * @param poCheck check pulsado
	 * @param poDefecto defecto
	 * @throws Exception 
	 */
	private void comprobarMarcadoDefecto(CheckBox poCheck, JDefecto poDefecto) throws Exception{
		JDefecto oDefTemp;
		// Gravity is forced to "L" before the lookup, because every tag was built with "L" (see
		// cargarFila).
		poDefecto.setGravedad("L");
		oDefTemp = moDatos.moDefectosTrazabilidadActual.getDefecto(poDefecto);
		// Removal is only tried when the box was unticked and the defect is in the list. An untick
		// of a defect that is not in the list falls through to the add branch, which ticks the box
		// again.
		if (!poCheck.isChecked() && oDefTemp != null) {
			// A box cannot be unticked while the main defect list still holds a defect with the
			// same group and group number; the box is ticked again and a message is shown.
			if (moDatos.moDefectosActuales.isEstaDefecto(oDefTemp.getGrupo(), oDefTemp.getGrupoNumero())) {
				JMsgBox.mensajeFlotante(moActividadMostrada, "Antes debes desmarcar el defecto");
				poCheck.setChecked(true);
			} else if (!(oDefTemp.getObligatorio())){
				moDatos.moDefectosTrazabilidadActual.borrar(oDefTemp);
			} else{
				JMsgBox.mensajeFlotante(moActividadMostrada, "No se puede borrar el defecto porque es obligatorio");
				poCheck.setChecked(true);
			}
		} else {
			JDefecto oDefNuevo = moDatos.moDefectosTrazabilidadActual.crearDefectoSinADD(poCheck.getTag().toString());
			try{
				if (oDefTemp == null){
					moDatos.moDefectosTrazabilidadActual.addDefecto(oDefNuevo);
				}
				poCheck.setChecked(true);
				// The defect is looked up again after the add so that the instance stored in the
				// list is the one marked as traced, whether it was just added or already there.
				moDatos.moDefectosTrazabilidadActual.getDefecto(oDefNuevo).setTrazado(true);
			} catch (Exception e) {
				// If adding fails, the box is unticked so it does not show a defect that is not in
				// the list.
				JMsgBox.mensajeFlotante(moActividadMostrada, "No se puede poner defecto (" + e.toString() + ")");
				poCheck.setChecked(false);
			}
		}
	}

	
	private void cargarFilaCabezera(TableLayout table) throws Throwable{
		TextView lblL;
		TextView lblDes;
		lblL = new TextView(getContext());
		lblDes = new TextView(getContext());
		lblL.setText("	L"); //L
		lblDes.setText("Descripción");
		
		TableRow fila = new TableRow(getContext());
		fila.addView(lblL);
		fila.addView(lblDes);
		
		table.addView(fila);
		
	}
	
	/**
	 * Carga una fila del defecto, que sera un check y un label con la descripcion
	 * @param table table donde se agregara el check y el label
	 * @param poDefecto defecto del que cogeremos los datos
	 * @throws Throwable 
	 */
	private void cargarFila(TableLayout table, JDefecto poDefecto) throws Throwable {
		CheckBox chkL;
		TextView lblDes;
		TableRow fila;
		String sText;
		if (mbSubPanel){
			chkL = new CheckBox(getContext());
		}else{
			chkL = new AppCompatCheckBox(getContext());
		}
		lblDes = new TextView(getContext());
		moChecks.add(chkL);
	
		chkL.setOnClickListener(this);
	
		// The label reads "group.number description"; for example, group 3 and number 12 give
		// "3.12 " followed by the defect type description.
		sText = String.valueOf(poDefecto.getGrupo())
				+ "."
				+ String.valueOf(poDefecto.getGrupoNumero());
		sText += " "
				+ poDefecto.getTipoDefectoDescripcion();
		lblDes.setText(sText);
		// The label is fixed at 3 lines and 220 density-independent pixels wide, so every row
		// keeps the same height.
		lblDes.setLines(3);
		lblDes.setMaxLines(3);
		lblDes.setMinLines(3);
		lblDes.setGravity(Gravity.FILL);
		lblDes.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));		
		lblDes.setWidth(JGUIAndroid.getPixelIndepDensidad(getContext(), 220));
	
		fila = new TableRow(getContext());
		// Optional defects get a yellow row with black text, and the box tint is black in both the
		// checked and the unchecked state.
		if (poDefecto.isOpcional()){//defecto opcional
			fila.setBackgroundColor(Color.YELLOW);
			lblDes.setTextColor(Color.BLACK);
			int[][] colorStates = new int[][] {
		            new int[] { android.R.attr.state_checked},
		            new int[] { }
		    };
		    int[] trackColors = new int[] {
		            Color.BLACK,
		            Color.BLACK
		    };
		    
		    CompoundButtonCompat.setButtonTintList(chkL,
		            new ColorStateList(colorStates, trackColors));
		}
		fila.addView(chkL);
		fila.addView(lblDes, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
		table.addView(fila);
		
		moDefectoAux.setTodosDatos(poDefecto.getCodigoDefectoUnico(), poDefecto.getGrupo(), poDefecto.getGrupoNumero(), "L",false);
		// This tag is what links the box to its defect: marcarDefectos and onClick rebuild a
		// defect from it with setCheck.
		chkL.setTag(moDefectoAux.toStringProceso());
		moDefectoAux.setEsTrazabilidad(false);
		moDefectoAux.setGravedad("");
		lblDes.setTag(moDefectoAux.toStringProceso());
		moDefectoAux.setEsTrazabilidad(false);
		moDefectoAux.setGravedad("");
		moFilas.add(new JFilaDefectoFormGrupo(chkL, lblDes, moDefectoAux.toStringProceso()));
	}
	
	public void setSubPanel(boolean pbValor){
		if (mbSubPanel != pbValor){
			mbSubPanel = pbValor;
		}
		
	}
	@Override
	public JDatosRecepcionEnviar getDatos() {
		return moDatos;
	}
	@Override
	public String getTitulo() {
		if (mlGrupo <= -1){
			return moDatos.getDatosBasicos().msMatricula + " Opcionales";
		} else if (mlGrupo == 0){
			return moDatos.getDatosBasicos().msMatricula + " Todos";
		}else{
			return moDatos.getDatosBasicos().msMatricula + " Grupo " + String.valueOf(mlGrupo);
		}
	}
	@Override
	public void comprobarUltimoDefecto() {
		//No se implementa
	}
	@Override
	public void marcarTodo() {
		//No se implementa
	}
}
